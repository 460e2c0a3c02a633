/*
 * A plain holder with public fields for one dictionary entry. It carries codes, an input type, a
 * list of DirectoryInfo4 values, attached ImageBean pictures with a pass flag and an AI result,
 * and size and label strings.
 */
package com.biz.sanquan.bean;

import java.util.List;

public class DirectoryInfo3 {
    public String dictionaryCode;
    public String inputType;
    public String dictStr;
    public List<DirectoryInfo4> dictionaryValue;
    public String configId;
    public List<ImageBean> picVoList;
    public String postfix;
    public String lableValue;
    public String lableName; //字典名称
    public String height;
    public String lableCode;//字典编码
    public String width;
    /**
     * labelName and labelValue are separate fields from lableName and lableValue, so filling one
     * pair leaves the other unset.
     */
    public String labelName;
    public String labelValue;

    public static final class ImageBean {
        public String isPassed;
        public String imgPath;
        public String aiResult;
    }

}

/*
 * One collection history row with public fields, with a helper that renders its aiResult code as
 * text.
 */
package com.biz.sanquan.bean;

public class HistoryCollectBean {

    public String id;
    public String directoryName;
    public String createDate;
    public String aiResult;
    public String businessId;


    /**
     * "0" gives 正常, "1" gives 翻拍 and "2" gives 未识别. Null or any other value yields an empty
     * string.
     */
    public String getAiResultText() {
        String str = "";
        if ("0".equals(aiResult)) {
            str = "正常";
        }else if ("1".equals(aiResult)) {
            str = "翻拍";
        }else if ("2".equals(aiResult)) {
            str = "未识别";
        }
        return str;
    }


}

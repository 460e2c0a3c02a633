/*
 * Describes one question, with its code, description, module and answer format, together with its
 * list of candidate answers. The whole structure can pass between Android components as a
 * Parcelable. The outer class and the nested answer class each parcel themselves as one GsonUtil
 * JSON string and are rebuilt by their own CREATOR parsing that string. When a question is
 * parcelled, its answers travel inside the question's JSON, so the nested class's parcel code runs
 * only when an answer is parcelled on its own.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

import java.util.List;

public class QuestionInfo implements Parcelable {
    private String questionCode;
    private String questionDescription;
    private String module;
    /**
     * answerFormat is free text here; nothing in the class checks it against the answers in the
     * list.
     */
    private String answerFormat;
    /**
     * There is no initializer, so the list is null until setAnswerBankEntityList is called. The
     * setter keeps the caller's reference.
     */
    private List<AnswerBankEntityListBean> answerBankEntityList;

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getAnswerFormat() {
        return answerFormat;
    }

    public void setAnswerFormat(String answerFormat) {
        this.answerFormat = answerFormat;
    }

    public List<AnswerBankEntityListBean> getAnswerBankEntityList() {
        return answerBankEntityList;
    }

    public void setAnswerBankEntityList(List<AnswerBankEntityListBean> answerBankEntityList) {
        this.answerBankEntityList = answerBankEntityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as its JSON, the form the server sends it in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serialises the question and its whole answer list as one text, so no per-answer
        // writeToParcel call happens on this path.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<QuestionInfo> CREATOR = new Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel source) {
            // Reads back the single string, answers included; no separate reads for list entries
            // follow.
            return GsonUtil.fromJson(source.readString(), QuestionInfo.class);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };

    /**
     * One candidate answer with four string values: trueAnswer, id, textAnswer and picAnswer.
     * Nothing here checks which of them are filled or how trueAnswer is encoded.
     */
    public static class AnswerBankEntityListBean implements Parcelable {
        private String trueAnswer;
        private String id;
        private String textAnswer;
        private String picAnswer;

        public String getTrueAnswer() {
            return trueAnswer;
        }

        public void setTrueAnswer(String trueAnswer) {
            this.trueAnswer = trueAnswer;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTextAnswer() {
            return textAnswer;
        }

        public void setTextAnswer(String textAnswer) {
            this.textAnswer = textAnswer;
        }

        public String getPicAnswer() {
            return picAnswer;
        }

        public void setPicAnswer(String picAnswer) {
            this.picAnswer = picAnswer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelled as its JSON, the form the server sends it in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Used only when an answer is put into a parcel by itself; inside a question it
            // travels as part of the outer JSON instead.
            dest.writeString(GsonUtil.toJson(this));
        }

        public static final Creator<AnswerBankEntityListBean> CREATOR = new Creator<AnswerBankEntityListBean>() {
            @Override
            public AnswerBankEntityListBean createFromParcel(Parcel source) {
                // Passes the nested class as the target type, so the text is read back as an
                // answer, not as a question.
                return GsonUtil.fromJson(source.readString(), QuestionInfo.AnswerBankEntityListBean.class);
            }

            @Override
            public AnswerBankEntityListBean[] newArray(int size) {
                return new AnswerBankEntityListBean[size];
            }
        };
    }
}

/*
 * Holds one answered question ready to be saved: the question's code and name, the answer given,
 * answerType, modelType and isRight. It parcels itself as a single GsonUtil JSON string, and
 * CREATOR parses that string back into an object. The class does no checking of its own.
 */
package com.biz.sanquan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.biz.sanquan.utils.GsonUtil;

public class QuestionInfoSaveParams implements Parcelable {
    /**
     * isRight is a String rather than a boolean, so any text can be stored. Nothing here maps it
     * to true or false or compares it with answer.
     */
    private String isRight;
    private String answer;
    private String questionCode;
    private String questionName;
    private String modelType;
    private String answerType;

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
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
        // Only this one string goes into the parcel, so there are no separate fields to read back
        // in order.
        dest.writeString(GsonUtil.toJson(this));
    }

    public static final Creator<QuestionInfoSaveParams> CREATOR = new Creator<QuestionInfoSaveParams>() {
        @Override
        public QuestionInfoSaveParams createFromParcel(Parcel source) {
            return GsonUtil.fromJson(source.readString(), QuestionInfoSaveParams.class);
        }

        @Override
        public QuestionInfoSaveParams[] newArray(int size) {
            return new QuestionInfoSaveParams[size];
        }
    };
}

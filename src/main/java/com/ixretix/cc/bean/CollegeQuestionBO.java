/*
 * Holds one college question with its description, answer, counts and HTML answer, all as strings,
 * and moves it across Android Parcels. writeToParcel lets BaseBO write its own state first and
 * then writes the six strings in a fixed order. The Parcel constructor calls super(in) and reads
 * the strings back in that same order, and CREATOR sends createFromParcel to that constructor. A
 * field added or moved must change on both sides together, or every later field is read into the
 * wrong slot.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goal : 学院的问题
 */
public class CollegeQuestionBO extends BaseBO {
    public String question;                            //问题
    public String desc;                                //描述
    public String answer;                              //回答
    /**
     * Kept as a string like the other count, so a null or non-numeric value passes through
     * unchanged and is parceled with writeString rather than writeInt.
     */
    public String check_count;
    public String comments_count;                      //评论数目
    public String html_answer;                         //HTML页面

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCheck_count() {
        return check_count;
    }

    public void setCheck_count(String check_count) {
        this.check_count = check_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getHtml_answer() {
        return html_answer;
    }

    public void setHtml_answer(String html_answer) {
        this.html_answer = html_answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseBO's state must go first, because the Parcel constructor reads it with super(in)
        // before any field declared here.
        super.writeToParcel(dest, flags);
        dest.writeString(this.question);
        dest.writeString(this.desc);
        dest.writeString(this.answer);
        dest.writeString(this.check_count);
        dest.writeString(this.comments_count);
        dest.writeString(this.html_answer);
    }

    public CollegeQuestionBO() {
    }

    protected CollegeQuestionBO(Parcel in) {
        super(in);
        this.question = in.readString();
        this.desc = in.readString();
        this.answer = in.readString();
        this.check_count = in.readString();
        this.comments_count = in.readString();
        this.html_answer = in.readString();
    }

    public static final Parcelable.Creator<CollegeQuestionBO> CREATOR = new Parcelable.Creator<CollegeQuestionBO>() {
        @Override
        public CollegeQuestionBO createFromParcel(Parcel source) {
            return new CollegeQuestionBO(source);
        }

        @Override
        public CollegeQuestionBO[] newArray(int size) {
            return new CollegeQuestionBO[size];
        }
    };
}

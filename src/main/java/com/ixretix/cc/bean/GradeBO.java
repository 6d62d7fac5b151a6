/*
 * Holds one course grade record and parcels it on top of BaseBO. The record has year and term,
 * regular, final and total marks as doubles, pass status, lesson identifiers, credit and lesson
 * name. isNotHaveGrade reads is_pass to tell whether the course has no grade at all. writeToParcel
 * writes BaseBO's part first and then the fields in declaration order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goal : 成绩
 */
public class GradeBO extends BaseBO {

    private String year;
    private String term;
    /**
     * The three marks are primitive doubles, so a mark that was never set holds 0.0 and never
     * null.
     */
    private double regular_grade;
    private double final_grade;
    private double total_mark;
    private String is_pass;
    private String lesson_id;
    private String lesson_sn;
    private String credit;
    private String lesson_name;


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public double getRegular_grade() {
        return regular_grade;
    }

    public void setRegular_grade(double regular_grade) {
        this.regular_grade = regular_grade;
    }

    public double getFinal_grade() {
        return final_grade;
    }

    public void setFinal_grade(double final_grade) {
        this.final_grade = final_grade;
    }

    public double getTotal_mark() {
        return total_mark;
    }

    public void setTotal_mark(double total_mark) {
        this.total_mark = total_mark;
    }

    public String getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(String is_pass) {
        this.is_pass = is_pass;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_sn() {
        return lesson_sn;
    }

    public void setLesson_sn(String lesson_sn) {
        this.lesson_sn = lesson_sn;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    /**
     * True only when is_pass equals the exact text "无成绩". equals is called on the literal, so a
     * null is_pass returns false instead of throwing, and any other wording, including extra
     * spaces, also returns false.
     */
    public boolean isNotHaveGrade(){
        return "无成绩".equals(is_pass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.year);
        dest.writeString(this.term);
        // Swapping the order of these three writes on one side alone would silently exchange the
        // marks, since all three have the same type and readDouble cannot tell them apart.
        dest.writeDouble(this.regular_grade);
        dest.writeDouble(this.final_grade);
        dest.writeDouble(this.total_mark);
        dest.writeString(this.is_pass);
        dest.writeString(this.lesson_id);
        dest.writeString(this.lesson_sn);
        dest.writeString(this.credit);
        dest.writeString(this.lesson_name);
    }

    public GradeBO() {
    }

    protected GradeBO(Parcel in) {
        super(in);
        this.year = in.readString();
        this.term = in.readString();
        this.regular_grade = in.readDouble();
        this.final_grade = in.readDouble();
        this.total_mark = in.readDouble();
        this.is_pass = in.readString();
        this.lesson_id = in.readString();
        this.lesson_sn = in.readString();
        this.credit = in.readString();
        this.lesson_name = in.readString();
    }

    public static final Parcelable.Creator<GradeBO> CREATOR = new Parcelable.Creator<GradeBO>() {
        @Override
        public GradeBO createFromParcel(Parcel source) {
            return new GradeBO(source);
        }

        @Override
        public GradeBO[] newArray(int size) {
            return new GradeBO[size];
        }
    };
}

/*
 * Book summary of id, title, author and publishing that can be written to a Parcel and rebuilt
 * from one.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookBO implements Parcelable {

    private String book_id;
    private String title;
    private String author;
    private String publishing;

    public BookBO() {
    }

    public String getBook_id() { return book_id; }
    public void setBook_id(String book_id) { this.book_id = book_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getPublishing() { return publishing; }
    public void setPublishing(String publishing) { this.publishing = publishing; }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes all four strings in field order; the Parcel constructor must read them back in the
     * same order, since a Parcel carries no field names.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.book_id);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.publishing);
    }

    /**
     * A null string is written as null and read back as null, so unset fields stay unset.
     */
    protected BookBO(Parcel in) {
        this.book_id = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.publishing = in.readString();
    }

    /**
     * Android rebuilds instances through this field, so it must stay public static final and named
     * CREATOR.
     */
    public static final Parcelable.Creator<BookBO> CREATOR = new Parcelable.Creator<BookBO>() {
        public BookBO createFromParcel(Parcel source) {
            return new BookBO(source);
        }

        public BookBO[] newArray(int size) {
            return new BookBO[size];
        }
    };
}

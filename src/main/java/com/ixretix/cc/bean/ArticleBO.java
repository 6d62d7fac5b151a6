/*
 * Models an article with its title, summary, HTML body, view and vote counts, column, cover image
 * and the current user's collection and vote flags. It moves between Android components as a
 * Parcelable. BaseBO state goes first, then the article fields, in the order shared by the Parcel
 * constructor and writeToParcel.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleBO extends BaseBO {

	private String title;

	private String desc;

	private String html_content;

	/**
	 * Boxed so a missing count stays null. It is parcelled with writeValue and readValue, which
	 * keep the null across the round trip.
	 */
	private Integer check_count;

	private ColumnBO column;

	private String cover_pic;

	private boolean is_collection;

	private String pretty_time;

	public static final Parcelable.Creator<ArticleBO> CREATOR = new Parcelable.Creator<ArticleBO>() {

		@Override
		public ArticleBO createFromParcel(Parcel source) {
			return new ArticleBO(source);
		}

		@Override
		public ArticleBO[] newArray(int size) {
			return new ArticleBO[size];
		}
	};

	private String vote_count;

	private boolean is_voted;

	/**
	 * Starts as "0" for objects built with the no-argument constructor. A copy rebuilt from a
	 * Parcel takes whatever string was written, including null.
	 */
	private String new_check_count = "0";

	/**
	 * Neither written by writeToParcel nor read by the Parcel constructor, so a copy rebuilt from
	 * a Parcel holds 0 here.
	 */
	private long update_time;

	public long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	public String getPretty_time() {
		return pretty_time;
	}

	public void setPretty_time(String pretty_time) {
		this.pretty_time = pretty_time;
	}

	public String getNew_check_count() {
		return new_check_count;
	}

	public void setNew_check_count(String new_check_count) {
		this.new_check_count = new_check_count;
	}

	public String getVote_count() {
		return vote_count;
	}

	public void setVote_count(String vote_count) {
		this.vote_count = vote_count;
	}

	public boolean is_voted() {
		return is_voted;
	}

	public void setIs_voted(boolean is_voted) {
		this.is_voted = is_voted;
	}

	public ArticleBO() {
	}

	/**
	 * Must mirror writeToParcel field for field. Each boolean comes back from a single byte, and
	 * any non-zero byte means true.
	 */
	protected ArticleBO(Parcel in) {
		super(in);
		this.title = in.readString();
		this.desc = in.readString();
		this.html_content = in.readString();
		this.check_count = (Integer) in.readValue(Integer.class
				.getClassLoader());
		this.column = in.readParcelable(ColumnBO.class.getClassLoader());
		this.cover_pic = in.readString();
		this.is_collection = in.readByte() != 0;
		this.pretty_time = in.readString();
		this.vote_count = in.readString();
		this.is_voted = in.readByte() == 0 ? false : true;
		new_check_count = in.readString();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getHtml_content() {
		return html_content;
	}

	public void setHtml_content(String html_content) {
		this.html_content = html_content;
	}

	public Integer getCheck_count() {
		return check_count;
	}

	public void setCheck_count(Integer check_count) {
		this.check_count = check_count;
	}

	public ColumnBO getColumn() {
		return column;
	}

	public void setColumn(ColumnBO column) {
		this.column = column;
	}

	public String getCover_pic() {
		return cover_pic;
	}

	public void setCover_pic(String cover_pic) {
		this.cover_pic = cover_pic;
	}

	public boolean is_collection() {
		return is_collection;
	}

	public void setIs_collection(boolean is_collection) {
		this.is_collection = is_collection;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.title);
		dest.writeString(this.desc);
		dest.writeString(this.html_content);
		dest.writeValue(this.check_count);
		dest.writeParcelable(this.column, flags);
		dest.writeString(this.cover_pic);
		// Stores a boolean as one byte, 1 for true and 0 for false. The constructor turns it back
		// with a non-zero test.
		dest.writeByte(is_collection ? (byte) 1 : (byte) 0);
		dest.writeString(this.pretty_time);
		dest.writeString(this.vote_count);
		dest.writeByte((byte) (is_voted ? 1 : 0));
		dest.writeString(this.new_check_count);
	}
}

/*
 * Gathers the fields shared by news-style posts: view, comment and vote counts, display time,
 * campus, images, and the current user's follow and vote flags. Its Parcel layout comes after
 * BaseBO's. The protected constructor reads that layout back in the same order that writeToParcel
 * writes it.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 资讯另类文章都有的属性
 */
public class BaseMessageBO extends BaseBO {

	private Integer check_count;

	/**
	 * 时间
	 */
	private String pretty_time;

	/**
	 * 用于发布该消息的校区
	 */
	private String campus;

	/**
	 * Kept as a string, so no numeric parsing happens in this class.
	 */
	private String comments_count;

	/**
	 * 消息相关的图片，以字符串形式传输
	 */
	private String image_list_str;

	/**
	 * 消息相关的图片列表
	 */
	private ArrayList<String> image_list;

	/**
	 * 是否已关注
	 */
	private boolean is_attention;

	private String vote_count;

	private boolean is_voted;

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

	public static final Parcelable.Creator<BaseMessageBO> CREATOR = new Parcelable.Creator<BaseMessageBO>() {

		@Override
		public BaseMessageBO createFromParcel(Parcel source) {
			return new BaseMessageBO(source);
		}

		@Override
		public BaseMessageBO[] newArray(int size) {
			return new BaseMessageBO[size];
		}
	};

	public BaseMessageBO() {
	}

	/**
	 * Reads the fields in writeToParcel's order. image_list comes from createStringArrayList,
	 * which returns null when a null list was written, so a rebuilt copy may have no list.
	 */
	protected BaseMessageBO(Parcel in) {
		super(in);
		this.check_count = (Integer) in.readValue(Integer.class
				.getClassLoader());
		this.pretty_time = in.readString();
		this.campus = in.readString();
		this.comments_count = in.readString();
		this.image_list_str = in.readString();
		this.image_list = in.createStringArrayList();
		this.is_attention = in.readByte() != 0;
		this.vote_count = in.readString();
		this.is_voted = in.readByte() == 0 ? false : true;
	}

	public Integer getCheck_count() {
		return check_count;
	}

	public void setCheck_count(Integer check_count) {
		this.check_count = check_count;
	}

	public String getPretty_time() {
		return pretty_time;
	}

	public void setPretty_time(String pretty_time) {
		this.pretty_time = pretty_time;
	}

	public String getCampus() {
		return campus;
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}

	public String getComments_count() {
		return comments_count;
	}

	public void setComments_count(String comments_count) {
		this.comments_count = comments_count;
	}

	public String getImage_list_str() {
		return image_list_str;
	}

	public void setImage_list_str(String image_list_str) {
		this.image_list_str = image_list_str;
	}

	public ArrayList<String> getImage_list() {
		return image_list;
	}

	public void setImage_list(ArrayList<String> image_list) {
		this.image_list = image_list;
	}

	public boolean is_attention() {
		return is_attention;
	}

	public void setIs_attention(boolean is_attention) {
		this.is_attention = is_attention;
	}

	/**
	 * Returns 0 because no file descriptors are among the parcelled fields.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Goes through writeValue so that a null count survives the round trip, which writeInt
		// could not do.
		dest.writeValue(this.check_count);
		dest.writeString(this.pretty_time);
		dest.writeString(this.campus);
		dest.writeString(this.comments_count);
		dest.writeString(this.image_list_str);
		// Both the string form and the list form of the images are written, so a copy keeps
		// whichever one was filled.
		dest.writeStringList(this.image_list);
		dest.writeByte(is_attention ? (byte) 1 : (byte) 0);
		dest.writeString(this.vote_count);
		dest.writeByte((byte) (is_voted ? 1 : 0));
	}
}

/*
 * Models a club activity on top of BaseBO: title, content, times, club, place, type, images,
 * counts, and several user and status flags. The Parcel constructor and writeToParcel share one
 * field order, with update_time last, and every boolean takes one byte. isMy decides ownership by
 * comparing the club's administrator with the id stored in UserPrefs, so it needs a non-null club.
 */
package com.ixretix.cc.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixretix.cc.util.UserPrefs;

import java.util.ArrayList;

/**
 * 社团的活动。
 */
public class ClubActionBO extends BaseBO {

	private String title;

	private String content;

	/**
	 * A boxed Long parcelled through writeValue and readValue, so a null time survives a round
	 * trip.
	 */
	private Long create_time;

	private Long update_time;

	/**
	 * A nested Parcelable. isMy dereferences it, so an action without a club throws there.
	 */
	private ClubBO club;

	/**
	 * 举行活动的时间
	 */
	private String time;

	private String location;

	private String type_of_action;

	private String pretty_time;

	private String comments_count;

	private ArrayList<String> image_list;

	/**
	 * The string form of the images, parcelled right after image_list.
	 */
	private String image_list_str;

	/**
	 * 是否已关注
	 */
	private boolean is_attention;

	/**
	 * 是否已报名
	 */
	private boolean is_applied;

	/**
	 * 活动是否已过
	 */
	private boolean is_expired;

	/**
	 * 已超过报名截止日期
	 */
	private boolean is_over_deadline;

	/**
	 * 报名截至日期
	 */
	private String deadline;

	private boolean is_open;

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

	public boolean getIs_open() {
		return is_open;
	}

	public void setIs_open(boolean is_open) {
		this.is_open = is_open;
	}

	public String getImage_list_str() {
		return image_list_str;
	}

	public void setImage_list_str(String image_list_str) {
		this.image_list_str = image_list_str;
	}

	/**
	 * is_applied, is_expired and is_over_deadline each have two getters, this short one and an
	 * isIs_ form further down. Both forms return the same field.
	 */
	public boolean is_applied() {
		return is_applied;
	}

	public boolean is_expired() {
		return is_expired;
	}

	public boolean is_over_deadline() {
		return is_over_deadline;
	}

	public static final Parcelable.Creator<ClubActionBO> CREATOR = new Parcelable.Creator<ClubActionBO>() {

		@Override
		public ClubActionBO createFromParcel(Parcel in) {
			return new ClubActionBO(in);
		}

		@Override
		public ClubActionBO[] newArray(int size) {
			return new ClubActionBO[size];
		}
	};

	public ClubActionBO() {
	}

	/**
	 * Reads the fields in writeToParcel's order. update_time is the last value in both methods,
	 * after is_voted, so any new field must be added at the same position in both.
	 */
	protected ClubActionBO(Parcel in) {
		super(in);
		this.title = in.readString();
		this.content = in.readString();
		this.create_time = (Long) in.readValue(Long.class.getClassLoader());
		this.club = in.readParcelable(ClubBO.class.getClassLoader());
		this.time = in.readString();
		this.location = in.readString();
		this.type_of_action = in.readString();
		this.pretty_time = in.readString();
		this.comments_count = in.readString();
		// createStringArrayList returns null when a null list was written.
		this.image_list = in.createStringArrayList();
		this.image_list_str = in.readString();
		this.is_attention = in.readByte() != 0;
		this.is_applied = in.readByte() != 0;
		this.is_expired = in.readByte() != 0;
		this.is_over_deadline = in.readByte() != 0;
		this.deadline = in.readString();
		this.is_open = in.readByte() != 0;
		this.vote_count = in.readString();
		this.is_voted = in.readByte() == 0 ? false : true;
		this.update_time = (Long) in.readValue(Long.class.getClassLoader());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}

	public Long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(Long update_time) {
		this.update_time = update_time;
	}

	public ClubBO getClub() {
		return club;
	}

	public void setClub(ClubBO club) {
		this.club = club;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getType_of_action() {
		return type_of_action;
	}

	public void setType_of_action(String type_of_action) {
		this.type_of_action = type_of_action;
	}

	public String getPretty_time() {
		return pretty_time;
	}

	public void setPretty_time(String pretty_time) {
		this.pretty_time = pretty_time;
	}

	public String getComments_count() {
		return comments_count;
	}

	public void setComments_count(String comments_count) {
		this.comments_count = comments_count;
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

	public boolean isIs_applied() {
		return is_applied;
	}

	public void setIs_applied(boolean is_applied) {
		this.is_applied = is_applied;
	}

	public boolean isIs_expired() {
		return is_expired;
	}

	public void setIs_expired(boolean is_expired) {
		this.is_expired = is_expired;
	}

	public boolean isIs_over_deadline() {
		return is_over_deadline;
	}

	public void setIs_over_deadline(boolean is_over_deadline) {
		this.is_over_deadline = is_over_deadline;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;

	}

	/**
	 * Overrides the BaseBO check. The action counts as the current user's when its club's
	 * administrator matches the id stored in UserPrefs, and a null club throws
	 * NullPointerException.
	 */
	@Override
	public boolean isMy(Context context) {
		// 管理员是自己
		return club.getAdministor() == UserPrefs.getId(context);
	}

	/**
	 * Returns 0 because no file descriptors are parcelled.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeValue(this.create_time);
		dest.writeParcelable(this.club, flags);
		dest.writeString(this.time);
		dest.writeString(this.location);
		dest.writeString(this.type_of_action);
		dest.writeString(this.pretty_time);
		dest.writeString(this.comments_count);
		dest.writeStringList(this.image_list);
		dest.writeString(this.image_list_str);
		// Packs the flags one byte each, in this order: is_attention, is_applied, is_expired,
		// is_over_deadline, then is_open after deadline and is_voted after vote_count.
		dest.writeByte(is_attention ? (byte) 1 : (byte) 0);
		dest.writeByte(is_applied ? (byte) 1 : (byte) 0);
		dest.writeByte(is_expired ? (byte) 1 : (byte) 0);
		dest.writeByte(is_over_deadline ? (byte) 1 : (byte) 0);
		dest.writeString(this.deadline);
		dest.writeByte(is_open ? (byte) 1 : (byte) 0);
		dest.writeString(this.vote_count);
		dest.writeByte((byte) (is_voted ? 1 : 0));
		// Written last to match the final read in the Parcel constructor.
		dest.writeValue(this.update_time);
	}
}

/*
 * Represents one private message: the receiver, the text and a display time, on top of BaseBO. It
 * is parcelled in the order shared by the Parcel constructor and writeToParcel. isOthers compares
 * the receiver with the user id stored in UserPrefs.
 */
package com.ixretix.cc.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixretix.cc.util.UserPrefs;

/**
 * 一条私信。
 */
public class ChatMessageBO extends BaseBO {

	private UserBO receiver;

	private String content;

	private String pretty_time;

	public ChatMessageBO() {
	}

	protected ChatMessageBO(Parcel in) {
		super(in);
		this.receiver = in.readParcelable(UserBO.class.getClassLoader());
		this.content = in.readString();
		this.pretty_time = in.readString();
	}

	public UserBO getReceiver() {
		return receiver;
	}

	public void setReceiver(UserBO receiver) {
		this.receiver = receiver;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPretty_time() {
		return pretty_time;
	}

	public void setPretty_time(String pretty_time) {
		this.pretty_time = pretty_time;
	}

	/**
	 * Returns true when the receiver's id equals the current user id from UserPrefs, meaning the
	 * message was sent to this user. Both the receiver and its id must be non-null, or the call
	 * and the unboxing throw NullPointerException.
	 */
	public boolean isOthers(Context context) {
		return receiver.getId().longValue() == UserPrefs.getId(context);
	}

	public static final Parcelable.Creator<ChatMessageBO> CREATOR = new Parcelable.Creator<ChatMessageBO>() {

		@Override
		public ChatMessageBO createFromParcel(Parcel in) {
			return new ChatMessageBO(in);
		}

		@Override
		public ChatMessageBO[] newArray(int size) {
			return new ChatMessageBO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Nests the receiver as a Parcelable. The constructor reads it back with UserBO's class
		// loader.
		dest.writeParcelable(this.receiver, 0);
		dest.writeString(this.content);
		dest.writeString(this.pretty_time);
	}
}

/*
 * Holds one application to join an activity: the applicant, the text they sent, a status string
 * and a display time. It travels between Android components as a Parcelable. The BaseBO part is
 * written and read first, then these four fields in one fixed order that the Parcel constructor
 * and writeToParcel share.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动报名申请
 */
public class ActionRegistrationBO extends BaseBO {

	public static final Parcelable.Creator<ActionRegistrationBO> CREATOR = new Parcelable.Creator<ActionRegistrationBO>() {

		@Override
		public ActionRegistrationBO createFromParcel(Parcel source) {
			return new ActionRegistrationBO(source);
		}

		@Override
		public ActionRegistrationBO[] newArray(int size) {
			return new ActionRegistrationBO[size];
		}
	};

	private UserBO applicant;

	private String content;

	private String status;

	private String pretty_time;

	public ActionRegistrationBO() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Moving one line in either
	 * method shifts every later field onto the wrong bytes.
	 */
	protected ActionRegistrationBO(Parcel in) {
		super(in);
		this.applicant = in.readParcelable(UserBO.class.getClassLoader());
		this.content = in.readString();
		this.status = in.readString();
		this.pretty_time = in.readString();
	}

	public UserBO getApplicant() {
		return applicant;
	}

	public void setApplicant(UserBO applicant) {
		this.applicant = applicant;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPretty_time() {
		return pretty_time;
	}

	public void setPretty_time(String pretty_time) {
		this.pretty_time = pretty_time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.applicant, flags);
		dest.writeString(this.content);
		dest.writeString(this.status);
		dest.writeString(this.pretty_time);
	}

	/**
	 * Calls equals on the constant, so a null status gives false instead of throwing.
	 */
	public boolean isUnChecked() {
		return "uncheck".equals(status);
	}
}

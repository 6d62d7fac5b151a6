/*
 * Holds one page of a book search result: the paging state, keys and addresses for the current and
 * previous query, and the list of BookBO hits. The paging state covers the current, previous and
 * next page and the page count. It implements Parcelable directly with no BaseBO part, so its
 * Parcel holds only these fields, written and read in one shared order.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookSearchBO implements Parcelable{

	/**
	 * The count and the page number are kept as strings, while page positions are ints.
	 */
	private String count;
	
	private String index;
	
	/**
	 * A primitive int, so an absent value reads as 0 rather than null.
	 */
	private int next_page;
	
	private int pre_page;
	
	private String addr;
	
	private String title;
	
	private int cur_page;
	
	private int page_count;
	
	private String page_num;
	
	private String pre_curkey;
	
	private String pre_addr;
	
	private String curkey;
	
	/**
	 * Parcelled as a typed list through BookBO.CREATOR. A null list is written as a length of -1
	 * and read back as null.
	 */
	private List<BookBO> contents;
	
	public List<BookBO> getContents() {
		return contents;
	}

	public void setContents(List<BookBO> contents) {
		this.contents = contents;
	}

	public BookSearchBO() {
	}
	
	public static final Parcelable.Creator<BookSearchBO> CREATOR = new Parcelable.Creator<BookSearchBO>() {

		@Override
		public BookSearchBO createFromParcel(Parcel source) {
			return new BookSearchBO(source);
		}

		@Override
		public BookSearchBO[] newArray(int size) {
			return new BookSearchBO[size];
		}
	};
	
	/**
	 * Mirrors writeToParcel. Ints and strings alternate, so swapping a readInt with a readString
	 * would misread everything after it.
	 */
	protected BookSearchBO(Parcel in) {
		this.count = in.readString();
		this.index = in.readString();
		this.next_page = in.readInt();
		this.pre_page = in.readInt();
		this.addr = in.readString();
		this.title = in.readString();
		this.cur_page = in.readInt();
		this.page_count = in.readInt();
		this.page_num = in.readString();
		this.pre_curkey = in.readString();
		this.pre_addr = in.readString();
		this.curkey = in.readString();
		this.contents = in.createTypedArrayList(BookBO.CREATOR);
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public int getNext_page() {
		return next_page;
	}

	public void setNext_page(int next_page) {
		this.next_page = next_page;
	}

	public int getPre_page() {
		return pre_page;
	}

	public void setPre_page(int pre_page) {
		this.pre_page = pre_page;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCur_page() {
		return cur_page;
	}

	public void setCur_page(int cur_page) {
		this.cur_page = cur_page;
	}

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public String getPage_num() {
		return page_num;
	}

	public void setPage_num(String page_num) {
		this.page_num = page_num;
	}

	public String getPre_curkey() {
		return pre_curkey;
	}

	public void setPre_curkey(String pre_curkey) {
		this.pre_curkey = pre_curkey;
	}

	public String getPre_addr() {
		return pre_addr;
	}

	public void setPre_addr(String pre_addr) {
		this.pre_addr = pre_addr;
	}

	public String getCurkey() {
		return curkey;
	}

	public void setCurkey(String curkey) {
		this.curkey = curkey;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.count);
		dest.writeString(this.index);
		dest.writeInt(this.next_page);
		dest.writeInt(this.pre_page);
		dest.writeString(this.addr);
		dest.writeString(this.title);
		dest.writeInt(this.cur_page);
		dest.writeInt(this.page_count);
		dest.writeString(this.page_num);
		dest.writeString(this.pre_curkey);
		dest.writeString(this.pre_addr);
		dest.writeString(this.curkey);
		// Writes the size, then each BookBO through its own writeToParcel, matching
		// createTypedArrayList in the constructor.
		dest.writeTypedList(this.contents);
	}
}

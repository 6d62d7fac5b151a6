/*
 * Plain holder for three string lists: new books, top books and top authors. It is not Parcelable
 * and has no logic beyond getters and setters.
 */
package com.ixretix.cc.bean;

import java.util.List;

public class BookSearchContentBO {

	/**
	 * Package-private, so other classes in this package can reach the lists without the accessors.
	 */
	List<String> new_books;

	public List<String> getNew_books() {
		return new_books;
	}

	public void setNew_books(List<String> new_books) {
		this.new_books = new_books;
	}

	public List<String> getTop_books() {
		return top_books;
	}

	public void setTop_books(List<String> top_books) {
		this.top_books = top_books;
	}

	public List<String> getTop_authors() {
		return top_authors;
	}

	public void setTop_authors(List<String> top_authors) {
		this.top_authors = top_authors;
	}

	List<String> top_books;

	List<String> top_authors;

	public BookSearchContentBO() {

	}

}

/*
 * Plain holder for one book's details: bibliographic text fields, a raw fastjson object for the
 * douban data, a flag read through is_douban_reject, and the libraries list. It has no parcel
 * code, so unlike BookBO it cannot be written to a Parcel.
 */
package com.ixretix.cc.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class BookDetailBO {

    private String title;
    private String author;
    private String publishing;
    private String isbn;
    /**
     * Price and page count are kept as strings; nothing here parses them into numbers.
     */
    private String price;
    private String page_count;
    private String index;
    /**
     * Left as an untyped JSONObject, so readers look up its keys by name.
     */
    private JSONObject douban;
    private boolean is_douban_reject;
    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<LibraryBO> libraries;

    public BookDetailBO() {
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthor() { return author; }
    public void setAuthor(String author) { this.author = author; }
    public String getPublishing() { return publishing; }
    public void setPublishing(String publishing) { this.publishing = publishing; }
    public String getIsbn() { return isbn; }
    public void setIsbn(String isbn) { this.isbn = isbn; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPage_count() { return page_count; }
    public void setPage_count(String page_count) { this.page_count = page_count; }
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
    public JSONObject getDouban() { return douban; }
    public void setDouban(JSONObject douban) { this.douban = douban; }
    public boolean is_douban_reject() { return is_douban_reject; }
    public void setIs_douban_reject(boolean is_douban_reject) { this.is_douban_reject = is_douban_reject; }
    public List<LibraryBO> getLibraries() { return libraries; }
    public void setLibraries(List<LibraryBO> libraries) { this.libraries = libraries; }
}

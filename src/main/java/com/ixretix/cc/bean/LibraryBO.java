/*
 * Holds an address, a bar code, a return-date string and a status text, plus an inLibrary flag
 * that defaults to false.
 */
package com.ixretix.cc.bean;

public class LibraryBO {

    private String addr;
    private String bar_code;
    private String should_return_date;
    private String status;
    /**
     * Not derived from status; whatever fills this object has to keep the two consistent.
     */
    private boolean inLibrary;

    public LibraryBO() {
    }

    public String getAddr() { return addr; }
    public void setAddr(String addr) { this.addr = addr; }
    public String getBar_code() { return bar_code; }
    public void setBar_code(String bar_code) { this.bar_code = bar_code; }
    public String getShould_return_date() { return should_return_date; }
    public void setShould_return_date(String should_return_date) { this.should_return_date = should_return_date; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public boolean isInLibrary() { return inLibrary; }
    public void setInLibrary(boolean inLibrary) { this.inLibrary = inLibrary; }
}

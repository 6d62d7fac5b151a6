/*
 * Holds an error code and its message text; each is* check compares code with one fixed string, so
 * a null or unknown code makes every check false.
 */
package com.ixretix.cc.bean;

public class HttpErrorBO {

    private String code;
    private String content;

    public HttpErrorBO() {
    }

    public void setCode(String code) { this.code = code; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public boolean isNotAuth() {
        return "not_auth".equals(code);
    }

    public boolean isNotFound() {
        return "not_found".equals(code);
    }

    public boolean isNotAuthLogin() {
        return "not_auth_login".equals(code);
    }

    public boolean isNotAuthJw() {
        return "not_auth_jw".equals(code);
    }

}

/*
 * Plain holder for the WeChat session parameters and login-related strings. Each defaults to an
 * empty string, so the getters return non-null unless a setter is given null.
 * DataCenter.toSessionJson reads sid, skey and uin from it.
 */
package com.baidu.carlife.wechat.entity;

/**
 * 微信会话参数信息
 *
 */
public class SessionInfo {

    /**
     * All eight fields start empty, and DataCenter.clear installs a fresh instance, which resets
     * them together.
     */
    private String skey = ""; // SKEY
    private String sid = ""; // SID
    private String uin = ""; // UIN
    private String passTicket = ""; // PASS_TICKET
    private String cookie = ""; // COOKIE
    private String verifyTicket = ""; // VERIFY_TICKET
    private String loginUrl = ""; // LOGIN URL
    private String redirectUrl = ""; // REDIRECT URL

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getPassTicket() {
        return passTicket;
    }

    public void setPassTicket(String passTicket) {
        this.passTicket = passTicket;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getVerifyTicket() {
        return verifyTicket;
    }

    public void setVerifyTicket(String verifyTicket) {
        this.verifyTicket = verifyTicket;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

}

/*
 * Holds one row of the feedback list as public fields with matching getters and setters; nothing
 * checks the values.
 */
package com.baidu.galdera.model;

/**
 * 反馈list page item
 *
 */
public class FeedbackListItemModel {
	public long id;
    /**
     * Not a constructor argument, so it stays null until setUrl or a direct field write sets it.
     */
    public String url;
    public long time;// 时间
    public String content;
    public int newmsg;
    public String appid;
    public String replied;
    public String lastmsg;
    
    /**
     * Stores every argument as given, with no null or range checks.
     */
    public FeedbackListItemModel(long id,long time,String content,int newmsg,String appid,String replied,String lastmsg){
    	this.id = id;
    	this.time = time;
    	this.content = content;
    	this.newmsg = newmsg;
    	this.appid = appid;
    	this.replied = replied;
    	this.lastmsg = lastmsg;
    }

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getNewmsg() {
		return newmsg;
	}

	public void setNewmsg(int newmsg) {
		this.newmsg = newmsg;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getReplied() {
		return replied;
	}

	public void setReplied(String replied) {
		this.replied = replied;
	}

	public String getLastmsg() {
		return lastmsg;
	}

	public void setLastmsg(String lastmsg) {
		this.lastmsg = lastmsg;
	}
}

/*
 * Holds one comment as parsed from JSON by Gson, with a getter and setter for each field and a
 * toString for logging. Fields tagged with SerializedName read snake_case keys; for example, the
 * key like_count fills likeCount. Untagged fields such as uname, avatar and content are matched by
 * their Java names. When a key is absent from the JSON, a String field stays null and an int field
 * stays at zero.
 */
package com.baidu.shortvideocore.model;

import com.google.gson.annotations.SerializedName;

/**
 * 评论实体类
 */

public class CommentBean {
    /**
     * The id fields are held as strings, so each id is kept as the text the JSON gives rather than
     * parsed into a number.
     */
    @SerializedName("parent_id")
    private String parentId;//父ID
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("reply_id")
    private String replyId;
    private String uname;//评论人的名字
    /**
     * The creation time is kept as raw text; nothing in this class parses or formats it.
     */
    @SerializedName("create_time")
    private String createTime;//创建时间
    /**
     * Counts are int, so Gson rejects a JSON count beyond the int range with a parse error rather
     * than wrapping it.
     */
    @SerializedName("like_count")
    private int likeCount;//点赞数
    private String avatar;//头像
    @SerializedName("reply_to_uname")
    private String replyToUname;//被回复人名字
    private String content;//回复内容
    @SerializedName("reply_count")
    private int replyCount;//回复总数

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String mParentId) {
        parentId = mParentId;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String mThreadId) {
        threadId = mThreadId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String mReplyId) {
        replyId = mReplyId;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String mUname) {
        uname = mUname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String mCreateTime) {
        createTime = mCreateTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int mLikeCount) {
        likeCount = mLikeCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String mAvatar) {
        avatar = mAvatar;
    }

    public String getReplyToUname() {
        return replyToUname;
    }

    public void setReplyToUname(String mReplyToUname) {
        replyToUname = mReplyToUname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String mContent) {
        content = mContent;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int mReplyCount) {
        replyCount = mReplyCount;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field. A null string prints as the word null inside the
        // quotes, for example uname='null'.
        return "CommentBean{" +
                "parentId='" + parentId + '\'' +
                ", threadId='" + threadId + '\'' +
                ", replyId='" + replyId + '\'' +
                ", uname='" + uname + '\'' +
                ", createTime='" + createTime + '\'' +
                ", likeCount=" + likeCount +
                ", avatar='" + avatar + '\'' +
                ", replyToUname='" + replyToUname + '\'' +
                ", content='" + content + '\'' +
                ", replyCount=" + replyCount +
                '}';
    }
}

/*
 * Wraps one page of comments returned as JSON: the thread identity, counts, a last-page flag, an
 * optional detail comment and a list of CommentBean entries. Gson fills it field by field and
 * builds a CommentBean for detail and for each list element. Callers then read the values back
 * through the getters. toString chains into CommentBean.toString for detail and for every list
 * item, so a long page yields a long string.
 */
package com.baidu.shortvideocore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 所有评论的model
 */

public class CommentCommonBean {
    /**
     * Untagged, so it is read from the JSON key logid exactly as written.
     */
    private String logid;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("thread_title")
    private String threadTitle;
    @SerializedName("reply_id")
    private String replyId;
    @SerializedName("comment_count")
    private int commentCount;//主评论个数
    /**
     * Read from is_over, and false when the key is missing because a boolean field defaults to
     * false. Its accessors are named isOver and setOver rather than getIsOver.
     */
    @SerializedName("is_over")
    private boolean isOver;//是否是最后一页
    @SerializedName("response_count")
    private int responseCount;//子评论个数

    /**
     * Both stay null when the JSON lacks their key, so callers must check for null before use. An
     * empty JSON array gives an empty list instead.
     */
    private CommentBean detail;
    private List<CommentBean> list;

    public String getLogid() {
        return logid;
    }

    public void setLogid(String mLogid) {
        logid = mLogid;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String mThreadId) {
        threadId = mThreadId;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public void setThreadTitle(String mThreadTitle) {
        threadTitle = mThreadTitle;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String mReplyId) {
        replyId = mReplyId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int mCommentCount) {
        commentCount = mCommentCount;
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean mOver) {
        isOver = mOver;
    }

    public int getResponseCount() {
        return responseCount;
    }

    public void setResponseCount(int mResponseCount) {
        responseCount = mResponseCount;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> mList) {
        list = mList;
    }

    public CommentBean getDetail() {
        return detail;
    }

    public void setDetail(CommentBean mDetail) {
        detail = mDetail;
    }

    @Override
    public String toString() {
        return "CommentCommonBean{" +
                "logid='" + logid + '\'' +
                ", threadId='" + threadId + '\'' +
                ", threadTitle='" + threadTitle + '\'' +
                ", replyId='" + replyId + '\'' +
                ", commentCount=" + commentCount +
                ", isOver=" + isOver +
                ", responseCount=" + responseCount +
                ", detail=" + detail +
                ", list=" + list +
                '}';
    }

}

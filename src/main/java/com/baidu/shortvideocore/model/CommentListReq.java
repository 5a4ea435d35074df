/*
 * Carries the query values for fetching the comments of one video, on top of the common fields
 * inherited from RequestBase.
 */
package com.baidu.shortvideocore.model;

public class CommentListReq extends RequestBase {
    private String vid;
    /**
     * With nothing set, a request asks for page 1 with 20 items, and order starts at zero.
     */
    private int page = 1;//子评论页码
    private int pageSize = 20;//子评论个数
    private String replyId;//评论主ID
    private int order;//排序方式

    public String getVid() {
        return vid;
    }

    public void setVid(String mVid) {
        vid = mVid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int mPage) {
        page = mPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int mPageSize) {
        pageSize = mPageSize;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String mReplyId) {
        replyId = mReplyId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int mOrder) {
        order = mOrder;
    }

    @Override
    public String toString() {
        // Overrides RequestBase.toString without calling it, so the inherited sign, ak, timestamp
        // and other base fields do not appear in this output.
        return "CommentListReq{" +
                "vid='" + vid + '\'' +
                ", page=" + page +
                ", page_size=" + pageSize +
                ", reply_id='" + replyId + '\'' +
                ", order=" + order +
                '}';
    }
}

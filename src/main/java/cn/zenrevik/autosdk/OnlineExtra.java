/*
 * Describes one online content request: an id, digest and content type fixed at creation, plus
 * optional strings such as title, key and description set afterwards. OnlineLoader2 reads the
 * type, id, digest and key to build the request URL, and LoadCallback uses the title as a fallback
 * section label.
 */
package cn.zenrevik.autosdk;

public final class OnlineExtra {
    private long id;
    private String digest;
    private OnlineType onlineType;

    private String title;

    private String psrc;

    private String key;
    
    private int from;

    private String desc;

    private String imageUrl;

    private String hasClassify;

    private String autoTagData;

    private String extra = "";
    
    /**
     * Private so that instances come only from create.
     */
    private OnlineExtra(long id, String digest, OnlineType onlineType) {
        this.id = id;
        this.digest = digest;
        this.onlineType = onlineType;
    }

    public static OnlineExtra create(long id, String digest, OnlineType onlineType) {
        return new OnlineExtra(id, digest, onlineType);
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final OnlineType getOnlineType() {
        return onlineType;
    }

    public final void setPsrc(String psrc) {
        this.psrc = psrc;
    }

    public final long getId() {
        return id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getDigest() {
        return digest;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final int getFrom() {
        return from;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getKey() {
        return key;
    }

    @Override
    public final String toString() {
        // Lists every field except extra.
        return "OnlineExtra{" + "id=" + id + ", digest='" + digest + '\'' + ", onlineType=" + onlineType + ", title='" + title + '\'' + ", psrc='" + psrc
                + '\'' + ", key='" + key + '\'' + ", from=" + from + ", desc='" + desc + '\'' + ", imageUrl='" + imageUrl + '\'' + ", hasClassify='"
                + hasClassify + '\'' + ", autoTagData='" + autoTagData + '\'' + '}';
    }
}

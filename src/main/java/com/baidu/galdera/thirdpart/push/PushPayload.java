package com.baidu.galdera.thirdpart.push;

import com.baidu.carlife.core.LogUtil2;

import org.json.JSONObject;

/**
 * Push message carried as JSON with short keys. Equality is decided by messageId alone.
 */
public class PushPayload {

    private static final String TAG = "b";

    public static final int TYPE = 1;
    public static final String KEY_PACKAGE = "pkg";
    public static final String KEY_MESSAGE_ID = "id";
    public static final String KEY_ACK = "ack";
    public static final String KEY_CONTENT = "c";
    public static final String KEY_TYPE = "t";

    private String mPackageName;
    private long messageId;
    private String mContent;
    private boolean needAck;
    private int mType;

    /**
     * Malformed JSON is only logged, and fields keep their defaults (null, 0, false). Missing keys
     * give "", 0 or false.
     */
    public PushPayload(String payload) {
        try {
            JSONObject object = new JSONObject(payload);
            mPackageName = object.optString(KEY_PACKAGE);
            messageId = object.optLong(KEY_MESSAGE_ID);
            needAck = object.opt(KEY_ACK) instanceof Number ? object.optInt(KEY_ACK) != 0 : object.optBoolean(KEY_ACK);
            mContent = object.optString(KEY_CONTENT);
            mType = object.optInt(KEY_TYPE);
        } catch (Exception e) {
            LogUtil2.e(TAG, e.fillInStackTrace().toString());
        }
        // Overrides any parsed "t": {"id":7,"t":3} gives messageId 7 but mType 1.
        this.mType = TYPE;
    }

    public PushPayload(String pkg, long messageId, String content) {
        this.mPackageName = pkg;
        this.messageId = messageId;
        this.mContent = content;
        this.mType = TYPE;
    }

    public PushPayload(String pkg, long messageId, String content, boolean needAck) {
        this.mPackageName = pkg;
        this.messageId = messageId;
        this.mContent = content;
        this.needAck = needAck;
        this.mType = TYPE;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getContent() {
        return mContent;
    }


    public boolean isNeedAck() {
        return needAck;
    }

    public long getMessageId() {
        return messageId;
    }

    /**
     * Payloads with the same id are equal even when their package or content differ.
     */
    @Override
    public boolean equals(Object anObject) {
        if (anObject instanceof PushPayload) {
            return ((PushPayload) anObject).messageId == this.messageId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (messageId ^ (messageId >>> 32));
    }

    @Override
    public String toString() {
        return "package: " + mPackageName + " MessageId: "  + messageId + " content: " + mContent
                + " NeedAck: " + needAck;
    }
}

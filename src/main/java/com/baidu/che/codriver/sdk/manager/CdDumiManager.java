/*
 * Keeps a singleton's view of a remote "dumi" component: a state string, a list of hint strings
 * and a regex, each pushed in through an on...Get method and read back by callers. State changes
 * go to one registered listener, hints arrive as a JSON array, and the regex decides whether a
 * text matches. play and close send commands back through CustomManager on the "dumi.tool"
 * channel.
 */
package com.baidu.che.codriver.sdk.manager;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.util.INoProguard;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;

public class CdDumiManager {

    /**
     * This is a whole-string match because matches() is used: "播放第3个" and "打开第12个" match, while
     * "打开第十二个" does not, since the numeral branch takes one character, and a three-digit number
     * also fails.
     */
    private static final String PATTERN = "((播放|打开)第[一二三四五六七八九十]个)|((播放|打开)第\\d\\d?个)";
    private static final String RUNNING = "RUNNING";
    private static final String EXIT = "EXIT";
    private static final String EXITING = "EXITING";
    private static final String TAG = "CdDumiManager";
    private volatile String mState = EXIT;
    private volatile List<String> mHints = new ArrayList<>();
    private volatile Pattern mPattern = Pattern.compile(PATTERN);
    private OnGetStateListener mListener;

    public static CdDumiManager getInstance() {
        return DumiManagerHolder.instance;
    }

    /**
     * Stores the key whatever its value and notifies the current listener, if there is one.
     */
    public void onStateGet(String key) {
        mState = key;
        if (mListener != null) {
            mListener.onGetState(key);
        }
        LogUtil2.d(TAG, "onStateGet" + mState);
    }

    public String getState() {
        return mState;
    }

    /**
     * Registers the listener and replaces any earlier one; it fires on the next onStateGet rather
     * than returning the current state.
     */
    public void getState(OnGetStateListener stateListener) {
        mListener = stateListener;
    }

    public boolean isRunning() {
        return TextUtils.equals(mState,RUNNING);
    }

    public void onHintGet(String value) {
        // A null value keeps the previous hints; any other value clears them first, so invalid
        // JSON leaves the list empty. For ["a","b"] the list becomes [a, b].
        if (value == null) {
            return;
        } else {
            mHints.clear();
        }
        try {
            JSONArray hints = new JSONArray(value);
            for (int i = 0; i < hints.length(); i++) {
                String s = hints.optString(i);
                mHints.add(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil2.d(TAG, mHints.toString());
    }

    public void onPatternGet(String value) {
        // Null switches matching off, so isPatternMatches returns false; an invalid expression is
        // only logged and the previous pattern stays.
        if (value == null) {
            mPattern = null;
        } else {
            try {
                mPattern = Pattern.compile(value);
            } catch (PatternSyntaxException e) {
                LogUtil2.d(TAG, "pattern error", e);
            }
        }
    }

    public boolean isPatternMatches(String content) {
        if (mPattern == null) {
            return false;
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Matcher matcher = mPattern.matcher(content);
        boolean b = matcher.matches();
        LogUtil2.d(TAG, "isPatternMatches" + b);
        return b;
    }

    /**
     * Returns a copy, so changes made by callers do not reach the stored hints.
     */
    public List<String> getHints() {
        return new ArrayList<>(mHints);
    }

    public boolean isHintMatch(String remoteCatetory) {
        // Uses exact, case-sensitive string equality against the most recent hints received.
        return mHints.contains(remoteCatetory);
    }

    public void play(String path) {
        LogUtil2.d(TAG, "param:send_message;data:" + path);
        CustomManager.getInstance().handleSendCmd("dumi.tool","play", path);
    }

    public void close() {
        CustomManager.getInstance().handleSendCmd("dumi.tool","close",null);
    }

    private static class DumiManagerHolder {
        private static CdDumiManager instance = new CdDumiManager();
    }

    public interface OnGetStateListener extends INoProguard {
        void onGetState(String state);
    }

}

package com.baidu.che.codriver.swan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.atomlibrary.Atom;
import com.baidu.atomlibrary.boost.WrapperBundle;
import com.baidu.atomlibrary.boost.WrapperEntry;
import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.boost.page.PageRenderListener;
import com.baidu.atomlibrary.dueros.DuerosListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A voice card (a RenderSwanView directive) rendered on an atom page: the directive's payload
 * carries the page script ("content"), its first-screen commands ("commands") and the card's
 * token. The page draws into the view container; voice events reach the page as events on node 0.
 */
public class SwanBucket {

    private static final String TAG = "SwanBucket";

    private final Context context;
    private final float scale;
    private final int width;
    private final int height;
    private final String clientId;
    private final Atom atom;
    private final HashMap<String, WrapperEntry> wrappers = new HashMap<>();
    private final WrapperBundle wrapperBundle = new WrapperBundle() {
        @Override
        public HashMap<String, WrapperEntry> getWrapperMap() {
            return wrappers;
        }
    };
    private boolean wrappersAdded;
    private ViewGroup viewContainer;
    private String token;

    private SwanBucket(Build build) {
        context = build.context;
        scale = build.scale;
        width = build.width;
        height = build.height;
        clientId = build.clientId;
        atom = new Atom(context, null);
    }

    public WrapperBundle getWrapperBundle() {
        return wrapperBundle;
    }

    public void setPageRenderListener(PageRenderListener listener) {
        atom.setPageRenderListener(listener);
    }

    public void registerSwanListener(final ISwanListener listener) {
        atom.setDuerosListener(listener == null ? null : new DuerosListener() {
            @Override
            public void swanStopSpeaker() {
                listener.swanStopSpeaker();
            }

            @Override
            public void swanClosePage() {
                listener.swanClosePage();
            }

            @Override
            public void sendEvent(String data) {
                listener.sendEvent(data);
            }

            @Override
            public void logEvent(String name, String from, String moreArgs) {
                Log.d(TAG, "event " + name + " from " + from + " " + moreArgs);
            }
        });
    }

    public ViewGroup getViewContainer() {
        return viewContainer;
    }

    public void setViewContainer(ViewGroup container) {
        viewContainer = container;
    }

    /** The card's token, from the last rendered directive. */
    public String getToken() {
        return token;
    }

    /** Renders the directive's page into the view container, then hands the page the directive. */
    public void onReceiveDirective(String directive) {
        JSONObject payload;
        try {
            payload = new JSONObject(directive).getJSONObject("payload");
        } catch (JSONException e) {
            Log.e(TAG, "bad directive " + directive, e);
            return;
        }
        if (viewContainer == null) {
            Log.e(TAG, "no view container");
            return;
        }
        token = payload.optString("token", null);
        if (!wrappersAdded) {
            // the host puts its wrappers in after create(); they are registered with the first page
            atom.addWrapperBundle(wrapperBundle);
            wrappersAdded = true;
        }
        atom.bindContext(context, viewContainer);
        PageHost host = atom.getPageHost();
        host.setDensity(scale);
        host.setViewportWidth(width);
        host.setViewportHeight(height);
        try {
            JSONObject extra = new JSONObject();
            extra.put("clientId", clientId);
            extra.put("extensions", new JSONArray(wrappers.keySet()));
            atom.execScript("AtomEngine.extraData = " + extra + ";\n");
        } catch (JSONException e) {
            Log.e(TAG, "extra data", e);
        }
        host.openPage(payload.optString("content", null), payload.optString("commands", null));
        sendEventToJS("directive", directive);
    }

    public void sendEventToJS(String name, Object data) {
        atom.getPageHost().dispatchCall(0, name, data);
    }

    /** TTS progress of the card's speech, passed to the page. */
    public void onPositionInfo(long position, long offset, long duration) {
        JSONArray info = new JSONArray();
        info.put(position).put(offset).put(duration);
        sendEventToJS("ttsPositionEvent", info);
    }

    public void onResume() {
        sendEventToJS("onResume", null);
    }

    public void onPause() {
        sendEventToJS("onPause", null);
    }

    public void onDestroy() {
        atom.onDestroy();
    }

    public static class Build {
        private final Context context;
        private float scale;
        private int width;
        private int height;
        private String clientId;

        public Build(Context context) {
            this.context = context;
        }

        public Build setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Build setWidth(int width) {
            this.width = width;
            return this;
        }

        public Build setHeight(int height) {
            this.height = height;
            return this;
        }

        public Build setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public SwanBucket create() {
            return new SwanBucket(this);
        }
    }
}

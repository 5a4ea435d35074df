/*
 * Handles vsl traffic by delegating to VoiceAction handlers keyed by each handler's getAction
 * string. Registration hands each VSLData to the handler matching its type through prepare, while
 * an incoming message is resolved through the url query parameter of payload.url to a registered
 * VSLData whose type picks the handler asked canHandle. unregister runs the matching handler's
 * execute. The handler map is filled once in the constructor.
 */
package com.baidu.iov.voice.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.iov.voice.VoiceEventSender;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.dispatch.action.handler.AuthCancelHandler;
import com.baidu.iov.voice.dispatch.action.handler.AuthDispatcher;
import com.baidu.iov.voice.dispatch.action.handler.BackHandler;
import com.baidu.iov.voice.dispatch.action.handler.BuyMembershipHandler;
import com.baidu.iov.voice.dispatch.action.handler.CallPhoneHandler;
import com.baidu.iov.voice.dispatch.action.handler.CitySelectHandler;
import com.baidu.iov.voice.dispatch.action.handler.ClearHandler;
import com.baidu.iov.voice.dispatch.action.handler.CloseHandler;
import com.baidu.iov.voice.dispatch.action.handler.ConfirmHandler;
import com.baidu.iov.voice.dispatch.action.handler.DefaultHandler;
import com.baidu.iov.voice.dispatch.action.handler.DeleteHandler;
import com.baidu.iov.voice.dispatch.action.handler.EditHandler;
import com.baidu.iov.voice.dispatch.action.handler.ExpandHandler;
import com.baidu.iov.voice.dispatch.action.handler.FavoriteHandler;
import com.baidu.iov.voice.dispatch.action.handler.FeedbackCancelHandler;
import com.baidu.iov.voice.dispatch.action.handler.InputHandler;
import com.baidu.iov.voice.dispatch.action.handler.ListControlHandler;
import com.baidu.iov.voice.dispatch.action.handler.ListSelectDispatcher;
import com.baidu.iov.voice.dispatch.action.handler.ListSelectHandler;
import com.baidu.iov.voice.dispatch.action.handler.LoginHandler;
import com.baidu.iov.voice.dispatch.action.handler.NaviHandler;
import com.baidu.iov.voice.dispatch.action.handler.OrderHandler;
import com.baidu.iov.voice.dispatch.action.handler.PagerHandler;
import com.baidu.iov.voice.dispatch.action.handler.PayCommand;
import com.baidu.iov.voice.dispatch.action.handler.PickDateCommand;
import com.baidu.iov.voice.dispatch.action.handler.PickItemCommand;
import com.baidu.iov.voice.dispatch.action.handler.PickRangeDispatcher;
import com.baidu.iov.voice.dispatch.action.handler.PickTimeDispatcher;
import com.baidu.iov.voice.dispatch.action.handler.RankerDispatcher;
import com.baidu.iov.voice.dispatch.action.handler.ScaleHandler;
import com.baidu.iov.voice.dispatch.action.handler.ScrollDispatcher;
import com.baidu.iov.voice.dispatch.action.handler.SearchDispatcher2;
import com.baidu.iov.voice.dispatch.action.handler.SwitchHandler;
import com.baidu.iov.voice.dispatch.action.handler.TabHandler;
import com.baidu.iov.voice.dispatch.action.handler.VoiceAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VslDispatcher extends BaseDispatcher {
    private final String defaultAction = "action_na";
    /**
     * Collects each VSLData passed to register, in call order and before any type check;
     * unregister takes an item out again by equals.
     */
    private List<VSLData> pendingData = new ArrayList<>();

    public VslDispatcher(VoiceEventSender voiceContext) {
        super(voiceContext);
        registerHandlers();
    }

    /**
     * Handlers are keyed by their own getAction strings; a later handler whose key matches an
     * earlier one replaces it in the map, so order matters only for such clashes.
     */
    private void registerHandlers() {
        registerHandler(new ListSelectHandler(voiceContext));
        registerHandler(new InputHandler(voiceContext));
        registerHandler(new PagerHandler(voiceContext));
        registerHandler(new ScrollDispatcher(voiceContext));
        registerHandler(new ListSelectDispatcher(voiceContext));
        registerHandler(new TabHandler(voiceContext));

        registerHandler(new CallPhoneHandler(voiceContext));
        registerHandler(new BackHandler(voiceContext));
        registerHandler(new DeleteHandler(voiceContext));
        registerHandler(new ExpandHandler(voiceContext));
        registerHandler(new ConfirmHandler(voiceContext));
        registerHandler(new FavoriteHandler(voiceContext));
        registerHandler(new LoginHandler(voiceContext));
        registerHandler(new NaviHandler(voiceContext));
        registerHandler(new PayCommand(voiceContext));
        registerHandler(new SearchDispatcher2(voiceContext));
        registerHandler(new RankerDispatcher(voiceContext));
        registerHandler(new FeedbackCancelHandler(voiceContext));
        registerHandler(new BuyMembershipHandler(voiceContext));
        registerHandler(new ClearHandler(voiceContext));
        registerHandler(new OrderHandler(voiceContext));
        registerHandler(new ListControlHandler(voiceContext));
        registerHandler(new CloseHandler(voiceContext));
        registerHandler(new PickDateCommand(voiceContext));
        registerHandler(new PickItemCommand(voiceContext));
        registerHandler(new PickTimeDispatcher(voiceContext));
        registerHandler(new PickRangeDispatcher(voiceContext));
        registerHandler(new ScaleHandler(voiceContext));
        registerHandler(new CitySelectHandler(voiceContext));

        registerHandler(new DefaultHandler(voiceContext));
        registerHandler(new AuthDispatcher(voiceContext));
        registerHandler(new AuthCancelHandler(voiceContext));
        registerHandler(new SwitchHandler(voiceContext));
        registerHandler(new EditHandler(voiceContext));
    }

    /**
     * A null handler is skipped rather than stored under a null key.
     */
    private void registerHandler(VoiceAction action) {
        if (null != action) {
            handlers.put(action.getAction(), action);
        }
    }

    /**
     * Field initializers run before the constructor body, so this map exists when registerHandlers
     * runs even though it is declared below.
     */
    private Map<String, VoiceAction> handlers = new HashMap<>();


    @Override
    public String getAction() {
        return "vsl";
    }


    /**
     * Returns the handler's canHandle answer, or false when the message cannot be resolved to a
     * handler.
     */
    @Override
    public boolean dispatch(String data) {
        return handleUrl(data);
    }


    /**
     * Called through DispatcherRouter.dispatchVsl on every VslDataManager refresh; the item is
     * recorded first, then a type with no handler is ignored, so for type "x" with nothing under
     * "x" only the pendingData entry results.
     */
    @Override
    public void register(VSLData data) {
        pendingData.add(data);
        if (data == null || TextUtils.isEmpty(data.type)) {
            return;
        }
        VoiceAction handler = handlers.get(data.type);
        if (handler != null) {
            handler.prepare(data);
        }
    }


    @Override
    public void unregister(VSLData data) {
        // Unlike register, a null or typeless item returns before pendingData is touched.
        if (data == null || TextUtils.isEmpty(data.type)) {
            return;
        }

        pendingData.remove(data);
        VoiceAction handler = handlers.get(data.type);
        if (handler != null) {
            handler.execute(data);
        }
    }


    /**
     * Trace: a payload.url whose query holds url=abc gives "abc", which looks up a VSLData through
     * VoiceManager; if found and its type has a handler, canHandle receives "abc" and the payload.
     * A missing payload, url, VSLData or handler, or a JSON parse error, yields false.
     */
    private boolean handleUrl(String data) {
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("payload")) {
                JSONObject payload = object.optJSONObject("payload");
                // A payload key whose value is not a JSON object ends here with false.
                if (payload == null) {
                    return false;
                }
                if (payload.has("url")) {
                    String url = payload.optString("url");
                    String temp = url;
                    Uri uri = Uri.parse(temp);
                    String u = uri.getQueryParameter("url");
                    VSLData vsl = VoiceManager.getInstance().getVslData(u);

                    if (vsl != null) {
                        VoiceAction handler = handlers.get(vsl.type);
                        if (handler != null) {
                            // The payload is fetched again from the root object; it is the same
                            // object checked above.
                            boolean canHandle = handler.canHandle(u, object.optJSONObject("payload"));
                            return canHandle;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }
}

/*
 * Receives screen directives and forwards RenderSwanView and RenderVoiceInputText payloads to the
 * registered IScreenListener callbacks. It also remembers the text of the most recent voice-input
 * render for getLastQuery. The ViewState client context reports the payload set most recently by
 * updatePayload or updateToken. Until either is called, it reports a ViewStatePayload with a null
 * token.
 */
package com.baidu.che.codriver.dcs.module;

import android.util.Log;

import com.baidu.che.codriver.dcs.payload.RenderCardPayload;
import com.baidu.che.codriver.dcs.payload.RenderVoiceInputTextPayload;
import com.baidu.che.codriver.dcs.screen.ViewStatePayload;
import com.baidu.che.codriver.dcsservice.IDeviceModulePayloadUpdate;
import com.baidu.che.codriver.utils.CLog;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.devicemodule.screen.message.RenderSwanDialogPayload;
import com.baidu.duer.dcs.devicemodule.screen.message.RenderSwanViewPayload;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScreenDeviceModule extends BaseDeviceModule implements IDeviceModulePayloadUpdate {
    private static final String TAG = ScreenDeviceModule.class.getSimpleName();
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * from inside a callback while a directive is being dispatched.
     */
    private List<IScreenListener> listeners = new CopyOnWriteArrayList<>();
    private Payload mPayload;
    /**
     * volatile so a read through getLastQuery on another thread sees the latest value written by
     * handleDirective.
     */
    private volatile String lastQuery;
    public ScreenDeviceModule(IMessageSender messageSender) {
        super("ai.dueros.device_interface.screen", messageSender);
    }

    @Override
    public ClientContext clientContext() {
        Header header = new Header("ai.dueros.device_interface.screen", "ViewState");
        // Before updatePayload or updateToken has run, the context carries a ViewStatePayload
        // built with a null token.
        Payload payload = mPayload != null ? mPayload : new ViewStatePayload(null);
        return new ClientContext(header, payload);
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        CLog.d(TAG,"handleDirective() called with: directive = [" + directive + "]");
        // Only RenderSwanView and RenderVoiceInputText are acted on; any other name returns
        // without notifying listeners.
        String name = directive.header.getName();
        if (name.equals("RenderSwanView")) {
            for (IScreenListener l : listeners) {
                // The cast relies on supportPayload mapping RenderSwanView to
                // RenderSwanViewPayload.
                l.onRenderSwan((RenderSwanViewPayload) directive.getPayload(), directive);
            }
        }  else if (name.equals("RenderVoiceInputText")) {
            Log.d(TAG, "receive RenderVoiceInputText");
            RenderVoiceInputTextPayload payload = (RenderVoiceInputTextPayload) directive.payload;
            // Stored before listeners run, so a listener calling getLastQuery already sees this
            // text.
            lastQuery = payload.text;
            for (IScreenListener l : listeners) {
                l.onRenderVoiceInputText(payload);
            }
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> payloadHashMap = new HashMap<>();
        payloadHashMap.put(getNameSpace() + "RenderSwanView", RenderSwanViewPayload.class);
        payloadHashMap.put(getNameSpace() + "RenderSwanDialog", RenderSwanDialogPayload.class);
        payloadHashMap.put(getNameSpace() + "RenderVoiceInputText", RenderVoiceInputTextPayload.class);
        return payloadHashMap;
    }

    public interface IScreenListener {
        void onRenderSwan(RenderSwanViewPayload swanViewPayload, Directive directive);
        void onRenderCard(RenderCardPayload renderCardPayload);
        void onRenderVoiceInputText(RenderVoiceInputTextPayload directive);
    }


    public void addScreenListener(IScreenListener listener) {
        listeners.add(listener);
    }

    public void removeScreenListener(IScreenListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void updatePayload(String type, Payload payload) {
        // updateToken writes the same field, so whichever of the two runs last decides the
        // reported ViewState.
        mPayload = payload;
    }

    /** The text of the last RenderVoiceInputText (what the user said). */
    public String getLastQuery() {
        return lastQuery;
    }

    /** The ViewState context reports the token of the card now shown. */
    public void updateToken(String token) {
        mPayload = new ViewStatePayload(token);
    }

    @Override
    public void release() {
    }
}

/*
 * Base for scene card fragments, giving them a link to the host and a way to report clicked links.
 * onAttach keeps the context as the interaction listener when it implements
 * OnFragmentInteractionListener, and onDetach clears it, so onEventTriggered forwards URIs only
 * while attached. postClickEvent builds a link-click event and posts it through the VrManager2
 * singleton. onConfirm and onCancel are empty hooks for subclasses to override.
 */
package com.baidu.che.codriver.ui.scenes.fragments;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSceneFragment extends Fragment {

    private static final String TAG = BaseSceneFragment.class.getSimpleName();

    /**
     * Null before attach, after detach, or when the host does not implement the listener
     * interface; readers must check it, as onEventTriggered does.
     */
    public OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil2.debug(TAG, "SceneActivity");
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            LogUtil2.error(TAG, "must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil2.debug(TAG, "SceneActivity");
        mListener = null;
    }

    /**
     * handle ui pick up event.
     *
     * @param uri event
     */
    public void onEventTriggered(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    void postClickEvent(String url) {

        LogUtil2.debug(TAG, "new method : url = " + url);
        if (TextUtils.isEmpty(url)) {
            LogUtil2.warn(TAG, "url is empty");
            return;
        }

        try {
            // Builds {"header":{namespace, name "LinkClicked", messageId, dialogRequestId},
            // "payload":{"url":url, "initiator":{"type":"USER_CLICK"}}}; each call gets a fresh
            // random messageId and a new active dialog request id.
            JSONObject jsonObject = new JSONObject();
            JSONObject headerObject = new JSONObject();
            headerObject.put("namespace", "ai.dueros.device_interface.screen");
            headerObject.put("name", "LinkClicked");
            headerObject.put("messageId", UUID.randomUUID().toString());
            headerObject.put("dialogRequestId", DialogRequestIdHandler.getInstance().createActiveDialogRequestId());
            jsonObject.put("header", headerObject);

            JSONObject payloadObject = new JSONObject();
            payloadObject.put("url", url);
            JSONObject initiatorObj = new JSONObject();
            initiatorObj.put("type", "USER_CLICK");
            payloadObject.put("initiator", initiatorObj);
            jsonObject.put("payload", payloadObject);
            // The response callbacks only log, so a failed or cancelled post has no effect on the
            // card.
            VrManager2.getInstance().postEvent(jsonObject, new IResponseListener () {
                @Override
                public void onSucceed(int statusCode) {
                    LogUtil2.debug(TAG, "");
                }

                @Override
                public void onFailed(DcsErrorCode dcsError) {
                    LogUtil2.debug(TAG, "");
                }

                @Override
                public void onCancel(String dialogRequestId) {
                    LogUtil2.debug(TAG, "");
                }
            });
        } catch (JSONException e) {
            // A JSONException means no event is posted; it is printed and the method returns
            // normally.
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; AudioSceneSceneFragment overrides it to post its item's click URL.
     */
    public void onConfirm () {

    }

    public void onCancel () {

    }

}

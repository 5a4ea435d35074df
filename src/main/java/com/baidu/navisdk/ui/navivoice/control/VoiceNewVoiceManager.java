package com.baidu.navisdk.ui.navivoice.control;

import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean;
import com.baidu.navisdk.ui.navivoice.model.VoiceSquareBean;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpParams;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The packs new to this device: those the voice server's square offers (the list the voice pages show, asked for
 * here and answered before the call returns) that the voice engine does not hold; none when the server does not
 * answer.
 */
public class VoiceNewVoiceManager {

    public static List<String> getNewVoiceInfoFromEng() {
        final List<String> ids = new ArrayList<>();
        BNHttpParams sync = new BNHttpParams();
        sync.isAsync = false;
        BNHttpCenter.getInstance().get(HttpURLManager.getInstance().getUsedUrl("iceSquareIndex"), null,
                new BNHttpTextResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        VoiceSquareBean square = VoiceSquareBean.createFromJson(content);
                        List<VoiceItemDataBean> packs = new ArrayList<>(square.getRecommend());
                        packs.addAll(square.getActivity());
                        packs.addAll(square.getMore());
                        for (VoiceItemDataBean pack : packs) {
                            String id = pack.getId();
                            if (id != null && !id.isEmpty() && !ids.contains(id)
                                    && !JNIVoicePersonalityControl.sInstance.isTaskDowned(id, new VoiceDataStatus())) {
                                ids.add(id);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                    }
                }, sync);
        return ids;
    }

    public static boolean checkHasNewVoice(List<String> newVoiceIds) {
        return newVoiceIds != null && !newVoiceIds.isEmpty();
    }
}

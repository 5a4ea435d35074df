/*
 * Builds the upload strings attached to voice responses, both with the same page value. One
 * carries an intention and is used by LightNaviAsrManager.confirm. The other carries the current
 * node and route lists from BNAsrNavModel.
 */
package com.baidu.navisdk.module.lightnav.asr;

import com.baidu.navisdk.asr.model.BNAsrUpload;
import com.baidu.navisdk.ui.routeguide.asr.model.BNAsrNavModel;

public class LightNaviAsrModel {

    public static String getIntentionDesc(String intention) {
        BNAsrUpload upload = new BNAsrUpload();
        upload.addPgInfo(2).addIntention(intention);
        return upload.build();
    }

    public static String getNormalDesc() {
        BNAsrUpload upload = new BNAsrUpload();
        upload.addPgInfo(2).addNodeList(BNAsrNavModel.getNodeListValue()).addRouteList
                (BNAsrNavModel.getRouteListValue());
        return upload.build();
    }
}

package com.baidu.che.codriver.dcsservice;

import android.content.Context;

import com.baidu.che.codriver.dcs.BepSdkProxy;
import com.baidu.duer.dcs.framework.DcsSdkImpl;

import java.util.Objects;

/**
 * The channel that hands directives and events to other apps on the head unit (by package name): it sends through
 * the voice service's bridge, as BepSdkProxy does for the voice modules.
 */
public class BepSdk {
    private final Context mContext;
    private final DcsSdkImpl mDcsSdk;

    public BepSdk(Context context, DcsSdkImpl dcsSdk) {
        mContext = context;
        mDcsSdk = dcsSdk;
    }

    public void send(String pkgName, BepDcsType type, com.baidu.duer.dcs.util.message.Directive directive) {
        BepSdkProxy.getInstance().send(pkgName, type, Objects.requireNonNull(directive));
    }
}

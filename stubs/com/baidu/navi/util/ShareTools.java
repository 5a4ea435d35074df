package com.baidu.navi.util;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the app's bridge to a social network's sharing SDK (sign-in to the network and posting a shared
 * trip; the SDK and its service are not here). Nothing signs in and nothing is posted: the sign-in answer coming
 * back to the page is dropped.
 */
public class ShareTools {
    public ShareTools(Context context, int type) {
    }

    public void onSinaAuthorizeCallback(int requestCode, int resultCode, Intent data) {
    }
}

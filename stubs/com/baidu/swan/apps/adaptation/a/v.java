// Stand-in for the mini-app runtime's document hook (obfuscated name kept as the host implements it; the maker's SDK):
// the host opens a downloaded document with a viewer app, and may offer a reader plugin.
package com.baidu.swan.apps.adaptation.a;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.swan.apps.scheme.actions.p;

public interface v {

    boolean open(Activity activity, Uri remoteUri, String type);

    boolean downloadPlugin(Activity activity, String plugin, p.a_2 listener);

    boolean isReadPluginAvailable(Context context, String plugin);
}

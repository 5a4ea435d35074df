/*
 * Opens a local file in an external viewer. open validates its arguments, swaps the file URI for a
 * FileProvider content URI on Nougat and later, and then openDocument fires an ACTION_VIEW intent.
 * The plugin methods always report false.
 */
package com.baidu.iov.aiapps.core.document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.adaptation.a.v;
import com.baidu.swan.apps.scheme.actions.p;
import com.baidu.swan.apps.util.DeviceUtils2;

import java.io.File;

@Keep
@Service
@Singleton
public class SwanAppDocumentImpl implements v {
    @Override
    public boolean open(Activity activity, Uri remoteUri, String type) {
        boolean z = false;
        // A missing activity, URI, URI path or MIME type returns false and starts nothing.
        if (activity != null && remoteUri != null && remoteUri.getPath() != null && !TextUtils.isEmpty(type)) {
            // From Nougat on, file URIs must be shared through the FileProvider
            if (DeviceUtils2.hasNougat()) {
                remoteUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(remoteUri.getPath()));
            }
            openDocument(activity, remoteUri, type);
            z = true;
        }
        return z;
    }

    public void openDocument(Activity activity, Uri remoteUri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(remoteUri, type);
        activity.startActivity(intent);
    }


    @Override
    public boolean downloadPlugin(Activity activity, String i, p.a_2 dialogShowHideListener) {
        return false;
    }

    @Override
    public boolean isReadPluginAvailable(Context context, String i) {
        return false;
    }
}

/*
 * A pass-through activity. Each intent it receives, at creation or via onNewIntent, goes to
 * parseIntent, which routes a start request through AiAppsUriRouter and then finishes the
 * activity.
 */
package com.baidu.iov.aiapps.core.entry;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class AiAppEntryActivity extends Activity {

    private static final String ACTION_START = "iov.aiapps.intent.action.START";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void parseIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        try {
            // Intents with other actions do nothing but finish.
            if (TextUtils.equals(intent.getAction(), ACTION_START)) {
                Uri uri = intent.getData();
                if (uri == null) {
                    // With no data URI, the debug string extra is parsed instead. If both are
                    // absent, route receives null, logs it and returns.
                    String uriStr = intent.getStringExtra("debug");
                    if (uriStr != null) {
                        uri = Uri.parse(uriStr);
                    }
                }
                AiAppsUriRouter uriRouter = new AiAppsUriRouter(this);
                uriRouter.route(uri, intent.getStringExtra("source"), intent.getStringExtra("is_full_screen"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

}

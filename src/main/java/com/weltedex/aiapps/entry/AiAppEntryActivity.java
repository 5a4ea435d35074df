/*
 * Entry activity with no screen of its own: it handles each intent it receives, from onCreate or
 * onNewIntent, and then finishes. Only intents carrying ACTION_START are acted on, and in a debug
 * build their appId, appName and appPath extras are handed to IntentParser to open a mini app.
 */
package com.weltedex.aiapps.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.searchbox.config.AppConfig;

public class AiAppEntryActivity extends Activity {
    /**
     * Intent action that callers must set; any other action leads straight to finish().
     */
    private static final String ACTION_START = "iov.aiapps.intent.action.START";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new launch and a redelivered intent (onNewIntent) go through the same parsing, so both
        // behave alike.
        parseIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (TextUtils.equals(action, ACTION_START)) {
            intent.getData();
            // Extras are read and an app launched only in a debug build (AppConfig.isDebug()).
            if (AppConfig.isDebug()) {
                String appId = intent.getStringExtra("appId");
                String appName = intent.getStringExtra("appName");
                String path = intent.getStringExtra("appPath");
                IntentParser parser = new IntentParser(this);
                parser.launchFromExtras(appId, appName, path);
            }
        }
        // Runs for every non-null intent, matched or not, so the activity never stays on screen; a
        // null intent returns above without finishing.
        finish();
    }
}

/*
 * Receives a callback intent and reads the qmlogin query parameter from its URI into
 * QQMusicDataSource.favoriteLoaded. It then opens GalderaActivity and finishes itself. onCreate
 * and onResume both repeat these steps on the same intent.
 */
package com.baidu.galdera.logic.music;
import com.baidu.carlife.logic.music.QQMusicDataSource;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.baidu.galdera.GalderaActivity;

public class QPlayCallbackActivity extends Activity{

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readQmLoginFlag();
        Intent intent = new Intent(this, GalderaActivity.class);
        startActivity(intent);
        // Finishing keeps this pass-through screen off the back stack.
        finish();
	}
	@Override
	protected void onResume() {
        super.onResume();
        readQmLoginFlag();
        Intent intent = new Intent(this, GalderaActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 读取QM返回的URL中的登录状态的参数，判断QM是否登录.
     */
	private void readQmLoginFlag() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // With no data URI, favoriteLoaded keeps whatever value it had before.
        if ( null != data ) {
            String qmLogin = data.getQueryParameter("qmlogin");
            // Only "1" (any case) means logged in, and a missing parameter comes back null, so it
            // sets false.
            if ( "1".equalsIgnoreCase(qmLogin) ){
                QQMusicDataSource.favoriteLoaded = true;
            } else {
                QQMusicDataSource.favoriteLoaded = false;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Shows a network error screen with retry and exit buttons. The launch parameters, a retry flag
 * and a requested orientation are read from the intent. The retry flag turns off the opening
 * transition, and an orientation of -1 keeps the default. Retry relaunches the game only when the
 * network is available and then closes this screen. While offline it does nothing and the screen
 * stays open. Exit just closes the screen.
 */
package com.baidu.gamebox.module.cloudphone;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.gamebox.R;

import gamebox.GameManager;
import gamebox.IntentExtras;
import gamebox.NetworkUtil2;
import gamebox.SingleInstanceActivity;

/**
 * Shows a network error with buttons to retry the launch or to exit.
 */
public class NetworkErrorActivity extends SingleInstanceActivity {

    private Button retryButton;
    private Button exitButton;

    private String params;
    private boolean retry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gb_activity_error_network);

        params = IntentExtras.getStringExtra(getIntent(), "extra.params");
        retry = IntentExtras.getBooleanExtra(getIntent(), "extra.retry");
        if (retry) {
            overridePendingTransition(0, 0);
        }

        // Kept final so the retry listener can pass the same orientation when it launches the game
        // again.
        final int orientation = IntentExtras.getIntExtra(getIntent(), "extra.orientation");
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }

        retryButton = (Button) findViewById(R.id.btn_retry);
        exitButton = (Button) findViewById(R.id.btn_exit);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean connected = NetworkUtil2.isNetworkAvailable(NetworkErrorActivity.this);
                // While offline a tap has no effect and shows no message, so the user can simply
                // tap again later.
                if (connected) {
                    GameManager.getInstance(NetworkErrorActivity.this)
                            .launchGame(NetworkErrorActivity.this, params, false, orientation);
                    NetworkErrorActivity.this.finish();
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkErrorActivity.this.finish();
            }
        });
    }
}

/*
 * Gives one shared entry point to the connection layer. Lifecycle and status calls go straight to
 * the ConnectController singleton. Byte encoding and decoding go through a single ByteCodec that
 * this instance creates the first time it is needed. start obtains the controller before it
 * initialises ConnectService with the application context.
 */
package com.baidu.carlife.config;

import com.baidu.galdera.core.AppContext;
import com.baidu.carlife.core.connect.channel.ByteCodec;
import com.baidu.carlife.core.connect.channel.ConnectController;
import com.baidu.carlife.core.connect.channel.ConnectListener;
import com.baidu.carlife.core.connect.channel.ConnectService;

public class ConnectManager {
    private static final String TAG = "b";
    private static ConnectManager instance;

    private ByteCodec dataCodec;

    private ConnectManager() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ConnectManager getInstance() {
        if (instance == null) {
            instance = new ConnectManager();
        }
        return instance;
    }

    public void start() {
        // The returned controller is discarded. The call only makes sure the controller instance
        // is obtained before ConnectService is initialised.
        ConnectController.getInstance();
        ConnectService.getInstance().init(AppContext.getInstance());
    }

    public void setConnectionEnabled(boolean enabled) {
        ConnectController.getInstance().setConnectionEnabled(enabled);
    }

    public boolean isConnected() {
        return ConnectController.getInstance().isConnected();
    }

    public boolean isReady() {
        return ConnectController.getInstance().isReady();
    }

    public void setListener(ConnectListener listener) {
        ConnectController.getInstance().setListener(listener);
    }

    public void stop() {
        ConnectController.getInstance().stop();
    }

    /**
     * encode and decode share one ByteCodec, created by whichever of the two runs first, so both
     * use the same codec object. data and len are passed through unchanged.
     */
    public byte[] encode(final byte[] data, final int len) {
        if (dataCodec == null) {
            dataCodec = new ByteCodec();
        }
        return dataCodec.encode(data, len);
    }

    public byte[] decode(final byte[] data, final int len) {
        if (dataCodec == null) {
            dataCodec = new ByteCodec();
        }
        return dataCodec.decode(data, len);
    }

}

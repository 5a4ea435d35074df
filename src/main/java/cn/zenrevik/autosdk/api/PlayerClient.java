/*
 * Process-wide singleton that keeps the interface to a bound player service and reads playback
 * status and position from it. onServiceConnected stores the IBinder wrapped by
 * AutoSdkStub.asInterface, and onServiceDisconnected clears it. Queries made before connecting or
 * after disconnecting therefore return fallback values without making a remote call. Remote and
 * other errors are printed and swallowed.
 */
package cn.zenrevik.autosdk.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import cn.zenrevik.autosdk.AutoSdkStub;
import cn.zenrevik.autosdk.IPlayerService;

public class PlayerClient implements ServiceConnection {

    private static PlayerClient instance = new PlayerClient();

    private IPlayerService service;

    private PlayerClient() {
    }

    public static PlayerClient getInstance() {
        return instance;
    }

    public PlayerStatus getStatus() {
        // INIT is returned when there is no service, when the call throws, or when the status code
        // falls outside 0 to 4.
        PlayerStatus status = PlayerStatus.INIT;
        try {
            if (service != null) {
                switch (service.getStatus()) {
                    case 0:
                        status = PlayerStatus.INIT;
                        break;
                    case 1:
                        status = PlayerStatus.PLAYING;
                        break;
                    case 2:
                        status = PlayerStatus.BUFFERING;
                        break;
                    case 3:
                        status = PlayerStatus.PAUSE;
                        break;
                    case 4:
                        status = PlayerStatus.STOP;
                        break;
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return status;
    }

    public int getPosition() {
        // -1 is returned when there is no service or when the remote call throws.
        int pos = -1;
        try {
            if (service != null) {
                pos = service.getPosition();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return pos;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.service = AutoSdkStub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}

package cn.zenrevik.autosdk;

/**
 * Stand-in for the music app's car SDK player service (the remote end of "IAutoSdkAidlInterface").
 * It keeps a small player: play, pause, stop and a position that advances while playing; the SDK
 * reads it through {@link AutoSdkStub}'s transaction codes like any remote binder.
 */
public class AutoSdkServiceStandIn extends AutoSdkStub {

    /** Status codes as the service reports them: 0 init, 1 playing, 2 buffering, 3 pause, 4 stop. */
    private int status = 0;
    private long startedAt;
    private int position;

    public synchronized void play() {
        if (status != 1) {
            startedAt = System.currentTimeMillis();
            status = 1;
        }
    }

    public synchronized void pause() {
        position = getPosition();
        status = 3;
    }

    public synchronized void stop() {
        position = 0;
        status = 4;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public synchronized int getStatus() {
        return status;
    }

    @Override
    public synchronized int getPosition() {
        return status == 1 ? position + (int) (System.currentTimeMillis() - startedAt) : position;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}

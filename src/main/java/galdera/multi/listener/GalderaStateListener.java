package galdera.multi.listener;

/** The link's state as MultiScreenManager hands it on (type 0: connection, state 0 connected, 1 disconnected). */
public interface GalderaStateListener {

    void onGalderaState(int type, int state);
}

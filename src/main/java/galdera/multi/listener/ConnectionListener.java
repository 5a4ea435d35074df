package galdera.multi.listener;

/** Told when MultiScreenManager is bound to the app's MultiService. */
public interface ConnectionListener {

    void onConnected();
}

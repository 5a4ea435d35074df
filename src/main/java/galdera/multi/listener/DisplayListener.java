package galdera.multi.listener;

/** The car display lent to this client started or stopped. */
public interface DisplayListener {

    void onStartDisplay(int displayId);

    void onStopDisplay();
}

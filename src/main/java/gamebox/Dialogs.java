package gamebox;

/**
 * 弹窗集合
 */
public final class Dialogs {

    /**
     * Called when the user confirms, before the confirm flag is stored.
     */
    public interface Callback2 {
        void onConfirm();
    }

}

package gamebox;

/**
 * Shows a string resource as a short toast when run (post it to the main thread).
 */
public final class ToastTask implements Runnable {
    private final int resId;

    public ToastTask(int resId) {
        this.resId = resId;
    }

    @Override
    public void run() {
        ToastUtils.showToast(AppEnvironment.appContext, AppEnvironment.appContext.getString(resId));
    }
}

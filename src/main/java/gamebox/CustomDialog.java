/*
 * A dialog subclass that stays tied to DialogQueue. Every dismiss listener set on it is wrapped,
 * so DialogQueue.onDialogDismissed runs after the caller's listener. show() installs a wrapped
 * null listener if none was set, so the queue is still told about dismissal. The class also offers
 * back-key handling, either blocking the key or running an action on key up, and a click wrapper
 * that dismisses before delegating.
 */
package gamebox;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

public class CustomDialog extends CustomDialog2 {
    private boolean dismissListenerSet;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        if (!dismissListenerSet) {
            // Passing null still goes through the override below, which wraps it. DialogQueue is
            // therefore told of the dismissal even when the caller set no listener.
            setOnDismissListener(null);
        }
    }

    /**
     * 拦截返回键
     */
    public final CustomDialog setBackKeyBlocker() {
        OnKeyListener listener = new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true for every back-key event, both down and up, so the key is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        setOnKeyListener(listener);
        return this;
    }

    /**
     * 返回键抬起时执行给定的操作并拦截返回键
     */
    public final CustomDialog setBackKeyAction(final Runnable action) {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only key-up runs the action, so one press runs it once. Key-down returns false
                // and is left to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (action != null) {
                        action.run();
                    }
                    return true;
                }
                return false;
            }
        });
        return this;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListenerSet = true;
        // Sets the flag first, so show() will not replace this listener with a wrapped null.
        super.setOnDismissListener(new DismissListenerWrapper(listener));
    }

    public final void clearDismissListener() {
        // Skips the wrapper, so DialogQueue.onDialogDismissed is no longer called for this dialog.
        super.setOnDismissListener(null);
    }

    /**
     * 点击时先关闭弹窗，再调用被包装的监听器
     */
    public final class ClickListenerWrapper implements View.OnClickListener {

        private View.OnClickListener listener;

        public ClickListenerWrapper(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Dismisses first, so the dismiss listeners fire before the wrapped click runs. The
            // wrapped listener must not be null.
            dismiss();
            listener.onClick(v);
        }
    }

    public final class DismissListenerWrapper implements OnDismissListener {
        private OnDismissListener listener;

        public DismissListenerWrapper(OnDismissListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
            DialogQueue.onDialogDismissed(dialog);
        }
    }
}

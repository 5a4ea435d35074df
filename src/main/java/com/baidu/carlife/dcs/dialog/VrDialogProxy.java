/*
 * Routes every IVrDialog call to one of two dialogs: the mix dialog while MixModeChecker reports a
 * mix connection, and the normal dialog otherwise. The choice is made anew on each call, so a
 * change in connection state switches which stored dialog receives later calls. Only show creates
 * a missing dialog. The other methods log and return silently, or report not showing, when the
 * current slot is empty. One shared instance is reached through getInstance.
 */
package com.baidu.carlife.dcs.dialog;

import android.Manifest;
import android.view.Display;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.che.codriver.uiinterface.IVrDialog;

/**
 * vr proxy
 */
public class VrDialogProxy implements IVrDialog {

    private static final String TAG = "VrDialogProxy";

    /**
     * The holder class is loaded on the first call, so the JVM's class initialization builds the
     * instance lazily and only once.
     */
    public static VrDialogProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private VrDialogProxy() {
    }

    /**
     * Dialog used when no mix connection is reported; it is filled by setNormalDialog or by
     * createDialogView.
     */
    private IVrDialog normalDialog;

    public void setNormalDialog(IVrDialog normalDialog) {
        this.normalDialog = normalDialog;
    }

    /**
     * Dialog used while a mix connection is reported.
     */
    private IVrDialog mixDialog;

    public void setMixDialog(IVrDialog mixDialog) {
        this.mixDialog = mixDialog;
    }

    @Override
    public void show() {
        show("");
    }

    @Override
    public void show(String result) {
        LogUtil2.i(TAG, "show = " + result);
        // 构建界面
        IVrDialog dialog = currentDialog();
        // Only show builds a dialog, so calls such as startListening made before the first show in
        // the current mode are dropped.
        if (dialog == null) {
            dialog = createDialogView();
        }
        dialog.show(result);
    }

    @Override
    public void startListening() {
        LogUtil2.i(TAG, "startListening");
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.startListening();
    }

    @Override
    public void asrVolume() {
        LogUtil2.i(TAG, "asrVolume");
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.asrVolume();
    }

    @Override
    public void thinking() {
        LogUtil2.i(TAG, "thinking");
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.thinking();
    }

    @Override
    public void idle() {
        LogUtil2.i(TAG, "idle");
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.idle();
    }

    @Override
    public void speak(String text) {
        LogUtil2.i(TAG, "speak");
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.speak(text);
    }

    @Override
    public void startSpeaking() {
        LogUtil2.i(TAG, "startSpeaking");
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.startSpeaking();
    }

    @Override
    public void updateTempResult(String result) {
        LogUtil2.i(TAG, "updateTempResult");
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.updateTempResult(result);
    }

    @Override
    public void updateMood(int mood) {
        LogUtil2.i(TAG, "updateMood = " + mood);
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.updateMood(mood);
    }

    @Override
    public boolean isShowing() {
        LogUtil2.i(TAG, "isShowing");
        IVrDialog dialog = currentDialog();
        // No current dialog counts as not showing.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss(int type) {
        LogUtil2.i(TAG, "dismiss = " + type);
        IVrDialog dialog = currentDialog();
        if (dialog == null) {
            return;
        }
        dialog.dismiss(type);
    }

    @Override
    public boolean hasRecordPermission() {
        // Checked directly against the audio recording permission, without needing a dialog.
        return PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.RECORD_AUDIO);
    }


    /**
     * Reads the mix state on every call and does not remember which slot served the previous call.
     */
    private IVrDialog currentDialog() {
        if (MixModeChecker.getInstance().isMixConnected()) {
            return mixDialog;
        }

        return normalDialog;
    }

    private IVrDialog createDialogView() {
        boolean isMixConnecting = MixModeChecker.getInstance().isMixConnected();
        LogUtil2.i(TAG, "createDialogView >>> isMixConnecting = " + isMixConnecting);
        IVrDialog dialog = currentDialog();
        LogUtil2.i(TAG, "createDialogView >>> dialog == null: " + (dialog == null));
        // Re-checked so that an existing dialog for the current mode is returned rather than
        // replaced.
        if (dialog == null) {
            if (isMixConnecting) {
                Display display = PresentationWindowManager.INSTANCE.getDisplay();
                LogUtil2.i(TAG, "createDialogView >>> display == null: " + (display == null));
                // The floating dialog's constructor takes its context from
                // PresentationWindowManager, so the manager is initialized with the presentation
                // display before construction. With no display the manager is left as is, and the
                // floating view may get no root view.
                if (display != null) {
                    PresentationWindowManager.INSTANCE.init(GaldeRaContext.getInstance(), display);
                }
            }

            if (isMixConnecting) {
                dialog = new VrFloatingDialogView();
            } else {
                dialog = new VrDialogView();
            }

            // Stored in the slot matching the mode read at the start, so later calls in the same
            // mode reach this instance.
            if (isMixConnecting) {
                setMixDialog(dialog);
            } else {
                setNormalDialog(dialog);
            }
        }
        return dialog;
    }

    private static class SingletonHolder {
        private static VrDialogProxy INSTANCE = new VrDialogProxy();
    }

}

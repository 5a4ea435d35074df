package com.baidu.navisdk.ui.widget.volume;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

/** The plain volume bar over guidance (no Bluetooth/USB line): the system volume's level, hidden 3 s after the last change. */
public class BNVolumeDefaultDialog extends BNVolumeDialog {

    private View mRoot;
    private ProgressBar mVolumeBar;
    private ImageView mVolumeIcon;

    public BNVolumeDefaultDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = JarUtils.inflate(activity, R.layout.nsdk_layout_volume_default_dialog, null);
        setContentView(mRoot);
        mVolumeBar = (ProgressBar) mRoot.findViewById(R.id.navi_rg_pg_volume);
        mVolumeIcon = (ImageView) mRoot.findViewById(R.id.bnav_rg_volume_icon);
        onUpdateStyle(BNStyleManager.getDayStyle());
    }

    @Override
    public void showVolume(int vol, int maxVol, int streamType, int currentVol, boolean isOpen, int flag, int mainVolume) {
        BNWorkerCenter.getInstance().cancelTask(mDisappearTask, false);
        mVolumeIcon.setImageDrawable(BNStyleManager.getDrawable(vol == 0 ? R.drawable.nsdk_bluetooth_volume_icon_2
                : R.drawable.nsdk_bluetooth_volume_icon_1));
        mVolumeBar.setProgress(maxVol > 0 ? vol * 100 / maxVol : 0);
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mDisappearTask, new BNWorkerConfig(100, 0), 3000);
    }

    @Override
    public void onUpdateStyle(boolean isDayMode) {
        mRoot.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_common_cp_button_selector));
    }

    /** The bar sits in the middle of the screen in both orientations: nothing to move. */
    @Override
    public void onOrientationChange(int screenOrientation, int actWidth, int actHeight) {
    }

    @Override
    public void dismiss() {
        BNWorkerCenter.getInstance().cancelTask(mDisappearTask, false);
        super.dismiss();
    }

    private final BNWorkerNormalTask<String, String> mDisappearTask = new BNWorkerNormalTask<String, String>(
            "mDisappearVolumeTask-" + getClass().getSimpleName(), null) {
        @Override
        protected String execute() {
            dismiss();
            return null;
        }
    };
}

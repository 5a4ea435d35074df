/*
 * Menu dialog for picking one of three stream clarities, coded 0 low, 1 ordinary and 2 high. The
 * caller sets mAddSelectionlistener, pannelGameInfo, mRequestedOrientation and the current clarity
 * before show, which lays the options out as a row in landscape and a column otherwise. Clicking a
 * different clarity is limited to one change per 5 seconds and may be gated by the host reward
 * service; an accepted change recolors the labels through setClarity, notifies the listener, shows
 * a toast and dismisses. Tapping the surrounding container only dismisses.
 */
package gamebox;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baidu.gamebox.R;
import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.RewardService;

/**
 * This class is for the menu which show the quality of the game.
 */
public final class QualityMenuDialog extends Dialog implements View.OnClickListener {
    /**
    * Listener for the quality selection.
    */
    public GameManager.AdSelection mAddSelectionlistener;
    
    /**
    * GameInfo.
    */
    public GameInfo pannelGameInfo;
    
    /**
    * The orientation.
    */
    public int mRequestedOrientation = -1;
    
    /**
    * The clarity.
    */
    public int clarity;
    // panel view
    private View textClarityHD;
    private View textClarityOrdinary;
    private View textClarityLS;
    /**
     * Labels inside the three clickable areas; setClarity colors the selected one blue and the
     * other two white.
     */
    private TextView clarityTextHD;
    private TextView clarityTextOrdinary;
    private TextView clarityTextLS;
    private LinearLayout qualityPanel;
    
    // used to avoid changing the quality too often
    private Toast mTipToast;
    /**
     * mTipToast is the last toast shown, kept so a throttle toast can cancel it; mClarityTime is
     * the elapsedRealtime of the last accepted change, 0 until the first one.
     */
    private long mClarityTime;
    
    /**
    * Constructor of QualityMenuDialog.
    * @param context current activity.
     */
    public QualityMenuDialog(@NonNull Context context) {
        super(context, R.style.gb_MenuDialog);
        setContentView(R.layout.gb_cloud_phone_float_menu_panel);
        // Clicks on the container reach onClick with no clarity and dismiss the dialog; clicks on
        // the three areas pick a clarity.
        findViewById(R.id.quality_container).setOnClickListener(this);
        qualityPanel = findViewById(R.id.quality_panel);
        textClarityHD = findViewById(R.id.clarity_hd_area);
        textClarityOrdinary = findViewById(R.id.clarity_ordianry_area);
        textClarityLS = findViewById(R.id.clarity_ls_area);
        clarityTextHD = (TextView) findViewById(R.id.clarity_hd);
        clarityTextOrdinary = (TextView) findViewById(R.id.clarity_ordianry);
        clarityTextLS = (TextView) findViewById(R.id.clarity_ls);
        textClarityHD.setOnClickListener(this);
        textClarityOrdinary.setOnClickListener(this);
        textClarityLS.setOnClickListener(this);
    }

    @Override
    public void show() {
        
        // set the size of the group
        LinearLayout.LayoutParams layoutParamsHD = (LinearLayout.LayoutParams) textClarityHD.getLayoutParams();
        LinearLayout.LayoutParams liLayoutParamsOrdinary = (LinearLayout.LayoutParams) textClarityOrdinary.getLayoutParams();
        StringBuilder builder = new StringBuilder();
        builder.append("mRequestedOrientation: ").append(mRequestedOrientation);
        // Any orientation other than SCREEN_ORIENTATION_LANDSCAPE, including the default -1, gets
        // the vertical layout. Only the HD and ordinary areas get the spacing margin.
        if (mRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            qualityPanel.setOrientation(LinearLayout.HORIZONTAL);
            layoutParamsHD.rightMargin = ViewUtils.dimenToPixels(getContext(),
                    R.dimen.gb_record_resolution_margin);
            liLayoutParamsOrdinary.rightMargin = ViewUtils.dimenToPixels(getContext(),
                    R.dimen.gb_record_resolution_margin);
        } else {
            qualityPanel.setOrientation(LinearLayout.VERTICAL);
            layoutParamsHD.bottomMargin = ViewUtils.dimenToPixels(getContext(), R.dimen.gb_record_resolution_margin);
            liLayoutParamsOrdinary.bottomMargin = ViewUtils.dimenToPixels(getContext(),
                    R.dimen.gb_record_resolution_margin);
        }
        // Reassign the edited params so the new margins take effect before the dialog is shown.
        textClarityHD.setLayoutParams(layoutParamsHD);
        textClarityOrdinary.setLayoutParams(liLayoutParamsOrdinary);

        super.show();
    }

    @Override
    public void onClick(View v) {
        // clarity values: 0 low, 1 ordinary, 2 high
        int newClarity = -1;
        boolean needUpdate = false;
        if (textClarityLS == v) {
            newClarity = 0;
        } else if (textClarityHD == v) {
            newClarity = 2;
        } else if (textClarityOrdinary == v) {
            newClarity = 1;
        } else {
            if (v.getId() == R.id.quality_container) {
                dismiss();
            }
        }

        if (newClarity >= 0) {
            // elapsedRealtime is monotonic, so changing the wall clock does not affect the 5
            // second limit.
            long now = SystemClock.elapsedRealtime();
            // Example: last accepted change at 10000 ms, a click at 13000 gives 3000 < 5000 and
            // only a toast; a click at 15000 gives 5000, which is not below 5000, so the change
            // goes ahead. lastUpdateTime 0 lets the first change through. Picking the current
            // clarity or having no listener does nothing and keeps the dialog open.
            long lastUpdateTime = mClarityTime;
            // now change the quality
            if (mAddSelectionlistener != null && clarity != newClarity) {
                // can update clarity only if now finish 5 seconds after the
                // last update.
                if (lastUpdateTime > 0 && now - lastUpdateTime < 5000) {
                    // we should show toast once at a time if user click too busy
                    if (mTipToast != null) {
                        mTipToast.cancel();
                    }
                    mTipToast = ToastUtil2.makeToastFromRes(getContext(), R.string.gb_game_quality_change_too_frequent,
                            Toast.LENGTH_SHORT);
                } else {
                    // The change proceeds when there is no reward service or no owner activity, or
                    // when requestReward returns true; if it returns false nothing changes and the
                    // dialog stays open. pannelGameInfo is dereferenced on this path, so it must
                    // be set.
                    RewardService service = GameBoxManager.getRewardService();
                    // if no reward service
                    if (service == null || getOwnerActivity() == null ||
                                    service.requestReward(getOwnerActivity(),
                                            pannelGameInfo.pkgName, newClarity)) {
                        
                        // Timestamp taken before the change is applied and stored into
                        // mClarityTime only after the listener call returns.
                        long updateTownTime = SystemClock.elapsedRealtime();
                        setClarity(newClarity);
                        mAddSelectionlistener.selectAd(pannelGameInfo, newClarity);
                        // The toast resource numbering runs opposite to the clarity codes: 0 uses
                        // clarity_3, 2 uses clarity_1.
                        if (newClarity == 0) {
                            mTipToast = ToastUtil2.makeToastFromRes(getContext(),
                                    R.string.gb_cloud_phone_floatwindow_clarity_3_toast, Toast.LENGTH_SHORT);
                        } else if (newClarity == 1) {
                            mTipToast = ToastUtil2.makeToastFromRes(getContext(),
                                    R.string.gb_cloud_phone_floatwindow_clarity_2_toast, Toast.LENGTH_SHORT);
                        } else if (newClarity == 2) {
                            mTipToast = ToastUtil2.makeToastFromRes(getContext(),
                                    R.string.gb_cloud_phone_floatwindow_clarity_1_toast, Toast.LENGTH_SHORT);
                        }
                        mClarityTime = updateTownTime;
                        needUpdate = true;
                    }
                }
            }

            // Dismiss only after an accepted change; throttled or refused clicks leave the menu
            // open.
            if (needUpdate) {
                dismiss();
            }
        }
    }

    /**
     * Set clarity colors.
     * @param clarity Current game raw resolution index.
     */
    public void setClarity(int clarity) {
        // Any value other than 0 or 2 highlights the ordinary label, though the raw value is still
        // stored and reported.
        if (clarity == 0) {
            setTextColorRes(clarityTextLS, R.color.dx_common_blue);
            setTextColorRes(clarityTextHD, R.color.dx_common_white);
            setTextColorRes(clarityTextOrdinary, R.color.dx_common_white);
        } else if (clarity == 2) {
            setTextColorRes(clarityTextHD, R.color.dx_common_blue);
            setTextColorRes(clarityTextOrdinary, R.color.dx_common_white);
            setTextColorRes(clarityTextLS, R.color.dx_common_white);
        } else {
            setTextColorRes(clarityTextOrdinary, R.color.dx_common_blue);
            setTextColorRes(clarityTextHD, R.color.dx_common_white);
            setTextColorRes(clarityTextLS, R.color.dx_common_white);
        }
        this.clarity = clarity;
        // Every call reports the level, including calls made by the caller before show.
        EventReporter.reportGrsLevel(getContext(), clarity);
    }
    
    private void setTextColorRes(TextView textView, int colorId) {
        // ContextCompat resolves the color resource across API levels.
        textView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}

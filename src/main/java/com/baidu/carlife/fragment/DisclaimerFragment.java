/*
 * Shows a disclaimer with a "don't show again" checkbox and an agree button. The only way forward
 * is the agree button, which moves to fragment type 531; back presses are swallowed. The checkbox
 * state lives in isAgreed and is written to ConfigSwitch only on agree. The agree button's
 * background follows the LexusManager connection through a listener that is added when the view is
 * built and removed when it is destroyed. For key navigation, the scroll view and a group holding
 * the checkbox and button are registered with FocusManager, and focus starts on the group.
 */
package com.baidu.carlife.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.ConfigSwitch;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.navi.fragment.ContentFragment;

public class DisclaimerFragment extends ContentFragment implements View.OnClickListener {

    private ScrollView scrollView;
    private TextView noTipView;
    private View agreeButton;
    private FocusArea focusArea;
    private FocusArea focusGroup;
    /**
     * Swaps the agree button background when the connection comes or goes; the starting background
     * is set once in onCreateContentView.
     */
    private LexusManager.LexusConnectListener lexusListener = new LexusManager.LexusConnectListener() {
        @Override
        public void onLexusConnected() {
            agreeButton.setBackgroundResource(R.drawable.lexus_com_bg_btn_rectangle_solid_selector);
        }

        @Override
        public void onLexusDisConnect() {
            agreeButton.setBackgroundResource(R.drawable.com_bg_btn_b_selector);
        }
    };

    /**
     * Whether the no-tip box is ticked; it starts false, so the disclaimer shows again unless the
     * user ticks it.
     */
    private boolean isAgreed = false;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_disclaimer, null);
        noTipView = (TextView) mContentView.findViewById(R.id.notip_tv);
        agreeButton = mContentView.findViewById(R.id.agree_btn);
        agreeButton.setTag("focus_handle_self");
        scrollView = (ScrollView) mContentView.findViewById(R.id.scroll_view);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        noTipView.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        if (LexusManager.getInstance().isConnectionAvailable()) {
            agreeButton.setBackgroundResource(R.drawable.lexus_com_bg_btn_rectangle_solid_selector);
        }
        LexusManager.getInstance().addListener(lexusListener);
        return mContentView;
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    protected void onUpdateStyle(boolean isNight) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notip_tv) {
            // The icon is chosen from the state before the flip. A ticked box gets the plain
            // unchecked icon, an unticked one gets the checked icon from the skin manager, and
            // then the flag flips.
            if (isAgreed == true) {
                noTipView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.com_ic_unchecked, 0, 0, 0);
            } else {
                Drawable drawable = SkinManager2.getInstance().getDrawable(
                        R.drawable.com_ic_check);
                noTipView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            isAgreed = !isAgreed;
        } else if (v.getId() == R.id.agree_btn) {
            submit();
        }
    }

    public void submit() {
        // Saved only here, so ticking the box without pressing agree stores nothing.
        ConfigSwitch.getInstance().setDisclaimerNoTip(isAgreed);
        showFragment(531, null);
    }

    @Override
    public void onInitFocusAreas() {
        // Only the fragment currently on top sets up focus, so a fragment beneath it does not take
        // over the focus areas.
        if (fragmentType != getCurrentFragmentType()) {
            return;
        }
        FocusManager focusManager = FocusManager.getInstance();
        // The area and group are built once per view and reused, so repeated calls do not add the subviews
        // twice.
        if (focusArea == null) {
            focusArea = new FocusArea(scrollView, 4);
        }
        if (focusGroup == null) {
            focusGroup = new FocusArea(mContentView, 6);
            focusGroup.addSubView(noTipView).addSubView(agreeButton);
        }
        focusManager.setFocusAreas(focusArea, focusGroup);
        focusManager.requestFocus(focusGroup);
        super.onInitFocusAreas();
    }


    @Override
    public void onDestroyView() {
        if (noTipView != null) {
            noTipView.setOnClickListener(null);
        }
        if (agreeButton != null) {
            agreeButton.setOnClickListener(null);
        }
        super.onDestroyView();
        removeAllGaldeRaFragmentByType(515);
        // Pairs with addListener in onCreateContentView, so the destroyed view's button is no
        // longer updated.
        LexusManager.getInstance().removeListener(lexusListener);
        // Cleared so the next view builds fresh focus areas on its own views instead of reusing
        // ones that hold the old views.
        focusArea = null;
        focusGroup = null;
    }


    @Override
    public boolean onBackPressed() {
        // Always consumes back, so the agree button is the only way off this screen.
        return true;
    }
}

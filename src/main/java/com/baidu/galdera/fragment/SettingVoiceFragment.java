/*
 * Builds a settings screen with a common title bar and a hint whose text, and two extra views,
 * depend on the CommonParams.OPEN_NAVI flag. It also registers the title bar as the only focus
 * area for key-driven focus moves. onInitFocusAreas looks up views inside mContentView, so it
 * needs onCreateContentView to have run first.
 */
package com.baidu.galdera.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.navi.fragment.ContentFragment;

public class SettingVoiceFragment extends ContentFragment {

    /**
     * Built once on the first onInitFocusAreas call and reused after that, so later calls register
     * the same FocusArea object.
     */
    private FocusArea mFocusTitlebar;

    @Override
    protected void onUpdateStyle(boolean isNight) {}

    @Override
    protected void onUpdateOrientation(int orientation) {}

    @Override
    protected void onUpdateSkin() {
        super.onUpdateSkin();
        updateCommonSkin();
    }

    @Override
    protected void onInitView() {}

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = (ViewGroup) LayoutInflater.from(mActivity).inflate(
                                                R.layout.frag_setting_voice, null);

        setCommonTitleBar(mContentView, getString(R.string.module_voice));
        // Must run after the layout is inflated, because it looks up child views of mContentView.
        updateNaviHint();
        return mContentView;
    }

    /**
     * With the flag true, the detailed hint is shown along with temp1 and temp2; otherwise a
     * shorter hint is shown and both views are set to GONE, which also removes their space from
     * the layout.
     */
    private void updateNaviHint() {
        TextView tempTextView = (TextView) mContentView.findViewById(R.id.temp);
        if (CommonParams.OPEN_NAVI) {
            tempTextView.setText(R.string.voice_domain_common_detail);
            mContentView.findViewById(R.id.temp1).setVisibility(View.VISIBLE);
            mContentView.findViewById(R.id.temp2).setVisibility(View.VISIBLE);
        } else {
            tempTextView.setText(R.string.voice_domain_common_detail_closenavi);
            mContentView.findViewById(R.id.temp1).setVisibility(View.GONE);
            mContentView.findViewById(R.id.temp2).setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onInitFocusAreas() {
        if (mFocusTitlebar == null) {
            mFocusTitlebar = new FocusArea(
                    mContentView.findViewById(R.id.title_bar), 2);
            // The left title-bar button is the only sub view added, so it is the only target
            // inside this area.
            mFocusTitlebar.addSubView(mContentView.findViewById(R.id.ib_left));
        }
        // Replaces any earlier focus areas with a one-element array and focuses it before the base
        // class runs its own setup.
        FocusManager.getInstance().setFocusAreas(new FocusItem[]{mFocusTitlebar});
        FocusManager.getInstance().requestFocus(mFocusTitlebar);
        super.onInitFocusAreas();
    }

}

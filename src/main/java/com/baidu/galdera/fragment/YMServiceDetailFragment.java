/*
 * Shows the service terms text in a fragment with a common title bar. The fragment leaves the page
 * when driving starts while LexusManager is enabled, or when a LexusManager connect event arrives
 * while the connection is available. The connect listener is registered when the content view is
 * created and removed in onDestroy.
 */
package com.baidu.galdera.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.view.CommonTitleBar;

/**
 * 服务条款详情页
 */
public class YMServiceDetailFragment extends ContentFragment {

    private TextView mTvContent;

    private TextView mTvTitle;

    private CommonTitleBar titleBar;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.frag_ym_service_terms, null);
        setCommonTitleBar(view, getResources().getString(R.string.ym_service_terms_title));//super method
        mTvContent = (TextView) view.findViewById(R.id.service_items_txt);
        // The listener field is initialised when the fragment is constructed, so it is already set
        // here. onDestroy removes it again.
        LexusManager.getInstance().addConnectListener(mLexusConnectListener);
        return view;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateStyle(boolean isLand) {
    }

    @Override
    protected void onUpdateSkin() {
        updateCommonSkin();
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    public void driving() {
        super.driving();
        // super.driving() runs first. The page closes only when LexusManager is enabled.
        if (LexusManager.getInstance().isEnabled()) {
            back();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }

    /**
     * 车机连接状态变化监听
     */
    LexusManager.LexusConnectListener mLexusConnectListener = new LexusManager.LexusConnectListener() {
        @Override
        public void onLexusConnected() {
            // A connect event alone does not close the page; back() runs only if the connection is
            // also available.
            if (LexusManager.getInstance().isConnectionAvailable()) {
                back();
            }
        }

        @Override
        public void onLexusDisConnect() {

        }
    };
}

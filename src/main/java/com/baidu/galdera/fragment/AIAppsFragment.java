/*
 * Shows a grid of mini apps fetched through AppRequest and launches the tapped one through
 * AiAppRouter. onInitView wires the views, starts with an empty list and then requests the apps. A
 * successful request picks a grid layout by item count and hands the list to the adapter, while a
 * failure swaps the grid for a retry view. Launching shows a loading dialog, whose flag is cleared
 * on resume, hide or stop, and, while connected, schedules a five-second check that the mini app's
 * activity came up. Connection changes can send the user back after a two-second delay.
 */
package com.baidu.galdera.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.R;
import com.baidu.galdera.adpter.HomeAiAppAdapter;
import com.baidu.galdera.carsensor.ConnectHandler;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.sdk.ConnectionManager;
import com.baidu.carlife.multi.audio.InputDispatcher;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.swan.apps.database.SwanAppInfo;
import com.weltedex.aiapps.entity.AppPageResult;
import com.baidu.swan.apps.util.ScreenUtils2;
import com.weltedex.aiapps.launch.AiAppRouter;
import com.weltedex.aiapps.request.AppRequest;

import java.util.ArrayList;
import java.util.List;

public class AIAppsFragment extends ContentFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private List<SwanAppInfo> appInfos;
    private GridLayoutManager gridLayoutManager;
    private HomeAiAppAdapter adapter;
    private LinearLayout loadFailView;
    /**
     * Set by onFail and never reset, so a later success knows it must hide the failure view.
     */
    private boolean loadFailShown;

    private AppRequest appRequest = new AppRequest();
    /**
     * Tracks whether this fragment opened the shared loading dialog, so only a dialog it showed is
     * dismissed.
     */
    private boolean loadingDialogShown = false;

    /**
     * Posted five seconds after a launch; if the dispatcher still reports no active mini-app
     * activity and the link is up, it warns the user with a toast.
     */
    private Runnable swanStateChecker = new Runnable() {

        @Override
        public void run() {
            if (!InputDispatcher.getInstance().isSwanActivityActive()) {
                if (com.baidu.galdera.sdk.GaldeRaSdk.getInstance().isConnected()) {
                    ToastUtil2.showToast("小程序异常,请保持手机Carlife在前台");
                }
            }
        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_aiapps_home, null);
        return mContentView;
    }


    @Override
    protected void onInitView() {
        // Order matters: initView builds the adapter from appInfos, so initData must have created
        // the list first, and loadApps needs recyclerView and loadFailView in place.
        initView();
        initData();
        loadApps();
    }

    private void loadApps() {
        appRequest.request(1, 200, new AppRequest.LoadCallback() {
            @Override
            public void onSuccess(AppPageResult response) {

                recyclerView.setVisibility(View.VISIBLE);
                if (loadFailShown) {
                    loadFailView.setVisibility(View.GONE);
                }

                appInfos = response.getData();
                // Lists of more than ten items use a two-row grid that scrolls sideways, and
                // shorter lists use five columns that scroll down. For example, 12 apps give 2
                // rows of 6 columns, and 8 apps give 2 rows of 5 and 3.
                if (appInfos.size() > 10) {
                    gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                } else {
                    gridLayoutManager = new GridLayoutManager(getActivity(), 5);
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }

                // appInfos now points at the response list, not the one passed to the adapter in
                // initView, so the adapter must be handed the new list here.
                adapter.notify(appInfos);
                adapter.setLoadState(200);
            }

            @Override
            public void onFail(String info) {
                // Both views are toggled, so a retry that then succeeds restores the grid through
                // the branch above.
                recyclerView.setVisibility(View.GONE);
                loadFailView.setVisibility(View.VISIBLE);
                loadFailShown = true;
            }
        });
    }

    private void updateLoadFailView() {
        if (loadFailShown) {
            return;
        }


    }

    private void initData() {
        appInfos = new ArrayList<>();
    }

    //驾驶限制
    @Override
    public void driving() {
        // When the restriction applies, the user is sent back first and then shown the toast.
        if (CustomManager.getInstance().isEnabled()) {
            backTo(531, null);
            CustomManager.getInstance().showDrivingToast();
        }
    }


    private void initView() {
        ImageView back = (ImageView) mContentView.findViewById(R.id.frag_aiapps_home_iv_back);
        back.setOnClickListener(this);

        loadFailView = (LinearLayout) mContentView.findViewById(R.id.vs_load_fail);
        TextView retryLoad = (TextView) loadFailView.findViewById(R.id.retry_load);
        retryLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadApps();
            }
        });

        recyclerView = (RecyclerView) mContentView.findViewById(R.id.frag_aiapps_home_rcy_aiapp);
        // Initial layout until the first response arrives; loadApps replaces it based on the
        // count.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HomeAiAppAdapter(appInfos, "加载失败，请检查网络后重试");
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new HomeAiAppAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int postion) {
                // Without network only a toast is shown. With network but no car connection, the
                // screen-off and restricted-app checks are skipped and the app launches directly.
                if (NetworkUtil.isNetworkConnected(getContext())) {
                    if (GaldeRaSdk.getInstance().isConnected()) {
                        // Launching is refused only when the screen is off and the app is also not
                        // in the foreground.
                        if (ConnectHandler.screenOff && !GaldeRaSettings.getInstance().isForeground()) {
                            LogUtil2.debug("Framework", "isScreenOff = " + ConnectHandler.screenOff);
                            ToastUtil2.showToast(R.string.aiapp_screen_off);
                            return;
                        }

                        // 判断是否存在需要违禁的小程序
                        if (ConfigManager2.getInstance().getVideoMiniApps().contains(appInfos.get(postion).getAppID())) {
                            ToastUtil2.showToast(getResources().getString(R.string.violation_drive));
                            return;
                        }
                    }

                    // Dialog, launch and state check run in this order, so the dialog is up before
                    // the mini app takes over; onResume closes it when the user comes back.
                    showLoadingDialog();
                    AiAppRouter.launch(appInfos.get(postion).getAps());
                    startCheckSwanState();
                } else {
                    ToastUtil2.showToast(getResources().getString(R.string.aiapps_load_fail));
                }

            }

            @Override
            public void onItemLongClick(int postion) {

            }
        });
        adapter.setOnRetryLoad(new HomeAiAppAdapter.OnRetryLoadListener() {
            @Override
            public void onRetryLoad() {
                loadApps();
            }
        });
        adapter.setLoadState(100);

        // Gives the width each of five columns gets after 82dp is taken off the screen width. For
        // example, with a 1920px screen and 82dp equal to 164px, that is (1920 - 164) / 5 = 351px.
        int aiAppsSpace = (DisplayUtil.getInstance().getWidthPixels() - ScreenUtils2.dp2px(82.0F)) / 5;

        int aiAppsFrameWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.aiapps_item_width);
        RelativeLayout rlLayout = mContentView.findViewById(R.id.rl_layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Any space beyond the item width is split in two and half is taken off the default
        // margin. With 351px columns and 300px items, the margin shrinks by 51 / 2 = 25px; if the
        // items are as wide as the columns or wider, the layout params are left unchanged.
        if (aiAppsSpace - aiAppsFrameWidth > 0) {
            layoutParams.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.default_34) - ((aiAppsSpace - aiAppsFrameWidth) / 2);
            rlLayout.setLayoutParams(layoutParams);
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // Coming back, for example after a launched mini app closes, ends the loading state.
        if (loadingDialogShown) {
            loadingDialogShown = false;
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        // The flag is cleared before the dismiss call, so repeated calls from hide, stop and
        // resume dismiss at most once per show.
        if (loadingDialogShown) {
            loadingDialogShown = false;
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoadingDialog();
    }

    @Override
    protected void onUpdateOrientation(int on) {

    }

    @Override
    protected void onUpdateStyle(boolean night) {

    }

    private void showLoadingDialog() {
        loadingDialogShown = true;
        LoadingDialogManager.getInstance().show("加载中...");
    }

    public void startCheckSwanState() {

        // Marking the mini-app activity as stopped first means the delayed check sees it as active
        // only if it starts again within five seconds. Removing the pending check before reposting
        // keeps repeated taps to a single scheduled toast.
        if (com.baidu.galdera.sdk.GaldeRaSdk.getInstance().isConnected()) {
            InputDispatcher.getInstance().onSwanActivityStopped();
            mContentView.removeCallbacks(swanStateChecker);
            mContentView.postDelayed(swanStateChecker, 5 * 1000);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frag_aiapps_home_iv_back) {
            back();
        }
    }

    @Override
    public void updataConnection(final boolean connected) {
        super.updataConnection(connected);
        // The captured connected value is checked two seconds later. Because && binds tighter than
        // ||, back() runs when the link is connected and ready, or when the custom mode is
        // enabled, unless the current fragment type is already 531.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (connected && ConnectionManager.getInstance().isConnectionReady() || CustomManager.getInstance().isEnabled()) {
                    if (PresentationManager.getInstance().getCurrentFragmentType() != 531) {
                        back();
                    }
                }
            }
        }, 2000);
    }
}

/*
 * Shows an expandable list of car brands grouped by initial letter, with a side bar of letters for
 * jumping, and hands the chosen car model back to the previous page. requestBrandList loads the
 * top-level groups through one shared callback, which fills the adapter and the side bar on
 * success or opens a retry dialog on failure. Expanding a group collapses all others and fetches
 * that group's child models only once. The index of the expanded group, mExpandPosition, is shared
 * by the expand, collapse, scroll and side-bar listeners. updataConnection picks where to navigate
 * back to from a "formType" value in the arguments.
 */
package com.baidu.che.codriver.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.ui.adapter.GalderaBrandListAdapter;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.violation.model.GalderaCarBrand;
import com.baidu.che.codriver.violation.model.GalderaCarBrandList;
import com.baidu.che.codriver.violation.model.GalderaCarModel;
import com.baidu.che.codriver.violation.request.CLNewCarBrandRequest;
import com.baidu.che.codriver.widget.GalderaSideBar;
import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;
import java.util.List;

public class CarBrandSelectFragment extends ContentFragment implements GalderaBrandListAdapter.OnSelectCarModleCallback {

    /**
     * Key under which onSelected puts the chosen model into the bundle passed to back.
     */
    public static final String INTENT_EXTRA_CARMODEL = "intent_extra_carmodel";
    private static final String TAG = "CarBrandSelectFragment";

    private ExpandableListView mLvBrandListView;
    private GalderaBrandListAdapter mBrandListAdapter;
    private GalderaSideBar mSideBar;
    private TextView mTvRightDailog;

    /**
     * Index of the one expanded group, or -1 when none is expanded; the scroll listener and the
     * side bar both read it.
     */
    private int mExpandPosition = -1;

    private CLNewCarBrandRequest.ParentCarBrandListRequestCallBack carBrandListRequestCallBack;
    /**
     * Count of consecutive top-level load failures: onError adds one and onSuccess resets it to 0.
     * Example: after the third failure the count is 3, so pressing retry calls
     * executeFromCacheData instead of execute.
     */
    private int CAR_BRAND_ERROR_RETRY_COUNT = 0;

    private CommonDialog mErroDialog;

    /**
     * Reset to -1 and read again from the arguments on every updataConnection call.
     */
    private int mFromType = -1;

    @Override
    protected View onCreateContentView(LayoutInflater layoutInflater) {
        mContentView = layoutInflater.inflate(R.layout.activity_brand_select, null);
        setCommonTitleBar(mContentView, getStringUtil(com.baidu.galdera.R.string.vehicle_brands));
        // initView runs before requestBrandList so that the adapter, side bar and error dialog
        // exist before the request callback uses them.
        initView();
        requestBrandList();
        // Removed again in onDestroy.
        LexusManager.getInstance().addConnectListener(mLexusConnectListener);
        return mContentView;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isAnimation) {

    }

    LexusManager.LexusConnectListener mLexusConnectListener = new LexusManager.LexusConnectListener() {
        @Override
        public void onLexusConnected() {

        }

        @Override
        public void onLexusDisConnect() {

        }
    };

    private void initView() {
        mLvBrandListView = (ExpandableListView) mContentView.findViewById(com.baidu.galdera.R.id.lv_brand);
        // A ColorDrawable with color 0 is fully transparent, so pressed rows show no selector
        // highlight.
        mLvBrandListView.setSelector(new ColorDrawable(0));
        mBrandListAdapter = new GalderaBrandListAdapter(getContext(), this);
        mLvBrandListView.setAdapter(mBrandListAdapter);
        mLvBrandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int arg0) {
                // Set before the other groups are collapsed, so their collapse callbacks see a
                // different index and keep this value.
                mExpandPosition = arg0;
                int groupCount = mLvBrandListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (arg0 != i) {// 不是被点击的组,收缩
                        mLvBrandListView.collapseGroup(i);
                    }
                }

                // Loads this group's child models unless they were already loaded.
                getChildCarBrands(arg0);

            }
        });

        mLvBrandListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int arg0) {
                // Collapsing the expanded group itself clears the marker.
                if (mExpandPosition == arg0) {
                    mExpandPosition = -1;
                }

                // Still set only when some other group was collapsed, for example by the loop in
                // onGroupExpand. The list then scrolls to the expanded group 200 ms later.
                if (mExpandPosition != -1) {
                    mLvBrandListView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mLvBrandListView.setSelection(mExpandPosition);
                        }
                    }, 200);

                }
            }
        });

        mLvBrandListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The adapter works out the letter of the group at the top visible row, taking the
                // expanded group into account.
                String text = mBrandListAdapter.getCurrentInitials(firstVisibleItem, mExpandPosition);
                // The letter view is only looked up later in initView, after this listener is set.
                if (mTvRightDailog != null) {
                    mTvRightDailog.setText(text);
                    // Code in this class only ever makes the letter view visible; nothing here
                    // hides it again.
                    if (mTvRightDailog.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(text)) {
                        mTvRightDailog.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mSideBar = (GalderaSideBar) mContentView.findViewById(com.baidu.galdera.R.id.right_bar);
        mSideBar.setOnTouchingLetterChangedListener(new GalderaSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(int index, String s) {
                // Collapses the open group first, then jumps to the first row for the touched
                // letter.
                mLvBrandListView.collapseGroup(mExpandPosition);
                mLvBrandListView.setSelection(mBrandListAdapter.getCharacterPositon(s));
                mTvRightDailog.setText(s);
                if (mTvRightDailog.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(s)) {
                    mTvRightDailog.setVisibility(View.VISIBLE);
                }
            }
        });

        mTvRightDailog = (TextView) mContentView.findViewById(com.baidu.galdera.R.id.tv_right);

        // Built once and reused for every failure. Retry calls requestBrandList, which dismisses
        // the dialog first; exit leaves the page.
        mErroDialog = new CommonDialog(getContext());
        mErroDialog.setTitleText(com.baidu.galdera.R.string.dialog_tip)
                .setContentMessage("加载异常，请重试")
                .setFirstBtnText("重试")
                .setOnFirstBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        requestBrandList();
                    }
                })
                .setSecondBtnText("退出")
                .setOnSecondBtnClickListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        back();
                    }
                });
    }

    private void getChildCarBrands(int groupPosition) {
        try {
            // A non-null subList means the children were already fetched, so each group is
            // requested at most once.
            if (mBrandListAdapter.getData() != null
                    && mBrandListAdapter.getData().get(groupPosition).subList != null) {
                return;
            }
            // Any exception thrown in this block is caught and printed below, and the group is
            // left without children.
            String parentId = mBrandListAdapter.getData().get(groupPosition).id;
            if (!TextUtils.isEmpty(parentId)) {
                showLoadingView();
                new CLNewCarBrandRequest(new CLNewCarBrandRequest.ChildCarBrandListRequestCallBack() {

                    @Override
                    public void onError(String strMsg) {
                        GalderaLogUtil.d(TAG, "child >>> onError: " + strMsg);
                        hideLoadingView();
                    }

                    @Override
                    public void onSuccess(String strMsg, List<GalderaCarModel> result) {
                        GalderaLogUtil.d(TAG, "child >>> onSuccess head: " + strMsg + ", carModeList size: " + result.size());
                        hideLoadingView();
                        // groupPosition is captured from the call, so the models are stored under
                        // the group that started the request.
                        mBrandListAdapter.updateChildCarBrand(groupPosition, result);
                    }
                }
                ).executeData(parentId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestBrandList() {
        hideErroView();
        showLoadingView();
        // Example: with a count of 0 to 2 the data is fetched with execute; with 3 or more the
        // cached data is read.
        if (CAR_BRAND_ERROR_RETRY_COUNT >= 3) {
            new CLNewCarBrandRequest(getCallback()).executeFromCacheData();
        } else {
            new CLNewCarBrandRequest(getCallback()).execute();
        }
    }

    private CLNewCarBrandRequest.ParentCarBrandListRequestCallBack getCallback() {
        // Created lazily once and shared by the first load and by every retry.
        if (carBrandListRequestCallBack == null) {
            carBrandListRequestCallBack = new CLNewCarBrandRequest.ParentCarBrandListRequestCallBack() {
                @Override
                public void onError(String s) {
                    GalderaLogUtil.d(TAG, "GalderaCarBrandList.onError: " + s);
                    CAR_BRAND_ERROR_RETRY_COUNT++;
                    hideLoadingView();
                    showErroView();
                }

                @Override
                public void onSuccess(String head, List<GalderaCarBrandList> result) {
                    GalderaLogUtil.d(TAG, "GalderaCarBrandList.onSuccess head: " + head);
                    CAR_BRAND_ERROR_RETRY_COUNT = 0;
                    // Stores the header string and the groups, then syncs the side bar to the same
                    // list so its letters line up with the groups.
                    mBrandListAdapter.setData(head, result);
                    hideLoadingView();
                    hideErroView();
                    mSideBar.setData(getCharacterList(result));
                }
            };
        }
        return carBrandListRequestCallBack;
    }

    /**
     * Adds one letter per non-null group, in list order, and turns the "热" group into "#".
     * Example: groups "热", "A", "B" give "#", "A", "B". Null data gives an empty list.
     */
    private List<String> getCharacterList(List<GalderaCarBrandList> data) {
        List<String> list = new ArrayList<String>();
        if (data != null) {
            for (GalderaCarBrandList carCarBrandList : data) {
                if (carCarBrandList != null) {
                    if ("热".equals(carCarBrandList.initials)) {
                        list.add("#");
                    } else {
                        list.add(carCarBrandList.initials);

                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updataConnection(boolean isConnect) {
        // Reads "formType" from the nested "show_bundle" and then removes it. Example: on a second
        // call getInt finds no key and returns 0, so the else branch calls back().
        mFromType = -1;
        Bundle savedInstanceState = getArguments();
        if (savedInstanceState != null) {
            Bundle show_bundle = savedInstanceState.getBundle("show_bundle");
            if (show_bundle != null) {
                mFromType = show_bundle.getInt("formType");
                show_bundle.remove("formType");
            }
        }

        LogUtil2.debug(TAG, "updataConnection mFromType" + isConnect + "   " + mFromType);
        // The from type picks the page to return to; any other value simply goes back.
        if (mFromType == 597) {
            backTo(600, null);
        } else if (mFromType == 537) {
            PresentationManager.getInstance().backTo(565, null);
        } else {
            back();
        }
    }

    private void showErroView() {
        showDialog(mErroDialog);
    }

    private void hideErroView() {
        dismissDialog(mErroDialog);
    }

    private void showLoadingView() {
        LoadingDialogManager.getInstance().showLoading("加载中");
    }

    private void hideLoadingView() {
        LoadingDialogManager.getInstance().dismissLoading();
    }

    /**
     * 选择车型
     * @param model
     * */
    @Override
    public void onSelected(GalderaCarModel model) {
        // The chosen model is put into a bundle under INTENT_EXTRA_CARMODEL and returned through
        // back.
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_EXTRA_CARMODEL, model);
        back(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }

    @Override
    public void driving() {
        super.driving();
        // Leaves for page 531 and shows the driving toast only while the manager reports it is
        // enabled.
        if (LexusManager.getInstance().isEnabled()) {
            backTo(531, null);
            LexusManager.getInstance().showDrivingToast();
        }
    }

}

/*
 * Lets the user pick a car model from brands grouped by initial letter and returns the choice as
 * the activity result. init titles the page, wires the expandable list, the letter side bar and
 * two dialogs, then requests the brand list; success fills the adapter and side bar, failure shows
 * an error dialog offering reload or exit. mExpandPosition tracks the one open group and is shared
 * by the expand, collapse, scroll and side-bar handlers. The adapter calls onSelected with the
 * chosen model, which is put in the result intent and ends the activity.
 */
package com.baidu.che.codriver.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.ui.adapter.BrandListAdapter;
import com.baidu.che.codriver.violation.model.CarBrandList;
import com.baidu.che.codriver.violation.model.CarModel;
import com.baidu.che.codriver.violation.request.CarBrandRequest;
import com.baidu.che.codriver.widget.CommonDialog;
import com.baidu.che.codriver.widget.LoadingDialog;
import com.baidu.che.codriver.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型品牌选择页面
 */

public class CarBrandSelectActivity extends BaseActivity implements BrandListAdapter.OnSelectCarModleCallback {

    private static final String TAG = "CarBrandSelectActivity";
    /**
     * Extra key under which the selected CarModel is returned to the caller with RESULT_OK.
     */
    public static final String INTENT_EXTRA_CARMODEL = "intent_extra_carmodel";

    private ExpandableListView mLvBrandListView;

    private BrandListAdapter mBrandListAdapter;

    private SideBar mSideBar;
    private TextView mTvRightDailog;

    private LoadingDialog mLoadingDialog;
    private CommonDialog mErroDialog;

    // 用来保存展开的adapter的position
    private int mExpandPosition = -1;

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitleBar("车辆品牌");
        initView();
        requestBrandList();
    }

    private void initView() {
        mLvBrandListView = (ExpandableListView) findViewById(R.id.lv_brand);
        // A transparent selector removes the list's default press highlight.
        mLvBrandListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The activity is passed twice: once as context and once as the callback that receives the
        // selected model.
        mBrandListAdapter = new BrandListAdapter(this, this);
        mLvBrandListView.setAdapter(mBrandListAdapter);
        mLvBrandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The new group is recorded before the others are collapsed, so collapse callbacks
                // fired by this loop already see the new open position.
                mExpandPosition = groupPosition;
                // 保证同时只能展开一个
                int len = mLvBrandListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < len; i++) {
                    if (groupPosition != i) {// 关闭其他分组
                        mLvBrandListView.collapseGroup(i);
                    }
                }
            }
        });
        mLvBrandListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Collapsing the open group resets the position to -1; collapsing some other group
                // while one stays open scrolls back to the open one after 200 ms. Example: with
                // group 2 open, expanding group 4 sets the position to 4, the loop collapses 2,
                // and the list is moved to 4.
                if (mExpandPosition == groupPosition) {
                    mExpandPosition = -1;
                }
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
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The floating letter follows the first visible row, taking the open group into
                // account; it is made visible once it has non-empty text and is never hidden here.
                String currentInitials = mBrandListAdapter.getCurrentInitials(firstVisibleItem, mExpandPosition);
                // mTvRightDailog is assigned further down in initView, after the adapter is
                // attached, so scroll callbacks before then must skip it.
                if (null != mTvRightDailog) {
                    mTvRightDailog.setText(currentInitials);
                    if (mTvRightDailog.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(currentInitials)) {
                        mTvRightDailog.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        mSideBar = (SideBar) findViewById(R.id.right_bar);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int index, String s) {
                // The open group is collapsed before jumping, so the position from
                // getCharacterPositon is applied to a list with no expanded children.
                mLvBrandListView.collapseGroup(mExpandPosition);
                mLvBrandListView.setSelection(mBrandListAdapter.getCharacterPositon(s));
                mTvRightDailog.setText(s);
                if (mTvRightDailog.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(s)) {
                    mTvRightDailog.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvRightDailog = (TextView) findViewById(R.id.tv_right);
        // Both dialogs are built once here and reused by every request.
        mLoadingDialog = new LoadingDialog(this, getResources().getString(R.string.loading));
        mErroDialog = new CommonDialog(this, getResources().getString(R.string.loading_error));
        mErroDialog.setLeftButton(getResources().getString(R.string.reload), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying goes through requestBrandList, which dismisses this dialog and shows
                // loading again.
                requestBrandList();
            }
        });
        mErroDialog.setRightButton(getResources().getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 请求品牌列表
     */
    private void requestBrandList() {
        // Hiding the error before showing loading makes a retry swap the error dialog for the
        // loading one.
        hideErroView();
        // 显示loading
        showLoadingView();
        CarBrandRequest request = new CarBrandRequest(CarBrandSelectActivity.this, new CarBrandRequest.CarBrandListRequestCallBack() {
            @Override
            public void onSuccess(String head, List<CarBrandList> carBrandLists) {
                // The adapter is filled before the side bar gets its letters, so a letter touch
                // can already be resolved to a position.
                mBrandListAdapter.setData(head, carBrandLists);
                LogUtil2.debug(TAG, "CarBrandList.onSuccess head:" + head);
                hideLoadingView();
                hideErroView();
                mSideBar.setData(getCharacterList(carBrandLists));

            }

            @Override
            public void onError(String error) {
                LogUtil2.debug(TAG, "CarBrandList.onError" + error);
                hideLoadingView();
                showErroView();
            }
        });
        request.execute();

    }

    /**
     * Builds side-bar letters in the same order as the brand groups. A null list gives an empty
     * list and null entries are skipped; example: groups with initials 热, A, B give #, A, B.
     */
    private List<String> getCharacterList(List<CarBrandList> carBrandLists) {
        List<String> characterList = new ArrayList<>();
        if (carBrandLists == null) {
            return characterList;
        }
        for (CarBrandList carBrandList : carBrandLists) {
            if (carBrandList == null) {
                continue;
            }
            // 热门分组在侧边栏显示为 "#"
            if ("热".equals(carBrandList.initials)) {
                characterList.add("#");
            } else {
                characterList.add(carBrandList.initials);
            }
        }
        return characterList;
    }

    private void showErroView() {
        // The show and hide helpers check isShowing first, so calling them twice in a row does not
        // show or dismiss a dialog a second time.
        if (!mErroDialog.isShowing()) {
            mErroDialog.show();
        }
    }

    private void hideErroView() {
        if (mErroDialog.isShowing()) {
            mErroDialog.dismiss();
        }
    }

    private void showLoadingView() {
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoadingView() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onSelected(CarModel carModel) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_CARMODEL, carModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}

/*
 * Drives the collapsible toolbox bar, which shows up to two item buttons and a "more" button, with
 * split lines between them. onCreate looks up the views, builds the listeners and registers a
 * data-change listener on the ToolboxModel from the params. Each push from the model stores the
 * list and runs updateView, which copies the first two items into mTempList. It then logs
 * statistics for a newly appearing item and sets button and line visibility from maxBtnShowCount
 * and the long-distance flag. Clicks forward the chosen item, or the string "more", to
 * mOutClickListener. Touch listeners hide split lines while a button is pressed and restore them
 * on release from the bitmask in visibleFlag.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.packedup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ToolboxModel;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.params.PackedUpToolboxParams;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;

/**
 * @ClassName: PackedUpToolBoxView
 * @Description: 可折叠工具栏
 */
public class PackedUpToolBoxView extends BaseView<PackedUpToolboxParams> {

    private PackedUpToolboxItem mFirstButton;
    private View mSplitViewOne;
    private PackedUpToolboxItem mSecondButton;
    private View mSplitViewTwo;
    private View mMoreButton;

    private ToolboxModel.OnDataChangeListener mDataChangeListener;
    /**
     * Set only by the data-change listener; the two item click handlers read positions 0 and 1 of
     * this list.
     */
    private ArrayList<ItemInfo> mItemInfoList;

    // 存放临时数据
    private ArrayList<ItemInfo> mTempList = new ArrayList<ItemInfo>();
    private ToolboxModel mToolboxModel;
    /**
     * Written by setOnlyShowMoreBtn and read by isOnlyShowMoreBtn; updateView does not consult it,
     * so the next data change sets button visibility again.
     */
    private boolean isOnlyShowMoreBtn = false;
    /*记录上一次可见状态*/
    private int visibleFlag;
    /*第一个按钮显示*/
    private final static int firstBtnVisible = 0b1;
    /*第一条竖线显示*/
    private final static int firLinetVisible = 0b10;
    /*第二个按钮显示*/
    private final static int secBtnVisible = 0b100;
    /*第二条竖线显示*/
    private final static int secLineVisible = 0b1000;
    /*more按钮显示*/
    private final static int moreBtnVisible = 0b10000;

    /**
     * True when any bit of visible is set in value; e.g. value 0b00101 with secBtnVisible 0b100
     * gives true.
     */
    private boolean isTrue(int value, int visible) {
        return (value & visible) != 0;
    }

    // 最多只能显示3个按钮
    private int maxBtnShowCount = 3;

    public PackedUpToolBoxView(Activity context, PackedUpToolboxParams params) {
        super(context, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainView = mContainerView;
        // If the params carry no model, no listener is registered and updateView never runs.
        mToolboxModel = mParams.mToolboxModel;
        mFirstButton = (PackedUpToolboxItem) findViewById(R.id.toolbox_first_btn);
        mSecondButton = (PackedUpToolboxItem) findViewById(R.id.toolbox_second_btn);
        mMoreButton = findViewById(R.id.more_btn);
        mSplitViewOne = findViewById(R.id.toolbox_split_line1);
        mSplitViewTwo = findViewById(R.id.toolbox_split_line2);
        // Must run before registration so mDataChangeListener is non-null when handed to the
        // model.
        initListener();
        if (mToolboxModel != null) {
            mToolboxModel.registerDataChangeListener(mDataChangeListener);
        }
    }

    private void initListener() {
        if (mDataChangeListener == null) {
            mDataChangeListener = new ToolboxModel.OnDataChangeListener() {
                @Override
                public void onDataChange(ArrayList<ItemInfo> itemInfoList) {
                    mItemInfoList = itemInfoList;
                    updateView();
                }
            };
        }
        // Positions 0, 1 and 2 become view tags that the touch handler reads to know which control
        // was pressed.
        setTouchListener(mFirstButton, 0);

        mFirstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first button shows mTempList[0], which is copied from mItemInfoList[0], so
                // index 0 matches what the user sees; -1 is passed as the position argument.
                if (mOutClickListener != null) {
                    mOutClickListener.onClick(PackedUpToolBoxView.this, -1,
                            mItemInfoList.get(0));
                }
            }
        });

        setTouchListener(mSecondButton, 1);
        mSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutClickListener != null) {
                    mOutClickListener.onClick(PackedUpToolBoxView.this, -1,
                            mItemInfoList.get(1));
                }
            }
        });

        setTouchListener(mMoreButton, 2);
        mMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutClickListener != null) {
                    // The more button sends the string "more" in place of an ItemInfo.
                    mOutClickListener.onClick(PackedUpToolBoxView.this, -1, "more");
                }
            }
        });

    }

    private void updateView() {
        // Snapshot of the items shown before this update, taken before clearing, so explore can
        // tell which item is new.
        final ArrayList<ItemInfo> oldList = new ArrayList<>(mTempList);
        // 更新临时数组
        mTempList.clear();
        // At most two items are shown; a model list of 5 yields items 0 and 1, a list of 1 yields
        // item 0 only.
        final int popCount = Math.min(2, mItemInfoList.size());
        for (int i = 0; i < popCount; i++) {
            mTempList.add(mItemInfoList.get(i));
        }

        // With a limit of 1 in long-distance mode, only the more button is restyled; the buttons
        // stay as setMaxBtnShowCount left them, and no statistics are logged.
        if (maxBtnShowCount == 1 && LongDistanceNaviModel.getInstance().isLongDistance) {
            setMoreButtonBackground(true);
            return;
        }

        // Compares the old and new shown items before the views change.
        explore(oldList, mTempList);

        // 第一个按钮更新
        if (mFirstButton != null) {
            if (mTempList.isEmpty()) {
                mFirstButton.setVisibility(View.GONE);
                mSplitViewOne.setVisibility(View.GONE);
            } else {
                mFirstButton.setVisibility(View.VISIBLE);
                mSplitViewOne.setVisibility(View.VISIBLE);
                mFirstButton.update(mTempList.get(0));
                // Returns the more button to its normal bottom style, undoing the single-button
                // style set at the early return above.
                setMoreButtonBackground(false);
            }
        }

        // With a limit of 2 in long-distance mode, the second button and its line are hidden
        // whatever the item count.
        if (maxBtnShowCount == 2 && LongDistanceNaviModel.getInstance().isLongDistance) {
            mSecondButton.setVisibility(View.GONE);
            mSplitViewTwo.setVisibility(View.GONE);
            return;
        }
        // 第二个按钮更新
        if (mSecondButton != null) {
            if (mTempList.size() > 1) {
                mSecondButton.setVisibility(View.VISIBLE);
                mSplitViewTwo.setVisibility(View.VISIBLE);
                mSecondButton.update(mTempList.get(1));
            } else {
                mSecondButton.setVisibility(View.GONE);
                mSplitViewTwo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs statistics only for the last shown item (index 0 if one, index 1 if two), and only when
     * its mark is absent from the previous items. Example: old [A, B], new [A, C] logs C; old [A,
     * B], new [C, B] logs nothing.
     */
    private void explore(@NonNull ArrayList<ItemInfo> oldList, @NonNull ArrayList<ItemInfo> newList) {
        final int newSize = newList.size();
        if (newSize == 0) {
            return;
        }

        if (newSize == 1) {
            for (ItemInfo old : oldList) {
                if (TextUtils.equals(old.getMark(), newList.get(0).getMark())) {
                    return;
                }
            }
            exploreStatics(newList.get(0));
        } else {
            for (ItemInfo old : oldList) {
                if (TextUtils.equals(old.getMark(), newList.get(1).getMark())) {
                    return;
                }
            }
            exploreStatics(newList.get(1));
        }
    }

    /**
     * Maps two marks to user-operation codes; any other mark records nothing.
     */
    private void exploreStatics(@NonNull ItemInfo itemInfo) {
        if (TextUtils.equals("charging_station", itemInfo.getMark())) {
            UserOPController.getInstance().add("2.a.5.1");
        } else if (TextUtils.equals("favorite_route", itemInfo.getMark())) {
            UserOPController.getInstance().add("2.10.1");
        }
    }

    /**
     * True selects the single-button mask and a 38dp height; false selects the bottom-button mask
     * and 42dp. The changed params are set back so the new height takes effect.
     */
    private void setMoreButtonBackground(boolean isOnlyShowMore) {
        if (mMoreButton == null || mContainerView == null) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = mMoreButton.getLayoutParams();
        if (isOnlyShowMore) {
            Drawable drawable = JarUtils.getResources().getDrawable(
                    R.drawable.nsdk_drawable_rr_single_button_click_mask);
            mMoreButton.setBackgroundDrawable(drawable);
            layoutParams.height = BNStyleManager.getDimension(R.dimen.navi_dimens_38dp);
        } else {
            Drawable drawable = JarUtils.getResources().getDrawable(
                    R.drawable.nsdk_drawable_rr_bottom_button_click_mask);
            mMoreButton.setBackgroundDrawable(drawable);
            layoutParams.height = BNStyleManager.getDimension(R.dimen.navi_dimens_42dp);
        }

        mMoreButton.setLayoutParams(layoutParams);
    }


    @Override
    protected boolean onStart() {
        return super.onStart();
    }

    @Override
    protected boolean onResume() {
        return super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Detaches the click and touch listeners from the three buttons.
     */
    public void release() {
        if (mFirstButton != null) {
            mFirstButton.setOnClickListener(null);
            mFirstButton.setOnTouchListener(null);
        }
        if (mSecondButton != null) {
            mSecondButton.setOnClickListener(null);
            mSecondButton.setOnTouchListener(null);
        }
        if (mMoreButton != null) {
            mMoreButton.setOnClickListener(null);
            mMoreButton.setOnTouchListener(null);
        }
    }

    /**
     * 只显示“更多”按钮
     *
     * @param isOnlyShowMore 是否只显示更多按钮
     */
    public void setOnlyShowMoreBtn(boolean isOnlyShowMore) {
        // Only true hides anything; passing false just clears the flag, and the buttons reappear
        // on the next updateView.
        isOnlyShowMoreBtn = isOnlyShowMore;
        if (isOnlyShowMore) {
            if (mFirstButton != null) {
                mFirstButton.setVisibility(View.GONE);
            }

            if (mSecondButton != null) {
                mSecondButton.setVisibility(View.GONE);
            }
            if (mSplitViewOne != null) {
                mSplitViewOne.setVisibility(View.GONE);
            }
            if (mSplitViewTwo != null) {
                mSplitViewTwo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @return 当前是否只显示更多按钮
     */
    public boolean isOnlyShowMoreBtn() {
        // A limit of 1 also counts as showing only the more button.
        return isOnlyShowMoreBtn || maxBtnShowCount == 1;
    }

    /**
     * 获取最多显示的按钮数目
     *
     * @return 返回最多显示的按钮数目
     */
    public int getMaxBtnShowCount() {
        return maxBtnShowCount;
    }

    /**
     * 设置最多显示的按钮数目
     *
     * @param maxBtnShowCount 最多显示的按钮数目
     */
    public void setMaxBtnShowCount(int maxBtnShowCount) {
        // Values above 3 are clamped to 3; values below 1 are stored unchanged.
        if (maxBtnShowCount > 3) {
            maxBtnShowCount = 3;
        }

        this.maxBtnShowCount = maxBtnShowCount;

        // Hides the surplus views at once rather than waiting for the next data change; a limit of
        // 3 changes no visibility here.
        if (maxBtnShowCount == 2) {
            if (mSecondButton != null) {
                mSecondButton.setVisibility(View.GONE);
            }
            if (mSplitViewTwo != null) {
                mSplitViewTwo.setVisibility(View.GONE);
            }
        } else if (maxBtnShowCount == 1) {
            if (mFirstButton != null) {
                mFirstButton.setVisibility(View.GONE);
            }
            if (mSecondButton != null) {
                mSecondButton.setVisibility(View.GONE);
            }
            if (mSplitViewOne != null) {
                mSplitViewOne.setVisibility(View.GONE);
            }
            if (mSplitViewTwo != null) {
                mSplitViewTwo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取toolbox可见按钮的个数
     *
     * @return 可见按钮的个数
     */
    public int getPackedToolboxVisibleBtnCount() {
        // Counts the visible controls among the first, second and more buttons, ignoring split
        // lines, so the result is between 0 and 3.
        int num = 0;
        if (mFirstButton != null && mFirstButton.getVisibility() == View.VISIBLE) {
            num++;
        }
        if (mSecondButton != null && mSecondButton.getVisibility() == View.VISIBLE) {
            num++;
        }
        if (mMoreButton != null && mMoreButton.getVisibility() == View.VISIBLE) {
            num++;
        }
        return num;
    }

    /**
     * 给view设置Tag，用于区分点击的是第几个按钮
     *
     * @param childLayout 按钮view
     * @param pos         按钮位置
     */
    private void setTouchListener(View childLayout, int pos) {
        if (childLayout != null) {
            childLayout.setTag(pos);
            childLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // The tag is the boxed Integer stored by setTouchListener.
                    int tag_id = (int) view.getTag();
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Records visibility before any line is hidden, so UP or CANCEL can
                            // restore it.
                            recordVisibleFlag();
                            /*第一个按钮点击，第一条分割线隐藏*/
                            if (tag_id == 0) {
                                mSplitViewOne.setVisibility(View.INVISIBLE);
                            }
                            /*第二个按钮点击，两条分割线隐藏*/
                            if (tag_id == 1) {
                                mSplitViewOne.setVisibility(View.INVISIBLE);
                                mSplitViewTwo.setVisibility(View.INVISIBLE);
                            }
                            /*更多按钮点击，第一个或者第二个按钮点击时，会显示一条或者两条分割线，此时点击更多按钮，需要将该看得见的分割线隐藏，不然会遮挡住"更多"背景图*/
                            if (tag_id == 2) {
                                // The line next to the more button is the second line if the
                                // second button was visible, otherwise the first. Flag 0b11111
                                // hides the second line; 0b00011 hides the first.
                                if (isTrue(visibleFlag, secBtnVisible)) {
                                    mSplitViewTwo.setVisibility(View.INVISIBLE);
                                } else if (isTrue(visibleFlag, firstBtnVisible)) {
                                    mSplitViewOne.setVisibility(View.INVISIBLE);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // Restores each line from its recorded bit: visible if it was visible,
                            // otherwise GONE, so a line that was INVISIBLE before the press comes
                            // back as GONE.
                            if (isTrue(visibleFlag, firLinetVisible)) {
                                mSplitViewOne.setVisibility(View.VISIBLE);
                            } else {
                                mSplitViewOne.setVisibility(View.GONE);
                            }

                            if (isTrue(visibleFlag, secLineVisible)) {
                                mSplitViewTwo.setVisibility(View.VISIBLE);
                            } else {
                                mSplitViewTwo.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the click listener and
                    // pressed state still run.
                    return false;
                }
            });
        }
    }

    //记录按钮和分割线的可见状态，点击的时候记录原有状态，将需要隐藏的分割线设置隐藏，抬起的时候还原分割线原有状态
    private void recordVisibleFlag() {
        // Cleared first so bits from an earlier press don't linger; e.g. first button and line
        // visible, second gone, more visible gives 0b10011.
        visibleFlag = 0;
        if (mFirstButton.getVisibility() == View.VISIBLE) {
            visibleFlag |= firstBtnVisible;
        }
        if (mSplitViewOne.getVisibility() == View.VISIBLE) {
            visibleFlag |= firLinetVisible;
        }
        if (mSecondButton.getVisibility() == View.VISIBLE) {
            visibleFlag |= secBtnVisible;
        }
        if (mSplitViewTwo.getVisibility() == View.VISIBLE) {
            visibleFlag |= secLineVisible;
        }
        if (mMoreButton.getVisibility() == View.VISIBLE) {
            visibleFlag |= moreBtnVisible;
        }
    }
}

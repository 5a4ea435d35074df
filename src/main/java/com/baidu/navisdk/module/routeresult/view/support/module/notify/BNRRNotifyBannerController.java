/*
 * Shows the destination recommendation banner on the route result page. When the page enters
 * PART_SUCCESS, it reads the yellow-banner model, converts it and calls showDestBanner. That
 * inflates a three-button layout, fills it, wraps it in a custom-view prompt, then queues and
 * shows it through its own BNRRNotificationManager. Clicks return an index: 0 to 2 change the
 * destination to the matching entry, and 3 hides and drops the banner. initData needs to run
 * before showDestBanner, since it supplies the container.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.notify;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.R;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.yellowtips.model.RouteCarDestBannerInfo;
import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * 通知Banner 下沉Controller
 */
public class BNRRNotifyBannerController extends BNRRAbsModuleController {

    /**
     * Shared by the prompt and hideDestBanner, which acts only when the current prompt carries
     * this tag.
     */
    private static final String DEST_BANNER_TAG = "dest_banner_tag";
    /**
     * Constant true, so enterState always takes the custom-view path.
     */
    private static final boolean DATA_SOURCE_USER_DEFINE = true;
    private View mRootView;
    private BNRRNotificationManager mBnNotificationManager;
    private ViewGroup mContainerView;
    private BaseModuleParams params;

    public BNRRNotifyBannerController(ViewContext viewContext, BNRRModule module) {
        super(viewContext, module);
        mBnNotificationManager = new BNRRNotificationManager();
    }


    /**
     * Reads the container from this module's SUB_NOTIFY_BANNER params; showDestBanner returns
     * early while it is null.
     */
    @Override
    public void initData(SubModule subModule, Object o) {
        super.initData(subModule, o);
        params = getParams(SubModule.SUB_NOTIFY_BANNER);
        mContainerView = params.containerView;
    }


    /**
     * 以自定义View显示 destBanner
     */
    public void showDestBanner(RouteCarDestBannerInfo carYBannerInfo, BNRRNotifyDestBannerClickListener listener) {
        if (mContainerView == null) {
            return;
        }
        ViewGroup container = mContainerView;
        if (carYBannerInfo == null) {
            return;
        }
        Activity activity = mViewContext.getActivity();
        if (activity == null) {
            return;
        }
        // Inflated against the container for layout params but not attached; the prompt's show()
        // adds it.
        final View view = LayoutInflater.from(activity).inflate(R.layout.nsdk_layout_notify_custom_3_item,
                container, false);

        // An empty listener makes the root clickable, so taps on its blank area stop at the banner
        // instead of reaching views behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        TextView tipTitle = (TextView) view.findViewById(R.id.action_prefix);
        View closeView = view.findViewById(R.id.action_close);
        // Enlarges the close button's touch area by 10 on each side.
        UIUtils.expandViewTouchDelegate(closeView, 10, 10, 10, 10);
        setDestBannerData(activity, carYBannerInfo, tipTitle, new TextView[]{(TextView) view.findViewById(R.id.content_0),
                (TextView) view.findViewById(R.id.content_1), (TextView) view.findViewById(R.id.content_2)});


        // Listeners are added after setUserDefineView because they look up ids in that view.
        // Indexes 0 to 2 map to the content buttons and 3 to close, at priority 100. No hook is
        // used, so a click does not advance the queue by itself.
        BNNotification notification = new BNNotification.Builder(DEST_BANNER_TAG)
                .setContainerView(container)
                .setUserDefineView(view)
                .setPriority(100)
                .addUserDefineViewListener(R.id.content_0, 0, carYBannerInfo, listener)
                .addUserDefineViewListener(R.id.content_1, 1, carYBannerInfo, listener)
                .addUserDefineViewListener(R.id.content_2, 2, carYBannerInfo, listener)
                .addUserDefineViewListener(R.id.action_close, 3, carYBannerInfo, listener)
                .setType(BNNotification.Type.USER)
                .build();
        // If a banner with this tag is already queued, add refuses the new one, yet showNext still
        // shows whatever is at the head.
        mBnNotificationManager.add(notification);
        mBnNotificationManager.showNext();
    }

    /**
     * 以自定义view隐藏destBanner
     */
    public void hideDestBanner() {
        // Leaves any other current prompt alone; hideCur empties the container and removeCur
        // forgets the current prompt.
        if (mBnNotificationManager != null) {
            if (mBnNotificationManager.getCurNotification() != null
                    && DEST_BANNER_TAG.equalsIgnoreCase(mBnNotificationManager.getCurNotification().getTag())) {
                mBnNotificationManager.hideCur();
                mBnNotificationManager.removeCur();
            }
        }
    }


    private void setDestBannerData(Context context, RouteCarDestBannerInfo carYBannerInfo, TextView tips,
                                   TextView[] contents) {
        // Nothing is set when the list is null or empty, so the three buttons keep the layout's
        // own visibility.
        if (carYBannerInfo != null && carYBannerInfo.getList() != null && carYBannerInfo.getList().size() > 0) {
            // The statistic 2.h.1 records tip type and entry count only for lists with fewer than
            // four entries.
            if (carYBannerInfo.getList().size() < 4) {
                UserOPController.getInstance().add("2.h.1",
                        carYBannerInfo.getTipType() + "", carYBannerInfo.getList().size() + "", null);
            }
            // Walks the three button slots. With two entries, content_0 and content_1 show and
            // content_2 is hidden; a null entry also hides its slot.
            for (int i = 0; i < contents.length; i++) {
                if (i >= carYBannerInfo.getList().size()) {
                    contents[i].setVisibility(View.GONE);
                } else {
                    if (carYBannerInfo.getList().get(i) == null) {
                        contents[i].setVisibility(View.GONE);
                    } else {
                        Cars.Content.YellowTipsList.end_button_info endButtonInfo =
                                carYBannerInfo.getList().get(i);
                        contents[i].setVisibility(View.VISIBLE);
                        String title = endButtonInfo.getBtnTitle();
                        setDestBannerBtn(context, contents[i], title);
                    }
                }
            }
        }
    }


    private void setDestBannerBtn(Context context, TextView button, String title) {
        // Builds a fresh rounded background for each button: a corner radius from dip2px(2), a
        // 2-pixel border and a solid fill from two colors. The title is parsed as HTML, so markup
        // in it is rendered.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ScreenUtils.dip2px(2));
        drawable.setStroke(2, context.getResources().getColor(R.color.nsdk_end_remind_btn_bg_border_color));
        drawable.setColor(context.getResources().getColor(R.color.nsdk_end_remind_btn_bg_solid_color));
        button.setBackgroundDrawable(drawable);
        button.setText(Html.fromHtml(title));
    }


    @Override
    public void enterState(PageType currentState, PageState subState) {
        // Only PART_SUCCESS does anything; a null model or one without banner info shows no
        // banner.
        switch (subState) {
            case PART_SUCCESS:
                if (DATA_SOURCE_USER_DEFINE) {
                    RouteCarYBannerModel model = mViewContext.getRouteCarYBannerDataManager().getYBannerModelForNotify();
                    if (model != null && model.getRouteCarYBannerInfo() != null) {
                        showDestBanner(RouteCarDestBannerInfo.change(model.getRouteCarYBannerInfo()), new BNRRNotifyDestBannerClickListener() {
                            @Override
                            public void onClick(View v, int resId, int index, Object data) {
                                // The index was set in addUserDefineViewListener: 0 to 2 pick a
                                // destination entry, and 3 is the close button.
                                switch (index) {
                                    case 0:
                                        // 终点推荐位点击
                                        calOnDestRecClick(0, data);
                                        break;
                                    case 1:
                                        calOnDestRecClick(1, data);
                                        break;
                                    case 2:
                                        calOnDestRecClick(2, data);
                                        break;
                                    case 3:
                                        hideDestBanner();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    }
                }

                break;
            default:
                break;
        }
    }


    /**
     * Ignores data of any other type and out-of-range indexes, for example index 2 with a
     * two-entry list. A null node from CarsUtils also stops before the 2.h.3 statistic and the
     * destination change.
     */
    private void calOnDestRecClick(int index, Object data) {
        if (data instanceof RouteCarDestBannerInfo) {
            RouteCarDestBannerInfo carDestRecData = (RouteCarDestBannerInfo) data;
            if (index < 0) {
                return;
            }
            if (index >= carDestRecData.getList().size()) {
                return;
            }
            RoutePlanNode routePlanNode = CarsUtils
                    .convertEndInfoToNode(carDestRecData.getList().get(index));
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "calOnDestRecClick --> routePlanNode = " + routePlanNode);
            }
            if (routePlanNode == null) {
                return;
            }
            UserOPController.getInstance().add("2.h.3",
                    carDestRecData.getTipType() + "", carDestRecData.getList().size() + "", null);
            mViewContext.changeDest(routePlanNode, 36);
        }

    }


    /**
     * Clears queued prompts only; the banner on screen is neither hidden nor forgotten.
     */
    @Override
    public void release() {
        mBnNotificationManager.removeAll();
    }


    /**
     * Shows a banner from built-in test data with a no-op click handler, only when logging is
     * enabled.
     */
    private void test() {
        if (LogUtil.LOGGABLE) {
            showDestBanner(RouteCarDestBannerInfo.change(RouteCarYBannerInfo2.getTestData()), new BNRRNotifyDestBannerClickListener() {
                @Override
                public void onClick(View v, int resId, int index, Object data) {

                }
            });
        }

    }


}

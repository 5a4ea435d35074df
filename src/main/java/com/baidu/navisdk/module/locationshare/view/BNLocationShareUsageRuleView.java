/*
 * Shows the location-share service terms page inside a container found in the caller's layout. The
 * constructor inflates the page, adds it to that container, fills the title bar and rule text
 * views, and wires the back button. Show and hide only toggle the container's visibility. The view
 * manager is held weakly and asked for each use, so back presses and keyboard hiding are skipped
 * once it is gone.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.ui.widget.BNCommonTitleBar;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.lang.ref.WeakReference;

public class BNLocationShareUsageRuleView {
    private static final String TAG = "BNLocationShareUsageRuleView";

    /**
     * Weak so this view does not keep the manager alive; every use re-checks get() for null.
     */
    private WeakReference<BNLocationShareViewManager> mViewManager;

    /**
     * Host container from the caller's view tree; show and hide toggle its visibility, not the
     * inflated page's.
     */
    private ViewGroup mViewContainer;
    private View mContentView;

    private BNCommonTitleBar mTitleBar;
    private TextView mRuleTextView0;
    private TextView mRuleTextView1;
    private TextView mRuleTextView2;
    private TextView mRuleTextView3;
    private TextView mRuleTextView4;
    private TextView mRuleTextView5;
    private TextView mRuleTextView6;
    private TextView mRuleTextView7;
    private TextView mRuleTextView8;
    private TextView mRuleTextView9;

    public BNLocationShareUsageRuleView(Context context, View container, BNLocationShareViewManager viewManager) {
        mViewManager = new WeakReference<>(viewManager);
        mViewContainer = (ViewGroup) container.findViewById(R.id.location_share_usage_rule_container);

        // Inflated with a null parent and then added by hand below, so it is attached exactly
        // once.
        mContentView = JarUtils.inflate(context, R.layout.nsdk_layout_location_share_usage_rule, null);
        // On inflate failure the page is left empty and the sub-views stay null; only the
        // container is used later by show and hide.
        if (mContentView != null) {
            mViewContainer.addView(mContentView);

            initSubView();
            initListener();
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "BNLocationShareUsageRuleView, mContentView=null");
            }
        }
    }

    /**
     * Must run after the content view is attached, since every lookup goes through mContentView.
     * Each rule text goes through UIUtils.setLineFeedText rather than setText directly.
     */
    private void initSubView() {
        mTitleBar = (BNCommonTitleBar) mContentView.findViewById(R.id.location_share_title_bar);
        mTitleBar.setMiddleText("组队出行服务条款");
        mTitleBar.setMiddleTextSizeDP(18);
        mTitleBar.setMiddleTextTypeface(Typeface.DEFAULT_BOLD);

        mRuleTextView0 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_0);
        mRuleTextView1 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_1);
        mRuleTextView2 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_2);
        mRuleTextView3 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_3);
        mRuleTextView4 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_4);
        mRuleTextView5 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_5);
        mRuleTextView6 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_6);
        mRuleTextView7 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_7);
        mRuleTextView8 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_8);
        mRuleTextView9 = (TextView) mContentView.findViewById(R.id.loaction_share_usage_rule_9);

        UIUtils.setLineFeedText(mRuleTextView0, "云行提醒您:在使用“组队出行服务”(以下简称本产品)前，请您务必仔细阅读并透彻理解本服务条款。" +
                "一旦您选择使用本产品，即表示您认可并接受本服务条款现有内容及其可能随时更新的内容:");

        UIUtils.setLineFeedText(mRuleTextView1, "驾驶员在驾驶途中请勿操作本产品，以防发生交通事故或其他危险情况。");

        UIUtils.setLineFeedText(mRuleTextView2, "在使用本产品时，您将会在队伍组建期内与队内人员共享位置、登录账号的用户名、头像等信息。");

        UIUtils.setLineFeedText(mRuleTextView3, "使用本产品过程中会产生网络流量费用，该费用由您的电信服务提供商收取，具体收费标准请咨询您的电信服务提供商。");

        UIUtils.setLineFeedText(mRuleTextView4, "因网络状况、通讯线路、第三方网站或服务商等任何原因而导致您不能正常使用本产品，云行不承担任何由此导致的法律责任。");

        UIUtils.setLineFeedText(mRuleTextView5, "产品不会主动向外提供您的个人信息，除非这些信息是您自己主动提供的，或搜索引擎基于服务必要性而获得，" +
                "并为向您提供更便捷、更好的服务而收集。您自己主动提供信息的情况可能包括您向潜在队友提供邀请码进而导致其获取您的实时位置信息等。");

        UIUtils.setLineFeedText(mRuleTextView6, "当您使用本产品时，您会向云行发送您当前的位置信息，云行会尽最大可能保护该信息。" +
                "除非经您亲自许可(如:您要共享这个位置给您的好友)，或根据相关法律、法规的强制性规定须披露外，云行不会将您的真实位置暴露或直接提供给任意第三方。" +
                "云行使用这些信息进行必要的数据分析，并以此为基础，开发新功能或改进云行产品和服务的整体质量，以期为您提供更好的服务或定制服务。");

        UIUtils.setLineFeedText(mRuleTextView7, "本产品是“云行地图导航”的一项服务，云行向您提供这一服务时同样会遵守《云行地图服务条款》。");

        // mRuleTextView8 gets no text here; it is only made clickable in initListener.
        UIUtils.setLineFeedText(mRuleTextView9, "云行拥有对上述条款的最终解释权。");
    }

    private void initListener() {
        // Back on the title bar is passed to the manager's onLeftBackPressed, which decides how
        // the page closes.
        mTitleBar.setLeftOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewManager.get() != null) {
                    mViewManager.get().onLeftBackPressed(v);
                }
            }
        });

        // Lets link spans in this text view's content respond to taps instead of being plain text.
        mRuleTextView8.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only the argument "0" opens the page; any other value, including null, leaves visibility
     * unchanged.
     */
    public void show(String arg1) {
        if ("0".equals(arg1)) {
            // The soft keyboard is hidden before the page is shown so it does not sit on top of
            // the terms.
            if (mViewManager.get() != null) {
                //先关闭键盘
                mViewManager.get().hideSoftInputBoard();
            }
            mViewContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        mViewContainer.setVisibility(View.GONE);
    }
}

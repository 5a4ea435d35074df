/*
 * Base view for one route-result panel, paired with its presenter through setPresenter. It derives
 * its panel type from the concrete subclass and inflates or reuses a parent view from the
 * subclass's layout when the presenter calls initParentView. The presenter then drives the
 * loading, normal and delay build steps, of which only initNormalView must be implemented.
 * setVisibility hides any view tagged with an invalid SubModule, and onDestroy clears the held
 * references.
 */
package com.baidu.navisdk.module.routeresult.view.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.bottom.BottomPanelView;
import com.baidu.navisdk.module.routeresult.view.panel.center.CenterPanelView;
import com.baidu.navisdk.module.routeresult.view.panel.head.HeadPanelView;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.panel.screen.ScreenPanelView;
import com.baidu.navisdk.module.routeresult.view.support.config.Panel;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public abstract class PanelView implements PanelContract.View {

    private static final String TAG = "PanelView";

    private PanelContract.Presenter mPresenter;

    // 当前类的Activity实例对象
    protected Activity mActivity;
    // 当前的Panel的上下文对象
    protected ViewContext mViewContext;
    // 当前的panel类型，在initPanelType方法中进行当前PanelView的类型判断，共有4种类型
    private Panel mPanelType = initPanelType();
    // 当前PanelView实例的ParentView
    protected ViewGroup mParentView;

    // 各种View中常用的ViewState设置值
    protected static final int VISIBLE = View.VISIBLE;
    protected static final int INVISIBLE = View.INVISIBLE;
    protected static final int GONE = View.GONE;

    /**
     * viewContext must not be null, because getActivity is called on it at once. mPanelType is
     * already set here, since field initializers run before this body and instanceof sees the
     * runtime subclass.
     */
    public PanelView (ViewContext viewContext) {
        mViewContext = viewContext;
        this.mActivity = viewContext.getActivity();
    }

    public void setPresenter (PanelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public ViewContext getViewContext () {
        return mViewContext;
    }

    public ViewGroup getParentView() {
        return mParentView;
    }

    /**
     * 根据当前PanelView的不同继承类别，对当前PanelView实例进行Panel类型的相关判断
     * @return 根据当前继承父类的类型来判断当前PanelView实例的Panel Type。
     * @see PanelView
     * @see Panel ，继承父类的类型同样也需要是Panel类中提供的值，含义与Panel类中常量的含义一致。
     */
    private Panel initPanelType () {
        // The first matching subclass wins; any other subclass gets INVALID.
        if (this instanceof HeadPanelView) {
            return Panel.HEAD_PANEL;
        }
        if (this instanceof CenterPanelView) {
            return Panel.CENTER_PANEL;
        }
        if (this instanceof BottomPanelView) {
            return Panel.BOTTOM_PANEL;
        }
        if (this instanceof ScreenPanelView) {
            return Panel.SCREEN_PANEL;
        }
        return Panel.INVALID;
    }

    /**
     *
     * 由Presenter在onCreate中调用，初始化子类PanelView相应的布局文件为ParentView布局。
     * 统一调用当前方法初始化相应的ParentView布局，并按照各子类的布局初始化其Layout属性等。
     */
    public void initParentView () {

        // initPreLoadView runs before inflation on every call, including when an existing parent
        // view is reused.
        initPreLoadView();

        // 当前ParentView为空，即ParentView的创建
        if (mParentView == null) {
            if (mActivity != null) {
                // Inflated with no parent, so the caller has to add mParentView to a container. A
                // null Activity leaves it null, and findViewById then returns null.
                mParentView = (ViewGroup) JarUtils.inflate(mActivity, getLayoutId(), null);
            }
        } else {
            // 如果当前ParentView已经初始化过，则将其父视图中的所有View移除，待重新添加到指定父布局中。
            if (mParentView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) mParentView.getParent();
                // On reuse, every child of the old container is removed, not only mParentView, so
                // the view can be attached again.
                parent.removeAllViews();
            }
        }
    }

    /**
     * 从mParentView中查找对应ID的View，使用方无需进行类型强转。
     * @param resourceId 需要寻找的相关View的ID
     * @param <T> 需要寻找的View的类型
     * @return 查找到的View对象，mParentView为空时返回null。
     */
    protected <T extends View> T findViewById(int resourceId) {
        if (mParentView == null) {
            return null;
        }
        return mParentView.findViewById(resourceId);
    }

    protected <T extends View> void setVisibility (T view, int visibility) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setVisibility --> view = " + view + ", viewTag = " + (view == null ? "null" : view.getTag()) + ", visibility = " + (visibility == View.VISIBLE ? "可见" : "不可见"));
        }

        if (view == null) {
            return;
        }

        // Values other than VISIBLE, INVISIBLE and GONE are ignored and leave the view unchanged.
        if (!isVisibilityValid(visibility)) {
            return;
        }

        // Example: a view tagged with a SubModule whose module is invalid is set to GONE even when
        // VISIBLE is requested; untagged views take the requested value.
        if (view.getTag() != null && view.getTag() instanceof SubModule) {
            SubModule subModule = (SubModule) view.getTag();
            if (!subModule.isValid() || !subModule.getModule().isValid()) {
                view.setVisibility(View.GONE);
                return;
            }
        }

        view.setVisibility(visibility);
    }

    /**
     * 当PanelView被销毁时，其中的成员变量在此处统一调用进行销毁，同时调用LeakCannary监控当前实例被回收，以免出现无法回收导致的内存泄漏。
     */
    public void onDestroy() {
        // After this, findViewById returns null and initParentView cannot inflate, since mActivity
        // is null.
        mViewContext = null;
        mPanelType = null;
        mActivity = null;
        mParentView = null;

        // 使用LeakCannary进行当前PanelView对象的监控，防止当前的PanelView对象出现无法回收的问题，导致内存泄漏
        LeakCanaryUtil.watch(this);
    }

    public void onShow() {

    }

    public void onHide() {

    }

    public void onResume () {

    }

    public void onPause () {

    }

    /**
     * 判断传入的当前View的可见属性是否合法。
     * @param visibility 传入的可见属性，应为View.VISIBLE，View.INVISIBLE，View.GONE中的一种
     * @return 传入参数为0，4，8中的一种时返回True
     */
    private boolean isVisibilityValid(int visibility) {
        return View.VISIBLE == visibility || View.INVISIBLE == visibility || View.GONE == visibility;
    }

    /**
     * Subclass hook whose params type each subclass decides; this class never calls it.
     */
    protected abstract void updateView(Object params);
    /**
     * 对于PanelView当前统一需要进行的初始化工作，在布局文件被初始化前调用。
     */
    protected abstract void initPreLoadView();

    /**
     * 当前PanelView需要展示LoadingView时，需要在此方法中初始化不同的View布局
     */
    public void initLoadingView() {

    }

    /**
     * 当前PanelView需要展示NormalView时，需要在此方法中初始化不同的View布局
     */
    public abstract void initNormalView();

    /**
     * 当前PanelView需要展示DelayView时，需要在此方法中初始化不同的View布局
     */
    public void initDelayView() {

    }

    /**
     * 此方法为当前PanelView类型需要获得其自身对应的LayoutId时，需要通过此方法获取，返回对应的layoutId，无需知道其对应的layout真实布局文件名称。
     * @return 当前PanelView的类别的布局ID
     */
    protected abstract int getLayoutId ();
}

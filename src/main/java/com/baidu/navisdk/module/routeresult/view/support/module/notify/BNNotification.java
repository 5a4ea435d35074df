/*
 * Holds one light prompt, a banner shown inside a container ViewGroup, and builds its view.
 * Builder fills the fields. build() then either keeps a caller-supplied view or inflates a one- or
 * two-line template and wires its close button. show() and hide() swap that view into or out of
 * the container. A manager registered through setNotifyMsgState is told on close whether to show
 * the next queued prompt, and ProxyHandle lets a click on a custom view do the same. Equality is
 * by tag, so a queue can find or remove a prompt from its tag alone.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.notify;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 轻提示展示数据内容
 */
public class BNNotification {

    private static final String TAG = "BNNotification";

    /**
     * When set, show() and build() use this view in place of the template, and build() skips
     * title, content and the close-button wiring.
     */
    private View userDefineView;//可添加自定义样式;该样式会放在 containerView中，且优先级最高，会忽略content;
    /**
     * Template view inflated by build() when no custom view is given; it stays null if no context
     * was available at build time.
     */
    private View contentView;
    private String title;//标题
    private String content;
    private boolean withCloseBtn;//是否包含关闭按钮
    /**
     * Read by BNNotifyMsgPriority so the manager's queue polls higher values first; for example
     * 100 comes out before 10.
     */
    private int priority;//优先级;越大越优先;
    private ViewGroup containerView;//显示到哪去;
    private String tag;//唯一标识
    private BNNotificationListener listener;//监听该轻提示的关闭
    private Type type;// 默认样式,可通过 setType 设置,也可通过 setUserDefineView 自定义;
    private Context mContext;

    /**
     * Set by the manager when the prompt is queued, and told on close whether to show the next
     * prompt.
     */
    private BNNotificationInnerCallBack notifyMsgState;

    /**
     * Passed to notifyMsgState.onClose when the template close button is clicked; the manager then
     * shows the next queued prompt only if this is true.
     */
    private boolean showNextOnCurClose;

    private int bgImgId;//背景图
    private Drawable bgImgDrawable;

    /**
     * SINGLE and TWO choose the template layout in build(). USER marks a caller-supplied view, and
     * build() throws if USER is set with no such view.
     */
    public enum Type {
        SINGLE,// 单行
        TWO,// 两行
        USER,// 用户自定义
    }


    /**
     * Empties and collapses the container; returns false only when no container was set.
     */
    public boolean hide() {
        if (containerView != null) {
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Clears the container even when there is then nothing to add, so a false return can still
     * leave it empty. The custom view wins over the template, and the container is made visible
     * only when one of them was added.
     */
    public boolean show() {
        if (containerView != null) {
            containerView.removeAllViews();
            if (userDefineView != null) {
                containerView.addView(userDefineView);
                userDefineView.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.VISIBLE);
                return true;
            } else if (contentView != null) {
                containerView.addView(contentView);
                contentView.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }


    /**
     * Called by BNRRNotificationManager.add; with no callback set, closing the prompt never
     * advances the queue.
     */
    public void setNotifyMsgState(BNNotificationInnerCallBack state) {
        notifyMsgState = state;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * A context set here first is kept by setContainerView, which otherwise copies the container's
     * context.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Invocation handler behind the dynamic OnClickListener proxy made in proxySetOnclick; realObj
     * is the real listener it forwards to.
     */
    public static class ProxyHandle implements InvocationHandler {

        private Object realObj;
        private BNNotification bnNotification;

        public ProxyHandle(Object obj, BNNotification bn) {
            realObj = obj;
            bnNotification = bn;
        }

        /**
         * 处理方法调用的问题
         */
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            Log.e(TAG, " --method invoke:" + method.getName() + ",realObj:" + realObj);
            // Every call on the proxy first tells the owning manager to close with showNext true,
            // so it shows the next queued prompt, and only then forwards to the real listener.
            // This includes onClick and also Object methods such as toString.
            if (null != realObj) {
                if (bnNotification != null && bnNotification.notifyMsgState != null) {
                    bnNotification.notifyMsgState.onClose(true);
                }
                return method.invoke(realObj, args);
            }
            return method.invoke(proxy, args);
        }
    }


    /**
     * Matches by tag, ignoring case, so a prompt tagged "dest" equals one tagged "DEST". If the
     * other tag is null or empty the result is false, even for the same instance; otherwise an
     * unmatched tag falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null){
            return false;
        }
        if(!(o instanceof BNNotification)){
            return false;
        }

        BNNotification another = (BNNotification)o;
        String antherTag = another.getTag();
        if(TextUtils.isEmpty(antherTag)){
            return false;
        }
        if(antherTag.equalsIgnoreCase(this.tag)){
            return true;
        }

        return super.equals(o);
    }

    /**
     * Creates the prompt in its constructor and fills it field by field through chained setters.
     * For a template prompt, setContainerView needs to come before build(), since it supplies the
     * context used to inflate; without it no template is inflated.
     */
    public static class Builder {


        BNNotification mBN;

        private Builder() {
        }


        /**
         * The tag is the prompt's identity for equals and for the manager's duplicate check.
         */
        public Builder(String tag) {
            mBN = new BNNotification();
            mBN.tag = tag;
        }

        public Builder setListener(BNNotificationListener listener) {
            mBN.listener = listener;
            return this;
        }

        public Builder setType(Type type) {
            mBN.type = type;
            return this;
        }

        public Builder setPriority(int priority) {
            mBN.priority = priority;
            return this;
        }

        public Builder setShowNextOnCurClose(boolean showNextOnCurClose) {
            mBN.showNextOnCurClose = showNextOnCurClose;
            return this;
        }

        public Builder setBgImgId(int id){
            mBN.bgImgId = id;
            return this;
        }

        public Builder setBgImgDrawable(Drawable drawable){
            mBN.bgImgDrawable = drawable;
            return this;
        }


        /**
         * Also sets type to USER. A later setType call would replace that, though build() ignores
         * type whenever a custom view is present.
         */
        public Builder setUserDefineView(View view) {
            if (view == null) {
                throw new IllegalArgumentException("please set a valid view");
            }
            mBN.userDefineView = view;
            mBN.type = Type.USER;
            return this;
        }

        public Builder setContainerView(ViewGroup container) {
            if (container == null) {
                throw new IllegalArgumentException("container is null");
            }
            if(mBN.mContext == null) {
                mBN.mContext = container.getContext();//就是container的context
            }
            mBN.containerView = container;
            return this;
        }

        public Builder setWithCloseBtn(boolean visible) {
            mBN.withCloseBtn = visible;
            return this;
        }

        public Builder setTitle(String title) {
            mBN.title = title;
            return this;
        }

        public Builder setContent(String content) {
            mBN.content = content;
            return this;
        }


        /**
         * Same as the five-argument form with needHook false, so a click reaches only the listener
         * and does not touch the queue.
         */
        public Builder addUserDefineViewListener(int resId, final int index,
                                                 final Object data,
                                                 final BNRRNotifyDestBannerClickListener listener) {
            return addUserDefineViewListener(resId, index, false, data, listener);
        }


        /**
         * Does nothing unless resId is positive, the listener is non-null, a custom view is
         * already set and it contains resId, so call it after setUserDefineView. The id, index and
         * data are stored as view tags and read back on click, giving the listener (v, resId,
         * index, data); for example index 3 with R.id.action_close. With needHook the listener is
         * wrapped in a proxy whose calls also close the prompt and show the next one.
         */
        public Builder addUserDefineViewListener(int resId, final int index, boolean needHook, final Object data,
                                                 final BNRRNotifyDestBannerClickListener listener) {
            if (resId <= 0) {
                return this;
            }
            if (listener == null) {
                return this;
            }
            if (mBN.userDefineView == null) {
                return this;
            }
            View target = mBN.userDefineView.findViewById(resId);
            if (target == null) {
                return this;
            }
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tags set below are read back here at click time; the casts hold because
                    // resId and index were autoboxed to Integer.
                    listener.onClick(v, (Integer) v.getTag(R.id.view_tag_first), (Integer) v.getTag(R.id.view_tag_sec),
                            v.getTag(R.id.view_tag_thd));
                }
            };
            target.setTag(R.id.view_tag_first, resId);
            target.setTag(R.id.view_tag_sec, index);
            target.setTag(R.id.view_tag_thd, data);
            if (needHook) {
                proxySetOnclick(target, clickListener, mBN);
            } else {
                target.setOnClickListener(clickListener);
            }
            return this;
        }


        /**
         * Returns the prompt without building it; the manager uses this to get a tag-only prompt
         * for equality lookups.
         */
        public BNNotification getBN() {
            return mBN;
        }

        public BNNotification build() {

            // A custom view skips every template step, including the close button.
            if (mBN.userDefineView != null) {//自定义优先级最高
                LogUtil.e(TAG, "build --> ");
            } else {
                if (mBN.contentView == null) {
                    // Without a custom view a type is required; it is checked only here, before
                    // inflating.
                    if (mBN.type == null) {
                        throw new IllegalArgumentException("please set default view type, or set user defined view");
                    }
                    // Returns null when no context came from setContainerView, and the setText
                    // calls below then do nothing.
                    mBN.contentView = createTemplateContentView(mBN.mContext);
                }
                // SINGLE puts title into the content slot and ignores content; TWO fills both
                // slots. USER without a custom view reaches the else branch and throws after the
                // template was already inflated.
                if (mBN.type == Type.SINGLE) {
                    setText(mBN.contentView, R.id.content, mBN.title);
                } else if (mBN.type == Type.TWO) {
                    setText(mBN.contentView, R.id.title, mBN.title);
                    setText(mBN.contentView, R.id.content, mBN.content);
                } else {
                    throw new IllegalArgumentException("please set type");
                }
                if (mBN.contentView == null) {
                    // Nothing was inflated without a context; show() will return false.
                    LogUtil.e(TAG, "build --> no content view");
                } else if (mBN.withCloseBtn) {
                    // Clicking close removes only the template view from the container, which is
                    // not hidden. It then tells the listener with priority and tag, and lets the
                    // manager show the next prompt if showNextOnCurClose is set.
                    mBN.contentView.findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
                    mBN.contentView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e(TAG, " click close btn");
                            mBN.containerView.removeView(mBN.contentView);
                            if (mBN.listener != null) {
                                mBN.listener.onClose(mBN.priority, mBN.tag);
                            }
                            if (mBN.notifyMsgState != null) {
                                mBN.notifyMsgState.onClose(mBN.showNextOnCurClose);
                            }
                        }
                    });
                } else {
                    // Hidden whenever withCloseBtn is false, whatever the template's default
                    // visibility.
                    mBN.contentView.findViewById(R.id.btn_close).setVisibility(View.GONE);
                }
            }
            return mBN;
        }

        /**
         * 创建模板样式
         */
        private View createTemplateContentView(Context context) {
            // Inflated without a parent, so the template root's layout_ attributes are dropped,
            // and addView in show() gives it the container's default layout params.
            if(context == null) {
                return null;
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.inflate(getTemplateViewId(mBN.type), null);
        }


        /**
         * 获取对应模板Id
         */
        private int getTemplateViewId(Type type) {
            // USER and any other value fall back to the single-line layout.
            int resId = R.layout.nsdk_layout_notify_simple;
            switch (type) {
                case SINGLE:
                    resId = R.layout.nsdk_layout_notify_simple;
                    break;
                case TWO:
                    resId = R.layout.nsdk_layout_notify_two;
                    break;
                default:
                    resId = R.layout.nsdk_layout_notify_simple;
                    break;
            }
            return resId;
        }

        /**
         * 设置某个View下的TextView控件 文本
         */
        private void setText(View view, int viewId, String content) {
            if (view == null) {
                return;
            }
            TextView tv = (TextView) view.findViewById(viewId);
            if (tv == null) {
                return;
            }
            // Null or empty text leaves the template's own text in place.
            if (!TextUtils.isEmpty(content)) {
                tv.setText(content);
            }

        }

        /**
         * hook
         */
        private static void proxySetOnclick(View view, View.OnClickListener listener, BNNotification notify) {

            // Calls setOnClickListener reflectively with a proxy implementing
            // View.OnClickListener. A reflection failure is only printed, and the view then gets
            // no listener from this call.
            Class viewClass = view.getClass();
            try {
                Method method = viewClass.getMethod("setOnClickListener", View.OnClickListener.class);
                ProxyHandle handle = new ProxyHandle(listener, notify);
                Class listenerClass = View.OnClickListener.class;
                Object obj = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass},
                        handle);
                method.invoke(view, obj);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }


        }
    }

}

/*
 * Keeps a back stack of navigation pages shown one at a time in the route-guidance fragment
 * container of the outer activity. openPage reuses or reflectively creates a page by class, then
 * showFragment replaces the container content and pushes that page. Back presses go first to the
 * top page, and otherwise pop it and show the page beneath. One shared instance holds the stack, a
 * page lookup map and a cached FragmentManager, and clearAll empties all three. Most other Task
 * members are deprecated no-ops.
 */
package com.baidu.baidunavis.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.mapframework.app.fpstack.BasePage;
import com.baidu.mapframework.app.fpstack.Page;
import com.baidu.mapframework.app.fpstack.Task;
import com.baidu.mapframework.app.fpstack.TaskManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.HashMap;
import java.util.Stack;

public class NavPageNavigator implements Task {

    private static final String TAG = "NavPageNavigator";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NavPageNavigator sInstance;

    /**
     * The top of this stack is the page currently shown in the container.
     */
    final FragmentStack<BasePage> fragmentStack = new FragmentStack<BasePage>();

    /**
     * getOrCreatePage stores pages here under their simple class name and showFragment under the
     * full class name, so one page can appear under two keys.
     */
    final HashMap<String, BasePage> pagesByTag = new HashMap<String, BasePage>();

    private FragmentManager mFragmentManager = null;

    private NavPageNavigator() {

    }

    public static NavPageNavigator getInstance() {
        if (sInstance == null) {
            synchronized (NavPageNavigator.class) {
                if (sInstance == null) {
                    sInstance = new NavPageNavigator();
                }
            }
        }
        return sInstance;
    }

    private boolean showFragment(BasePage fragment) {
        if (fragment == null) {
            LogUtil.e(TAG, "startFragment, page is null.");
            return false;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (ft != null) {
            ft.replace(getContainerId(), fragment);
            try {
                // Allows the commit after the activity has saved its state; any exception is only
                // printed, and the page is still recorded and pushed below.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            pagesByTag.put(fragment.getClass().getName(), fragment);
            fragmentStack.push(fragment);
            return true;
        }

        NaviLogger.logError(TAG, "startFragment from is null");
        return false;
    }

    private FragmentManager getFragmentManager() {
        // The manager is looked up once and reused until clearAll resets it.
        if (mFragmentManager != null) {
            return mFragmentManager;
        }
        Activity activity = BNContextManager.getInstance().getOuterActivity();
        if (activity == null) {
            NaviLogger.logError(TAG, "startFragment fail activity is null");
            return null;
        }
        if (!(activity instanceof FragmentActivity)) {
            NaviLogger.logError(TAG, "startFragment fail activity is not instanceof fragmentActivity");
            return null;
        }
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        return mFragmentManager;
    }

    @Deprecated
    @Override
    public String getTaskTag() {
        return null;
    }

    @Deprecated
    @Override
    public void setTaskTag(String s) {

    }

    @Deprecated
    @Override
    public Stack<Page> getPageStack() {
        return null;
    }

    @Deprecated
    @Override
    public TaskManager getTaskManager() {
        return null;
    }

    @Deprecated
    @Override
    public void onShowDefaultContent(Intent intent) {
    }

    /**
     * Returns false on an empty stack so the caller handles the back press itself.
     */
    public boolean onBackPressed() {
        if (fragmentStack.isEmpty()) {
            return false;
        }

        if (fragmentStack.peek().onBackPressed()) {
            return true;
        } else {
            return goBack();
        }
    }

    @Override
    public void navigateTo(String fragmentTag, String pageTag, Bundle bundle) {

    }

    @Override
    public void navigateTo(String fragmentTag, String pageTag, String key, Bundle bundle) {

    }

    @Deprecated
    @Override
    public boolean handleBack(Bundle bundle) {
        return false;
    }

    @Deprecated
    @Override
    public boolean goBackToScene(String taskTag, Bundle extras) {
        return false;
    }

    public boolean isStackEmpty() {
        return fragmentStack.isEmpty();
    }

    private boolean popPage(Bundle extras) {
        if (fragmentStack.isEmpty()) {
            return false;
        }
        // The page below the removed top is shown again by replacing the container content, not
        // restored from a back stack.
        BasePage headFragment = fragmentStack.peek();
        fragmentStack.pop();
        if (headFragment != null) {
            removeFragment(headFragment);
        }

        if (!fragmentStack.isEmpty()) {
            headFragment = fragmentStack.peek();
            // showFragment pushes this page again, and FragmentStack moves it to the top rather
            // than adding a second copy.
            headFragment.setArguments(extras);
            if (headFragment != null) {
                showFragment(headFragment);
            }
        }
        // Returns true even when the popped page was the last one and nothing is shown.
        return true;
    }

    private void checkStackSize() {
        int size = fragmentStack.size();
        if (size == 1) {
        } else {
        }
    }

    private void removeFragment(BasePage fragment) {
        unregisterPage(fragment);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (ft != null) {
            ft.remove(fragment);
            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NaviLogger.logError(TAG, "removeFragment fail ft is null");
        }
    }

    /**
     * Both map keys are removed: the page tag, which is the simple name set in getOrCreatePage,
     * and the full class name used by showFragment.
     */
    private void unregisterPage(BasePage pageInfo) {
        String key = pageInfo.getPageTag();
        String pageKey = buildPageKey("", pageInfo.getClass().getName(), key);
        pagesByTag.remove(key);
        pagesByTag.remove(pageInfo.getClass().getName());
    }

    @Deprecated
    @Override
    public void finish() {

    }

    public void clearAll() {
        if (fragmentStack.isEmpty() && pagesByTag.isEmpty()) {
            return;
        }
        // Each page is removed through its own transaction before the stack and map are cleared.
        for (BasePage fragment : fragmentStack) {
            removeFragment(fragment);
        }
        fragmentStack.clear();
        pagesByTag.clear();
        // Dropping the cached manager makes the next page lookup fetch it from whatever outer
        // activity is current then.
        mFragmentManager = null;
    }

    public int getContainerId() {
        return RGViewController.getInstance().getNavFragmentId();
    }

    public void openPage(Class<? extends BasePage> classz, Bundle extras) {
        if (classz == null) {
            LogUtil.e(TAG, "navigateTo() fragment is null");
            return;
        }
        BasePage page = getOrCreatePage(classz);
        if (page == null) {
            LogUtil.e(TAG, "navigateTo() fragment is null");
            return;
        }
        if (extras != null) {
            page.setArguments(extras);
        }

        // Runs only when the page was actually committed and pushed.
        if (showFragment(page)) {
            checkStackSize();
        }
    }

    @Override
    public boolean goBack(Bundle bundle) {
        return popPage(bundle);
    }

    @Override
    public boolean goBack() {
        return popPage(null);
    }

    public String buildPageKey(String fragmentTag, String pageName, String pageTag) {
        // The fragment tag is not used; for example, pageName "RoutePage" and pageTag "main" give
        // "RoutePage:main".
        return pageName + ":" + pageTag;
    }

    /**
     * Looks up the simple class name, and creates and registers a page only on a miss; on failure
     * it returns null, logging only when LogUtil.LOGGABLE is set.
     */
    private BasePage getOrCreatePage(Class<? extends BasePage> classz) {
        String key = classz.getSimpleName();
        BasePage page = null;
        page = pagesByTag.get(key);
        if (page == null) {
            try {
                // Reflection needs an accessible no-argument constructor, or newInstance throws
                // and the page stays null.
                page = classz.newInstance();
                page.setPageTag(key);
                pagesByTag.put(key, page);
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    e.printStackTrace();
                    LogUtil.printException("navigateTo -> simpleName: " + key, e);
                }
            }
        }
        if (page != null) {
            // Binds every returned page, reused or new, to the shared navigator as its Task.
            page.setTask(getInstance());
        }
        return page;
    }

    /**
     * Stack whose push moves an existing element to the top instead of duplicating it. For
     * example, pushing B onto [A, B, A, C] removes B at index 1 to give [A, A, C]. The two A's
     * that become adjacent are merged into [A, C], and B is pushed to give [A, C, B].
     */
    static class FragmentStack<T> extends Stack<T> {

        @Override
        public T push(T object) {
            if (!contains(object)) {
                return super.push(object);
            }

            int lastPos = size() - 1;
            int index = lastPos;
            // Scans from the top down, so only the highest occurrence is removed.
            while (index >= 0) {
                if (object.equals(get(index))) {
                    remove(index);
                    break;
                }
                index--;
            }

            lastPos = size();

            // index now points at the element that slid down into the removed slot; it is dropped
            // if it equals its lower neighbour, which merges the adjacent repeat that the removal
            // formed.
            if (index >= 1 && index < lastPos) {
                T topPage = get(index - 1);
                T lastPage = get(index);
                if (topPage.equals(lastPage)) {
                    remove(index);
                }
            }

            return super.push(object);
        }
    }
}

/*
 * Keeps a lazily created singleton stack of fragments shown over the navigation page. Pushing
 * records a fragment and tells the navigator the page went to the background. Going back pops the
 * top fragment, removes it through the current activity's fragment manager and tells the navigator
 * the page is on top again.
 */
package com.baidu.navisdk.ui.routeguide.navicenter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import com.baidu.navisdk.ui.routeguide.BNavigator;

import java.util.Stack;

public class BNavPageNavigator {

    private Activity mActivity = null;

    private final FragmentStack<Fragment> mFragmentStack = new FragmentStack<>();

    private static volatile BNavPageNavigator mInstance = null;


    private BNavPageNavigator() {
        // The activity is read when the singleton is first created and read again for every
        // later removal.
        mActivity = BNavigator.getInstance().getActivity();
    }

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance.
     */
    public static BNavPageNavigator getInstance() {
        if (mInstance == null) {
            synchronized (BNavPageNavigator.class) {
                if (mInstance == null) {
                    mInstance = new BNavPageNavigator();
                }
            }
        }
        return mInstance;
    }

    /**
     *  判断页面栈顶是否为指定类名的页面
     */
    public boolean isStackTop(String fragmentName){
           if(mFragmentStack.empty()){
               return false;
           }else {
               Fragment fragment = mFragmentStack.peek();
               // Matches the fully qualified class name, so callers must pass getName() rather
               // than the simple name.
               return fragment.getClass().getName().equals(fragmentName);
           }
    }

    /**
     * 当前页面压入到页面栈中
     */
    public void pushStack(Fragment targetFragment) {
        mFragmentStack.push(targetFragment);
        BNavigator.getInstance().onNavPageToBackground();
    }


    public void goBackStack() {
        if (mFragmentStack.isEmpty()) {
            return;
        }
        Fragment fragment = mFragmentStack.peek();
        mFragmentStack.pop();
        if (fragment != null) {
            removeFragment(fragment);
        }
        // Runs after every non-empty pop, even when the popped entry was null.
        BNavigator.getInstance().onNavPageToTop(null);
    }

    private void removeFragment(Fragment removeFragment){
        mActivity = BNavigator.getInstance().getActivity();
        if (mActivity == null) {
            return;
        }
        FragmentTransaction nxtFTransaction = mActivity.getFragmentManager().beginTransaction();
        if (nxtFTransaction != null) {
            nxtFTransaction.remove(removeFragment);
            try {
                // Allowing state loss lets the removal commit after the activity has saved its
                // state; failures are only printed.
                nxtFTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    static class FragmentStack<T> extends Stack<T> {
        @Override
        public T push(T object) {
            int i;
            if (!this.contains(object)) {
                return super.push(object);
            }

            for (i = this.size() - 1; i >= 0; --i) {
                if (object.equals(this.get(i))) {
                    break;
                }
            }

            // A fragment already present is moved to the top: with [A, B, C], pushing A removes
            // index 0 and yields [B, C, A]. If the removal leaves two equal entries next to each
            // other, the later one is dropped too.
            this.remove(i);
            int size = this.size();
            if (i >= 1 && i < size) {
                if (this.get(i - 1).equals(this.get(i))) {
                    this.remove(i);
                }
            }
            return super.push(object);
        }
    }
}

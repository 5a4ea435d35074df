package com.baidu.iov.frame.ui.interfaces.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page fragment the mini-app runtime binds its page lifecycle to.
 */
public interface FragmentBinder {

    void bindLifeCycle(LifeCycle lifeCycle);

    /**
     * The runtime page's side of the fragment's lifecycle; the fragment reports each step to it. The steps do
     * nothing until the runtime binds a lifecycle of its own.
     */
    class LifeCycle {
        public void dispatchCreate(Fragment fragment, Bundle savedInstanceState) {
        }

        public void onAttach(Activity activity) {
        }

        public void dispatchCreateView(View view) {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void share() {
        }

        public void back() {
        }

        public void onDestroyView() {
        }

        public void onDetach() {
        }

        public void onDestory() {
        }
    }
}

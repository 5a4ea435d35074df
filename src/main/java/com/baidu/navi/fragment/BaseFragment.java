package com.baidu.navi.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.galdera.GalderaActivity;

/**
 * Base of every screen fragment. Holds the launcher activity that hosts the fragment stack, so code outside a
 * fragment can reach it with getNaviActivity().
 */
public class BaseFragment extends Fragment {

    /** The launcher activity hosting the fragment stack; set when a fragment attaches to it. */
    public static GalderaActivity mActivity;

    public static GalderaActivity getNaviActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GalderaActivity) {
            mActivity = (GalderaActivity) context;
        }
    }

    /** Applies the day (true) or night style; a plain fragment has none (screens override it). */
    public void updateStyle(boolean isDay) {
    }

    /** True once the fragment's view exists. */
    public boolean isViewCreated() {
        return getView() != null;
    }

    /** Returns true when the fragment consumed the back key. */
    public boolean onBackPressed() {
        return false;
    }
}

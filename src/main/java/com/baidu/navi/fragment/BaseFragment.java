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

    /** Returns true when the fragment consumed the back key. */
    public boolean onBackPressed() {
        return false;
    }
}

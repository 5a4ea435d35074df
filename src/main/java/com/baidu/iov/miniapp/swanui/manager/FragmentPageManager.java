/*
 * Bridges the frame's page interfaces to the AndroidX support FragmentManager of a
 * PresentationActivity. Transactions are wrapped in FragmentTransactionWrapper, so callers work
 * only with IFragment objects, and getFragments filters the manager's list down to IFragment
 * instances. createFragment maps each page type to a new swan fragment, which a caller then adds
 * through a transaction from beginTransaction.
 */
package com.baidu.iov.miniapp.swanui.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.carlife.support.androidx.PresentationActivity;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragment;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentManager;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentTransaction;
import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppPageManager;
import com.baidu.iov.frame.ui.model.page.PageModel;
import com.baidu.iov.miniapp.swanui.fragment.SwanAppAboutFragment;
import com.baidu.iov.miniapp.swanui.fragment.SwanAppAuthoritySettingFragment;
import com.baidu.iov.miniapp.swanui.fragment.SwanAppFragment;
import com.baidu.iov.miniapp.swanui.fragment.SwanAppPluginFunPageFragment;
import com.baidu.iov.miniapp.swanui.fragment.SwanGameFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the activity's support FragmentManager to the IFragmentManager interface.
 */
public class FragmentPageManager implements IFragmentManager {
    /**
     * Taken once from the activity in the constructor; every call below goes to it.
     */
    private FragmentManager fragmentManager;

    public FragmentPageManager(PresentationActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public IFragmentTransaction beginTransaction() {
        // Each call wraps a fresh support transaction, so no state is shared between wrappers.
        return new FragmentTransactionWrapper(fragmentManager.beginTransaction());
    }

    @Override
    public boolean executePendingTransactions() {
        // Runs queued commits now and returns the support manager's result.
        return fragmentManager.executePendingTransactions();
    }

    @Override
    public List<IFragment> getFragments() {
        // Only fragments that implement IFragment are returned. Any others held by the
        // manager are skipped. The result is never null, and it is empty when there are no
        // fragments.
        List<Fragment> fragments = fragmentManager.getFragments();
        List<IFragment> pageFragments = new ArrayList<>();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof IFragment) {
                    pageFragments.add((IFragment) fragment);
                }
            }
        }
        return pageFragments;
    }

    @Override
    public IFragment createFragment(ISwanAppPageManager.PageType pageType, PageModel pageInfo, boolean fromBackgroud) {
        // Only the plugin page reads pageInfo, taking its page and params; fromBackgroud is not
        // read. NORMAL and any type not listed both give a plain SwanAppFragment.
        switch (pageType) {
            case GAME:
                return SwanGameFragment.newInstance();
            case ABOUT:
                return SwanAppAboutFragment.newInstance();
            case PLUGIN_FUN_PAGE:
                return SwanAppPluginFunPageFragment.newInstance(pageInfo.mPage, pageInfo.mParams);
            case AUTHORITY:
                return SwanAppAuthoritySettingFragment.newInstance();
            case NORMAL:
                return new SwanAppFragment();
            default:
                return new SwanAppFragment();
        }
    }
}

package com.baidu.iov.miniapp.swanui.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppFragment;
import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppFragmentTransaction;
import com.baidu.iov.miniapp.swanui.R;

/**
 * Wraps one FragmentTransaction. Once it has been committed the wrapper cannot be reused, because
 * committing the same transaction again throws IllegalStateException.
 */
public class FragmentTransactionWrapper implements ISwanAppFragmentTransaction {
    FragmentTransaction transaction;

    public FragmentTransactionWrapper(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public ISwanAppFragmentTransaction add(ISwanAppFragment fragment) {
        // Every fragment passed in must be an androidx Fragment, or this cast throws
        // ClassCastException. The tag is the simple class name, so two fragments of the same class
        // share a tag.
        transaction.add(R.id.ai_apps_container, (Fragment) fragment, fragment.getClass().getSimpleName());
        return this;
    }

    @Override
    public ISwanAppFragmentTransaction remove(ISwanAppFragment fragment) {
        transaction.remove((Fragment) fragment);
        return this;
    }


    @Override
    public ISwanAppFragmentTransaction show(ISwanAppFragment fragment) {

        transaction.show((Fragment) fragment);
        return this;
    }

    @Override
    public ISwanAppFragmentTransaction hide(ISwanAppFragment fragment) {
        transaction.hide((Fragment) fragment);
        return this;
    }

    /**
     * This returns this only for chaining. No further commit may follow on it.
     */
    @Override
    public ISwanAppFragmentTransaction commitAllowingStateLoss() {
        transaction.commitAllowingStateLoss();
        return this;
    }

    @Override
    public void commit() {
        transaction.commit();
    }

    /**
     * This always returns false, whatever the commit does.
     */
    @Override
    public boolean commitForResult() {
        transaction.commit();
        return false;
    }
}

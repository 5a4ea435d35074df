/*
 * Wraps one support FragmentTransaction behind IFragmentTransaction and casts each IFragment to
 * Fragment, so every fragment passed in must be a Fragment subclass. Each step returns the wrapper
 * for chaining until one of the commit methods ends it.
 */
package com.baidu.iov.miniapp.swanui.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.iov.frame.ui.interfaces.fragment.IFragment;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentTransaction;
import com.baidu.iov.miniapp.swanui.R;

public class FragmentTransactionWrapper implements IFragmentTransaction {
    FragmentTransaction transaction;

    public FragmentTransactionWrapper(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public IFragmentTransaction add(IFragment fragment) {
        // Fragments go into ai_apps_container tagged with their simple class name, so two
        // instances of one class share a tag.
        transaction.add(R.id.ai_apps_container, (Fragment) fragment, fragment.getClass().getSimpleName());
        return this;
    }

    @Override
    public IFragmentTransaction remove(IFragment fragment) {
        transaction.remove((Fragment) fragment);
        return this;
    }


    @Override
    public IFragmentTransaction show(IFragment fragment) {

        transaction.show((Fragment) fragment);
        return this;
    }

    @Override
    public IFragmentTransaction hide(IFragment fragment) {
        transaction.hide((Fragment) fragment);
        return this;
    }

    @Override
    public IFragmentTransaction commitAllowingStateLoss() {
        // Returns the wrapper for chaining, though the transaction is already committed.
        transaction.commitAllowingStateLoss();
        return this;
    }

    @Override
    public void commit() {
        transaction.commit();
    }

    @Override
    public boolean commitForResult() {
        // Commits normally and returns false on every call.
        transaction.commit();
        return false;
    }
}

package com.baidu.iov.frame.ui.interfaces.fragment;

/**
 * One fragment transaction of the host's frame UI.
 */
public interface IFragmentTransaction {

    IFragmentTransaction add(IFragment fragment);

    IFragmentTransaction remove(IFragment fragment);

    IFragmentTransaction show(IFragment fragment);

    IFragmentTransaction hide(IFragment fragment);

    IFragmentTransaction commitAllowingStateLoss();

    void commit();

    boolean commitForResult();
}

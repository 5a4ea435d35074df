package com.baidu.iov.frame.ui.interfaces.fragment;

import com.baidu.iov.frame.ui.model.page.PageModel;

import java.util.List;

/**
 * The host's fragment manager as the mini-app page stack uses it: transactions, the fragments it holds, and the
 * factory that makes the fragment for a page type.
 */
public interface IFragmentManager {

    IFragmentTransaction beginTransaction();

    boolean executePendingTransactions();

    List<IFragment> getFragments();

    IFragment createFragment(ISwanAppPageManager.PageType pageType, PageModel pageModel, boolean fromBackground);
}

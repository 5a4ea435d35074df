/*
 * Keeps an ordered stack of mini-app page wrappers, with index 0 at the bottom and the last index
 * on top, and mirrors each push and pop into the host's fragment manager. Page requests from
 * pushPage, routePage, open and openOrUpdate create a FragmentTransaction2. It maps the page type
 * string to a wrapper class, pushes the wrapper onto fragmentStack, adds its content fragment to
 * the underlying transaction and notifies registered lifecycle listeners. Visibility-hint changes
 * are not applied at once: they are queued as Runnables in a queue shared by every transaction of
 * this manager, and they run in order only when some transaction commits. Commit then shows only
 * the top page and hides the rest before committing the underlying transaction, and commitNow also
 * executes it synchronously.
 */
package com.baidu.swan.apps.core.fragment;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.iov.frame.ui.interfaces.fragment.IFragment;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentManager;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentTransaction;
import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppPageManager;
import com.baidu.iov.frame.ui.interfaces.fragment.SlaveContainer;
import com.baidu.iov.frame.ui.model.page.PageModel;
import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.model.PageParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Management of {@link SwanAppFragment2} stack.
 */
public final class SwanAppFragmentManager implements ISwanAppPageManager {
    private static final String TAG = "SwanAppFragmentManager";

    public static final String TYPE_PLUGIN_FUN_PAGE = "pluginFunPage";
    public static final String TYPE_AD_LANDING = "adLanding";
    public static final String TYPE_ERROR_PAGE = "error_page";
    public static final String TYPE_WX_PAY = "wxPay";
    public static final String TYPE_DEFAULT_WEBVIEW = "default_webview";
    public static final String TYPE_ALLIANCE_LOGIN = "allianceLogin";
    public static final String TYPE_ALLIANCE_CHOOSE_ADDRESS = "allianceChooseAddress";
    public static final String TYPE_QR_CODE_PAY = "qrCodePay";
    public static final String TYPE_LOCATION_CHOOSE = "location_choose";
    public static final String TYPE_GAME = "game";

    public static final String NORMAL = "normal";
    public static final String ABOUT = "about";
    public static final String LOCATION = "location";
    public static final String AUTHORITY = "authority";
    public static final String SETTINGS = "settings";

    private static final boolean DEBUG = SwanAppConfig.DEBUG;
    /**
     * Page types in this set are built as OverlayPageFragment by startPage; the static block below
     * fills it with six types.
     */
    private static final Set<String> nonStackTypes = new HashSet<>();

    static {
        nonStackTypes.add(TYPE_AD_LANDING);
        nonStackTypes.add(TYPE_WX_PAY);
        nonStackTypes.add(TYPE_DEFAULT_WEBVIEW);
        nonStackTypes.add(TYPE_ALLIANCE_LOGIN);
        nonStackTypes.add(TYPE_ALLIANCE_CHOOSE_ADDRESS);
        nonStackTypes.add(TYPE_QR_CODE_PAY);
    }

    /**
     * Read once in the constructor; every FragmentTransaction2 begins its underlying transaction
     * from this manager.
     */
    private IFragmentManager fragmentManager;
    /**
     * Page order: index 0 is the bottom page and size() - 1 is the top page; all lookups and pops
     * rely on this order.
     */
    private ArrayList<SwanAppFragment2> fragmentStack;
    private SwanAppContext swanApp;

    /**
     * Shared by all transactions of this manager, so a commit on one transaction also runs
     * visibility tasks queued by another.
     */
    private Queue<Runnable> pendingTasks = new LinkedList<>();

    /**
     * A copy-on-write list, so a listener may add or remove listeners while a notification loop is
     * iterating.
     */
    private final List<FragmentLifecycleListener> listeners;


    public SwanAppFragmentManager(SwanAppContext swanApp) {
        this.swanApp = swanApp;
        // The host fragment manager must already be available when this manager is built, because
        // it is not fetched again later.
        this.fragmentManager = swanApp.getFragmentManager();
        this.fragmentStack = new ArrayList<>();
        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public IFragment getTopPage() {
        // Returns null when the stack is empty, because getTopFragment then asks for index -1.
        if (getTopFragment() != null) {
            return getTopFragment().getContentFragment();
        }

        return null;
    }

    /** The page in front when it handles the app's own quit (QuitSelfAction); null when it doesn't. */
    public SlaveContainer getSlaveContainer() {
        IFragment top = getTopPage();
        return top instanceof SlaveContainer ? (SlaveContainer) top : null;
    }

    @Override
    public <T extends IFragment> T findPageByClass(Class<T> fragmentClass) {
        // Scans from the top down, so the topmost match is returned. The class test is exact, so
        // subclasses of fragmentClass do not match.
        for (int i = fragmentStack.size() - 1; i >= 0; i--) {
            SwanAppFragment2 f = fragmentStack.get(i);
            if (f.getContentFragment().getClass() == fragmentClass) {
                return (T) f.getContentFragment();
            }
        }
        return null;
    }

    @Override
    public int getPageCount() {
        return getFragmentCount();
    }

    @Override
    public IFragment getPage(int pageIndex) {
        // Index 0 is the bottom page; an index outside 0..size-1 yields null.
        if (getFragment(pageIndex) == null) {
            return null;
        }
        return getFragment(pageIndex).getContentFragment();
    }

    @Override
    public void pushPage(PageType type, PageModel pageModel, boolean isFirstPage) {
        // Unlike routePage, a null pageModel still produces an empty PageParams rather than null.
        PageParams pageParams = new PageParams();
        if (pageModel != null) {
            pageParams.mBaseUrl = pageModel.mBaseUrl;
            pageParams.mPage = pageModel.mPage;
            pageParams.mParams = pageModel.mParams;
            pageParams.gen = pageModel.gen;
        }

        // The transaction has an empty tag, so commit does not clear any NormalFragment tag.
        // startPage returns null for an unrecognised type, and then nothing is committed.
        FragmentTransaction2 transaction = newTransaction().setAnimations(ANIM_HOLD, ANIM_EXIT_TO_RIGHT)
                .startPage(type.getType(), pageParams, isFirstPage);
        if (transaction != null) {
            transaction.commitNow();
        }
    }

    @Override
    public void routePage(PageType type, RouteType routeType, PageModel pageModel, boolean isFirstPage) {
        PageParams pageParams = null;
        if (pageModel != null) {
            pageParams = new PageParams();
            pageParams.mBaseUrl = pageModel.mBaseUrl;
            pageParams.mPage = pageModel.mPage;
            pageParams.mParams = pageModel.mParams;
            pageParams.gen = pageModel.gen;
        }

        // The route type string becomes the transaction tag, and commit passes it to
        // NormalFragment.clearTag when it is non-empty.
        FragmentTransaction2 transaction = newTransaction(routeType.getType())
                .setAnimations(ANIM_HOLD, ANIM_EXIT_TO_RIGHT)
                .startPage(type.getType(), pageParams, isFirstPage);
        if (transaction != null) {
            transaction.commitNow();
        }
    }

    @Override
    public void navigateBack(RouteType type) {
        // Pops exactly one page and only schedules the underlying commit; unlike commitNow, it
        // does not execute it synchronously.
        newTransaction().setAnimations(ANIM_HOLD, ANIM_EXIT_TO_RIGHT).popPage().commit();
    }

    @Override
    public void attachPage(IFragment fragment) {
        // no-op
    }

    @Override
    public void detachPage(IFragment fragment) {
        // no-op
    }

    public void commitTransaction() {
        // Pops the top page with an empty-tag transaction; the effect is the same as navigateBack.
        newTransaction().setAnimations(ANIM_HOLD, ANIM_EXIT_TO_RIGHT).popPage().commit();
    }

    public void addFragmentLifecycleListener(@Nullable FragmentLifecycleListener listener) {
        if (listener != null) {
            // A listener added twice is stored twice and is therefore notified twice for each
            // event.
            listeners.add(listener);
        }
    }

    public void removeFragmentLifecycleListener(@Nullable FragmentLifecycleListener listener) {
        if (listener == null) {
            return;
        }
        // Removes one occurrence only, so a listener added twice stays registered once.
        listeners.remove(listener);
    }

    public SwanAppFragment2 getTopFragment() {
        return getFragment(fragmentStack.size() - 1);
    }

    /**
     * Get the last added fragment whose class is fragmentClass from the cache array
     */
    public <T extends SwanAppFragment2> T findFragmentByClass(Class<T> fragmentClass) {
        for (int i = fragmentStack.size() - 1; i >= 0; i--) {
            SwanAppFragment2 f = fragmentStack.get(i);
            // Exact class comparison; subclasses of fragmentClass are not matched.
            if (f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        return null;
    }

    public NormalFragment findNormalFragment() {
        // Uses instanceof, so subclasses of NormalFragment count, and the topmost one wins.
        for (int i = fragmentStack.size() - 1; i >= 0; i--) {
            SwanAppFragment2 f = fragmentStack.get(i);
            if (f instanceof NormalFragment) {
                return (NormalFragment) f;
            }
        }
        return null;
    }

    public SwanAppFragment2 getFragment(int index) {
        // Bounds-checked: a negative index, an index of size or more, or an empty stack all give
        // null instead of throwing.
        if (fragmentStack.isEmpty() || index < 0) {
            return null;
        }

        if (index < fragmentStack.size()) {
            return fragmentStack.get(index);
        }
        return null;
    }

    /**
     * @return the first {@link NormalFragment} from the bottom of the stack that is a stack page
     */
    public NormalFragment getVisibleNormalFragment() {
        if (fragmentStack.isEmpty()) {
            return null;
        }

        // 栈底页面索引为0，栈顶页面索引为stack.size()-1
        int size = fragmentStack.size();
        // Scans upward from the bottom, so with stack pages [Normal A, Normal B] it returns A, not
        // the visible top B.
        for (int i = 0; i < size; ++i) {
            if (fragmentStack.get(i).isStackPage() && fragmentStack.get(i) instanceof NormalFragment) {
                return (NormalFragment) fragmentStack.get(i);
            }
        }
        return null;
    }

    public int getFragmentCount() {
        return fragmentStack.size();
    }

    public FragmentTransaction2 newTransaction() {
        // An empty tag makes commit skip NormalFragment.clearTag. Each call begins a fresh
        // underlying transaction.
        return new FragmentTransaction2("");
    }

    public FragmentTransaction2 newTransaction(String tag) {
        return new FragmentTransaction2(tag);
    }

    /**
     * Open a new page of the specified type
     *
     * @param type       Page type
     * @param pageParams Page loading parameters
     * @return Whether to load successfully
     */
    public static boolean open(String type, PageParams pageParams) {
        SwanAppFragmentManager fragmentManager =
                LifecycleManager.getInstance().getSwanAppFragmentManager();
        // Returns false only when no manager is registered. An unknown type still returns true
        // even though startPage yielded null and nothing was opened.
        if (fragmentManager == null) {
            SwanConsole.info(TAG, "open page failed");
            return false;
        }
        // pageParams must be non-null here, because mBaseUrl is read for the log line.
        SwanConsole.info(TAG, "open page url=" + pageParams.mBaseUrl);
        FragmentTransaction2 transaction = fragmentManager.newTransaction()
                .setAnimations(ANIM_ENTER_FROM_RIGHT, ANIM_HOLD)
                .startPage(type, pageParams);
        if (transaction != null) {
            transaction.commitNow();
        }
        return true;
    }

    /**
     * Fragment lifecycle listening
     */
    public interface FragmentLifecycleListener {
        /**
         * Called from addFragment after the page is pushed; removal callbacks come from popPages
         * (before the page leaves fragmentStack) and syncFragments, but not from removeFragment or
         * popToFirstPage.
         */
        void onFragmentAdded(@NonNull SwanAppFragment2 f);

        void onFragmentRemoved(@NonNull SwanAppFragment2 f);
    }

    /**
     * The {@link IFragmentTransaction} wrapper manages external calls,
     * which helps the manager to provide extra logic along with the transaction
     */
    public class FragmentTransaction2 {
        private static final int DEFAULT_POP_COUNT = 1;
        /**
         * Begun once in the constructor; every add, remove, show and hide call accumulates into it
         * until commit.
         */
        private IFragmentTransaction transaction;
        private String tag;

        public FragmentTransaction2(String tag) {
            transaction = fragmentManager.beginTransaction();
            this.tag = tag;
        }

        /**
         * Returns this so calls can be chained; enter and exit are not applied to the transaction.
         */
        public FragmentTransaction2 setAnimations(int enter, int exit) {
            // no-op
            return this;
        }

        public FragmentTransaction2 startPage(String type, PageParams params) {
            return startPage(type, params, false);
        }

        /**
         * @param type         Page type, for locating the implementation class
         * @param params:      Parameters for page loading
         */
        @Nullable
        public FragmentTransaction2 startPage(String type, PageParams params, boolean isFirstPage) {
            // Each type string maps to one wrapper class; a null or unmatched type leaves fragment
            // null, and the method returns null without touching the stack. Callers must
            // null-check.
            if (DEBUG) {
                Log.d(TAG, "type=" + type + " params=" + params + " isFirstPage=" + isFirstPage);
            }
            SwanAppFragment2 fragment = null;

            if (ABOUT.equals(type)) {
                fragment = new AboutFragment(swanApp, type, params, isFirstPage);
            } else if (AUTHORITY.equals(type)) {
                fragment = new AuthorityFragment(swanApp, type, params, isFirstPage);
            } else if (TYPE_PLUGIN_FUN_PAGE.equals(type)) {
                fragment = new PluginFunFragment(swanApp, type, params, isFirstPage);
            } else if (isOverlayType(type)) {
                fragment = new OverlayPageFragment(swanApp, type, params, isFirstPage);
            } else if (TextUtils.equals(TYPE_GAME, type)) {
                fragment = new GameFragment(swanApp, type, params, isFirstPage);
            } else if (TextUtils.equals(SETTINGS, type)) {
                fragment = new SettingsFragment(swanApp, type, params, isFirstPage);
            } else if (TextUtils.equals(TYPE_ERROR_PAGE, type)) {
                fragment = new ErrorPageFragment(swanApp, type, params, isFirstPage);
            } else if (NORMAL.equals(type)) {
                fragment = new NormalFragment(swanApp, type, params, isFirstPage);
            }

            if (fragment == null) {
                return null;
            }
            return addFragment(fragment);
        }

        private boolean isOverlayType(String type) {
            return nonStackTypes.contains(type);
        }

        public FragmentTransaction2 addFragment(SwanAppFragment2 target) {
            // Must run before the push below: it captures the current top as the previous page;
            // after the push it would capture target itself.
            dispatchVisibility(target);

            // The content fragment is only added to the pending transaction here; it appears when
            // the transaction is committed.
            transaction.add(target.getContentFragment());
            // Add to the fragment array
            fragmentStack.add(target);

            for (SwanAppFragmentManager.FragmentLifecycleListener listener : listeners) {
                if (listener != null) {
                    listener.onFragmentAdded(target);
                }
            }

            return this;
        }

        private void dispatchVisibility(final SwanAppFragment2 target) {
            // Captured now, at add time, so the queued task acts on the page that was on top
            // before target was pushed.
            final SwanAppFragment2 previousTop = getTopFragment();
            pendingTasks.offer(new Runnable() {
                @Override
                public void run() {
                    if (previousTop != null) {
                        if (previousTop.getContentFragment().getUserVisibleHint()) {
                            previousTop.getContentFragment().setUserVisibleHint(false);
                        }
                    }
                    // instanceof is false for null, so an empty stack skips this step safely.
                    if (previousTop instanceof NormalFragment) {
                        ((NormalFragment) previousTop).updateNonFirstPageFlag();
                    }
                    target.getContentFragment().setUserVisibleHint(true);
                }
            });
        }

        private void showTopFragment() {
            // Called after removals, so this captures the page that is left on top, or null when
            // the stack became empty.
            final SwanAppFragment2 previousTop = getTopFragment();
            pendingTasks.offer(new Runnable() {
                @Override
                public void run() {
                    if (previousTop != null) {
                        previousTop.getContentFragment().setUserVisibleHint(true);
                    }
                }
            });
        }

        /**
         * Remove the specified SwanAppFragment based on the index
         *
         * @param pos The location of the fragment to be removed
         * @return The current fragment transaction
         */
        public FragmentTransaction2 removeFragment(int pos) {
            int size = fragmentStack.size();
            // An out-of-range pos is ignored. This path notifies no listeners and queues no
            // visibility tasks.
            if (fragmentStack.isEmpty() || pos < 0 || pos >= size) {
                return this;
            }

            SwanAppFragment2 fragment = fragmentStack.remove(pos);
            transaction.remove(fragment.getContentFragment());
            return this;
        }

        /**
         * Remove the currently displayed SwanAppFragment and return to the previous fragment
         *
         * @return The current fragment transaction
         */
        public FragmentTransaction2 popPage() {
            return popPages(DEFAULT_POP_COUNT);
        }

        /**
         * Return to the previous count fragment and remove the fragment
         *
         * @param count The number of fragments to back
         * @return The current fragment transaction
         */
        public FragmentTransaction2 popPages(int count) {
            if (fragmentStack.isEmpty()) {
                return this;
            }
            // Works on a snapshot so the indices used for notifications stay fixed while entries
            // are removed from the live stack.
            final ArrayList<SwanAppFragment2> fragments = (ArrayList<SwanAppFragment2>) fragmentStack.clone();
            final int size = fragments.size();
            final int topPos = size - count;
            // topPos is the index of the lowest page to remove. Example: size 4, count 1 gives
            // topPos 3, so only index 3 is removed and it is the page this captures. With count 6,
            // topPos is -2, this is null and all four pages go. With count 0 or less, it is null
            // and the loop never runs.
            final SwanAppFragment2 newTop = (count <= 0 || topPos < 0)
                    ? null : fragments.get(topPos);

            // Removes from the top down, so removing index i never shifts the lower indices that
            // are still to be visited, and the live stack stays aligned with the snapshot.
            for (int i = size - 1; i > topPos - 1 && i >= 0; i--) {
                for (FragmentLifecycleListener listener : listeners) {
                    if (listener != null) {
                        listener.onFragmentRemoved(fragments.get(i));
                    }
                }
                // Called once per removed page with this transaction's tag, even when the tag is
                // empty.
                NormalFragment.clearTag(tag);
                transaction.remove(fragments.get(i).getContentFragment());
                fragmentStack.remove(i);
            }

            // Clears the hint of the lowest removed page. It is queued before showTopFragment's
            // task, so in FIFO order it runs first and the remaining top is made visible
            // afterwards.
            pendingTasks.offer(new Runnable() {
                @Override
                public void run() {
                    if (newTop != null) {
                        newTop.getContentFragment().setUserVisibleHint(false);
                    }
                }
            });

            showTopFragment();
            return this;
        }

        /**
         * Remove all fragments that are not stack pages
         *
         * @return The current fragment transaction
         */
        public FragmentTransaction2 popToFirstPage() {
            if (fragmentStack.isEmpty()) {
                return this;
            }

            // Iterates a snapshot top-down so removing index i from the live stack never shifts an
            // index still to be checked. Example: [stack, non-stack, stack] removes only index 1.
            final ArrayList<SwanAppFragment2> oldStack = (ArrayList<SwanAppFragment2>) fragmentStack.clone();
            int count = oldStack.size();
            for (int i = count - 1; i >= 0; --i) {
                if (!oldStack.get(i).isStackPage()) {
                    transaction.remove(oldStack.get(i).getContentFragment());
                    fragmentStack.remove(i);
                }
            }

            showTopFragment();
            return this;
        }


        public FragmentTransaction2 syncFragments() {
            // Only when the host's fragment count differs from the stack size are strays searched;
            // with equal counts a stray fragment is not detected.
            List<IFragment> activeFragments = fragmentManager.getFragments();
            if (activeFragments != null && activeFragments.size() != fragmentStack.size()) {
                // remove fragments that are no longer in the stack
                for (IFragment fragment : activeFragments) {
                    // getCore must return a SwanAppFragment2 or null, otherwise this cast throws.
                    SwanAppFragment2 target = (SwanAppFragment2) fragment.getCore();
                    if (target != null) {
                        if (!fragmentStack.contains(target)) {
                            if (DEBUG) {
                                Log.d(TAG, "popAllFragments remove: " + fragment);
                            }

                            for (FragmentLifecycleListener listener : listeners) {
                                if (listener != null) {
                                    listener.onFragmentRemoved(target);
                                }
                            }
                            transaction.remove(fragment);
                        }
                    }
                }
            }
            // Always pops every page still in the stack, so after syncing the stack is empty.
            // Example: the host holds 3 fragments and the stack 2, so the stray one is removed and
            // then both stack pages are popped.
            return popPages(fragmentStack.size());
        }

        /**
         * Update the existing normal stack page with the parameters,
         * or open a new normal page if there is none
         *
         * @param params Page parameters
         * @return The current fragment transaction
         */
        public FragmentTransaction2 openOrUpdate(PageParams params) {
            // Picks the lowest NormalFragment that is a stack page, not the top one; params must
            // be non-null on this branch.
            SwanAppFragment2 oldFragment = getVisibleNormalFragment();
            if (oldFragment != null) {
                PageModel pageModel = new PageModel();
                pageModel.mBaseUrl = params.mBaseUrl;
                pageModel.mPage = params.mPage;
                pageModel.gen = params.gen;
                pageModel.mParams = params.mParams;
                // Updates the page in place, so nothing is added; commit will only reapply show
                // and hide.
                oldFragment.updatePage(pageModel);
                return this;
            } else {
                // NORMAL always yields a NormalFragment, so this branch never returns null.
                return startPage(NORMAL, params);
            }
        }

        /**
         * Only the fragment on the top of the stack is shown, the other fragments are hidden
         */
        private void showFragments() {
            // Bottom page index is 0，top page index is stack.size()-1
            if (fragmentStack.isEmpty()) {
                // On an empty stack nothing is shown or hidden, and the commit goes ahead with the
                // queued operations only.
                return;
            }
            int size = fragmentStack.size();
            int topPos = size - 1;
            for (int i = size - 1; i >= 0; i--) {
                // Only topPos itself satisfies this test. Example: size 3 shows index 2 and hides
                // indices 1 and 0.
                if (i >= topPos) {

                    if (DEBUG) {
                        Log.d(TAG, "show fragment i " + i + " ,size: " + size);
                    }

                    transaction.show(fragmentStack.get(i).getContentFragment());
                } else {
                    transaction.hide(fragmentStack.get(i).getContentFragment());
                }
            }
        }

        public void attachFragment(IFragment target) {
            // Commits the underlying transaction directly, bypassing commit(): no queued
            // visibility tasks run, no show or hide pass happens, and any operations already
            // accumulated here are committed too.
            transaction.show(target).commit();
            fragmentManager.executePendingTransactions();
        }

        public void detachFragment(IFragment target) {
            transaction.hide(target).commit();
            fragmentManager.executePendingTransactions();
        }

        public void commit() {
            // Route transactions carry a non-empty tag, which is cleared before the visibility
            // tasks run.
            if (!TextUtils.isEmpty(tag)) {
                NormalFragment.clearTag(tag);
            }
            // Runs every queued task, including tasks from other transactions of this manager, in
            // the order they were queued. Hints are therefore set before the show and hide
            // operations are added and committed.
            while (!pendingTasks.isEmpty()) {
                if (pendingTasks.peek() != null) {
                    pendingTasks.poll().run();
                }
            }

            // Applied against the stack as it stands after all pushes and pops, so the final top
            // page is the only one shown.
            showFragments();
            transaction.commit();
        }

        public boolean commitNow() {
            commit();
            // Returns whatever the host manager reports for executing its pending transactions.
            return fragmentManager.executePendingTransactions();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WebFragmentType {
    }

    /**
     * These are animation resource ids passed to setAnimations, which returns without applying
     * them.
     */
    public static final int NO_ANIM = 0;
    public static final int ANIM_ENTER_FROM_RIGHT = R.anim.aiapps_slide_in_from_right;
    public static final int ANIM_EXIT_TO_RIGHT = R.anim.aiapps_slide_out_to_right;
    public static final int ANIM_HOLD = R.anim.aiapps_hold;


}

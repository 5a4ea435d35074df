package com.baidu.swan.apps.core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.iov.frame.ui.interfaces.fragment.IFragment;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentManager;
import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentTransaction;
import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppPageManager.PageType;
import com.baidu.iov.frame.ui.interfaces.fragment.ISwanAppPageManager.RouteType;
import com.baidu.iov.frame.ui.model.page.PageModel;
import com.baidu.swan.apps.model.PageParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mini app's page stack: the top page alone is shown and visible; back and overlay pages leave the stack. */
@RunWith(RobolectricTestRunner.class)
public class SwanAppFragmentManagerTest {

    private final List<Page> shown = new ArrayList<>();
    private final SwanAppFragmentManager stack = new SwanAppFragmentManager(() -> new Host());

    @Test
    public void pushedPageCoversThePageBelowAndBackUncoversIt() {
        PageModel home = new PageModel();
        home.mPage = "pages/index";
        stack.pushPage(PageType.NORMAL, home, true);
        stack.pushPage(PageType.ABOUT, null, false);
        Page first = (Page) stack.getPage(0);
        Page about = (Page) stack.getTopPage();
        assertEquals(PageType.ABOUT, about.type);
        assertEquals("pages/index", first.model.mPage);
        assertTrue(about.visible);
        assertFalse(first.visible);
        assertFalse(shown.contains(first));
        assertTrue(stack.findNormalFragment().getContentFragment() == first);

        stack.navigateBack(RouteType.NAVIGATE_BACK);
        assertEquals(1, stack.getPageCount());
        assertTrue(first.visible);
        assertTrue(shown.contains(first));
    }

    @Test
    public void overlayPageIsDroppedWhenGoingBackToTheFirstPage() {
        stack.pushPage(PageType.NORMAL, null, true);
        stack.newTransaction().startPage(SwanAppFragmentManager.TYPE_QR_CODE_PAY, new PageParams()).commitNow();
        assertEquals(2, stack.getPageCount());
        assertEquals(PageType.QR_CODE_PAY, ((Page) stack.getTopPage()).type);

        stack.newTransaction().popToFirstPage().commitNow();
        assertEquals(1, stack.getPageCount());
        assertNull(stack.newTransaction().startPage(SwanAppFragmentManager.LOCATION, null));
        assertEquals(1, stack.getPageCount());
    }

    /** A host page fragment. */
    static class Page implements IFragment {
        final PageType type;
        final PageModel model;
        boolean visible;
        PageCore core;

        Page(PageType type, PageModel model) {
            this.type = type;
            this.model = model;
        }

        public boolean getUserVisibleHint() {
            return visible;
        }

        public void setUserVisibleHint(boolean isVisibleToUser) {
            visible = isVisibleToUser;
        }

        public void bindPageCore(PageCore pageCore) {
            core = pageCore;
        }

        public PageCore getCore() {
            return core;
        }
    }

    /** The host's fragment manager: keeps which pages it shows. */
    class Host implements IFragmentManager, IFragmentTransaction {
        public IFragmentTransaction beginTransaction() {
            return this;
        }

        public boolean executePendingTransactions() {
            return true;
        }

        public List<IFragment> getFragments() {
            return new ArrayList<>(shown);
        }

        public IFragment createFragment(PageType pageType, PageModel pageModel, boolean fromBackground) {
            return new Page(pageType, pageModel);
        }

        public IFragmentTransaction add(IFragment fragment) {
            return this;
        }

        public IFragmentTransaction remove(IFragment fragment) {
            shown.remove(fragment);
            return this;
        }

        public IFragmentTransaction show(IFragment fragment) {
            shown.add((Page) fragment);
            return this;
        }

        public IFragmentTransaction hide(IFragment fragment) {
            shown.remove(fragment);
            return this;
        }

        public IFragmentTransaction commitAllowingStateLoss() {
            return this;
        }

        public void commit() {
        }

        public boolean commitForResult() {
            return false;
        }
    }
}

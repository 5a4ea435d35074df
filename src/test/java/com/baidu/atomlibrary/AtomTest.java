package com.baidu.atomlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.atomlibrary.boost.page.PageHostTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page rendered by page id opens with the first-screen commands its script reported last time. */
@RunWith(RobolectricTestRunner.class)
public class AtomTest {

    private static final String FIRST_SCREEN = "[[0,\"create\",[5,\"text\"]],[5,\"setAttribute\",[\"text\",\"cached\"]],"
            + "[-3,\"openPage\",[5,{\"withAnimate\":false}]]]";

    @Test
    public void firstScreenCommandsAreKeptPerPageUnlessTheCacheIsSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Atom first = render(activity, new FrameLayout(activity), "p1", false);
        // the page script reports its first screen
        first.getPageHost().execJson("[[0,\"setFirstPageCommands\",[" + com.alibaba.fastjson.JSON.toJSONString(FIRST_SCREEN) + "]]]");

        FrameLayout again = new FrameLayout(activity);
        render(activity, again, "p1", false);
        assertEquals(1, again.getChildCount());
        FrameLayout skipped = new FrameLayout(activity);
        render(activity, skipped, "p1", true);
        FrameLayout other = new FrameLayout(activity);
        render(activity, other, "p2", false);
        assertEquals(0, skipped.getChildCount() + other.getChildCount());
    }

    private static Atom render(Activity activity, FrameLayout container, String pageId, boolean skipCache) {
        Atom atom = new Atom(activity, null, new PageHostTest.NoScriptEngine());
        AtomEngine.createRenderBuilder(atom, activity, container).setSkipCache(skipCache).renderJsWithSsr("", pageId);
        return atom;
    }
}

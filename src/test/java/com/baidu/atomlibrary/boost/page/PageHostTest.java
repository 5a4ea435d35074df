package com.baidu.atomlibrary.boost.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.atomlibrary.boost.bridge.CommandListener;
import com.baidu.atomlibrary.boost.bridge.GarbageCollectionListener;
import com.baidu.atomlibrary.jsengine.JsEngine;
import com.baidu.atomlibrary.wrapper.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An atom page's command batch creates views, styles them and lays them out with flexbox. */
@RunWith(RobolectricTestRunner.class)
public class PageHostTest {

    /** The page script engine is native; this one runs no script. */
    public static class NoScriptEngine implements JsEngine {
        public long initEngine(String env) { return 1; }
        public int initFramework(long e) { return 1; }
        public int destroy(long e) { return 0; }
        public int execJs(String js, String url, long e) { return 0; }
        public int lowMemory(long e) { return 0; }
        public String getConsumeQueue(String q, long e) { return "[]"; }
        public void setCommandListener(CommandListener l, long e) { }
        public void setGcListener(GarbageCollectionListener l, long e) { }
    }

    @Test
    public void commandsCreateStyleAndLayOutViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        PageHost host = new PageHost(activity, null, new NoScriptEngine());
        host.attachView(activity, container);
        host.setDensity(2f);

        assertTrue(host.execJson("[[0,\"create\",[1,\"view\"]],"
                + "[1,\"setStyle\",[\"flex-direction\",\"row\"]],"
                + "[0,\"create\",[2,\"view\"]],[2,\"setStyle\",[\"width\",\"60dp\"]],"
                + "[2,\"setStyle\",[\"height\",\"20dp\"]],[2,\"setStyle\",[\"background-color\",\"#ff0000\"]],"
                + "[0,\"create\",[3,\"text\"]],[3,\"setAttribute\",[\"text\",\"hi\"]],"
                + "[3,\"setStyle\",[\"width\",\"40dp\"]],[3,\"setStyle\",[\"height\",\"20dp\"]],"
                + "[1,\"appendChild\",[2]],[1,\"appendChild\",[3]],"
                + "[-3,\"openPage\",[1,{\"withAnimate\":false}]],[0,\"batchCommandsExecFinish\"]]"));
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 400, 300);

        View box = ((ViewWrapper) host.getObject2(2)).unwrap();
        View text = ((ViewWrapper) host.getObject2(3)).unwrap();
        assertEquals(120, box.getWidth());
        assertEquals(40, box.getHeight());
        // dp at density 2; a row: the text follows the box
        assertEquals(120, text.getLeft() - box.getLeft());
        assertEquals(80, text.getWidth());
        assertEquals("hi", ((TextView) text).getText().toString());
        // the page opened in the container; view 1 is virtual, so its children sit in the page's root layout
        assertSame(container, box.getParent().getParent());
    }
}

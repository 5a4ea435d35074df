package com.baidu.atomlibrary.wrapper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.boost.page.PageHostTest;
import com.baidu.atomlibrary.image.AtomImageLoader;
import com.baidu.atomlibrary.image.GifDrawable2;
import com.baidu.atomlibrary.image.GifEndListener;
import com.baidu.atomlibrary.image.ImageLoadListener;
import com.baidu.atomlibrary.image.ImageLoader2;
import com.baidu.atomlibrary.image.ImageRequest2;
import com.facebook.view.ReactViewBackgroundDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An image's gif attributes reach the gif that loads, and its rounded corners round the view. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewWrapperTest {

    static class Gif implements GifDrawable2 {
        int loopCount = -1;
        public void setAutoPlay(boolean autoPlay) { }
        public void start() { }
        public void stop() { }
        public void setLoopCount(int loopCount) { this.loopCount = loopCount; }
        public boolean isRunning() { return false; }
        public void restart() { }
        public void registerGifEndListener(GifEndListener endListener) { }
        public void unregisterGifEndListener(GifEndListener endListener) { }
    }

    @After
    public void releaseLoader() {
        AtomImageLoader.release();
    }

    /** Renders a 20dp image with the given attribute and returns the request sent to the loader. */
    private static ImageRequest2 render(final Gif gif, String name, String value) {
        final ImageRequest2[] sent = new ImageRequest2[1];
        AtomImageLoader.setLoader(new ImageLoader2() {
            public void loadImage(ImageRequest2 request, ImageLoadListener listener) {
                sent[0] = request;
                listener.onSuccess(null, gif);
            }
            public void destroy(Context ctx) { }
            public void clearMemory() { }
            public void clearMemory(View view) { }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageHost host = new PageHost(activity, null, new PageHostTest.NoScriptEngine());
        host.attachView(activity, new FrameLayout(activity));

        host.execJson("[[0,\"create\",[1,\"image\"]],[1,\"setStyle\",[\"width\",\"20dp\"]],"
                + "[1,\"setStyle\",[\"height\",\"20dp\"]],[1,\"setAttribute\",[\"" + name + "\",\"" + value + "\"]],"
                + "[1,\"setAttribute\",[\"src\",\"http://example.com/a.gif\"]],[0,\"batchCommandsExecFinish\"]]");
        return sent[0];
    }

    @Test
    public void theGifLoopCountIsGivenToTheLoadedGif() {
        Gif gif = new Gif();
        ImageRequest2 sent = render(gif, "gifLoopCount", "3");

        assertEquals(3, gif.loopCount);
        assertEquals(0, sent.getFadeTime());
    }

    @Test
    public void roundedCornersRoundTheViewAndLeaveTheDecodeSizeAlone() {
        ImageRequest2 sent = render(new Gif(), "rounded-corners", "8px");

        assertEquals(-1, sent.getSampleSize());
        assertEquals(8f, ((ReactViewBackgroundDrawable) sent.getImageView().getBackground()).dcq()[0], 0f);
    }
}

package galdera.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.view.InputEvent;
import android.view.MotionEvent;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.carlife.multi.MultiService;

import galdera.multi.listener.DisplayListener;
import galdera.multi.listener.GalderaStateListener;
import galdera.multi.listener.InputInjector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MultiScreenManagerTest {

    private HeadUnitPeer peer;

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
        ConnectManager.getInstance().uninit();
    }

    @Test
    public void aMiniAppHearsTheCarGetsItsDisplayAndItsTouches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system's part of bindService: the app's MultiService answers.
        MultiService service = Robolectric.buildService(MultiService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MultiService.class), service.onBind(null));
        final List<String> heard = new CopyOnWriteArrayList<String>();
        final List<InputEvent> touches = new CopyOnWriteArrayList<InputEvent>();
        MultiScreenManager screens = MultiScreenManager.getInstance();
        screens.addGalderaStateListener(new GalderaStateListener() {
            public void onGalderaState(int type, int state) {
                heard.add("state " + type + "/" + state);
            }
        });
        screens.setDisplayListener(new DisplayListener() {
            public void onStartDisplay(int displayId) {
                heard.add("display " + displayId);
            }

            public void onStopDisplay() {
                heard.add("display stopped");
            }
        });
        screens.setTouchListener(new InputInjector() {
            public void injectInputEvent(InputEvent event) {
                touches.add(MotionEvent.obtain((MotionEvent) event));
            }
        });
        screens.bindMultiService(app, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(-1, screens.requestDisplay()); // no car yet

        peer = LinkTestSupport.pairedPeer(800, 480, 30, null);
        assertTrue(screens.getGalderaIsConnect());
        int displayId = screens.requestDisplay();
        assertTrue(displayId > 0);
        peer.sendTouch(MotionEvent.ACTION_DOWN, 100, 50);
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return !touches.isEmpty();
            }
        });
        assertEquals(100f, ((MotionEvent) touches.get(0)).getX(), 0.01f);

        peer.close();
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return heard.contains("state 0/1");
            }
        });
        assertEquals("[state 0/0, display " + displayId + ", display stopped, state 0/1]", heard.toString());
    }
}

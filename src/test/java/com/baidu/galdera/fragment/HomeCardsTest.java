package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.fragment.HomeNewFragment3;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The home first screen's cards, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static ActivityController<GalderaActivity> start() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        ActivityController<GalderaActivity> app = Robolectric.buildActivity(GalderaActivity.class).setup();
        idle();
        return app;
    }

    /** The map card opens the navigation map (17), the favourites button the favourites (306). */
    @Test
    public void mapCardAndFavouritesOpenTheirScreens() {
        NaviFragmentManager fm = start().get().getNaviFragmentManager();
        assertEquals(531, fm.getCurrentFragmentType());

        fm.getCurrentFragment().getView().findViewById(R.id.hole_block).performClick();
        idle();
        assertEquals(17, fm.getCurrentFragmentType());

        fm.showFragment(531, null);
        idle();
        fm.getCurrentFragment().getView().findViewById(R.id.img_favorites).performClick();
        idle();
        assertEquals(306, fm.getCurrentFragmentType());
    }

    /** Home's knob focus starts on its card and the knob moves it; past the music cover the knob turns home to its second page. */
    @Test
    public void theKnobMovesTheFocusFromHomesCard() {
        GalderaActivity activity = start().get();
        HomeNewFragment3 home = (HomeNewFragment3) activity.getNaviFragmentManager().getCurrentFragment();
        View focused = home.getView().findFocus();
        assertNotNull(focused);
        knob(activity);
        assertNotSame(focused, activity.getWindow().getDecorView().findFocus());

        activity.findViewById(R.id.music_image).requestFocus();
        knob(activity);
        assertEquals(1, home.getPageIndex());
    }

    private static void knob(GalderaActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 300));
        idle();
    }

    /** Back closes the screens a card opened, down to home; on home it asks before leaving. */
    @Test
    public void backWalksDownToHomeThenAsksBeforeLeaving() {
        GalderaActivity activity = start().get();
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        fm.getCurrentFragment().getView().findViewById(R.id.img_favorites).performClick();
        idle();
        assertEquals(306, fm.getCurrentFragmentType());
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        assertEquals(531, fm.getCurrentFragmentType());
        activity.onBackPressed();
        idle();
        assertTrue(DialogManager.getInstance().isDialogShown());
        assertFalse(activity.isFinishing());
        DialogManager.getInstance().dismissDialog();
    }

    /** Back in front, the card rotation reloads the recommended cards: a weather card shows its weather. */
    @Test
    public void weatherCardShowsTheRecommendedWeather() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/recom/event", ex -> {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = (form.contains("recom_start") ? "{error:0,data:{item:[{cat_code:'C119',"
                    + "weather:{city:'Lakeside',temperature:'21',type:'Sunny'},query_list:[{text:'q'}]}]}}"
                    : "{error:1}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        ActivityController<GalderaActivity> app = start();
        app.pause().resume();
        View home = app.get().getWindow().getDecorView();
        TextView city = home.findViewById(R.id.tx_weather_location);
        for (int i = 0; i < 150 && city.getText().length() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Lakeside 21° Sunny", city.getText() + " " + ((TextView) home.findViewById(R.id.tx_weather_temperature))
                .getText() + " " + ((TextView) home.findViewById(R.id.tx_weather_type)).getText());
    }
}

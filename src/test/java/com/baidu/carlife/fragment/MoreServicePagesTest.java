package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.carlife.R;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.model.KeyServiceCard;
import com.baidu.carlife.view.MoreServiceCardView;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.apps.MoreServiceCardData;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.fragment.PrivacyPolicyAboutFragment;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.navi.fragment.NaviFragmentManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** The home's service pages (the pager's pages after the first screen) and the "more" page (545) open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreServicePagesTest {
    private NaviFragmentManager fm;
    private HttpServer server;

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpClient2.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Before
    public void start() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.BASE_PERMISSIONS);
        fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        idle();
        idle();
    }

    /** Home's first service page's card of the given type (home opened anew, turned to that page). */
    private MoreServiceCardView card(String type) {
        fm.showFragment(531, null);
        idle();
        HomeNewFragment3 home = (HomeNewFragment3) fm.getCurrentFragment();
        home.getView().findViewById(R.id.btn_right).performClick();
        idle();
        MoreServiceFragment page = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof MoreServiceFragment) {
                page = (MoreServiceFragment) f;
            }
        }
        assertEquals(1, home.getPageIndex());
        List<KeyServiceCard> cards = MoreServiceCardData.getInstance().getPageData(0);
        int index = 0;
        while (!cards.get(index).getType().equals(type)) {
            index++;
        }
        return (MoreServiceCardView) ((ViewGroup) page.getView().findViewById(R.id.card_root_layout)).getChildAt(index);
    }

    private int tapCard(String type) {
        card(type).performClick();
        idle();
        return fm.getCurrentFragmentType();
    }

    @Test
    public void serviceCardsOpenTheirScreens() {
        assertEquals(641, tapCard("VOICE_HELP"));
        assertEquals(593, tapCard("SETTINGS"));
        assertEquals(624, tapCard("TUTORIAL"));
        com.baidu.navi.fragment.BaseFragment.getNaviActivity().onBackPressed(); // the loading dialog closes, then the tutorial
        com.baidu.navi.fragment.BaseFragment.getNaviActivity().onBackPressed(); // closes itself once: back to home
        assertEquals(531, fm.getCurrentFragmentType());
        assertEquals(564, tapCard("ACTIVITY"));
        assertEquals("the parking screen is not in the build: home stays", 531, tapCard("PARKING"));
    }

    /** The hot icon server's activity icon takes the ACTIVITY card: a tap opens its web page (628) with its title and address. */
    @Test
    public void activityHotIconOpensItsWebPage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String page = "http://127.0.0.1:" + server.getAddress().getPort() + "/spring";
        server.createContext("/galdera/icon/geticonlist", ex -> {
            byte[] out = ("{errno:0,data:[{id:'7',title:'Spring drive',description:'',icon_url:'" + page + ".png',"
                    + "icon_pos:'icon_4',online:'1',jump_type:'0',jump_url:'" + page + "',create_time:'1',update_time:'2'}]}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        MoreServiceCardView activity = card("ACTIVITY");
        for (int i = 0; i < 150 && !"Spring drive".equals(activity.title.getText().toString()); i++) {
            Thread.sleep(20);
            idle();
        }
        activity.performClick();
        idle();
        assertEquals(628, fm.getCurrentFragmentType());
        assertTrue(fm.getCurrentFragment() instanceof PrivacyPolicyAboutFragment);
        assertEquals("Spring drive", ((TextView) fm.getCurrentFragment().getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page, fm.getCurrentFragment().getArguments().getBundle("show_bundle").getString("bundle_url_key"));
    }

    /** The mall card's message (4060, sent online for the super-sale page) marks the bar's discover tab as current. */
    @Test
    public void theMallMessageSelectsTheDiscoverTab() {
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_HOME_OVER_VALUE);
        idle();
        assertTrue(com.baidu.navi.fragment.BaseFragment.getNaviActivity().findViewById(R.id.iv_discover).isSelected());
    }

    /** Without a car, the "more" page offers all car brands and the connect guide. */
    @Test
    public void morePageCardsOpenTheConnectHelp() {
        fm.showFragment(545, null);
        idle();
        fm.getCurrentFragment().getView().findViewById(R.id.card_1).performClick();
        idle();
        assertEquals(614, fm.getCurrentFragmentType());
        fm.back();
        idle();
        fm.getCurrentFragment().getView().findViewById(R.id.rl_card_2).performClick();
        idle();
        assertEquals(609, fm.getCurrentFragmentType());
    }
}

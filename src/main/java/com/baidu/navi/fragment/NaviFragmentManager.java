package com.baidu.navi.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of screens of the launcher activity. Every screen is opened by its number with showFragment(type,
 * bundle); back() closes the top one and shows the one below, backTo(type, bundle) closes down to a given screen.
 * The number table (TYPES) is rebuilt from the call sites; a number whose fragment class is not in the build opens
 * nothing.
 */
public class NaviFragmentManager {

    private static final String TAG = "NaviFragmentManager";

    /** Number of a screen → its fragment class. Shared by every part: add a part's screens here. */
    private static final SparseArray<String> TYPES = new SparseArray<>();

    static {
        // navigation
        TYPES.put(17, "com.baidu.navi.fragment.carmode.CarModeMapFragment"); // navigation home map (MainPresenter.SCREEN_NAVI; DcsNaviControlApi casts 17 to it)
        TYPES.put(306, "com.baidu.navi.fragment.carmode.CarModeFavoriteFragment"); // favourites (MapSemanticHelper/NaviInstructionCommand cast 306 to it)
        TYPES.put(54, "com.baidu.navi.fragment.carmode.CarModeAddPassingPointFragment"); // start, pass points, destination (it sends "from_Fragment" 54; MapSemanticHelper casts 54 to it)
        TYPES.put(113, "com.baidu.navi.fragment.RouteGuideFragment"); // route guidance (RouteGuideController.FRAGMENT_ROUTE_GUIDE)
        TYPES.put(50, "com.baidu.navi.fragment.carmode.CarModeRoutePlanFragment"); // route plan: guidance opens 50 with its "from_route_guide"; the node picker checks "from_Fragment" 50
        TYPES.put(51, "com.baidu.navi.fragment.RoutePlanNodeFragment"); // a route node's point picker (the route plan page opens 51 for a row)
        TYPES.put(49, "com.baidu.navi.fragment.carmode.CarModeNameSearchFragment"); // search by name: 54 ("position"), 51 (its bundle), voice history, team trip
        TYPES.put(52, "com.baidu.navi.fragment.RouteDetailFragment"); // route details: route planning success (50, RouteCustomController, PoiRouteController) and guidance's other route
        TYPES.put(97, "com.baidu.navi.fragment.ChooseOfflineMapFragment"); // offline download chooser: the cruise page's and the search's offline download jumps; it opens 120 map, 121 navigation data
        TYPES.put(121, "com.baidu.navi.fragment.OfflineDataFragment"); // offline navigation data: the chooser's navigation row, PoiRouteController's missing-data jump
        // team trip (336 the team page trims the stack to; the others are opened by number from the team pages)
        TYPES.put(336, "com.baidu.navi.teamtrip.LionTeamTripFragment");
        TYPES.put(337, "com.baidu.navi.teamtrip.LionEnterTeamFragment"); // join a team by its code
        TYPES.put(338, "com.baidu.navi.teamtrip.LionTeamProfileFragment"); // "type": 0 creator, 1 member
        TYPES.put(339, "com.baidu.navi.teamtrip.LionManageTeamFragment");
        TYPES.put(340, "com.baidu.navi.teamtrip.LionInviteFriendFragment");
        TYPES.put(342, "com.baidu.navi.teamtrip.LionRemoveTeammateFragment");
        TYPES.put(343, "com.baidu.navi.teamtrip.LionProhibitTalkFragment");
        // launch flow (UsbStateManager counts 514-517 as the launch screens)
        TYPES.put(514, "com.baidu.carlife.fragment.LaunchNewFragment2"); // the launcher opens it first; it removes 514 copies
        TYPES.put(515, "com.baidu.carlife.fragment.DisclaimerFragment"); // it removes 515 copies when it closes
        TYPES.put(516, "com.baidu.galdera.fragment.LaunchGuideFragment"); // LaunchNewFragment2.showUserGuide
        TYPES.put(563, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment"); // the only reader of bundle_title_key/bundle_url_key
        // web pages opened by ContentFragment.openWebView (title + url); guess: the same web page screen as 563
        TYPES.put(564, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment"); // activity zone / operation cards (More pages)
        TYPES.put(567, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment"); // feedback menu page
        TYPES.put(569, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment"); // close account page
        TYPES.put(578, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment"); // geo-fence recommendation page
        TYPES.put(643, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment"); // phone support list (home, Samsung builds)
        // hot icon and welfare pages (bundle_type, bundle_title_key, bundle_url_key): the more page's ACTIVITY 628 and MALL 630 cards, the bar's discover 630, the welfare ad 657
        TYPES.put(628, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment");
        TYPES.put(630, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment");
        TYPES.put(657, "com.baidu.galdera.fragment.PrivacyPolicyAboutFragment");
        TYPES.put(608, "com.baidu.galdera.apps.AppPageFragment"); // mirror page (MirrorManager shows it; isMirrorFragmentShown checks it)
        // home and its pages
        TYPES.put(531, "com.baidu.carlife.fragment.HomeNewFragment3"); // showHomePage; timer "HomeNewFragment3"
        TYPES.put(545, "com.baidu.carlife.fragment.HomeMoreFragment"); // builds its focus only while 545 is on top
        TYPES.put(547, "com.baidu.galdera.fragment.GeoFenceRecFragment"); // "547: geo-fence recommendation page"
        TYPES.put(560, "com.baidu.carlife.fragment.HomeDiscoverFoodDetailFragment"); // builds its focus only while 560 is on top
        // settings opened from MoreServiceSettingFragment / HomeMyFragment / ConnectFragment
        TYPES.put(556, "com.baidu.carlife.fragment.SettingNaviFragment"); // menu_app_navi_set
        TYPES.put(565, "com.baidu.carlife.fragment.HomeHelpFragment"); // galdera_person_ctrl_help
        TYPES.put(581, "com.baidu.galdera.fragment.BroadcastVoiceFragment"); // speak_setting: voice packets
        TYPES.put(537, "com.baidu.carlife.fragment.FeedbackFragmentNew"); // help's feedback row; 599 goes back to 565 from it
        TYPES.put(554, "com.baidu.carlife.fragment.FeedbackListFragment"); // the form's "my feedback"
        TYPES.put(555, "com.baidu.carlife.fragment.FeedbackConversationFragment"); // a feedback of the list (feedback_id)
        TYPES.put(583, "com.baidu.carlife.fragment.VideoSettingFragment"); // resolution settings
        TYPES.put(597, "com.baidu.che.codriver.ui.CarViolationEditFragment"); // add/edit a car (car_rulebreak_add)
        TYPES.put(598, "com.baidu.che.codriver.ui.CitySelectFragment"); // car form: city (CarViolationEditFragment)
        TYPES.put(599, "com.baidu.che.codriver.ui.CarBrandSelectFragment"); // car form: brand and model
        TYPES.put(600, "com.baidu.che.codriver.ui.CarViolationFragment"); // violation query (MoreServiceFragment)
        TYPES.put(601, "com.baidu.che.codriver.ui.CarViolationHistoryFragment"); // car_rulebreak_history
        TYPES.put(593, "com.baidu.carlife.fragment.MoreServiceSettingFragment"); // settings: avatar, Samsung SETTING, after V2X init
        TYPES.put(641, "com.baidu.carlife.fragment.VoiceHelpFragment"); // voice help: "VOICE_HELP" card, skill center, page 10000
        TYPES.put(602, "com.baidu.galdera.fragment.CarInfoFragment"); // galdera_person_ctrl_car_info
        TYPES.put(609, "com.baidu.galdera.fragment.ConnectHelpFragment"); // connect help; it opens 610-615
        TYPES.put(610, "com.baidu.galdera.fragment.UsbDebugFragment"); // connect help's USB debugging row (while it is off)
        TYPES.put(612, "com.baidu.galdera.fragment.ConnectCarInfoFragment"); // connect help by car: help button without a stored car, ConnectWriteBrandFragment
        TYPES.put(613, "com.baidu.carlife.fragment.ConnectWriteBrandFragment"); // brand form: help by a stored car ("brand", "brand_mode", "form"), 612's hand entry; it sends the answer to 615
        TYPES.put(614, "com.baidu.galdera.fragment.ConnectHelpAllCarFragment"); // all car brands / car type
        TYPES.put(615, "com.baidu.galdera.fragment.ConnectSolutionFragment"); // connect help's last solution: "history"
        TYPES.put(617, "com.baidu.galdera.fragment.WitVehicleFragment"); // wit_vehicle
        TYPES.put(665, "com.baidu.galdera.fragment.PushSettingFragment"); // galdera_person_ctrl_push_setting
        TYPES.put(624, "com.baidu.galdera.fragment.VideoPlayFragment"); // MoreServiceFragment "TUTORIAL" card (more_service_help_video)
        TYPES.put(681, "com.baidu.carlife.fragment.LeftBarSettingFragment"); // menu_app_leftBar_set
        TYPES.put(519, "com.baidu.galdera.fragment.PhoneFragment"); // the phone screen: VoiceHintView's phone page among home 531/navi 17/music 737, the bar's phone button selected on 519
        TYPES.put(737, "com.baidu.galdera.music.fragment.MusicContainerFragment"); // the music screen: the bar's music button, the lyrics page's back
        TYPES.put(738, "com.baidu.carlife.fragment.MusicLrcFragment"); // lyrics page; the voice handlers' "show_lyric"/"hide_lyric" page type
        // Samsung pages (the settings rows samsung_title_*; SupportConnectManager opens 625, the app display 633)
        TYPES.put(625, "com.baidu.mix.samsung.ui.fragment.SamsungSupportConnectFragment"); // samsung_title_support_connect
        TYPES.put(626, "com.baidu.mix.samsung.ui.fragment.SamsungWirelessConnectFragment"); // samsung_title_connect_wireless_help
        TYPES.put(627, "com.baidu.mix.samsung.ui.fragment.SamsungWirelessConnectMoreFragment"); // the wireless help's "more"
        TYPES.put(633, "com.baidu.mix.samsung.ui.fragment.SamsungAppManagerFragment"); // samsung_title_app_manager, APP_MANAGER
    }

    /** The pages that have a phone map mode and a car mode show the car mode here. */
    public static boolean isUsingMapMode() {
        return false;
    }

    /** The fragment class name of a screen number, or null when the number is unknown. */
    public static String getFragmentClassName(int type) {
        return TYPES.get(type);
    }

    /** The first screen number whose fragment class has the given name, or -1. */
    public static int getFragmentType(String className) {
        for (int i = 0; i < TYPES.size(); i++) {
            if (TYPES.valueAt(i).equals(className)) {
                return TYPES.keyAt(i);
            }
        }
        return -1;
    }

    private static class Entry {
        final int type;
        final ContentFragment fragment;

        Entry(int type, ContentFragment fragment) {
            this.type = type;
            this.fragment = fragment;
        }
    }

    private final FragmentActivity activity;
    private final int containerId;
    private final List<Entry> stack = new ArrayList<>();
    private boolean driving;

    public NaviFragmentManager(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    /** Creates the screen of the given number; null when the number or its class is unknown. */
    protected ContentFragment createFragment(int type) {
        String name = TYPES.get(type);
        if (name == null) {
            Log.w(TAG, "no screen for type " + type);
            return null;
        }
        try {
            return (ContentFragment) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            Log.w(TAG, "screen " + type + " (" + name + ") can't be created: " + e);
            return null;
        }
    }

    /** Opens the screen of the given number on top of the stack and returns it (null if it can't be made). */
    public ContentFragment showFragment(int type, Bundle bundle) {
        if (activity.isFinishing() || fm().isStateSaved()) {
            return null;
        }
        ContentFragment fragment = createFragment(type);
        if (fragment == null) {
            return null;
        }
        fragment.setType(type);
        fragment.setShowBundle(bundle);
        FragmentTransaction ft = fm().beginTransaction();
        ContentFragment current = getCurrentFragment();
        if (current != null) {
            ft.hide(current);
        }
        ft.add(containerId, fragment, String.valueOf(type));
        stack.add(new Entry(type, fragment));
        ft.commit();
        Runnable ready = () -> {
            if (driving) {
                fragment.driving();
            }
            fragment.onInitFocusAreas();
        };
        // parts made at the screen's first layout (home's pager pages) have no views before it: the top screen sets up its focus again then
        activity.findViewById(containerId).getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                activity.findViewById(containerId).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getCurrentFragment() == fragment && fragment.getView() != null) {
                    fragment.onInitFocusAreas();
                }
            }
        });
        try {
            fm().executePendingTransactions(); // the screen's views exist before it sets up its focus areas
        } catch (IllegalStateException busy) {
            // opened from a screen's own lifecycle step (the launch screen's onResume): the manager runs it next
            new Handler(Looper.getMainLooper()).post(ready);
            return fragment;
        }
        ready.run();
        return fragment;
    }

    public boolean back() {
        return back(null);
    }

    /**
     * Closes the top screen and shows the one below, handing it the bundle. Returns false (nothing happens) when
     * only one screen is open.
     */
    public boolean back(Bundle bundle) {
        if (stack.size() <= 1 || fm().isStateSaved()) {
            return false;
        }
        Entry top = stack.remove(stack.size() - 1);
        FragmentTransaction ft = fm().beginTransaction();
        ft.remove(top.fragment);
        ContentFragment below = getCurrentFragment();
        below.setBackBundle(bundle);
        ft.show(below);
        ft.commit();
        below.onRestoreView();
        below.onInitFocusAreas();
        return true;
    }

    /**
     * Closes every screen above the newest one of the given number and shows it; when none is open, clears the
     * stack and opens that screen.
     */
    public void backTo(int type, Bundle bundle) {
        if (fm().isStateSaved()) {
            return;
        }
        if (!hasFragment(type)) {
            FragmentTransaction ft = fm().beginTransaction();
            for (Entry e : stack) {
                ft.remove(e.fragment);
            }
            stack.clear();
            ft.commit();
            showFragment(type, bundle);
            return;
        }
        FragmentTransaction ft = fm().beginTransaction();
        while (stack.get(stack.size() - 1).type != type) {
            ft.remove(stack.remove(stack.size() - 1).fragment);
        }
        ContentFragment target = getCurrentFragment();
        target.setBackBundle(bundle);
        ft.show(target);
        ft.commit();
        target.onRestoreView();
        target.onInitFocusAreas();
    }

    public void backTo(int type) {
        backTo(type, null);
    }

    /** Back to the navigation home map (screen 17). */
    public void backToHomeNavi() {
        backTo(17, null);
    }

    /**
     * Removes the screens between the newest one of the given number and the top one (both stay), e.g. the pages a
     * sign-in went through once the screen it led to is open.
     */
    public void removeFragmentTo(int type) {
        int below = -1;
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).type == type) {
                below = i;
                break;
            }
        }
        if (below < 0 || fm().isStateSaved()) {
            return;
        }
        FragmentTransaction ft = fm().beginTransaction();
        for (int i = stack.size() - 2; i > below; i--) {
            ft.remove(stack.remove(i).fragment);
        }
        ft.commit();
    }

    /** Removes every open screen of the given number that is not the top one. */
    public void removeAllFragmentByType(int type) {
        FragmentTransaction ft = fm().beginTransaction();
        boolean changed = false;
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).type == type) {
                ft.remove(stack.remove(i).fragment);
                changed = true;
            }
        }
        if (changed) {
            ft.commit();
        }
    }

    /** Removes every open screen below the top one whose class is in the given package. */
    public void removeFragmentsOfPackage(String packagePrefix) {
        FragmentTransaction ft = fm().beginTransaction();
        boolean changed = false;
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).fragment.getClass().getName().startsWith(packagePrefix)) {
                ft.remove(stack.remove(i).fragment);
                changed = true;
            }
        }
        if (changed) {
            ft.commit();
        }
    }

    public boolean hasFragment(int type) {
        for (Entry e : stack) {
            if (e.type == type) {
                return true;
            }
        }
        return false;
    }

    public ContentFragment getCurrentFragment() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).fragment;
    }

    /** The number of the top screen, -1 when none is open. */
    public int getCurrentFragmentType() {
        return stack.isEmpty() ? -1 : stack.get(stack.size() - 1).type;
    }

    public int getFragmentCount() {
        return stack.size();
    }

    /** True when the screen of that number belongs to this app's own halves (not the navigation SDK's). */
    public boolean isGalderaFragment(int type) {
        String name = TYPES.get(type);
        return name != null && (name.startsWith("com.baidu.galdera.") || name.startsWith("com.baidu.carlife.")
                || name.startsWith("com.baidu.che.codriver.") || name.startsWith("com.baidu.mix.samsung."));
    }

    /** True when the screen of that number is the app's home page (HomeNewFragment3, 531). */
    public boolean isGalderaHomeFragment(int type) {
        return type == 531;
    }

    /** The newest navigation/map screen on the stack (one not of the app's own halves), null when none. */
    public ContentFragment getLatestNaviFragment() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!isGalderaFragment(stack.get(i).type)) {
                return stack.get(i).fragment;
            }
        }
        return null;
    }

    public boolean isDriving() {
        return driving;
    }

    /** Tells every open screen that the car started moving. */
    public void driving() {
        driving = true;
        for (Entry e : new ArrayList<>(stack)) {
            e.fragment.driving();
        }
    }

    public void stopDriving() {
        driving = false;
        for (Entry e : new ArrayList<>(stack)) {
            e.fragment.stopDriving();
        }
    }

    /** Lets the top screen handle the back key, then closes it. False when nothing was done. */
    public boolean onBackPressed() {
        ContentFragment current = getCurrentFragment();
        if (current != null && current.onBackPressed()) {
            return true;
        }
        return back(null);
    }

    /** The type (screen number) of the screen now shown. */
    public int getNaviCurrentType() {
        return getCurrentFragmentType();
    }
}

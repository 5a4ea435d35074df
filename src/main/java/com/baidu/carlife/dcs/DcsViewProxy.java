/*
 * Implements the common DCS view for cards. The presenter first sets a fragment type, then show
 * wraps the directive into a Bundle and opens the screen for that type. show picks its target from
 * the mix-connection state. hide picks from whether the Vivo launcher is showing, then either
 * backs out of the presentation or unloads the presentation window.
 */
package com.baidu.carlife.dcs;

import android.os.Bundle;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.carlife.dcs.manager.VivoFloatingViewManager;
import com.baidu.che.codriver.uiinterface.DcsFragmentType;
import com.baidu.che.codriver.uiinterface.ICommonDcsView;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.duer.dcs.util.message.Directive;

/**
 * Routes DCS cards either to the GaldeRa presentation screen or to the Vivo floating view, by the
 * type set in updateDcsViewType.
 */
public class DcsViewProxy implements ICommonDcsView {
    private static final String TAG = "CommonDcsViewProxy";

    /**
     * Created eagerly when the class loads, so every caller shares one fragmentType.
     */
    private static DcsViewProxy INSTANCE = new DcsViewProxy();
    private static Object mObject = new Object();

    public static DcsViewProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Set by updateDcsViewType and read on each show, where it is switched on, so it must be set
     * before the first show and stays at the last value set.
     */
    private DcsFragmentType fragmentType;

    private DcsViewProxy() {
    }

    @Override
    public void updateDcsViewType(DcsFragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    public void show(Directive directive) {
        // Cards shown this way always use position 0.
        showDirective(directive, 0);
    }

    /**
     * In mix-connected mode cards go to the Vivo floating view; otherwise they go to the GaldeRa
     * presentation.
     */
    public void showDirective(Directive directive, int pos) {
        LogUtil2.i(TAG, "show = " + directive);
        // Example: when mix-connected, isGaldera is false and a WEATHER_FRAGMENT card goes to
        // VivoFloatingViewManager.showByType(785, args).
        boolean isGaldera = !MixModeChecker.getInstance().isMixConnected();
        LogUtil2.d(TAG, "isGaldera = " + isGaldera);
        Bundle args = new Bundle();
        try {
            // The directive becomes a Serializable wrapper so it fits in the Bundle, under the key
            // "directive" next to "directive_pos".
            DirectiveWrapper directiveWrapper = DirectiveWrapper.wrap(directive);
            args.putSerializable("directive", directiveWrapper);
            args.putInt("directive_pos", pos);
            // Only reached when wrapping succeeded, so a failed wrap skips dismissing the dialog.
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_DISMISS_DIALOG);

        } catch (Exception e) {
            LogUtil2.e(TAG, "error,crash,exception");
        }

        // Each fragment type maps to its own code from 784 to 796, and any other type shows
        // nothing.
        switch (fragmentType) {
            case SCREEN_CARD_FRAGMENT:
                dispatchFragment(784, args, isGaldera);
                break;
            case WEATHER_FRAGMENT:
                dispatchFragment(785, args, isGaldera);
                break;
            case RESTAURANT_FRAGMENT:
                dispatchFragment(786, args, isGaldera);
                break;
            case TRAVEL_FRAGMENT:
                dispatchFragment(787, args, isGaldera);
                break;
            case ENDORSEMENT_FRAGMENT:
                dispatchFragment(788, args, isGaldera);
                break;
            case PLANE_FRAGMENT:
                dispatchFragment(789, args, isGaldera);
                break;
            case PLANE_TICKET_FRAGMENT:
                dispatchFragment(790, args, isGaldera);
                break;
            case FLIGHT_FRAGMENT:
                dispatchFragment(791, args, isGaldera);
                break;
            case TRAIN_FRAGMENT:
                dispatchFragment(792, args, isGaldera);
                break;
            case TRAIN_SEAT_FRAGMENT:
                dispatchFragment(793, args, isGaldera);
                break;
            case POI_FRAGMENT:
                dispatchFragment(794, args, isGaldera);
                break;
            case SWAN_FRAGMENT:
                dispatchFragment(795, args, isGaldera);
                break;
            case PHONE_FRAGMENT:
                dispatchFragment(796, args, isGaldera);
                break;
            default:
                break;
        }
    }

    /**
     * Both targets get the same code and Bundle; only isGaldera chooses between them.
     */
    private void dispatchFragment(int type, Bundle bundle, boolean isGaldera) {
        if (isGaldera) {
            PresentationManager.getInstance().showFragment(type, bundle);
        } else {
            VivoFloatingViewManager.INSTANCE.showByType(type, bundle);
        }
    }


    @Override
    public void hide() {
        LogUtil2.i(TAG, "hide");
        // Uses the Vivo launcher check, not the mix-connection check used by show, and unloads
        // through PresentationWindowManager rather than VivoFloatingViewManager.
        boolean isGaldera = !GalderaCoreUtil.isShowVivoLauncher();
        LogUtil2.d(TAG, "isGaldera = " + isGaldera);
        if (isGaldera) {
            PresentationManager.getInstance().back();
        } else {
            PresentationWindowManager.INSTANCE.unloadView();
        }
    }
}

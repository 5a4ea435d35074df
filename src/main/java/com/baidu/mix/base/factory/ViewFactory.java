/*
 * Chooses between a device-specific and the default implementation of the main view wrapper and of
 * the settings list adapter, based on a mix-mode check made once when the factory is built. The
 * shared instance is created lazily through the holder class.
 */
package com.baidu.mix.base.factory;

import android.content.Context;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.galdera.adpter.SettingListAdapter2;
import com.baidu.mix.settings.PersonCenterMenuAdapter;
import com.baidu.mix.samsung.ui.wrapper.ViewWrapper;

public class ViewFactory {

    private final boolean samsungDevice;

    public ViewFactory(){
        // The flag is read only here, so a later change in mix mode does not affect this instance;
        // the constructor is public, so instances other than getInstance's can exist.
        samsungDevice = MixModeChecker.getInstance().isMix4Samsung();
    }

    public static ViewFactory getInstance(){
        return ViewFactory.Holder.INSTANCE;
    }

    public GalderaViewWrapper createView(GalderaActivity activity) {
        if(samsungDevice) {
            return new ViewWrapper(activity);
        }
       return new GalderaViewWrapper(activity);
    }

    public SettingListAdapter2 createAdapter(Context context){
        if(samsungDevice){
            return new PersonCenterMenuAdapter(context);
        }
        return new SettingListAdapter2(context);
    }
    private static class Holder{
        public static final ViewFactory INSTANCE = new ViewFactory();
    }
}

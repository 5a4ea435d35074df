package com.baidu.swan.adapter;

import com.baidu.iov.aiapps.iov.adapter.componet.IOVComponentSingleton;
import com.baidu.iov.aiapps.iov.adapter.componet.IOVDatesPickerSingleton;
import com.baidu.iov.aiapps.iov.adapter.componet.IOVDialogSingleton;
import com.baidu.iov.aiapps.iov.adapter.componet.IOVPickerSingleton;
import com.baidu.iov.aiapps.iov.adapter.componet.api.IOVComponent;
import com.baidu.iov.aiapps.iov.adapter.componet.api.IOVDatesPicker;
import com.baidu.iov.aiapps.iov.adapter.componet.api.IOVDialog;
import com.baidu.iov.aiapps.iov.adapter.componet.api.IOVPicker;
import com.weltedex.aiapps.miniappimpl.navi.IOVMapHolder;
import com.baidu.iov.aiapp.adapter.map.api.MapService;
import com.baidu.pyramid.annotation.Autowired;
import com.baidu.pyramid.annotation.Inject;
import com.baidu.swan.adapter.account.AccountServiceHolder;
import com.baidu.swan.adapter.account2.AccountAdapter;
import com.baidu.swan.adapter.vehicle.CarAdapterHolder;
import com.baidu.swan.adapter.car.api.CarAdapter;
import com.baidu.swan.adapter.media.MediaAdapter;
import com.baidu.swan.adapter.media.MediaAdapterHolder;
import com.baidu.swan.adapter.pay.PayAdapterHolder;
import com.baidu.swan.adapter.pay.api.PayAdapter;
import com.weltedex.aiapps.miniappimpl.stat.StatHolder;
import com.baidu.iov.aiapp.adapter.stat.api.StatService;
import com.weltedex.aiapps.miniappimpl.config.ConfigHolder;
import com.baidu.iov.aiapp.adapter.config.api.ConfigProvider;

@Autowired
public class AdapterInjector {

    @Inject
    public static AccountAdapter getAccountAdapter() {
        // AccountServiceHolder creates one AccountServiceImpl on the first call and returns that
        // same object afterwards.
        return AccountServiceHolder.getInstance();
    }

    @Inject
    public static PayAdapter getCacheAdapter() {
        return PayAdapterHolder.getInstance();

    }

    @Inject
    public static CarAdapter getCarAdapter() {
        return CarAdapterHolder.getInstance();
    }

    @Inject
    public static ConfigProvider getConfigAdapter() {
        return ConfigHolder.getConfig();
    }

    @Inject
    public static StatService getStatAdapter() {
        return StatHolder.getInstance();
    }

    @Inject
    public static IOVComponent getComponentAdapter() {
        return IOVComponentSingleton.getInstance();
    }

    @Inject
    public static MapService getMapAdapter() {
        return IOVMapHolder.getIovMap();
    }

    /**
     * These three component accessors return the dialog, picker and date-picker singletons,
     * whatever their names say.
     */
    @Inject
    public static IOVDialog getComponentSupport() {
        return IOVDialogSingleton.getInstance();
    }

    @Inject
    public static IOVPicker getComponentExtension() {
        return IOVPickerSingleton.getInstance();
    }

    @Inject
    public static IOVDatesPicker getComponentHolder() {
        return IOVDatesPickerSingleton.getInstance();
    }

    @Inject
    public static MediaAdapter getMediaAdapter() {
        return MediaAdapterHolder.getInstance();
    }

}

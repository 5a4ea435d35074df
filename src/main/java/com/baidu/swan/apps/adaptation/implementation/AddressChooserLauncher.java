/*
 * Opens an address-chooser web page as a fragment. It first registers the caller's callback with
 * the shared AddressChooseManager so that the page's result has somewhere to go.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.content.Context;

import com.baidu.swan.apps.adaptation.interfaces.IAddressChooser;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.model.PageParams;
import com.baidu.swan.apps.network.UrlProcessor;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.utils.UrlUtils;

public class AddressChooserLauncher implements IAddressChooser {
    private static final String KEY_HOST_NAME = "hostName";

    @Override
    public void chooseAddress(Context context, String sk, String consts, com.baidu.swan.apps.host.address.ChooseAddressCallback callback) {
        // The host name is appended as a hostName query parameter before UrlProcessor handles the
        // URL; sk and consts are not used.
        String url = UrlProcessor.processUrl(UrlUtils.addParam("https://ossapi.vendor.example/oss/addr/static/index", "hostName", AppContextProvider.getHostConfig().getHostName()));
        PageParams params = PageParams.create(url, url);
        // The callback is registered before the page opens, so it is in place before the page can
        // produce a result.
        com.baidu.swan.apps.delegate.impl.address.choose.AddressChooseManager.getInstance().setCallback(callback);
        SwanAppFragmentManager.open("allianceChooseAddress", params);
    }
}

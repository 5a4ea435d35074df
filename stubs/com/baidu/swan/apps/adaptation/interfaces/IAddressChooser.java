// Stand-in for the mini-app runtime's address-chooser hook (the runtime is not here): the host opens its address page.
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.host.address.ChooseAddressCallback;

public interface IAddressChooser {
    void chooseAddress(Context context, String sk, String consts, ChooseAddressCallback callback);
}

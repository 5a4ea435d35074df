// Stand-in for the mini-app runtime's address-choice holder (the runtime is not here): keeps the callback the address
// page answers to.
package com.baidu.swan.apps.delegate.impl.address.choose;

import com.baidu.swan.apps.host.address.ChooseAddressCallback;

public final class AddressChooseManager {
    private static final AddressChooseManager INSTANCE = new AddressChooseManager();
    private ChooseAddressCallback callback;

    private AddressChooseManager() {
    }

    public static AddressChooseManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(ChooseAddressCallback callback) {
        this.callback = callback;
    }
}

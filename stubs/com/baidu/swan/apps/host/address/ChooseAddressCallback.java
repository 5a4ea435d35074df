// Stand-in for the mini-app runtime's chosen-address callback (the runtime is not here; type only).
package com.baidu.swan.apps.host.address;

public interface ChooseAddressCallback {
}

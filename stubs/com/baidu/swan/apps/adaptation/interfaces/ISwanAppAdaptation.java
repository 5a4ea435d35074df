// Stand-in for the mini-app runtime's host adaptation hook (the runtime is not here): the factories the host supplies.
package com.baidu.swan.apps.adaptation.interfaces;

public interface ISwanAppAdaptation {
    IOAuthRequestFactory createOAuthRequestFactory();

    IAdaptationHelper createAdaptationHelper();
}

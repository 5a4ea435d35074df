package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.swan.apps.adaptation.interfaces.IAdaptationHelper;

/**
 * The host's adaptation helper for the mini-app runtime.
 */
public class DefaultAdaptationHelper implements IAdaptationHelper {
}

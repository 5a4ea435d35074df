// Stand-in for the mini-app runtime's adaptation helper hook (the runtime is not here; type only).
package com.baidu.swan.apps.adaptation.interfaces;

public interface IAdaptationHelper {
}

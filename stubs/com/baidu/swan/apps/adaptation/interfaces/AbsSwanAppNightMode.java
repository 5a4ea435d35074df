// Stand-in for the mini-app runtime's night-mode hook (outside code: the maker's SDK): the runtime tells the host when
// a mini app switches night mode.
package com.baidu.swan.apps.adaptation.interfaces;

public abstract class AbsSwanAppNightMode {

    public abstract void onSyncNightModeStateFromSwan(boolean nightMode);
}

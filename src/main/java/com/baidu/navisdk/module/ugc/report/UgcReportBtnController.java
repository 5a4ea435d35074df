/*
 * Decides whether the UGC report button shows by tracking which of three scenes ask for it. One
 * lazily built shared instance keeps the set of asking scenes, and each public method records its
 * own scene's request and says whether any scene still asks.
 */
package com.baidu.navisdk.module.ugc.report;

import java.util.HashSet;
import java.util.Set;

public class UgcReportBtnController {
  private Set<Integer> set = new HashSet<>(3);

  private interface ShowHideScene {
    int ENGINE_UPTHROW_MESSAGE = 1;
    int REPLENISH_DETAILS = 2;
    int EVENT_VERIFY = 3;
  }

  private UgcReportBtnController() {}

  private static class SignalHolder {
    private static final UgcReportBtnController instance = new UgcReportBtnController();
  }

  public static UgcReportBtnController getInstance() {
    return SignalHolder.instance;
  }

  public boolean isShowWhenEngineUpthrow(boolean show) {
    return isShow(show, ShowHideScene.ENGINE_UPTHROW_MESSAGE);
  }

  public boolean isShowWhenReplenishDetailsBtn(boolean show) {
    return isShow(show, ShowHideScene.REPLENISH_DETAILS);
  }

  public boolean isShowWhenEventVerifyBtn(boolean show) {
    return isShow(show, ShowHideScene.EVENT_VERIFY);
  }

  /**
   * Hiding drops only this scene: from {1,2}, hiding 1 leaves {2} and returns true, and hiding 2
   * then empties the set and returns false.
   */
  private boolean isShow(boolean show, int scene) {
    if (show) {
      set.add(scene);
    } else {
      set.remove(scene);
    }

    if (show) {
      return true;
    } else {
      return !set.isEmpty();
    }
  }
}

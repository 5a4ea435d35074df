package com.baidu.carlife.logic;

import com.baidu.che.codriver.util.GalderaDateUtil;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;

/** The app's launch: the session the drive statistics count from starts here. */
public class LaunchLogic {
    private static final LaunchLogic INSTANCE = new LaunchLogic();

    public static LaunchLogic getInstance() {
        return INSTANCE;
    }

    public void init() {
        DriveStatsUtil.sessionStartTime = GalderaDateUtil.getCurrentTimeMillis();
    }
}

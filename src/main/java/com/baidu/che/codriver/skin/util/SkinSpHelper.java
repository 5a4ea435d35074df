package com.baidu.che.codriver.skin.util;

import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.che.codriver.util.SharePreferenceUtil;

/**
 * Keeps facts about the installed skin packages in the co-driver's settings: the byte size of each
 * skin as it was copied from the app's assets, under the skin's name.
 */
public class SkinSpHelper {
    private static final String KEY_SKIN_FILE_SIZE = "skin_file_size_";

    public static void setSkinFileSize(String skinName, int size) {
        SharePreferenceUtil.setInt(CoDriverUtil.getContext(), KEY_SKIN_FILE_SIZE + skinName, size);
    }
}

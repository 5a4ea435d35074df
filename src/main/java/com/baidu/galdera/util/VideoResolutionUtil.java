/*
 * Builds the list of video resolutions offered for projection, grouped by parent size with
 * concrete child sizes, and caches it separately for wide and normal screens. A default resolution
 * from VideoResolutionManager must exist, and any extra resolutions from the manager are appended
 * as one selected group. The first call for each mode builds and caches the list. Later calls
 * return that same cached list object, so extra resolutions are read only once per mode.
 */
package com.baidu.galdera.util;

import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.video.Resolution;
import com.baidu.carlife.core.screen.video.VideoResolutionManager;

import java.util.ArrayList;

public class VideoResolutionUtil {
    /**
     * Per-mode caches filled by getResolutionList. They are never reset, so the first list built
     * for a mode is kept for the life of the class.
     */
    private static ArrayList<Resolution> defaultResolutions;
    private static ArrayList<Resolution> wideResolutions;

    public static ArrayList<Resolution> getResolutions() {
       return getResolutionList(DisplayUtil.getInstance().isWideResolution());
    }

    public static ArrayList<Resolution> getResolutionList(boolean isWideResolution) {
        Resolution defaultResolution = VideoResolutionManager.getInstance().getDefaultResolution();
        // The null check runs before the cache lookup, so a missing default resolution returns
        // null even after a list has been cached.
        if (null == defaultResolution) {
            LogUtil2.logAlways("VideoResolution", "defaultResolution == null");
            return null;
        }
        ArrayList<Resolution> resolutions = new ArrayList<Resolution>();
        if (isWideResolution) { // 横屏分辨率
            if (wideResolutions != null && wideResolutions.size() > 0) {
                return wideResolutions;
            }
            Resolution wvga = new Resolution(1024, 384);
            wvga.addChild(new Resolution(1024, 384));
            resolutions.add(wvga);

            Resolution qhd = new Resolution(1280, 480);
            qhd.addChild(new Resolution(1280, 480));
            resolutions.add(qhd);

            Resolution fhdw = new Resolution(1920, 720);
            fhdw.addChild(new Resolution(1920, 720));
            resolutions.add(fhdw);
        } else {
            if (defaultResolutions != null && defaultResolutions.size() > 0) {
                return defaultResolutions;
            }
            // The smallest group is offered only when the default width is under 1024. For
            // example, a width of 800 gives five groups and 1280 gives four, before any extra
            // group.
            if (defaultResolution != null && defaultResolution.getWidth() < 1024) {
                Resolution wvga4_3 = new Resolution(768, 432);
                wvga4_3.addChild(new Resolution(768, 432));
                wvga4_3.addChild(new Resolution(768, 448));
                resolutions.add(wvga4_3);
            }

            Resolution wvga = new Resolution(848, 480);
            // Each group's parent size is what it is listed under, and its children are the
            // concrete sizes; a child may differ from the parent, as 832 does here.
            wvga.addChild(new Resolution(832, 480));
            wvga.addChild(new Resolution(848, 480));
            resolutions.add(wvga);

            Resolution qhd = new Resolution(1024, 576);
            qhd.addChild(new Resolution(1024, 576));
            qhd.addChild(new Resolution(1024, 608));
            resolutions.add(qhd);

            Resolution fhd = new Resolution(1280, 720);
            fhd.addChild(new Resolution(1280, 720));
            fhd.addChild(new Resolution(1280, 768));
            resolutions.add(fhd);

            Resolution fhdh = new Resolution(1920, 1080);
            fhdh.addChild(new Resolution(1920, 1080));
            fhdh.addChild(new Resolution(1920, 1140));
            resolutions.add(fhdh);
        }

        ArrayList<Resolution> extraResolution = VideoResolutionManager.getInstance().getExtraResolutions(isWideResolution);
        if (extraResolution != null && extraResolution.size() > 0) {
            // Extra resolutions go under one group with sentinel size -1 by -1 that is marked
            // selected. It is added only when the manager returns a non-empty list.
            Resolution bestResolution = new Resolution(-1, -1);
            bestResolution.setSelected(true);
            for (int i = 0; i < extraResolution.size(); i++) {
                bestResolution.addChild(extraResolution.get(i));
            }
            resolutions.add(bestResolution);
        }
        if (isWideResolution) {
            // The cache holds a copy of the list. The first caller gets the freshly built list,
            // and later callers share the cached copy, so changing it changes what later calls
            // return.
            wideResolutions = new ArrayList<Resolution>();
            wideResolutions.addAll(resolutions);
        } else {
            defaultResolutions = new ArrayList<Resolution>();
            defaultResolutions.addAll(resolutions);
        }
        return resolutions;
    }
}

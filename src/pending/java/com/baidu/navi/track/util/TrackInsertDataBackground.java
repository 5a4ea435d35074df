/*
 * Processes car navigation data by building a TrackCarDataSolveModel and calling process on the
 * calling thread.
 */
package com.baidu.navi.track.util;

import com.baidu.navi.track.TrackCarDataSolveModel;

public class TrackInsertDataBackground {

    public static void createCarNaviData() {
        TrackCarDataSolveModel model = new TrackCarDataSolveModel();
        model.process();
    }
}

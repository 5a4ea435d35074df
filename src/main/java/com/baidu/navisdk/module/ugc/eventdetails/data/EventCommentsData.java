package com.baidu.navisdk.module.ugc.eventdetails.data;

/**
 * The comments of a road event. Only its video item is named here: the report form hands a
 * recorded video on to its presenter (no recorder is in this build, so none is made yet).
 */
public class EventCommentsData {

    public static class VideoInfo {
    }
}

package com.baidu.navisdk.module.ugc.report.data.datarepository;

/** The UGC report's shared settings. */
public class UgcDataRepository {
    /** Whether a report without sign-in first guides the user to sign in (on unless a setting turns it off). */
    public static boolean isNeedLoginGuide = true;
}

package com.baidu.navisdk.module.ugc.report.data.datastatus;

/**
 * What a report being made holds: the chosen item's type and its place in the panel's grid.
 */
public class UgcReportInfoUploadPackage {
    public int parentType;
    public int mainPosition;
    /** 1: a map correction (mayi) report. */
    public int mark;
}

package com.baidu.navisdk.util.statistic.core;

/**
 * The navigation statistics' event definitions (baidunavis.stat.NavStatDef extends it); no caller reads a definition,
 * so none is declared here.
 */
public class BNCoreStatDef {
}

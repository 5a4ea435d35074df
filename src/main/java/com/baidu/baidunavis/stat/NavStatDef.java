/*
 * Deprecated empty subclass exposing BNCoreStatDef's inherited statistic definitions under this
 * package.
 */
package com.baidu.baidunavis.stat;

import com.baidu.navisdk.util.statistic.core.BNCoreStatDef;

@Deprecated
public class NavStatDef extends BNCoreStatDef {
}

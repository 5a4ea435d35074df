/*
 * Subclass of DialogShowHideListener that adds no members, so it behaves as its superclass.
 */
package com.baidu.baidumaps.common.event;

public class LayerStateTracker extends DialogShowHideListener {

}

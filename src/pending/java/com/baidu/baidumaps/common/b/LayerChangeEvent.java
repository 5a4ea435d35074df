/*
 * Adds no members to BaseMapEvent; subscribers tell it apart by type alone.
 */
package com.baidu.baidumaps.common.b;

public class LayerChangeEvent extends BaseMapEvent {

}

package com.baidu.mapframework.app.map;

/**
 * The map layers a page switches on while it shows. Only named as a return type by the navigation pages'
 * BaseFragment (which returns null: no layers); no caller reads a member.
 */
public class LayerSwitcher {
}

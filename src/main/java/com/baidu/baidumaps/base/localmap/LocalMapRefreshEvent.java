package com.baidu.baidumaps.base.localmap;

/**
 * Posted by the offline map page's city list when a tapped city already has a download: the page shows its download
 * list.
 */
public class LocalMapRefreshEvent {
}

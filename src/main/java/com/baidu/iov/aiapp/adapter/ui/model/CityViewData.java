package com.baidu.iov.aiapp.adapter.ui.model;

/**
 * What the city picker is asked to show; it travels to the picker page as JSON and is read there as a CityData.
 */
public class CityViewData extends CityData {
}

package com.baidu.navisdk.ui.routeguide.model;

/** The highway service areas ahead as the guidance screen's service-area panel shows them. */
public class RGHighwayServiceAreaModel {
}

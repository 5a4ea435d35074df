package com.baidu.navi.track.model;

/**
 * One car navigation trip of the track records. A route record row keeps the trip it shows.
 */
public class CarNaviModel {
}

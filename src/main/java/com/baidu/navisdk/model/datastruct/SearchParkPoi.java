package com.baidu.navisdk.model.datastruct;

/** A car park found near the destination (BNPoiSearcher.asynSearchAroudPark). */
public class SearchParkPoi extends SearchPoi {
}

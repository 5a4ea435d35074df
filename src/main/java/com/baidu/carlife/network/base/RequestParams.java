package com.baidu.carlife.network.base;

import java.util.LinkedHashMap;

/** The name/value pairs of a request: the query of a GET, the form of a POST (in the order they were put). */
public class RequestParams extends LinkedHashMap<String, String> {
}

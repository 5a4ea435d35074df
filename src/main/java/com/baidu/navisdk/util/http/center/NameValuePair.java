package com.baidu.navisdk.util.http.center;

/** One request parameter: its name and its value. */
public interface NameValuePair {
    String getName();

    String getValue();
}

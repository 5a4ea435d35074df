package com.baidu.navisdk.module.abtest;

import com.baidu.navisdk.util.http.center.BasicNameValuePair;
import com.baidu.navisdk.util.http.center.NameValuePair;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The packed statistics sent in one upload, and whether the upload arrived. */
public class ABTestSession {
    private final List<String> mItems = new ArrayList<>();
    public boolean isUploadSucceed;

    public void add(String item) {
        mItems.add(item);
    }

    public int size() {
        return mItems.size();
    }

    /** The items as the upload's parameter "item" (a JSON array of them). */
    public List<NameValuePair> getStatCacheContent() {
        return Collections.<NameValuePair>singletonList(new BasicNameValuePair("item", new JSONArray(mItems).toString()));
    }
}

/*
 * Carries suggested utterances for one app, identified by key and name, as a list of text items.
 */
package com.baidu.iov.aiapp.adapter.voice.model;

import com.baidu.iov.aiapps.common.util.INoProguard;

import java.util.List;

public class Hints implements INoProguard {

    public String appKey;

    public String appName;

    public List<HintItem> hints;

    public static class HintItem {

        public String text;

    }

}

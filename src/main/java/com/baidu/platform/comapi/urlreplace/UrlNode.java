package com.baidu.platform.comapi.urlreplace;

/**
 * One address of a function point in QA_URL.cfg ("url", "selected"); the first selected one
 * replaces the real address (UrlJSONUtil.getReplacedUrl).
 */
public class UrlNode {
    public String url;
    public boolean selected;
}

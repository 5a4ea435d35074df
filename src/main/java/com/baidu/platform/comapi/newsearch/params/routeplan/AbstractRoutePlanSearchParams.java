/*
 * Base for the route-plan parameter classes: it holds a shared param map and an extra-parameter
 * hook that subclasses override. preProcessExtParams fills each of four keys the caller left unset
 * with the string "0", and it leaves keys already present unchanged.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import com.baidu.platform.comapi.newsearch.params.SearchParams;

import java.util.HashMap;
import java.util.Map;

abstract class AbstractRoutePlanSearchParams implements SearchParams {
    /**
     * 保存各种参数的Map
     */
    protected Map<String, Object> param = new HashMap<>();

    /**
     * Does nothing here; the bike and bus classes override it to store extra parameters.
     */
    protected void setExtParams(Map<String, Object> param) {
    }

    /*
     * 对extParams内容进行预处理
     */
    protected void preProcessExtParams(Map<String, Object> param) {
        if (param == null)
            return;
        // 未设置的键补默认值 "0"
        if (!param.containsKey("sugs")) {
            param.put("sugs", "0");
        }
        if (!param.containsKey("suge")) {
            param.put("suge", "0");
        }
        if (!param.containsKey("sls")) {
            param.put("sls", "0");
        }
        if (!param.containsKey("sle")) {
            param.put("sle", "0");
        }
    }
}

/*
 * Builds the engine request as one JSON object with three sections: ReqUrl, filled by the
 * subclass; LogParam, filled by an optional hook; and ReqParam, which asks for protocol-buffer
 * output with reqFilter as the filter. formJsonData is final, so subclasses shape only the first
 * two sections.
 */
package com.baidu.platform.comapi.newsearch.params;

import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.util.JsonBuilder;

public abstract class ProtoBufSearchParam implements SearchParams {

    protected String reqFilter;

    @Override
    public final String formJsonData(UrlProvider provider) {
        JsonBuilder builder = new JsonBuilder();
        builder.object();

        builder.key("ReqUrl").object();
        addRequestUrl(builder);
        builder.endObject();

        builder.key("LogParam").object();
        addLogParam(builder);
        builder.endObject();

        addRequestParam(builder);
        builder.endObject();

        return builder.getJson();
    }

    private void addRequestParam(JsonBuilder builder) {
        builder.key("ReqParam");
        builder.object();
        builder.putStringValue("rp_format", SearchParamConst.ReqFormatType.PROTO_BUF.getNativeType());
        builder.putStringValue("rp_filter", reqFilter);
        builder.putStringValue("rp_oue", SearchParamConst.ReqEncodeType.USE_UNICODE.getNativeType());
        builder.endObject();
    }

    public void setReqFilter(String filter) {
        this.reqFilter = filter;
    }

    /**
     * The default adds nothing, so LogParam is sent as an empty object unless a subclass overrides
     * this.
     */
    protected void addLogParam(JsonBuilder builder) {
    }

    protected abstract void addRequestUrl(JsonBuilder builder);
}

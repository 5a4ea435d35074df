package com.baidu.carlife.radio.request;

/**
 * What a radio song request is asked for: the channel or album id (url), its name (subtitle), the
 * mode (title, e.g. "size" for the whole subscribed list), how many items are already loaded
 * (pageSize) and where the answer goes (callback). Built once through RequestParamsBuilder.
 */
public class RequestParams {
    private String url;
    private String subtitle;
    private String title;
    private int pageSize;
    private RadioCallback callback;

    private RequestParams() {
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RadioCallback getCallback() {
        return callback;
    }

    public static final class RequestParamsBuilder {
        private final RequestParams params = new RequestParams();

        public static RequestParamsBuilder create() {
            return new RequestParamsBuilder();
        }

        public RequestParamsBuilder setUrl(String url) {
            params.url = url;
            return this;
        }

        public RequestParamsBuilder setSubtitle(String subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public RequestParamsBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        public RequestParamsBuilder setPageSize(int pageSize) {
            params.pageSize = pageSize;
            return this;
        }

        public RequestParamsBuilder setCallback(RadioCallback callback) {
            params.callback = callback;
            return this;
        }

        public RequestParams build() {
            return params;
        }
    }
}

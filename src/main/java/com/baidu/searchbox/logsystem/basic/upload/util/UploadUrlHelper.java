package com.baidu.searchbox.logsystem.basic.upload.util;

import com.baidu.common.param.CommonUrlParams;

/** The log system's upload URLs: an address with the common URL parameters added. */
public final class UploadUrlHelper {
    private static final UploadUrlHelper INSTANCE = new UploadUrlHelper();

    public static UploadUrlHelper getInstance() {
        return INSTANCE;
    }

    public String processUrl(String url) {
        return CommonUrlParams.getInstance().processUrl(url);
    }
}

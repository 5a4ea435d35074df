package com.baidu.che.codriver.vr.manager;

import com.baidu.duer.dcs.api.IOauth;

/**
 * How the co-driver starts the dialog SDK: product keys and ids, the recogniser and dialog
 * addresses, the sign-in, whether offline speech is on, and who is told when it is ready.
 */
public class VrDcsConfig {
    private String appKey;
    private int pid;
    private String clientId;
    private boolean useInnerAsrRecordStream;
    private String asrUrl;
    private String dcsCurl;
    private String offlineEventUrl;
    private DcsInitListener initListener;
    private String productVersion;
    private IOauth oauth;
    private boolean enableOffline;

    public String getAppKey() {
        return appKey;
    }

    public int getPid() {
        return pid;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isUseInnerAsrRecordStream() {
        return useInnerAsrRecordStream;
    }

    public String getAsrUrl() {
        return asrUrl;
    }

    public String getDcsCurl() {
        return dcsCurl;
    }

    public String getOfflineEventUrl() {
        return offlineEventUrl;
    }

    public DcsInitListener getInitListener() {
        return initListener;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public IOauth getOauth() {
        return oauth;
    }

    public boolean isEnableOffline() {
        return enableOffline;
    }

    public static class VrDcsConfigBuilder {
        private final VrDcsConfig config = new VrDcsConfig();

        public VrDcsConfigBuilder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public VrDcsConfigBuilder pid(int pid) {
            config.pid = pid;
            return this;
        }

        public VrDcsConfigBuilder clientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public VrDcsConfigBuilder isUseInnerAsrRecordStream(boolean use) {
            config.useInnerAsrRecordStream = use;
            return this;
        }

        public VrDcsConfigBuilder asrUrl(String asrUrl) {
            config.asrUrl = asrUrl;
            return this;
        }

        public VrDcsConfigBuilder dcsCurl(String dcsCurl) {
            config.dcsCurl = dcsCurl;
            return this;
        }

        public VrDcsConfigBuilder offlineEventUrl(String url) {
            config.offlineEventUrl = url;
            return this;
        }

        public VrDcsConfigBuilder initListener(DcsInitListener listener) {
            config.initListener = listener;
            return this;
        }

        public VrDcsConfigBuilder productVersion(String version) {
            config.productVersion = version;
            return this;
        }

        public VrDcsConfigBuilder oauth(IOauth oauth) {
            config.oauth = oauth;
            return this;
        }

        public VrDcsConfigBuilder enableOffline(boolean enable) {
            config.enableOffline = enable;
            return this;
        }

        public VrDcsConfig build() {
            return config;
        }
    }
}

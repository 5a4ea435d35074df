package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaStatisticsInfo (schema: GalderaStatisticsInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaStatisticsInfoProto {
    private GalderaStatisticsInfoProto() {
    }

    public static final class GalderaStatisticsInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaStatisticsInfo");
        static final Wrapper<GalderaStatisticsInfo> WRAPPER = new Wrapper<GalderaStatisticsInfo>() {
            @Override
            public GalderaStatisticsInfo wrap(DynamicMessage message) {
                return new GalderaStatisticsInfo(message);
            }
        };
        private static final GalderaStatisticsInfo DEFAULT_INSTANCE = new GalderaStatisticsInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaStatisticsInfo(DynamicMessage message) {
            super(message);
        }

        public boolean hasCuid() {
            return has("cuid");
        }

        public String getCuid() {
            return getString("cuid");
        }

        public boolean hasVersionName() {
            return has("versionName");
        }

        public String getVersionName() {
            return getString("versionName");
        }

        public boolean hasVersionCode() {
            return has("versionCode");
        }

        public int getVersionCode() {
            return getInt("versionCode");
        }

        public boolean hasChannel() {
            return has("channel");
        }

        public String getChannel() {
            return getString("channel");
        }

        public boolean hasConnectCount() {
            return has("connectCount");
        }

        public int getConnectCount() {
            return getInt("connectCount");
        }

        public boolean hasConnectSuccessCount() {
            return has("connectSuccessCount");
        }

        public int getConnectSuccessCount() {
            return getInt("connectSuccessCount");
        }

        public boolean hasConnectTime() {
            return has("connectTime");
        }

        public int getConnectTime() {
            return getInt("connectTime");
        }

        public boolean hasCrashLog() {
            return has("crashLog");
        }

        public String getCrashLog() {
            return getString("crashLog");
        }

        public static GalderaStatisticsInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaStatisticsInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaStatisticsInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaStatisticsInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaStatisticsInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        public static final class Builder extends GalderaMessage.Builder<GalderaStatisticsInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaStatisticsInfo wrap(DynamicMessage message) {
                return new GalderaStatisticsInfo(message);
            }

            public boolean hasCuid() {
                return has("cuid");
            }

            public String getCuid() {
                return (String) get("cuid");
            }

            public Builder setCuid(String value) {
                return set("cuid", value);
            }

            public Builder clearCuid() {
                return clearField("cuid");
            }

            public boolean hasVersionName() {
                return has("versionName");
            }

            public String getVersionName() {
                return (String) get("versionName");
            }

            public Builder setVersionName(String value) {
                return set("versionName", value);
            }

            public Builder clearVersionName() {
                return clearField("versionName");
            }

            public boolean hasVersionCode() {
                return has("versionCode");
            }

            public int getVersionCode() {
                return (Integer) get("versionCode");
            }

            public Builder setVersionCode(int value) {
                return set("versionCode", value);
            }

            public Builder clearVersionCode() {
                return clearField("versionCode");
            }

            public boolean hasChannel() {
                return has("channel");
            }

            public String getChannel() {
                return (String) get("channel");
            }

            public Builder setChannel(String value) {
                return set("channel", value);
            }

            public Builder clearChannel() {
                return clearField("channel");
            }

            public boolean hasConnectCount() {
                return has("connectCount");
            }

            public int getConnectCount() {
                return (Integer) get("connectCount");
            }

            public Builder setConnectCount(int value) {
                return set("connectCount", value);
            }

            public Builder clearConnectCount() {
                return clearField("connectCount");
            }

            public boolean hasConnectSuccessCount() {
                return has("connectSuccessCount");
            }

            public int getConnectSuccessCount() {
                return (Integer) get("connectSuccessCount");
            }

            public Builder setConnectSuccessCount(int value) {
                return set("connectSuccessCount", value);
            }

            public Builder clearConnectSuccessCount() {
                return clearField("connectSuccessCount");
            }

            public boolean hasConnectTime() {
                return has("connectTime");
            }

            public int getConnectTime() {
                return (Integer) get("connectTime");
            }

            public Builder setConnectTime(int value) {
                return set("connectTime", value);
            }

            public Builder clearConnectTime() {
                return clearField("connectTime");
            }

            public boolean hasCrashLog() {
                return has("crashLog");
            }

            public String getCrashLog() {
                return (String) get("crashLog");
            }

            public Builder setCrashLog(String value) {
                return set("crashLog", value);
            }

            public Builder clearCrashLog() {
                return clearField("crashLog");
            }
        }
    }
}

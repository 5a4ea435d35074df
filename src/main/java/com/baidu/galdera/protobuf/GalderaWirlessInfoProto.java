package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaWirlessInfo (schema: GalderaWirlessInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaWirlessInfoProto {
    private GalderaWirlessInfoProto() {
    }

    public static final class GalderaWirlessInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaWirlessInfo");
        static final Wrapper<GalderaWirlessInfo> WRAPPER = new Wrapper<GalderaWirlessInfo>() {
            @Override
            public GalderaWirlessInfo wrap(DynamicMessage message) {
                return new GalderaWirlessInfo(message);
            }
        };
        private static final GalderaWirlessInfo DEFAULT_INSTANCE = new GalderaWirlessInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaWirlessInfo(DynamicMessage message) {
            super(message);
        }

        public boolean hasWirlessType() {
            return has("wirlessType");
        }

        public int getWirlessType() {
            return getInt("wirlessType");
        }

        public boolean hasWifiFrequency() {
            return has("wifiFrequency");
        }

        public int getWifiFrequency() {
            return getInt("wifiFrequency");
        }

        public static GalderaWirlessInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaWirlessInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaWirlessInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaWirlessInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaWirlessInfo prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaWirlessInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaWirlessInfo wrap(DynamicMessage message) {
                return new GalderaWirlessInfo(message);
            }

            public boolean hasWirlessType() {
                return has("wirlessType");
            }

            public int getWirlessType() {
                return (Integer) get("wirlessType");
            }

            public Builder setWirlessType(int value) {
                return set("wirlessType", value);
            }

            public Builder clearWirlessType() {
                return clearField("wirlessType");
            }

            public boolean hasWifiFrequency() {
                return has("wifiFrequency");
            }

            public int getWifiFrequency() {
                return (Integer) get("wifiFrequency");
            }

            public Builder setWifiFrequency(int value) {
                return set("wifiFrequency", value);
            }

            public Builder clearWifiFrequency() {
                return clearField("wifiFrequency");
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaWirlessTarget (schema: GalderaWirlessTarget in {@link GalderaSchema#PROTO}).
 */
public final class GalderaWirlessTargetProto {
    private GalderaWirlessTargetProto() {
    }

    public static final class GalderaWirlessTarget extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaWirlessTarget");
        static final Wrapper<GalderaWirlessTarget> WRAPPER = new Wrapper<GalderaWirlessTarget>() {
            @Override
            public GalderaWirlessTarget wrap(DynamicMessage message) {
                return new GalderaWirlessTarget(message);
            }
        };
        private static final GalderaWirlessTarget DEFAULT_INSTANCE = new GalderaWirlessTarget(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaWirlessTarget(DynamicMessage message) {
            super(message);
        }

        public boolean hasWifiDeviceName() {
            return has("wifiDeviceName");
        }

        public String getWifiDeviceName() {
            return getString("wifiDeviceName");
        }

        public static GalderaWirlessTarget getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaWirlessTarget getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaWirlessTarget parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaWirlessTarget parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaWirlessTarget prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaWirlessTarget, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaWirlessTarget wrap(DynamicMessage message) {
                return new GalderaWirlessTarget(message);
            }

            public boolean hasWifiDeviceName() {
                return has("wifiDeviceName");
            }

            public String getWifiDeviceName() {
                return (String) get("wifiDeviceName");
            }

            public Builder setWifiDeviceName(String value) {
                return set("wifiDeviceName", value);
            }

            public Builder clearWifiDeviceName() {
                return clearField("wifiDeviceName");
            }
        }
    }
}

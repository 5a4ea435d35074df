package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaWirlessIp (schema: GalderaWirlessIp in {@link GalderaSchema#PROTO}).
 */
public final class GalderaWirlessIpProto {
    private GalderaWirlessIpProto() {
    }

    public static final class GalderaWirlessIp extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaWirlessIp");
        static final Wrapper<GalderaWirlessIp> WRAPPER = new Wrapper<GalderaWirlessIp>() {
            @Override
            public GalderaWirlessIp wrap(DynamicMessage message) {
                return new GalderaWirlessIp(message);
            }
        };
        private static final GalderaWirlessIp DEFAULT_INSTANCE = new GalderaWirlessIp(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaWirlessIp(DynamicMessage message) {
            super(message);
        }

        public boolean hasWirlessip() {
            return has("wirlessip");
        }

        public String getWirlessip() {
            return getString("wirlessip");
        }

        public static GalderaWirlessIp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaWirlessIp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaWirlessIp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaWirlessIp parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaWirlessIp prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaWirlessIp, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaWirlessIp wrap(DynamicMessage message) {
                return new GalderaWirlessIp(message);
            }

            public boolean hasWirlessip() {
                return has("wirlessip");
            }

            public String getWirlessip() {
                return (String) get("wirlessip");
            }

            public Builder setWirlessip(String value) {
                return set("wirlessip", value);
            }

            public Builder clearWirlessip() {
                return clearField("wirlessip");
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaWirlessStatus (schema: GalderaWirlessStatus in {@link GalderaSchema#PROTO}).
 */
public final class GalderaWirlessStatusProto {
    private GalderaWirlessStatusProto() {
    }

    public static final class GalderaWirlessStatus extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaWirlessStatus");
        static final Wrapper<GalderaWirlessStatus> WRAPPER = new Wrapper<GalderaWirlessStatus>() {
            @Override
            public GalderaWirlessStatus wrap(DynamicMessage message) {
                return new GalderaWirlessStatus(message);
            }
        };
        private static final GalderaWirlessStatus DEFAULT_INSTANCE = new GalderaWirlessStatus(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaWirlessStatus(DynamicMessage message) {
            super(message);
        }

        public boolean hasStatus() {
            return has("status");
        }

        public int getStatus() {
            return getInt("status");
        }

        public static GalderaWirlessStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaWirlessStatus getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaWirlessStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaWirlessStatus parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaWirlessStatus prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaWirlessStatus, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaWirlessStatus wrap(DynamicMessage message) {
                return new GalderaWirlessStatus(message);
            }

            public boolean hasStatus() {
                return has("status");
            }

            public int getStatus() {
                return (Integer) get("status");
            }

            public Builder setStatus(int value) {
                return set("status", value);
            }

            public Builder clearStatus() {
                return clearField("status");
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaErrorCode (schema: GalderaErrorCode in {@link GalderaSchema#PROTO}).
 */
public final class GalderaErrorCodeProto {
    private GalderaErrorCodeProto() {
    }

    public static final class GalderaErrorCode extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaErrorCode");
        static final Wrapper<GalderaErrorCode> WRAPPER = new Wrapper<GalderaErrorCode>() {
            @Override
            public GalderaErrorCode wrap(DynamicMessage message) {
                return new GalderaErrorCode(message);
            }
        };
        private static final GalderaErrorCode DEFAULT_INSTANCE = new GalderaErrorCode(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaErrorCode(DynamicMessage message) {
            super(message);
        }

        public boolean hasErrorCode() {
            return has("errorCode");
        }

        public int getErrorCode() {
            return getInt("errorCode");
        }

        public static GalderaErrorCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaErrorCode getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaErrorCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaErrorCode parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaErrorCode prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaErrorCode, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaErrorCode wrap(DynamicMessage message) {
                return new GalderaErrorCode(message);
            }

            public boolean hasErrorCode() {
                return has("errorCode");
            }

            public int getErrorCode() {
                return (Integer) get("errorCode");
            }

            public Builder setErrorCode(int value) {
                return set("errorCode", value);
            }

            public Builder clearErrorCode() {
                return clearField("errorCode");
            }
        }
    }
}

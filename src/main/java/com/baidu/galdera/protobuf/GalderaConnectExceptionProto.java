package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaConnectException (schema: GalderaConnectException in {@link GalderaSchema#PROTO}).
 */
public final class GalderaConnectExceptionProto {
    private GalderaConnectExceptionProto() {
    }

    public static final class GalderaConnectException extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaConnectException");
        static final Wrapper<GalderaConnectException> WRAPPER = new Wrapper<GalderaConnectException>() {
            @Override
            public GalderaConnectException wrap(DynamicMessage message) {
                return new GalderaConnectException(message);
            }
        };
        private static final GalderaConnectException DEFAULT_INSTANCE = new GalderaConnectException(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaConnectException(DynamicMessage message) {
            super(message);
        }

        public boolean hasExceptionType() {
            return has("exceptionType");
        }

        public int getExceptionType() {
            return getInt("exceptionType");
        }

        public static GalderaConnectException getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaConnectException getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaConnectException parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaConnectException parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaConnectException prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaConnectException, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaConnectException wrap(DynamicMessage message) {
                return new GalderaConnectException(message);
            }

            public boolean hasExceptionType() {
                return has("exceptionType");
            }

            public int getExceptionType() {
                return (Integer) get("exceptionType");
            }

            public Builder setExceptionType(int value) {
                return set("exceptionType", value);
            }

            public Builder clearExceptionType() {
                return clearField("exceptionType");
            }
        }
    }
}

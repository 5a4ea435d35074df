package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaMdAesKeyRequest (schema: GalderaMdAesKeyRequest in {@link GalderaSchema#PROTO}).
 */
public final class GalderaMdAesKeyRequestProto {
    private GalderaMdAesKeyRequestProto() {
    }

    public static final class GalderaMdAesKeyRequest extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaMdAesKeyRequest");
        static final Wrapper<GalderaMdAesKeyRequest> WRAPPER = new Wrapper<GalderaMdAesKeyRequest>() {
            @Override
            public GalderaMdAesKeyRequest wrap(DynamicMessage message) {
                return new GalderaMdAesKeyRequest(message);
            }
        };
        private static final GalderaMdAesKeyRequest DEFAULT_INSTANCE = new GalderaMdAesKeyRequest(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaMdAesKeyRequest(DynamicMessage message) {
            super(message);
        }

        public boolean hasAesKey() {
            return has("aesKey");
        }

        public String getAesKey() {
            return getString("aesKey");
        }

        public static GalderaMdAesKeyRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaMdAesKeyRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaMdAesKeyRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaMdAesKeyRequest parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaMdAesKeyRequest prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaMdAesKeyRequest, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaMdAesKeyRequest wrap(DynamicMessage message) {
                return new GalderaMdAesKeyRequest(message);
            }

            public boolean hasAesKey() {
                return has("aesKey");
            }

            public String getAesKey() {
                return (String) get("aesKey");
            }

            public Builder setAesKey(String value) {
                return set("aesKey", value);
            }

            public Builder clearAesKey() {
                return clearField("aesKey");
            }
        }
    }
}

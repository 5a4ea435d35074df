package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaHuRsaPublicKeyResponse (schema: GalderaHuRsaPublicKeyResponse in {@link GalderaSchema#PROTO}).
 */
public final class GalderaHuRsaPublicKeyResponseProto {
    private GalderaHuRsaPublicKeyResponseProto() {
    }

    public static final class GalderaHuRsaPublicKeyResponse extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaHuRsaPublicKeyResponse");
        static final Wrapper<GalderaHuRsaPublicKeyResponse> WRAPPER = new Wrapper<GalderaHuRsaPublicKeyResponse>() {
            @Override
            public GalderaHuRsaPublicKeyResponse wrap(DynamicMessage message) {
                return new GalderaHuRsaPublicKeyResponse(message);
            }
        };
        private static final GalderaHuRsaPublicKeyResponse DEFAULT_INSTANCE = new GalderaHuRsaPublicKeyResponse(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaHuRsaPublicKeyResponse(DynamicMessage message) {
            super(message);
        }

        public boolean hasRsaPublicKey() {
            return has("rsaPublicKey");
        }

        public String getRsaPublicKey() {
            return getString("rsaPublicKey");
        }

        public static GalderaHuRsaPublicKeyResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaHuRsaPublicKeyResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaHuRsaPublicKeyResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaHuRsaPublicKeyResponse parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaHuRsaPublicKeyResponse prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaHuRsaPublicKeyResponse, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaHuRsaPublicKeyResponse wrap(DynamicMessage message) {
                return new GalderaHuRsaPublicKeyResponse(message);
            }

            public boolean hasRsaPublicKey() {
                return has("rsaPublicKey");
            }

            public String getRsaPublicKey() {
                return (String) get("rsaPublicKey");
            }

            public Builder setRsaPublicKey(String value) {
                return set("rsaPublicKey", value);
            }

            public Builder clearRsaPublicKey() {
                return clearField("rsaPublicKey");
            }
        }
    }
}

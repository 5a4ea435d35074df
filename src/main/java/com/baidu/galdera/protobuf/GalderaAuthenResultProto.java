package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaAuthenResult (schema: GalderaAuthenResult in {@link GalderaSchema#PROTO}).
 */
public final class GalderaAuthenResultProto {
    private GalderaAuthenResultProto() {
    }

    public static final class GalderaAuthenResult extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaAuthenResult");
        static final Wrapper<GalderaAuthenResult> WRAPPER = new Wrapper<GalderaAuthenResult>() {
            @Override
            public GalderaAuthenResult wrap(DynamicMessage message) {
                return new GalderaAuthenResult(message);
            }
        };
        private static final GalderaAuthenResult DEFAULT_INSTANCE = new GalderaAuthenResult(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaAuthenResult(DynamicMessage message) {
            super(message);
        }

        public boolean hasAuthenResult() {
            return has("authenResult");
        }

        public boolean getAuthenResult() {
            return getBool("authenResult");
        }

        public static GalderaAuthenResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaAuthenResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaAuthenResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaAuthenResult parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaAuthenResult prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaAuthenResult, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaAuthenResult wrap(DynamicMessage message) {
                return new GalderaAuthenResult(message);
            }

            public boolean hasAuthenResult() {
                return has("authenResult");
            }

            public boolean getAuthenResult() {
                return (Boolean) get("authenResult");
            }

            public Builder setAuthenResult(boolean value) {
                return set("authenResult", value);
            }

            public Builder clearAuthenResult() {
                return clearField("authenResult");
            }
        }
    }
}

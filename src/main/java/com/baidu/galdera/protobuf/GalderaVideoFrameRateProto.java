package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaVideoFrameRate (schema: GalderaVideoFrameRate in {@link GalderaSchema#PROTO}).
 */
public final class GalderaVideoFrameRateProto {
    private GalderaVideoFrameRateProto() {
    }

    public static final class GalderaVideoFrameRate extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaVideoFrameRate");
        static final Wrapper<GalderaVideoFrameRate> WRAPPER = new Wrapper<GalderaVideoFrameRate>() {
            @Override
            public GalderaVideoFrameRate wrap(DynamicMessage message) {
                return new GalderaVideoFrameRate(message);
            }
        };
        private static final GalderaVideoFrameRate DEFAULT_INSTANCE = new GalderaVideoFrameRate(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaVideoFrameRate(DynamicMessage message) {
            super(message);
        }

        public boolean hasFrameRate() {
            return has("frameRate");
        }

        public int getFrameRate() {
            return getInt("frameRate");
        }

        public static GalderaVideoFrameRate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaVideoFrameRate getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaVideoFrameRate parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaVideoFrameRate parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaVideoFrameRate prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaVideoFrameRate, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaVideoFrameRate wrap(DynamicMessage message) {
                return new GalderaVideoFrameRate(message);
            }

            public boolean hasFrameRate() {
                return has("frameRate");
            }

            public int getFrameRate() {
                return (Integer) get("frameRate");
            }

            public Builder setFrameRate(int value) {
                return set("frameRate", value);
            }

            public Builder clearFrameRate() {
                return clearField("frameRate");
            }
        }
    }
}

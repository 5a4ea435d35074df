package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaVideoEncoderInfo (schema: GalderaVideoEncoderInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaVideoEncoderInfoProto {
    private GalderaVideoEncoderInfoProto() {
    }

    public static final class GalderaVideoEncoderInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaVideoEncoderInfo");
        static final Wrapper<GalderaVideoEncoderInfo> WRAPPER = new Wrapper<GalderaVideoEncoderInfo>() {
            @Override
            public GalderaVideoEncoderInfo wrap(DynamicMessage message) {
                return new GalderaVideoEncoderInfo(message);
            }
        };
        private static final GalderaVideoEncoderInfo DEFAULT_INSTANCE = new GalderaVideoEncoderInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaVideoEncoderInfo(DynamicMessage message) {
            super(message);
        }

        public boolean hasWidth() {
            return has("width");
        }

        public int getWidth() {
            return getInt("width");
        }

        public boolean hasHeight() {
            return has("height");
        }

        public int getHeight() {
            return getInt("height");
        }

        public boolean hasFrameRate() {
            return has("frameRate");
        }

        public int getFrameRate() {
            return getInt("frameRate");
        }

        public static GalderaVideoEncoderInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaVideoEncoderInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaVideoEncoderInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaVideoEncoderInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaVideoEncoderInfo prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaVideoEncoderInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaVideoEncoderInfo wrap(DynamicMessage message) {
                return new GalderaVideoEncoderInfo(message);
            }

            public boolean hasWidth() {
                return has("width");
            }

            public int getWidth() {
                return (Integer) get("width");
            }

            public Builder setWidth(int value) {
                return set("width", value);
            }

            public Builder clearWidth() {
                return clearField("width");
            }

            public boolean hasHeight() {
                return has("height");
            }

            public int getHeight() {
                return (Integer) get("height");
            }

            public Builder setHeight(int value) {
                return set("height", value);
            }

            public Builder clearHeight() {
                return clearField("height");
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

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaBoxH264SendInfo (schema: GalderaBoxH264SendInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaBoxH264SendProto {
    private GalderaBoxH264SendProto() {
    }

    public static final class GalderaBoxH264SendInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaBoxH264SendInfo");
        static final Wrapper<GalderaBoxH264SendInfo> WRAPPER = new Wrapper<GalderaBoxH264SendInfo>() {
            @Override
            public GalderaBoxH264SendInfo wrap(DynamicMessage message) {
                return new GalderaBoxH264SendInfo(message);
            }
        };
        private static final GalderaBoxH264SendInfo DEFAULT_INSTANCE = new GalderaBoxH264SendInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaBoxH264SendInfo(DynamicMessage message) {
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

        public boolean hasType() {
            return has("type");
        }

        public int getType() {
            return getInt("type");
        }

        public boolean hasLength() {
            return has("length");
        }

        public int getLength() {
            return getInt("length");
        }

        public boolean hasVerifyValue() {
            return has("verifyValue");
        }

        public String getVerifyValue() {
            return getString("verifyValue");
        }

        public boolean hasNeedPFrames() {
            return has("needPFrames");
        }

        public boolean getNeedPFrames() {
            return getBool("needPFrames");
        }

        public boolean hasFrameType() {
            return has("frameType");
        }

        public int getFrameType() {
            return getInt("frameType");
        }

        public static GalderaBoxH264SendInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaBoxH264SendInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaBoxH264SendInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaBoxH264SendInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaBoxH264SendInfo prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaBoxH264SendInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaBoxH264SendInfo wrap(DynamicMessage message) {
                return new GalderaBoxH264SendInfo(message);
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

            public boolean hasType() {
                return has("type");
            }

            public int getType() {
                return (Integer) get("type");
            }

            public Builder setType(int value) {
                return set("type", value);
            }

            public Builder clearType() {
                return clearField("type");
            }

            public boolean hasLength() {
                return has("length");
            }

            public int getLength() {
                return (Integer) get("length");
            }

            public Builder setLength(int value) {
                return set("length", value);
            }

            public Builder clearLength() {
                return clearField("length");
            }

            public boolean hasVerifyValue() {
                return has("verifyValue");
            }

            public String getVerifyValue() {
                return (String) get("verifyValue");
            }

            public Builder setVerifyValue(String value) {
                return set("verifyValue", value);
            }

            public Builder clearVerifyValue() {
                return clearField("verifyValue");
            }

            public boolean hasNeedPFrames() {
                return has("needPFrames");
            }

            public boolean getNeedPFrames() {
                return (Boolean) get("needPFrames");
            }

            public Builder setNeedPFrames(boolean value) {
                return set("needPFrames", value);
            }

            public Builder clearNeedPFrames() {
                return clearField("needPFrames");
            }

            public boolean hasFrameType() {
                return has("frameType");
            }

            public int getFrameType() {
                return (Integer) get("frameType");
            }

            public Builder setFrameType(int value) {
                return set("frameType", value);
            }

            public Builder clearFrameType() {
                return clearField("frameType");
            }
        }
    }
}

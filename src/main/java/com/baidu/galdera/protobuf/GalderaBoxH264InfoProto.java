package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaBoxH264Info (schema: GalderaBoxH264Info in {@link GalderaSchema#PROTO}).
 */
public final class GalderaBoxH264InfoProto {
    private GalderaBoxH264InfoProto() {
    }

    public static final class GalderaBoxH264Info extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaBoxH264Info");
        static final Wrapper<GalderaBoxH264Info> WRAPPER = new Wrapper<GalderaBoxH264Info>() {
            @Override
            public GalderaBoxH264Info wrap(DynamicMessage message) {
                return new GalderaBoxH264Info(message);
            }
        };
        private static final GalderaBoxH264Info DEFAULT_INSTANCE = new GalderaBoxH264Info(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaBoxH264Info(DynamicMessage message) {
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

        public static GalderaBoxH264Info getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaBoxH264Info getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaBoxH264Info parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaBoxH264Info parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaBoxH264Info prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaBoxH264Info, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaBoxH264Info wrap(DynamicMessage message) {
                return new GalderaBoxH264Info(message);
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
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaFeatureConfig (schema: GalderaFeatureConfig in {@link GalderaSchema#PROTO}).
 */
public final class GalderaFeatureConfigProto {
    private GalderaFeatureConfigProto() {
    }

    public static final class GalderaFeatureConfig extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaFeatureConfig");
        static final Wrapper<GalderaFeatureConfig> WRAPPER = new Wrapper<GalderaFeatureConfig>() {
            @Override
            public GalderaFeatureConfig wrap(DynamicMessage message) {
                return new GalderaFeatureConfig(message);
            }
        };
        private static final GalderaFeatureConfig DEFAULT_INSTANCE = new GalderaFeatureConfig(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaFeatureConfig(DynamicMessage message) {
            super(message);
        }

        public boolean hasKey() {
            return has("key");
        }

        public String getKey() {
            return getString("key");
        }

        public boolean hasValue() {
            return has("value");
        }

        public int getValue() {
            return getInt("value");
        }

        public static GalderaFeatureConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaFeatureConfig getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaFeatureConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaFeatureConfig parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaFeatureConfig prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaFeatureConfig, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaFeatureConfig wrap(DynamicMessage message) {
                return new GalderaFeatureConfig(message);
            }

            public boolean hasKey() {
                return has("key");
            }

            public String getKey() {
                return (String) get("key");
            }

            public Builder setKey(String value) {
                return set("key", value);
            }

            public Builder clearKey() {
                return clearField("key");
            }

            public boolean hasValue() {
                return has("value");
            }

            public int getValue() {
                return (Integer) get("value");
            }

            public Builder setValue(int value) {
                return set("value", value);
            }

            public Builder clearValue() {
                return clearField("value");
            }
        }
    }
}

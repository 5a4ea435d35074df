package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaFeatureConfigList (schema: GalderaFeatureConfigList in {@link GalderaSchema#PROTO}).
 */
public final class GalderaFeatureConfigListProto {
    private GalderaFeatureConfigListProto() {
    }

    public static final class GalderaFeatureConfigList extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaFeatureConfigList");
        static final Wrapper<GalderaFeatureConfigList> WRAPPER = new Wrapper<GalderaFeatureConfigList>() {
            @Override
            public GalderaFeatureConfigList wrap(DynamicMessage message) {
                return new GalderaFeatureConfigList(message);
            }
        };
        private static final GalderaFeatureConfigList DEFAULT_INSTANCE = new GalderaFeatureConfigList(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaFeatureConfigList(DynamicMessage message) {
            super(message);
        }

        public java.util.List<GalderaFeatureConfigProto.GalderaFeatureConfig> getFeatureConfigList() {
            return getList("featureConfig", GalderaFeatureConfigProto.GalderaFeatureConfig.WRAPPER);
        }

        public int getFeatureConfigCount() {
            return getCount("featureConfig");
        }

        public GalderaFeatureConfigProto.GalderaFeatureConfig getFeatureConfig(int index) {
            return getFeatureConfigList().get(index);
        }

        public static GalderaFeatureConfigList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaFeatureConfigList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaFeatureConfigList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaFeatureConfigList parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaFeatureConfigList prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaFeatureConfigList, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaFeatureConfigList wrap(DynamicMessage message) {
                return new GalderaFeatureConfigList(message);
            }

            public Builder addFeatureConfig(GalderaFeatureConfigProto.GalderaFeatureConfig value) {
                return add("featureConfig", value);
            }

            public Builder addFeatureConfig(GalderaFeatureConfigProto.GalderaFeatureConfig.Builder builder) {
                return add("featureConfig", builder.build());
            }

            public int getFeatureConfigCount() {
                return getCount("featureConfig");
            }

            public java.util.List<GalderaFeatureConfigProto.GalderaFeatureConfig> getFeatureConfigList() {
                return buildPartial().getFeatureConfigList();
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaModuleStatusList (schema: GalderaModuleStatusList in {@link GalderaSchema#PROTO}).
 */
public final class GalderaModuleStatusListProto {
    private GalderaModuleStatusListProto() {
    }

    public static final class GalderaModuleStatusList extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaModuleStatusList");
        static final Wrapper<GalderaModuleStatusList> WRAPPER = new Wrapper<GalderaModuleStatusList>() {
            @Override
            public GalderaModuleStatusList wrap(DynamicMessage message) {
                return new GalderaModuleStatusList(message);
            }
        };
        private static final GalderaModuleStatusList DEFAULT_INSTANCE = new GalderaModuleStatusList(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaModuleStatusList(DynamicMessage message) {
            super(message);
        }

        public java.util.List<GalderaModuleStatusProto.GalderaModuleStatus> getModuleStatusList() {
            return getList("moduleStatus", GalderaModuleStatusProto.GalderaModuleStatus.WRAPPER);
        }

        public int getModuleStatusCount() {
            return getCount("moduleStatus");
        }

        public GalderaModuleStatusProto.GalderaModuleStatus getModuleStatus(int index) {
            return getModuleStatusList().get(index);
        }

        public static GalderaModuleStatusList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaModuleStatusList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaModuleStatusList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaModuleStatusList parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaModuleStatusList prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaModuleStatusList, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaModuleStatusList wrap(DynamicMessage message) {
                return new GalderaModuleStatusList(message);
            }

            public Builder addModuleStatus(GalderaModuleStatusProto.GalderaModuleStatus value) {
                return add("moduleStatus", value);
            }

            public Builder addModuleStatus(GalderaModuleStatusProto.GalderaModuleStatus.Builder builder) {
                return add("moduleStatus", builder.build());
            }

            public int getModuleStatusCount() {
                return getCount("moduleStatus");
            }

            public java.util.List<GalderaModuleStatusProto.GalderaModuleStatus> getModuleStatusList() {
                return buildPartial().getModuleStatusList();
            }
        }
    }
}

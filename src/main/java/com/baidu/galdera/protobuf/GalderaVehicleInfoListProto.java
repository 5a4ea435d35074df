package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaVehicleInfoList (schema: GalderaVehicleInfoList in {@link GalderaSchema#PROTO}).
 */
public final class GalderaVehicleInfoListProto {
    private GalderaVehicleInfoListProto() {
    }

    public static final class GalderaVehicleInfoList extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaVehicleInfoList");
        static final Wrapper<GalderaVehicleInfoList> WRAPPER = new Wrapper<GalderaVehicleInfoList>() {
            @Override
            public GalderaVehicleInfoList wrap(DynamicMessage message) {
                return new GalderaVehicleInfoList(message);
            }
        };
        private static final GalderaVehicleInfoList DEFAULT_INSTANCE = new GalderaVehicleInfoList(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaVehicleInfoList(DynamicMessage message) {
            super(message);
        }

        public java.util.List<GalderaVehicleInfoProto.GalderaVehicleInfo> getVehicleInfoList() {
            return getList("vehicleInfo", GalderaVehicleInfoProto.GalderaVehicleInfo.WRAPPER);
        }

        public int getVehicleInfoCount() {
            return getCount("vehicleInfo");
        }

        public GalderaVehicleInfoProto.GalderaVehicleInfo getVehicleInfo(int index) {
            return getVehicleInfoList().get(index);
        }

        public static GalderaVehicleInfoList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaVehicleInfoList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaVehicleInfoList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaVehicleInfoList parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaVehicleInfoList prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaVehicleInfoList, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaVehicleInfoList wrap(DynamicMessage message) {
                return new GalderaVehicleInfoList(message);
            }

            public Builder addVehicleInfo(GalderaVehicleInfoProto.GalderaVehicleInfo value) {
                return add("vehicleInfo", value);
            }

            public Builder addVehicleInfo(GalderaVehicleInfoProto.GalderaVehicleInfo.Builder builder) {
                return add("vehicleInfo", builder.build());
            }

            public int getVehicleInfoCount() {
                return getCount("vehicleInfo");
            }

            public java.util.List<GalderaVehicleInfoProto.GalderaVehicleInfo> getVehicleInfoList() {
                return buildPartial().getVehicleInfoList();
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaVehicleInfo (schema: GalderaVehicleInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaVehicleInfoProto {
    private GalderaVehicleInfoProto() {
    }

    public static final class GalderaVehicleInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaVehicleInfo");
        static final Wrapper<GalderaVehicleInfo> WRAPPER = new Wrapper<GalderaVehicleInfo>() {
            @Override
            public GalderaVehicleInfo wrap(DynamicMessage message) {
                return new GalderaVehicleInfo(message);
            }
        };
        private static final GalderaVehicleInfo DEFAULT_INSTANCE = new GalderaVehicleInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaVehicleInfo(DynamicMessage message) {
            super(message);
        }

        public boolean hasModuleID() {
            return has("moduleID");
        }

        public int getModuleID() {
            return getInt("moduleID");
        }

        public boolean hasFlag() {
            return has("flag");
        }

        public int getFlag() {
            return getInt("flag");
        }

        public static GalderaVehicleInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaVehicleInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaVehicleInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaVehicleInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaVehicleInfo prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaVehicleInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaVehicleInfo wrap(DynamicMessage message) {
                return new GalderaVehicleInfo(message);
            }

            public boolean hasModuleID() {
                return has("moduleID");
            }

            public int getModuleID() {
                return (Integer) get("moduleID");
            }

            public Builder setModuleID(int value) {
                return set("moduleID", value);
            }

            public Builder clearModuleID() {
                return clearField("moduleID");
            }

            public boolean hasFlag() {
                return has("flag");
            }

            public int getFlag() {
                return (Integer) get("flag");
            }

            public Builder setFlag(int value) {
                return set("flag", value);
            }

            public Builder clearFlag() {
                return clearField("flag");
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaGearInfo (schema: GalderaGearInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaGearInfoProto {
    private GalderaGearInfoProto() {
    }

    public static final class GalderaGearInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaGearInfo");
        static final Wrapper<GalderaGearInfo> WRAPPER = new Wrapper<GalderaGearInfo>() {
            @Override
            public GalderaGearInfo wrap(DynamicMessage message) {
                return new GalderaGearInfo(message);
            }
        };
        private static final GalderaGearInfo DEFAULT_INSTANCE = new GalderaGearInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaGearInfo(DynamicMessage message) {
            super(message);
        }

        public boolean hasGear() {
            return has("gear");
        }

        public int getGear() {
            return getInt("gear");
        }

        public static GalderaGearInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaGearInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaGearInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaGearInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaGearInfo prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaGearInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaGearInfo wrap(DynamicMessage message) {
                return new GalderaGearInfo(message);
            }

            public boolean hasGear() {
                return has("gear");
            }

            public int getGear() {
                return (Integer) get("gear");
            }

            public Builder setGear(int value) {
                return set("gear", value);
            }

            public Builder clearGear() {
                return clearField("gear");
            }
        }
    }
}

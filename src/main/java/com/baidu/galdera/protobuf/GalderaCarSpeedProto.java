package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaCarSpeed (schema: GalderaCarSpeed in {@link GalderaSchema#PROTO}).
 */
public final class GalderaCarSpeedProto {
    private GalderaCarSpeedProto() {
    }

    public static final class GalderaCarSpeed extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaCarSpeed");
        static final Wrapper<GalderaCarSpeed> WRAPPER = new Wrapper<GalderaCarSpeed>() {
            @Override
            public GalderaCarSpeed wrap(DynamicMessage message) {
                return new GalderaCarSpeed(message);
            }
        };
        private static final GalderaCarSpeed DEFAULT_INSTANCE = new GalderaCarSpeed(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaCarSpeed(DynamicMessage message) {
            super(message);
        }

        public boolean hasSpeed() {
            return has("speed");
        }

        public int getSpeed() {
            return getInt("speed");
        }

        /** When the car measured the speed (the car's clock). */
        public long getTimeStamp() {
            return getLong("timeStamp");
        }

        public static GalderaCarSpeed getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaCarSpeed getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaCarSpeed parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaCarSpeed parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaCarSpeed prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaCarSpeed, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaCarSpeed wrap(DynamicMessage message) {
                return new GalderaCarSpeed(message);
            }

            public boolean hasSpeed() {
                return has("speed");
            }

            public int getSpeed() {
                return (Integer) get("speed");
            }

            public Builder setSpeed(int value) {
                return set("speed", value);
            }

            public Builder clearSpeed() {
                return clearField("speed");
            }
        }
    }
}

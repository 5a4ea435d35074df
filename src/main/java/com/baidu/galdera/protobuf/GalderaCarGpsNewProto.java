package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaCarGps (schema: GalderaCarGpsNew in {@link GalderaSchema#PROTO}).
 */
public final class GalderaCarGpsNewProto {
    private GalderaCarGpsNewProto() {
    }

    public static final class GalderaCarGps extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaCarGpsNew");
        static final Wrapper<GalderaCarGps> WRAPPER = new Wrapper<GalderaCarGps>() {
            @Override
            public GalderaCarGps wrap(DynamicMessage message) {
                return new GalderaCarGps(message);
            }
        };
        private static final GalderaCarGps DEFAULT_INSTANCE = new GalderaCarGps(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaCarGps(DynamicMessage message) {
            super(message);
        }

        public boolean hasLatitude() {
            return has("latitude");
        }

        public int getLatitude() {
            return getInt("latitude");
        }

        public boolean hasLongitude() {
            return has("longitude");
        }

        public int getLongitude() {
            return getInt("longitude");
        }

        public boolean hasSpeed() {
            return has("speed");
        }

        public int getSpeed() {
            return getInt("speed");
        }

        public boolean hasHeading() {
            return has("heading");
        }

        public int getHeading() {
            return getInt("heading");
        }

        public boolean hasHeight() {
            return has("height");
        }

        public int getHeight() {
            return getInt("height");
        }

        public boolean hasPdop() {
            return has("pdop");
        }

        public int getPdop() {
            return getInt("pdop");
        }

        public boolean hasSatsUsed() {
            return has("satsUsed");
        }

        public int getSatsUsed() {
            return getInt("satsUsed");
        }

        public static GalderaCarGps getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaCarGps getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaCarGps parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaCarGps parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaCarGps prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaCarGps, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaCarGps wrap(DynamicMessage message) {
                return new GalderaCarGps(message);
            }

            public boolean hasLatitude() {
                return has("latitude");
            }

            public int getLatitude() {
                return (Integer) get("latitude");
            }

            public Builder setLatitude(int value) {
                return set("latitude", value);
            }

            public Builder clearLatitude() {
                return clearField("latitude");
            }

            public boolean hasLongitude() {
                return has("longitude");
            }

            public int getLongitude() {
                return (Integer) get("longitude");
            }

            public Builder setLongitude(int value) {
                return set("longitude", value);
            }

            public Builder clearLongitude() {
                return clearField("longitude");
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

            public boolean hasHeading() {
                return has("heading");
            }

            public int getHeading() {
                return (Integer) get("heading");
            }

            public Builder setHeading(int value) {
                return set("heading", value);
            }

            public Builder clearHeading() {
                return clearField("heading");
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

            public boolean hasPdop() {
                return has("pdop");
            }

            public int getPdop() {
                return (Integer) get("pdop");
            }

            public Builder setPdop(int value) {
                return set("pdop", value);
            }

            public Builder clearPdop() {
                return clearField("pdop");
            }

            public boolean hasSatsUsed() {
                return has("satsUsed");
            }

            public int getSatsUsed() {
                return (Integer) get("satsUsed");
            }

            public Builder setSatsUsed(int value) {
                return set("satsUsed", value);
            }

            public Builder clearSatsUsed() {
                return clearField("satsUsed");
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaCarGps (schema: GalderaCarGps in {@link GalderaSchema#PROTO}).
 */
public final class GalderaCarGpsProto {
    private GalderaCarGpsProto() {
    }

    public static final class GalderaCarGps extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaCarGps");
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

        public boolean hasAntennaState() {
            return has("antennaState");
        }

        public int getAntennaState() {
            return getInt("antennaState");
        }

        public boolean hasSignalQuality() {
            return has("signalQuality");
        }

        public int getSignalQuality() {
            return getInt("signalQuality");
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

        public boolean hasHeight() {
            return has("height");
        }

        public int getHeight() {
            return getInt("height");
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

        public boolean hasYear() {
            return has("year");
        }

        public int getYear() {
            return getInt("year");
        }

        public boolean hasMonth() {
            return has("month");
        }

        public int getMonth() {
            return getInt("month");
        }

        public boolean hasDay() {
            return has("day");
        }

        public int getDay() {
            return getInt("day");
        }

        public boolean hasHrs() {
            return has("hrs");
        }

        public int getHrs() {
            return getInt("hrs");
        }

        public boolean hasMin() {
            return has("min");
        }

        public int getMin() {
            return getInt("min");
        }

        public boolean hasSec() {
            return has("sec");
        }

        public int getSec() {
            return getInt("sec");
        }

        public boolean hasFix() {
            return has("fix");
        }

        public int getFix() {
            return getInt("fix");
        }

        public boolean hasHdop() {
            return has("hdop");
        }

        public int getHdop() {
            return getInt("hdop");
        }

        public boolean hasPdop() {
            return has("pdop");
        }

        public int getPdop() {
            return getInt("pdop");
        }

        public boolean hasVdop() {
            return has("vdop");
        }

        public int getVdop() {
            return getInt("vdop");
        }

        public boolean hasSatsUsed() {
            return has("satsUsed");
        }

        public int getSatsUsed() {
            return getInt("satsUsed");
        }

        public boolean hasSatsVisible() {
            return has("satsVisible");
        }

        public int getSatsVisible() {
            return getInt("satsVisible");
        }

        public boolean hasHorPosError() {
            return has("horPosError");
        }

        public int getHorPosError() {
            return getInt("horPosError");
        }

        public boolean hasVertPosError() {
            return has("vertPosError");
        }

        public int getVertPosError() {
            return getInt("vertPosError");
        }

        public boolean hasNorthSpeed() {
            return has("northSpeed");
        }

        public int getNorthSpeed() {
            return getInt("northSpeed");
        }

        public boolean hasEastSpeed() {
            return has("eastSpeed");
        }

        public int getEastSpeed() {
            return getInt("eastSpeed");
        }

        public boolean hasVertSpeed() {
            return has("vertSpeed");
        }

        public int getVertSpeed() {
            return getInt("vertSpeed");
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

            public boolean hasAntennaState() {
                return has("antennaState");
            }

            public int getAntennaState() {
                return (Integer) get("antennaState");
            }

            public Builder setAntennaState(int value) {
                return set("antennaState", value);
            }

            public Builder clearAntennaState() {
                return clearField("antennaState");
            }

            public boolean hasSignalQuality() {
                return has("signalQuality");
            }

            public int getSignalQuality() {
                return (Integer) get("signalQuality");
            }

            public Builder setSignalQuality(int value) {
                return set("signalQuality", value);
            }

            public Builder clearSignalQuality() {
                return clearField("signalQuality");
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

            public boolean hasYear() {
                return has("year");
            }

            public int getYear() {
                return (Integer) get("year");
            }

            public Builder setYear(int value) {
                return set("year", value);
            }

            public Builder clearYear() {
                return clearField("year");
            }

            public boolean hasMonth() {
                return has("month");
            }

            public int getMonth() {
                return (Integer) get("month");
            }

            public Builder setMonth(int value) {
                return set("month", value);
            }

            public Builder clearMonth() {
                return clearField("month");
            }

            public boolean hasDay() {
                return has("day");
            }

            public int getDay() {
                return (Integer) get("day");
            }

            public Builder setDay(int value) {
                return set("day", value);
            }

            public Builder clearDay() {
                return clearField("day");
            }

            public boolean hasHrs() {
                return has("hrs");
            }

            public int getHrs() {
                return (Integer) get("hrs");
            }

            public Builder setHrs(int value) {
                return set("hrs", value);
            }

            public Builder clearHrs() {
                return clearField("hrs");
            }

            public boolean hasMin() {
                return has("min");
            }

            public int getMin() {
                return (Integer) get("min");
            }

            public Builder setMin(int value) {
                return set("min", value);
            }

            public Builder clearMin() {
                return clearField("min");
            }

            public boolean hasSec() {
                return has("sec");
            }

            public int getSec() {
                return (Integer) get("sec");
            }

            public Builder setSec(int value) {
                return set("sec", value);
            }

            public Builder clearSec() {
                return clearField("sec");
            }

            public boolean hasFix() {
                return has("fix");
            }

            public int getFix() {
                return (Integer) get("fix");
            }

            public Builder setFix(int value) {
                return set("fix", value);
            }

            public Builder clearFix() {
                return clearField("fix");
            }

            public boolean hasHdop() {
                return has("hdop");
            }

            public int getHdop() {
                return (Integer) get("hdop");
            }

            public Builder setHdop(int value) {
                return set("hdop", value);
            }

            public Builder clearHdop() {
                return clearField("hdop");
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

            public boolean hasVdop() {
                return has("vdop");
            }

            public int getVdop() {
                return (Integer) get("vdop");
            }

            public Builder setVdop(int value) {
                return set("vdop", value);
            }

            public Builder clearVdop() {
                return clearField("vdop");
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

            public boolean hasSatsVisible() {
                return has("satsVisible");
            }

            public int getSatsVisible() {
                return (Integer) get("satsVisible");
            }

            public Builder setSatsVisible(int value) {
                return set("satsVisible", value);
            }

            public Builder clearSatsVisible() {
                return clearField("satsVisible");
            }

            public boolean hasHorPosError() {
                return has("horPosError");
            }

            public int getHorPosError() {
                return (Integer) get("horPosError");
            }

            public Builder setHorPosError(int value) {
                return set("horPosError", value);
            }

            public Builder clearHorPosError() {
                return clearField("horPosError");
            }

            public boolean hasVertPosError() {
                return has("vertPosError");
            }

            public int getVertPosError() {
                return (Integer) get("vertPosError");
            }

            public Builder setVertPosError(int value) {
                return set("vertPosError", value);
            }

            public Builder clearVertPosError() {
                return clearField("vertPosError");
            }

            public boolean hasNorthSpeed() {
                return has("northSpeed");
            }

            public int getNorthSpeed() {
                return (Integer) get("northSpeed");
            }

            public Builder setNorthSpeed(int value) {
                return set("northSpeed", value);
            }

            public Builder clearNorthSpeed() {
                return clearField("northSpeed");
            }

            public boolean hasEastSpeed() {
                return has("eastSpeed");
            }

            public int getEastSpeed() {
                return (Integer) get("eastSpeed");
            }

            public Builder setEastSpeed(int value) {
                return set("eastSpeed", value);
            }

            public Builder clearEastSpeed() {
                return clearField("eastSpeed");
            }

            public boolean hasVertSpeed() {
                return has("vertSpeed");
            }

            public int getVertSpeed() {
                return (Integer) get("vertSpeed");
            }

            public Builder setVertSpeed(int value) {
                return set("vertSpeed", value);
            }

            public Builder clearVertSpeed() {
                return clearField("vertSpeed");
            }
        }
    }
}

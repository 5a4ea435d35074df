package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaASRVersionMatch (schema: GalderaASRVersionMatch in {@link GalderaSchema#PROTO}).
 */
public final class GalderaASRVersionMatchProto {
    private GalderaASRVersionMatchProto() {
    }

    public static final class GalderaASRVersionMatch extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaASRVersionMatch");
        static final Wrapper<GalderaASRVersionMatch> WRAPPER = new Wrapper<GalderaASRVersionMatch>() {
            @Override
            public GalderaASRVersionMatch wrap(DynamicMessage message) {
                return new GalderaASRVersionMatch(message);
            }
        };
        private static final GalderaASRVersionMatch DEFAULT_INSTANCE = new GalderaASRVersionMatch(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaASRVersionMatch(DynamicMessage message) {
            super(message);
        }

        public boolean hasAsrName() {
            return has("asrName");
        }

        public String getAsrName() {
            return getString("asrName");
        }

        public boolean hasVersionCode() {
            return has("versionCode");
        }

        public int getVersionCode() {
            return getInt("versionCode");
        }

        public static GalderaASRVersionMatch getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaASRVersionMatch getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaASRVersionMatch parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaASRVersionMatch parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaASRVersionMatch prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaASRVersionMatch, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaASRVersionMatch wrap(DynamicMessage message) {
                return new GalderaASRVersionMatch(message);
            }

            public boolean hasAsrName() {
                return has("asrName");
            }

            public String getAsrName() {
                return (String) get("asrName");
            }

            public Builder setAsrName(String value) {
                return set("asrName", value);
            }

            public Builder clearAsrName() {
                return clearField("asrName");
            }

            public boolean hasVersionCode() {
                return has("versionCode");
            }

            public int getVersionCode() {
                return (Integer) get("versionCode");
            }

            public Builder setVersionCode(int value) {
                return set("versionCode", value);
            }

            public Builder clearVersionCode() {
                return clearField("versionCode");
            }
        }
    }
}

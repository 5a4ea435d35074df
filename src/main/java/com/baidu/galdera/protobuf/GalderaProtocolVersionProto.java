package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaProtocolVersion (schema: GalderaProtocolVersion in {@link GalderaSchema#PROTO}).
 */
public final class GalderaProtocolVersionProto {
    private GalderaProtocolVersionProto() {
    }

    public static final class GalderaProtocolVersion extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaProtocolVersion");
        static final Wrapper<GalderaProtocolVersion> WRAPPER = new Wrapper<GalderaProtocolVersion>() {
            @Override
            public GalderaProtocolVersion wrap(DynamicMessage message) {
                return new GalderaProtocolVersion(message);
            }
        };
        private static final GalderaProtocolVersion DEFAULT_INSTANCE = new GalderaProtocolVersion(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaProtocolVersion(DynamicMessage message) {
            super(message);
        }

        public boolean hasMajorVersion() {
            return has("majorVersion");
        }

        public int getMajorVersion() {
            return getInt("majorVersion");
        }

        public boolean hasMinorVersion() {
            return has("minorVersion");
        }

        public int getMinorVersion() {
            return getInt("minorVersion");
        }

        public static GalderaProtocolVersion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaProtocolVersion getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaProtocolVersion parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaProtocolVersion parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaProtocolVersion prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaProtocolVersion, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaProtocolVersion wrap(DynamicMessage message) {
                return new GalderaProtocolVersion(message);
            }

            public boolean hasMajorVersion() {
                return has("majorVersion");
            }

            public int getMajorVersion() {
                return (Integer) get("majorVersion");
            }

            public Builder setMajorVersion(int value) {
                return set("majorVersion", value);
            }

            public Builder clearMajorVersion() {
                return clearField("majorVersion");
            }

            public boolean hasMinorVersion() {
                return has("minorVersion");
            }

            public int getMinorVersion() {
                return (Integer) get("minorVersion");
            }

            public Builder setMinorVersion(int value) {
                return set("minorVersion", value);
            }

            public Builder clearMinorVersion() {
                return clearField("minorVersion");
            }
        }
    }
}

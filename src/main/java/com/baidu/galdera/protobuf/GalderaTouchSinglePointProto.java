package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaTouchSinglePoint (schema: GalderaTouchSinglePoint in {@link GalderaSchema#PROTO}).
 */
public final class GalderaTouchSinglePointProto {
    private GalderaTouchSinglePointProto() {
    }

    public static final class GalderaTouchSinglePoint extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTouchSinglePoint");
        static final Wrapper<GalderaTouchSinglePoint> WRAPPER = new Wrapper<GalderaTouchSinglePoint>() {
            @Override
            public GalderaTouchSinglePoint wrap(DynamicMessage message) {
                return new GalderaTouchSinglePoint(message);
            }
        };
        private static final GalderaTouchSinglePoint DEFAULT_INSTANCE = new GalderaTouchSinglePoint(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTouchSinglePoint(DynamicMessage message) {
            super(message);
        }

        public boolean hasX() {
            return has("x");
        }

        public int getX() {
            return getInt("x");
        }

        public boolean hasY() {
            return has("y");
        }

        public int getY() {
            return getInt("y");
        }

        public static GalderaTouchSinglePoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaTouchSinglePoint getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaTouchSinglePoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaTouchSinglePoint parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaTouchSinglePoint prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaTouchSinglePoint, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTouchSinglePoint wrap(DynamicMessage message) {
                return new GalderaTouchSinglePoint(message);
            }

            public boolean hasX() {
                return has("x");
            }

            public int getX() {
                return (Integer) get("x");
            }

            public Builder setX(int value) {
                return set("x", value);
            }

            public Builder clearX() {
                return clearField("x");
            }

            public boolean hasY() {
                return has("y");
            }

            public int getY() {
                return (Integer) get("y");
            }

            public Builder setY(int value) {
                return set("y", value);
            }

            public Builder clearY() {
                return clearField("y");
            }
        }
    }
}

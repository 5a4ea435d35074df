package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaTouchAction (schema: GalderaTouchAction in {@link GalderaSchema#PROTO}).
 */
public final class GalderaTouchActionProto {
    private GalderaTouchActionProto() {
    }

    public static final class GalderaTouchAction extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTouchAction");
        static final Wrapper<GalderaTouchAction> WRAPPER = new Wrapper<GalderaTouchAction>() {
            @Override
            public GalderaTouchAction wrap(DynamicMessage message) {
                return new GalderaTouchAction(message);
            }
        };
        private static final GalderaTouchAction DEFAULT_INSTANCE = new GalderaTouchAction(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTouchAction(DynamicMessage message) {
            super(message);
        }

        public boolean hasAction() {
            return has("action");
        }

        public int getAction() {
            return getInt("action");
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

        public static GalderaTouchAction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaTouchAction getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaTouchAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaTouchAction parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaTouchAction prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaTouchAction, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTouchAction wrap(DynamicMessage message) {
                return new GalderaTouchAction(message);
            }

            public boolean hasAction() {
                return has("action");
            }

            public int getAction() {
                return (Integer) get("action");
            }

            public Builder setAction(int value) {
                return set("action", value);
            }

            public Builder clearAction() {
                return clearField("action");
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

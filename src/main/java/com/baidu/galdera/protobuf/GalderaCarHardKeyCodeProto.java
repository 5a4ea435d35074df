package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaCarHardKeyCode (schema: GalderaCarHardKeyCode in {@link GalderaSchema#PROTO}).
 */
public final class GalderaCarHardKeyCodeProto {
    private GalderaCarHardKeyCodeProto() {
    }

    public static final class GalderaCarHardKeyCode extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaCarHardKeyCode");
        static final Wrapper<GalderaCarHardKeyCode> WRAPPER = new Wrapper<GalderaCarHardKeyCode>() {
            @Override
            public GalderaCarHardKeyCode wrap(DynamicMessage message) {
                return new GalderaCarHardKeyCode(message);
            }
        };
        private static final GalderaCarHardKeyCode DEFAULT_INSTANCE = new GalderaCarHardKeyCode(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaCarHardKeyCode(DynamicMessage message) {
            super(message);
        }

        public boolean hasKeycode() {
            return has("keycode");
        }

        public int getKeycode() {
            return getInt("keycode");
        }

        public static GalderaCarHardKeyCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaCarHardKeyCode getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaCarHardKeyCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaCarHardKeyCode parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaCarHardKeyCode prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaCarHardKeyCode, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaCarHardKeyCode wrap(DynamicMessage message) {
                return new GalderaCarHardKeyCode(message);
            }

            public boolean hasKeycode() {
                return has("keycode");
            }

            public int getKeycode() {
                return (Integer) get("keycode");
            }

            public Builder setKeycode(int value) {
                return set("keycode", value);
            }

            public Builder clearKeycode() {
                return clearField("keycode");
            }
        }
    }
}

package com.brinorix;

import com.baidu.galdera.protobuf.GalderaMessage;
import com.baidu.galdera.protobuf.GalderaSchema;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The car's touch-pad messages (schema: GalderaTouchPad* in {@link GalderaSchema#PROTO}): finger down, move by
 * deltaX/deltaY, up, pinch with its scale, and the phone's "focus moved" notice with a time stamp (seconds).
 */
public final class GaldeRaTouchPadActionProto {
    private GaldeRaTouchPadActionProto() {
    }

    public static final class GalderaTouchPadDown extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTouchPadDown");
        private static final GalderaTouchPadDown DEFAULT_INSTANCE = new GalderaTouchPadDown(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTouchPadDown(DynamicMessage message) {
            super(message);
        }

        public static GalderaTouchPadDown parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public GalderaTouchPadDown getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends GalderaMessage.Builder<GalderaTouchPadDown, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTouchPadDown wrap(DynamicMessage message) {
                return new GalderaTouchPadDown(message);
            }
        }
    }

    public static final class GalderaTouchPadMove extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTouchPadMove");
        private static final GalderaTouchPadMove DEFAULT_INSTANCE = new GalderaTouchPadMove(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTouchPadMove(DynamicMessage message) {
            super(message);
        }

        public int getDeltaX() {
            return getInt("deltaX");
        }

        public int getDeltaY() {
            return getInt("deltaY");
        }

        public static GalderaTouchPadMove parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public GalderaTouchPadMove getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends GalderaMessage.Builder<GalderaTouchPadMove, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTouchPadMove wrap(DynamicMessage message) {
                return new GalderaTouchPadMove(message);
            }

            public Builder setDeltaX(int value) {
                return set("deltaX", value);
            }

            public Builder setDeltaY(int value) {
                return set("deltaY", value);
            }
        }
    }

    public static final class GalderaTouchPadUp extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTouchPadUp");
        private static final GalderaTouchPadUp DEFAULT_INSTANCE = new GalderaTouchPadUp(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTouchPadUp(DynamicMessage message) {
            super(message);
        }

        public static GalderaTouchPadUp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public GalderaTouchPadUp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends GalderaMessage.Builder<GalderaTouchPadUp, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTouchPadUp wrap(DynamicMessage message) {
                return new GalderaTouchPadUp(message);
            }
        }
    }

    public static final class GalderaTouchPadPinch extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTouchPadPinch");
        private static final GalderaTouchPadPinch DEFAULT_INSTANCE = new GalderaTouchPadPinch(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTouchPadPinch(DynamicMessage message) {
            super(message);
        }

        public float getScale() {
            return has("scale") ? (Float) dyn.getField(field("scale")) : 0f;
        }

        public static GalderaTouchPadPinch parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public GalderaTouchPadPinch getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends GalderaMessage.Builder<GalderaTouchPadPinch, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTouchPadPinch wrap(DynamicMessage message) {
                return new GalderaTouchPadPinch(message);
            }

            public Builder setScale(float value) {
                return set("scale", value);
            }
        }
    }

    public static final class GalderaTouchPadFocus extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTouchPadFocus");
        private static final GalderaTouchPadFocus DEFAULT_INSTANCE = new GalderaTouchPadFocus(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTouchPadFocus(DynamicMessage message) {
            super(message);
        }

        public int getTimestamp() {
            return getInt("timestamp");
        }

        public static GalderaTouchPadFocus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public GalderaTouchPadFocus getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return newBuilder().mergeFrom(this);
        }

        public static final class Builder extends GalderaMessage.Builder<GalderaTouchPadFocus, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTouchPadFocus wrap(DynamicMessage message) {
                return new GalderaTouchPadFocus(message);
            }

            public Builder setTimestamp(int value) {
                return set("timestamp", value);
            }
        }
    }
}

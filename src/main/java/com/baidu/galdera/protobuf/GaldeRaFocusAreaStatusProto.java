package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GaldeRaFocusAreaStatus (schema: GaldeRaFocusAreaStatus in {@link GalderaSchema#PROTO}).
 */
public final class GaldeRaFocusAreaStatusProto {
    private GaldeRaFocusAreaStatusProto() {
    }

    public static final class GaldeRaFocusAreaStatus extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GaldeRaFocusAreaStatus");
        static final Wrapper<GaldeRaFocusAreaStatus> WRAPPER = new Wrapper<GaldeRaFocusAreaStatus>() {
            @Override
            public GaldeRaFocusAreaStatus wrap(DynamicMessage message) {
                return new GaldeRaFocusAreaStatus(message);
            }
        };
        private static final GaldeRaFocusAreaStatus DEFAULT_INSTANCE = new GaldeRaFocusAreaStatus(DynamicMessage.getDefaultInstance(TYPE));

        private GaldeRaFocusAreaStatus(DynamicMessage message) {
            super(message);
        }

        public boolean hasFocusArea() {
            return has("focusArea");
        }

        public int getFocusArea() {
            return getInt("focusArea");
        }

        public static GaldeRaFocusAreaStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GaldeRaFocusAreaStatus getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GaldeRaFocusAreaStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GaldeRaFocusAreaStatus parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GaldeRaFocusAreaStatus prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GaldeRaFocusAreaStatus, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GaldeRaFocusAreaStatus wrap(DynamicMessage message) {
                return new GaldeRaFocusAreaStatus(message);
            }

            public boolean hasFocusArea() {
                return has("focusArea");
            }

            public int getFocusArea() {
                return (Integer) get("focusArea");
            }

            public Builder setFocusArea(int value) {
                return set("focusArea", value);
            }

            public Builder clearFocusArea() {
                return clearField("focusArea");
            }
        }
    }
}

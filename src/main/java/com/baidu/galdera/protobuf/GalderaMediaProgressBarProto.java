package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaMediaProgressBar (schema: GalderaMediaProgressBar in {@link GalderaSchema#PROTO}).
 */
public final class GalderaMediaProgressBarProto {
    private GalderaMediaProgressBarProto() {
    }

    public static final class GalderaMediaProgressBar extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaMediaProgressBar");
        static final Wrapper<GalderaMediaProgressBar> WRAPPER = new Wrapper<GalderaMediaProgressBar>() {
            @Override
            public GalderaMediaProgressBar wrap(DynamicMessage message) {
                return new GalderaMediaProgressBar(message);
            }
        };
        private static final GalderaMediaProgressBar DEFAULT_INSTANCE = new GalderaMediaProgressBar(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaMediaProgressBar(DynamicMessage message) {
            super(message);
        }

        public boolean hasProgressBar() {
            return has("progressBar");
        }

        public int getProgressBar() {
            return getInt("progressBar");
        }

        public static GalderaMediaProgressBar getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaMediaProgressBar getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaMediaProgressBar parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaMediaProgressBar parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaMediaProgressBar prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaMediaProgressBar, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaMediaProgressBar wrap(DynamicMessage message) {
                return new GalderaMediaProgressBar(message);
            }

            public boolean hasProgressBar() {
                return has("progressBar");
            }

            public int getProgressBar() {
                return (Integer) get("progressBar");
            }

            public Builder setProgressBar(int value) {
                return set("progressBar", value);
            }

            public Builder clearProgressBar() {
                return clearField("progressBar");
            }
        }
    }
}

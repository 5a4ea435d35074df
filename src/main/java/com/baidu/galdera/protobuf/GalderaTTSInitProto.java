package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaTTSInit (schema: GalderaTTSInit in {@link GalderaSchema#PROTO}).
 */
public final class GalderaTTSInitProto {
    private GalderaTTSInitProto() {
    }

    public static final class GalderaTTSInit extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTTSInit");
        static final Wrapper<GalderaTTSInit> WRAPPER = new Wrapper<GalderaTTSInit>() {
            @Override
            public GalderaTTSInit wrap(DynamicMessage message) {
                return new GalderaTTSInit(message);
            }
        };
        private static final GalderaTTSInit DEFAULT_INSTANCE = new GalderaTTSInit(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTTSInit(DynamicMessage message) {
            super(message);
        }

        public boolean hasSampleRate() {
            return has("sampleRate");
        }

        public int getSampleRate() {
            return getInt("sampleRate");
        }

        public boolean hasChannelConfig() {
            return has("channelConfig");
        }

        public int getChannelConfig() {
            return getInt("channelConfig");
        }

        public boolean hasSampleFormat() {
            return has("sampleFormat");
        }

        public int getSampleFormat() {
            return getInt("sampleFormat");
        }

        public static GalderaTTSInit getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaTTSInit getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaTTSInit parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaTTSInit parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaTTSInit prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaTTSInit, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTTSInit wrap(DynamicMessage message) {
                return new GalderaTTSInit(message);
            }

            public boolean hasSampleRate() {
                return has("sampleRate");
            }

            public int getSampleRate() {
                return (Integer) get("sampleRate");
            }

            public Builder setSampleRate(int value) {
                return set("sampleRate", value);
            }

            public Builder clearSampleRate() {
                return clearField("sampleRate");
            }

            public boolean hasChannelConfig() {
                return has("channelConfig");
            }

            public int getChannelConfig() {
                return (Integer) get("channelConfig");
            }

            public Builder setChannelConfig(int value) {
                return set("channelConfig", value);
            }

            public Builder clearChannelConfig() {
                return clearField("channelConfig");
            }

            public boolean hasSampleFormat() {
                return has("sampleFormat");
            }

            public int getSampleFormat() {
                return (Integer) get("sampleFormat");
            }

            public Builder setSampleFormat(int value) {
                return set("sampleFormat", value);
            }

            public Builder clearSampleFormat() {
                return clearField("sampleFormat");
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaBTHfpConnection (schema: GalderaBTHfpConnection in {@link GalderaSchema#PROTO}).
 */
public final class GalderaBTHfpConnectionProto {
    private GalderaBTHfpConnectionProto() {
    }

    public static final class GalderaBTHfpConnection extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaBTHfpConnection");
        static final Wrapper<GalderaBTHfpConnection> WRAPPER = new Wrapper<GalderaBTHfpConnection>() {
            @Override
            public GalderaBTHfpConnection wrap(DynamicMessage message) {
                return new GalderaBTHfpConnection(message);
            }
        };
        private static final GalderaBTHfpConnection DEFAULT_INSTANCE = new GalderaBTHfpConnection(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaBTHfpConnection(DynamicMessage message) {
            super(message);
        }

        public boolean hasState() {
            return has("state");
        }

        public int getState() {
            return getInt("state");
        }

        public static GalderaBTHfpConnection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaBTHfpConnection getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaBTHfpConnection parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaBTHfpConnection parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaBTHfpConnection prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaBTHfpConnection, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaBTHfpConnection wrap(DynamicMessage message) {
                return new GalderaBTHfpConnection(message);
            }

            public boolean hasState() {
                return has("state");
            }

            public int getState() {
                return (Integer) get("state");
            }

            public Builder setState(int value) {
                return set("state", value);
            }

            public Builder clearState() {
                return clearField("state");
            }
        }
    }
}

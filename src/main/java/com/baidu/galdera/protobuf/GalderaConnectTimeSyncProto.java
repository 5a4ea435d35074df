package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaConnectTimeSync (schema: GalderaConnectTimeSync in {@link GalderaSchema#PROTO}).
 */
public final class GalderaConnectTimeSyncProto {
    private GalderaConnectTimeSyncProto() {
    }

    public static final class GalderaConnectTimeSync extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaConnectTimeSync");
        static final Wrapper<GalderaConnectTimeSync> WRAPPER = new Wrapper<GalderaConnectTimeSync>() {
            @Override
            public GalderaConnectTimeSync wrap(DynamicMessage message) {
                return new GalderaConnectTimeSync(message);
            }
        };
        private static final GalderaConnectTimeSync DEFAULT_INSTANCE = new GalderaConnectTimeSync(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaConnectTimeSync(DynamicMessage message) {
            super(message);
        }

        public boolean hasTimeStamp() {
            return has("timeStamp");
        }

        public int getTimeStamp() {
            return getInt("timeStamp");
        }

        public static GalderaConnectTimeSync getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaConnectTimeSync getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaConnectTimeSync parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaConnectTimeSync parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaConnectTimeSync prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaConnectTimeSync, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaConnectTimeSync wrap(DynamicMessage message) {
                return new GalderaConnectTimeSync(message);
            }

            public boolean hasTimeStamp() {
                return has("timeStamp");
            }

            public int getTimeStamp() {
                return (Integer) get("timeStamp");
            }

            public Builder setTimeStamp(int value) {
                return set("timeStamp", value);
            }

            public Builder clearTimeStamp() {
                return clearField("timeStamp");
            }
        }
    }
}

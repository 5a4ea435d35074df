package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaTransferDataStop (schema: GalderaTransferDataStop in {@link GalderaSchema#PROTO}).
 */
public final class GalderaTransferDataStopProto {
    private GalderaTransferDataStopProto() {
    }

    public static final class GalderaTransferDataStop extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTransferDataStop");
        static final Wrapper<GalderaTransferDataStop> WRAPPER = new Wrapper<GalderaTransferDataStop>() {
            @Override
            public GalderaTransferDataStop wrap(DynamicMessage message) {
                return new GalderaTransferDataStop(message);
            }
        };
        private static final GalderaTransferDataStop DEFAULT_INSTANCE = new GalderaTransferDataStop(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTransferDataStop(DynamicMessage message) {
            super(message);
        }

        public boolean hasFileId() {
            return has("fileId");
        }

        public int getFileId() {
            return getInt("fileId");
        }

        public static GalderaTransferDataStop getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaTransferDataStop getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaTransferDataStop parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaTransferDataStop parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaTransferDataStop prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaTransferDataStop, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTransferDataStop wrap(DynamicMessage message) {
                return new GalderaTransferDataStop(message);
            }

            public boolean hasFileId() {
                return has("fileId");
            }

            public int getFileId() {
                return (Integer) get("fileId");
            }

            public Builder setFileId(int value) {
                return set("fileId", value);
            }

            public Builder clearFileId() {
                return clearField("fileId");
            }
        }
    }
}

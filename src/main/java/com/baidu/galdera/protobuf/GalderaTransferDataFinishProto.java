package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaTransferDataFinish (schema: GalderaTransferDataFinish in {@link GalderaSchema#PROTO}).
 */
public final class GalderaTransferDataFinishProto {
    private GalderaTransferDataFinishProto() {
    }

    public static final class GalderaTransferDataFinish extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTransferDataFinish");
        static final Wrapper<GalderaTransferDataFinish> WRAPPER = new Wrapper<GalderaTransferDataFinish>() {
            @Override
            public GalderaTransferDataFinish wrap(DynamicMessage message) {
                return new GalderaTransferDataFinish(message);
            }
        };
        private static final GalderaTransferDataFinish DEFAULT_INSTANCE = new GalderaTransferDataFinish(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTransferDataFinish(DynamicMessage message) {
            super(message);
        }

        public boolean hasFileId() {
            return has("fileId");
        }

        public int getFileId() {
            return getInt("fileId");
        }

        public static GalderaTransferDataFinish getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaTransferDataFinish getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaTransferDataFinish parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaTransferDataFinish parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaTransferDataFinish prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaTransferDataFinish, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTransferDataFinish wrap(DynamicMessage message) {
                return new GalderaTransferDataFinish(message);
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

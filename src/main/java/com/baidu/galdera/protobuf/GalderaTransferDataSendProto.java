package com.baidu.galdera.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaTransferDataSend (schema: GalderaTransferDataSend in {@link GalderaSchema#PROTO}).
 */
public final class GalderaTransferDataSendProto {
    private GalderaTransferDataSendProto() {
    }

    public static final class GalderaTransferDataSend extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTransferDataSend");
        static final Wrapper<GalderaTransferDataSend> WRAPPER = new Wrapper<GalderaTransferDataSend>() {
            @Override
            public GalderaTransferDataSend wrap(DynamicMessage message) {
                return new GalderaTransferDataSend(message);
            }
        };
        private static final GalderaTransferDataSend DEFAULT_INSTANCE = new GalderaTransferDataSend(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTransferDataSend(DynamicMessage message) {
            super(message);
        }

        public boolean hasFileId() {
            return has("fileId");
        }

        public int getFileId() {
            return getInt("fileId");
        }

        public boolean hasLen() {
            return has("len");
        }

        public int getLen() {
            return getInt("len");
        }

        public boolean hasBodyData() {
            return has("bodyData");
        }

        public ByteString getBodyData() {
            return getBytes("bodyData");
        }

        public static GalderaTransferDataSend getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaTransferDataSend getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaTransferDataSend parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaTransferDataSend parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaTransferDataSend prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaTransferDataSend, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTransferDataSend wrap(DynamicMessage message) {
                return new GalderaTransferDataSend(message);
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

            public boolean hasLen() {
                return has("len");
            }

            public int getLen() {
                return (Integer) get("len");
            }

            public Builder setLen(int value) {
                return set("len", value);
            }

            public Builder clearLen() {
                return clearField("len");
            }

            public boolean hasBodyData() {
                return has("bodyData");
            }

            public ByteString getBodyData() {
                return (ByteString) get("bodyData");
            }

            public Builder setBodyData(ByteString value) {
                return set("bodyData", value);
            }

            public Builder clearBodyData() {
                return clearField("bodyData");
            }
        }
    }
}

package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaTransferDataStart (schema: GalderaTransferDataStart in {@link GalderaSchema#PROTO}).
 */
public final class GalderaTransferDataStartProto {
    private GalderaTransferDataStartProto() {
    }

    public static final class GalderaTransferDataStart extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaTransferDataStart");
        static final Wrapper<GalderaTransferDataStart> WRAPPER = new Wrapper<GalderaTransferDataStart>() {
            @Override
            public GalderaTransferDataStart wrap(DynamicMessage message) {
                return new GalderaTransferDataStart(message);
            }
        };
        private static final GalderaTransferDataStart DEFAULT_INSTANCE = new GalderaTransferDataStart(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaTransferDataStart(DynamicMessage message) {
            super(message);
        }

        public enum DataType {
            Firmware(1), Photo(2), Video(3);

            private final int number;

            DataType(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            public static DataType valueOf(int number) {
                for (DataType value : values()) {
                    if (value.number == number) {
                        return value;
                    }
                }
                return null;
            }
        }

        public boolean hasDataType() {
            return has("dataType");
        }

        public DataType getDataType() {
            return DataType.valueOf(getEnumNumber("dataType"));
        }

        public boolean hasDataLen() {
            return has("dataLen");
        }

        public int getDataLen() {
            return getInt("dataLen");
        }

        public boolean hasDataName() {
            return has("dataName");
        }

        public String getDataName() {
            return getString("dataName");
        }

        public boolean hasFileId() {
            return has("fileId");
        }

        public int getFileId() {
            return getInt("fileId");
        }

        public static GalderaTransferDataStart getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaTransferDataStart getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaTransferDataStart parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaTransferDataStart parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaTransferDataStart prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaTransferDataStart, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaTransferDataStart wrap(DynamicMessage message) {
                return new GalderaTransferDataStart(message);
            }

            public Builder setDataType(DataType value) {
                return setEnum("dataType", value.getNumber());
            }

            public DataType getDataType() {
                return buildPartial().getDataType();
            }

            public boolean hasDataLen() {
                return has("dataLen");
            }

            public int getDataLen() {
                return (Integer) get("dataLen");
            }

            public Builder setDataLen(int value) {
                return set("dataLen", value);
            }

            public Builder clearDataLen() {
                return clearField("dataLen");
            }

            public boolean hasDataName() {
                return has("dataName");
            }

            public String getDataName() {
                return (String) get("dataName");
            }

            public Builder setDataName(String value) {
                return set("dataName", value);
            }

            public Builder clearDataName() {
                return clearField("dataName");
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

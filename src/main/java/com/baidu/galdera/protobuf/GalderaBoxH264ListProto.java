package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaBoxH264List (schema: GalderaBoxH264List in {@link GalderaSchema#PROTO}).
 */
public final class GalderaBoxH264ListProto {
    private GalderaBoxH264ListProto() {
    }

    public static final class GalderaBoxH264List extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaBoxH264List");
        static final Wrapper<GalderaBoxH264List> WRAPPER = new Wrapper<GalderaBoxH264List>() {
            @Override
            public GalderaBoxH264List wrap(DynamicMessage message) {
                return new GalderaBoxH264List(message);
            }
        };
        private static final GalderaBoxH264List DEFAULT_INSTANCE = new GalderaBoxH264List(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaBoxH264List(DynamicMessage message) {
            super(message);
        }

        public boolean hasTimeStamp() {
            return has("timeStamp");
        }

        public int getTimeStamp() {
            return getInt("timeStamp");
        }

        public boolean hasRsId() {
            return has("rsId");
        }

        public int getRsId() {
            return getInt("rsId");
        }

        public boolean hasRsCode() {
            return has("rsCode");
        }

        public int getRsCode() {
            return getInt("rsCode");
        }

        public boolean hasVersionCode() {
            return has("versionCode");
        }

        public int getVersionCode() {
            return getInt("versionCode");
        }

        public boolean hasCnt() {
            return has("cnt");
        }

        public int getCnt() {
            return getInt("cnt");
        }

        public java.util.List<GalderaBoxH264InfoProto.GalderaBoxH264Info> getH264InfoList() {
            return getList("h264Info", GalderaBoxH264InfoProto.GalderaBoxH264Info.WRAPPER);
        }

        public int getH264InfoCount() {
            return getCount("h264Info");
        }

        public GalderaBoxH264InfoProto.GalderaBoxH264Info getH264Info(int index) {
            return getH264InfoList().get(index);
        }

        public static GalderaBoxH264List getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaBoxH264List getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaBoxH264List parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaBoxH264List parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaBoxH264List prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaBoxH264List, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaBoxH264List wrap(DynamicMessage message) {
                return new GalderaBoxH264List(message);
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

            public boolean hasRsId() {
                return has("rsId");
            }

            public int getRsId() {
                return (Integer) get("rsId");
            }

            public Builder setRsId(int value) {
                return set("rsId", value);
            }

            public Builder clearRsId() {
                return clearField("rsId");
            }

            public boolean hasRsCode() {
                return has("rsCode");
            }

            public int getRsCode() {
                return (Integer) get("rsCode");
            }

            public Builder setRsCode(int value) {
                return set("rsCode", value);
            }

            public Builder clearRsCode() {
                return clearField("rsCode");
            }

            public boolean hasVersionCode() {
                return has("versionCode");
            }

            public int getVersionCode() {
                return (Integer) get("versionCode");
            }

            public Builder setVersionCode(int value) {
                return set("versionCode", value);
            }

            public Builder clearVersionCode() {
                return clearField("versionCode");
            }

            public boolean hasCnt() {
                return has("cnt");
            }

            public int getCnt() {
                return (Integer) get("cnt");
            }

            public Builder setCnt(int value) {
                return set("cnt", value);
            }

            public Builder clearCnt() {
                return clearField("cnt");
            }

            public Builder addH264Info(GalderaBoxH264InfoProto.GalderaBoxH264Info value) {
                return add("h264Info", value);
            }

            public Builder addH264Info(GalderaBoxH264InfoProto.GalderaBoxH264Info.Builder builder) {
                return add("h264Info", builder.build());
            }

            public int getH264InfoCount() {
                return getCount("h264Info");
            }

            public java.util.List<GalderaBoxH264InfoProto.GalderaBoxH264Info> getH264InfoList() {
                return buildPartial().getH264InfoList();
            }
        }
    }
}

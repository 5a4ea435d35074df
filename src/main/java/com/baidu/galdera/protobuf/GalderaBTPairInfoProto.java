package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaBTPairInfo (schema: GalderaBTPairInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaBTPairInfoProto {
    private GalderaBTPairInfoProto() {
    }

    public static final class GalderaBTPairInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaBTPairInfo");
        static final Wrapper<GalderaBTPairInfo> WRAPPER = new Wrapper<GalderaBTPairInfo>() {
            @Override
            public GalderaBTPairInfo wrap(DynamicMessage message) {
                return new GalderaBTPairInfo(message);
            }
        };
        private static final GalderaBTPairInfo DEFAULT_INSTANCE = new GalderaBTPairInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaBTPairInfo(DynamicMessage message) {
            super(message);
        }

        public boolean hasAddress() {
            return has("address");
        }

        public String getAddress() {
            return getString("address");
        }

        public boolean hasPassKey() {
            return has("passKey");
        }

        public String getPassKey() {
            return getString("passKey");
        }

        public boolean hasName() {
            return has("name");
        }

        public String getName() {
            return getString("name");
        }

        public boolean hasStatus() {
            return has("status");
        }

        public int getStatus() {
            return getInt("status");
        }

        public static GalderaBTPairInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaBTPairInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaBTPairInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaBTPairInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaBTPairInfo prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaBTPairInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaBTPairInfo wrap(DynamicMessage message) {
                return new GalderaBTPairInfo(message);
            }

            public boolean hasAddress() {
                return has("address");
            }

            public String getAddress() {
                return (String) get("address");
            }

            public Builder setAddress(String value) {
                return set("address", value);
            }

            public Builder clearAddress() {
                return clearField("address");
            }

            public boolean hasPassKey() {
                return has("passKey");
            }

            public String getPassKey() {
                return (String) get("passKey");
            }

            public Builder setPassKey(String value) {
                return set("passKey", value);
            }

            public Builder clearPassKey() {
                return clearField("passKey");
            }

            public boolean hasName() {
                return has("name");
            }

            public String getName() {
                return (String) get("name");
            }

            public Builder setName(String value) {
                return set("name", value);
            }

            public Builder clearName() {
                return clearField("name");
            }

            public boolean hasStatus() {
                return has("status");
            }

            public int getStatus() {
                return (Integer) get("status");
            }

            public Builder setStatus(int value) {
                return set("status", value);
            }

            public Builder clearStatus() {
                return clearField("status");
            }
        }
    }
}

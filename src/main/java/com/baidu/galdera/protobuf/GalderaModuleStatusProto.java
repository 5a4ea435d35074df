package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaModuleStatus (schema: GalderaModuleStatus in {@link GalderaSchema#PROTO}).
 */
public final class GalderaModuleStatusProto {
    private GalderaModuleStatusProto() {
    }

    public static final class GalderaModuleStatus extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaModuleStatus");
        static final Wrapper<GalderaModuleStatus> WRAPPER = new Wrapper<GalderaModuleStatus>() {
            @Override
            public GalderaModuleStatus wrap(DynamicMessage message) {
                return new GalderaModuleStatus(message);
            }
        };
        private static final GalderaModuleStatus DEFAULT_INSTANCE = new GalderaModuleStatus(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaModuleStatus(DynamicMessage message) {
            super(message);
        }

        public boolean hasModuleID() {
            return has("moduleID");
        }

        public int getModuleID() {
            return getInt("moduleID");
        }

        public boolean hasStatusID() {
            return has("statusID");
        }

        public int getStatusID() {
            return getInt("statusID");
        }

        public static GalderaModuleStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaModuleStatus getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaModuleStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaModuleStatus parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaModuleStatus prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaModuleStatus, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaModuleStatus wrap(DynamicMessage message) {
                return new GalderaModuleStatus(message);
            }

            public boolean hasModuleID() {
                return has("moduleID");
            }

            public int getModuleID() {
                return (Integer) get("moduleID");
            }

            public Builder setModuleID(int value) {
                return set("moduleID", value);
            }

            public Builder clearModuleID() {
                return clearField("moduleID");
            }

            public boolean hasStatusID() {
                return has("statusID");
            }

            public int getStatusID() {
                return (Integer) get("statusID");
            }

            public Builder setStatusID(int value) {
                return set("statusID", value);
            }

            public Builder clearStatusID() {
                return clearField("statusID");
            }
        }
    }
}

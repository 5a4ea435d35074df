package com.baidu.galdera.protobuf;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Holds the message GalderaDeviceInfo (schema: GalderaDeviceInfo in {@link GalderaSchema#PROTO}).
 */
public final class GalderaDeviceInfoProto {
    private GalderaDeviceInfoProto() {
    }

    public static final class GalderaDeviceInfo extends GalderaMessage {
        static final com.google.protobuf.Descriptors.Descriptor TYPE = GalderaSchema.type("GalderaDeviceInfo");
        static final Wrapper<GalderaDeviceInfo> WRAPPER = new Wrapper<GalderaDeviceInfo>() {
            @Override
            public GalderaDeviceInfo wrap(DynamicMessage message) {
                return new GalderaDeviceInfo(message);
            }
        };
        private static final GalderaDeviceInfo DEFAULT_INSTANCE = new GalderaDeviceInfo(DynamicMessage.getDefaultInstance(TYPE));

        private GalderaDeviceInfo(DynamicMessage message) {
            super(message);
        }

        public boolean hasOs() {
            return has("os");
        }

        public String getOs() {
            return getString("os");
        }

        public boolean hasBoard() {
            return has("board");
        }

        public String getBoard() {
            return getString("board");
        }

        public boolean hasBootloader() {
            return has("bootloader");
        }

        public String getBootloader() {
            return getString("bootloader");
        }

        public boolean hasBrand() {
            return has("brand");
        }

        public String getBrand() {
            return getString("brand");
        }

        public boolean hasCpuAbi() {
            return has("cpuAbi");
        }

        public String getCpuAbi() {
            return getString("cpuAbi");
        }

        public boolean hasCpuAbi2() {
            return has("cpuAbi2");
        }

        public String getCpuAbi2() {
            return getString("cpuAbi2");
        }

        public boolean hasDevice() {
            return has("device");
        }

        public String getDevice() {
            return getString("device");
        }

        public boolean hasDisplay() {
            return has("display");
        }

        public String getDisplay() {
            return getString("display");
        }

        public boolean hasFingerprint() {
            return has("fingerprint");
        }

        public String getFingerprint() {
            return getString("fingerprint");
        }

        public boolean hasHardware() {
            return has("hardware");
        }

        public String getHardware() {
            return getString("hardware");
        }

        public boolean hasHost() {
            return has("host");
        }

        public String getHost() {
            return getString("host");
        }

        public boolean hasCid() {
            return has("cid");
        }

        public String getCid() {
            return getString("cid");
        }

        public boolean hasManufacturer() {
            return has("manufacturer");
        }

        public String getManufacturer() {
            return getString("manufacturer");
        }

        public boolean hasModel() {
            return has("model");
        }

        public String getModel() {
            return getString("model");
        }

        public boolean hasProduct() {
            return has("product");
        }

        public String getProduct() {
            return getString("product");
        }

        public boolean hasSerial() {
            return has("serial");
        }

        public String getSerial() {
            return getString("serial");
        }

        public boolean hasCodename() {
            return has("codename");
        }

        public String getCodename() {
            return getString("codename");
        }

        public boolean hasIncremental() {
            return has("incremental");
        }

        public String getIncremental() {
            return getString("incremental");
        }

        public boolean hasRelease() {
            return has("release");
        }

        public String getRelease() {
            return getString("release");
        }

        public boolean hasSdk() {
            return has("sdk");
        }

        public String getSdk() {
            return getString("sdk");
        }

        public boolean hasSdkInt() {
            return has("sdkInt");
        }

        public int getSdkInt() {
            return getInt("sdkInt");
        }

        public boolean hasToken() {
            return has("token");
        }

        public String getToken() {
            return getString("token");
        }

        public boolean hasBtaddress() {
            return has("btaddress");
        }

        public String getBtaddress() {
            return getString("btaddress");
        }

        public static GalderaDeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public GalderaDeviceInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static GalderaDeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static GalderaDeviceInfo parseFrom(com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder newBuilder(GalderaDeviceInfo prototype) {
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

        public static final class Builder extends GalderaMessage.Builder<GalderaDeviceInfo, Builder> {
            private Builder() {
                super(TYPE);
            }

            @Override
            protected GalderaDeviceInfo wrap(DynamicMessage message) {
                return new GalderaDeviceInfo(message);
            }

            public boolean hasOs() {
                return has("os");
            }

            public String getOs() {
                return (String) get("os");
            }

            public Builder setOs(String value) {
                return set("os", value);
            }

            public Builder clearOs() {
                return clearField("os");
            }

            public boolean hasBoard() {
                return has("board");
            }

            public String getBoard() {
                return (String) get("board");
            }

            public Builder setBoard(String value) {
                return set("board", value);
            }

            public Builder clearBoard() {
                return clearField("board");
            }

            public boolean hasBootloader() {
                return has("bootloader");
            }

            public String getBootloader() {
                return (String) get("bootloader");
            }

            public Builder setBootloader(String value) {
                return set("bootloader", value);
            }

            public Builder clearBootloader() {
                return clearField("bootloader");
            }

            public boolean hasBrand() {
                return has("brand");
            }

            public String getBrand() {
                return (String) get("brand");
            }

            public Builder setBrand(String value) {
                return set("brand", value);
            }

            public Builder clearBrand() {
                return clearField("brand");
            }

            public boolean hasCpuAbi() {
                return has("cpuAbi");
            }

            public String getCpuAbi() {
                return (String) get("cpuAbi");
            }

            public Builder setCpuAbi(String value) {
                return set("cpuAbi", value);
            }

            public Builder clearCpuAbi() {
                return clearField("cpuAbi");
            }

            public boolean hasCpuAbi2() {
                return has("cpuAbi2");
            }

            public String getCpuAbi2() {
                return (String) get("cpuAbi2");
            }

            public Builder setCpuAbi2(String value) {
                return set("cpuAbi2", value);
            }

            public Builder clearCpuAbi2() {
                return clearField("cpuAbi2");
            }

            public boolean hasDevice() {
                return has("device");
            }

            public String getDevice() {
                return (String) get("device");
            }

            public Builder setDevice(String value) {
                return set("device", value);
            }

            public Builder clearDevice() {
                return clearField("device");
            }

            public boolean hasDisplay() {
                return has("display");
            }

            public String getDisplay() {
                return (String) get("display");
            }

            public Builder setDisplay(String value) {
                return set("display", value);
            }

            public Builder clearDisplay() {
                return clearField("display");
            }

            public boolean hasFingerprint() {
                return has("fingerprint");
            }

            public String getFingerprint() {
                return (String) get("fingerprint");
            }

            public Builder setFingerprint(String value) {
                return set("fingerprint", value);
            }

            public Builder clearFingerprint() {
                return clearField("fingerprint");
            }

            public boolean hasHardware() {
                return has("hardware");
            }

            public String getHardware() {
                return (String) get("hardware");
            }

            public Builder setHardware(String value) {
                return set("hardware", value);
            }

            public Builder clearHardware() {
                return clearField("hardware");
            }

            public boolean hasHost() {
                return has("host");
            }

            public String getHost() {
                return (String) get("host");
            }

            public Builder setHost(String value) {
                return set("host", value);
            }

            public Builder clearHost() {
                return clearField("host");
            }

            public boolean hasCid() {
                return has("cid");
            }

            public String getCid() {
                return (String) get("cid");
            }

            public Builder setCid(String value) {
                return set("cid", value);
            }

            public Builder clearCid() {
                return clearField("cid");
            }

            public boolean hasManufacturer() {
                return has("manufacturer");
            }

            public String getManufacturer() {
                return (String) get("manufacturer");
            }

            public Builder setManufacturer(String value) {
                return set("manufacturer", value);
            }

            public Builder clearManufacturer() {
                return clearField("manufacturer");
            }

            public boolean hasModel() {
                return has("model");
            }

            public String getModel() {
                return (String) get("model");
            }

            public Builder setModel(String value) {
                return set("model", value);
            }

            public Builder clearModel() {
                return clearField("model");
            }

            public boolean hasProduct() {
                return has("product");
            }

            public String getProduct() {
                return (String) get("product");
            }

            public Builder setProduct(String value) {
                return set("product", value);
            }

            public Builder clearProduct() {
                return clearField("product");
            }

            public boolean hasSerial() {
                return has("serial");
            }

            public String getSerial() {
                return (String) get("serial");
            }

            public Builder setSerial(String value) {
                return set("serial", value);
            }

            public Builder clearSerial() {
                return clearField("serial");
            }

            public boolean hasCodename() {
                return has("codename");
            }

            public String getCodename() {
                return (String) get("codename");
            }

            public Builder setCodename(String value) {
                return set("codename", value);
            }

            public Builder clearCodename() {
                return clearField("codename");
            }

            public boolean hasIncremental() {
                return has("incremental");
            }

            public String getIncremental() {
                return (String) get("incremental");
            }

            public Builder setIncremental(String value) {
                return set("incremental", value);
            }

            public Builder clearIncremental() {
                return clearField("incremental");
            }

            public boolean hasRelease() {
                return has("release");
            }

            public String getRelease() {
                return (String) get("release");
            }

            public Builder setRelease(String value) {
                return set("release", value);
            }

            public Builder clearRelease() {
                return clearField("release");
            }

            public boolean hasSdk() {
                return has("sdk");
            }

            public String getSdk() {
                return (String) get("sdk");
            }

            public Builder setSdk(String value) {
                return set("sdk", value);
            }

            public Builder clearSdk() {
                return clearField("sdk");
            }

            public boolean hasSdkInt() {
                return has("sdkInt");
            }

            public int getSdkInt() {
                return (Integer) get("sdkInt");
            }

            public Builder setSdkInt(int value) {
                return set("sdkInt", value);
            }

            public Builder clearSdkInt() {
                return clearField("sdkInt");
            }

            public boolean hasToken() {
                return has("token");
            }

            public String getToken() {
                return (String) get("token");
            }

            public Builder setToken(String value) {
                return set("token", value);
            }

            public Builder clearToken() {
                return clearField("token");
            }

            public boolean hasBtaddress() {
                return has("btaddress");
            }

            public String getBtaddress() {
                return (String) get("btaddress");
            }

            public Builder setBtaddress(String value) {
                return set("btaddress", value);
            }

            public Builder clearBtaddress() {
                return clearField("btaddress");
            }
        }
    }
}

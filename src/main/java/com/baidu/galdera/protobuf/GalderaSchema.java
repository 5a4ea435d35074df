package com.baidu.galdera.protobuf;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The schemas of the messages the phone and the head unit exchange, in proto2 syntax, worked out
 * from the fields the code reads and writes. {@link #type(String)} builds protobuf descriptors from
 * this text at run time (a small reader for the subset used here: messages, nested enums, scalar,
 * enum and message fields), so no protoc step is needed.
 */
public final class GalderaSchema {

    public static final String PROTO = ""
            + "package com.baidu.galdera.protobuf;\n"
            // pairing
            + "message GalderaHuRsaPublicKeyResponse { required string rsaPublicKey = 1; }\n"
            + "message GalderaMdAesKeyRequest { required string aesKey = 1; }\n"
            // handshake and head-unit information
            + "message GalderaProtocolVersion { required int32 majorVersion = 1; required int32 minorVersion = 2; }\n"
            + "message GalderaDeviceInfo { optional string os = 1; optional string board = 2;"
            + " optional string bootloader = 3; optional string brand = 4; optional string cpuAbi = 5;"
            + " optional string cpuAbi2 = 6; optional string device = 7; optional string display = 8;"
            + " optional string fingerprint = 9; optional string hardware = 10; optional string host = 11;"
            + " optional string cid = 12; optional string manufacturer = 13; optional string model = 14;"
            + " optional string product = 15; optional string serial = 16; optional string codename = 17;"
            + " optional string incremental = 18; optional string release = 19; optional string sdk = 20;"
            + " optional int32 sdkInt = 21; optional string token = 22; optional string btaddress = 23; }\n"
            + "message GalderaStatisticsInfo { required string cuid = 1; required string versionName = 2;"
            + " required int32 versionCode = 3; required string channel = 4; required int32 connectCount = 5;"
            + " required int32 connectSuccessCount = 6; required int32 connectTime = 7; optional string crashLog = 8; }\n"
            + "message GalderaAuthenResult { required bool authenResult = 1; }\n"
            + "message GalderaErrorCode { required int32 errorCode = 1; }\n"
            + "message GalderaConnectException { required int32 exceptionType = 1; }\n"
            + "message GalderaConnectTimeSync { required int32 timeStamp = 1; }\n"
            + "message GalderaASRVersionMatch { required string asrName = 1; required int32 versionCode = 2; }\n"
            + "message GalderaFeatureConfig { required string key = 1; required int32 value = 2; }\n"
            + "message GalderaFeatureConfigList { repeated GalderaFeatureConfig featureConfig = 1; }\n"
            + "message GalderaVehicleInfo { required int32 moduleID = 1; required int32 flag = 2; }\n"
            + "message GalderaVehicleInfoList { repeated GalderaVehicleInfo vehicleInfo = 1; }\n"
            + "message GalderaModuleStatus { required int32 moduleID = 1; required int32 statusID = 2; }\n"
            + "message GalderaModuleStatusList { repeated GalderaModuleStatus moduleStatus = 1; }\n"
            // video and input
            + "message GalderaVideoEncoderInfo { required int32 width = 1; required int32 height = 2;"
            + " required int32 frameRate = 3; }\n"
            + "message GalderaVideoFrameRate { required int32 frameRate = 1; }\n"
            + "message GalderaTouchAction { required int32 action = 1; required int32 x = 2; required int32 y = 3; }\n"
            + "message GalderaTouchSinglePoint { required int32 x = 1; required int32 y = 2; }\n"
            + "message GalderaCarHardKeyCode { required int32 keycode = 1; }\n"
            + "message GaldeRaFocusAreaStatus { required int32 focusArea = 1; }\n"
            + "message GalderaTouchPadDown { }\n"
            + "message GalderaTouchPadMove { optional int32 deltaX = 1; optional int32 deltaY = 2; }\n"
            + "message GalderaTouchPadUp { }\n"
            + "message GalderaTouchPadPinch { optional float scale = 1; }\n"
            + "message GalderaTouchPadFocus { optional int32 timestamp = 1; }\n"
            // audio
            + "message GalderaTTSInit { required int32 sampleRate = 1; required int32 channelConfig = 2;"
            + " required int32 sampleFormat = 3; }\n"
            + "message GalderaMediaInfo { optional string source = 1; optional string song = 2;"
            + " optional string artist = 3; optional string album = 4; optional bytes albumArt = 5;"
            + " optional string songId = 6; optional int32 duration = 7; optional int32 playlistNum = 8;"
            + " optional int32 mode = 9; }\n"
            + "message GalderaMediaProgressBar { required int32 progressBar = 1; }\n"
            // car data (the legacy GPS record has every field required; the new one is short)
            + "message GalderaCarGps { required int32 antennaState = 1; required int32 signalQuality = 2;"
            + " required int32 latitude = 3; required int32 longitude = 4; required int32 height = 5;"
            + " required int32 speed = 6; required int32 heading = 7; required int32 year = 8;"
            + " required int32 month = 9; required int32 day = 10; required int32 hrs = 11;"
            + " required int32 min = 12; required int32 sec = 13; required int32 fix = 14;"
            + " required int32 hdop = 15; required int32 pdop = 16; required int32 vdop = 17;"
            + " required int32 satsUsed = 18; required int32 satsVisible = 19; required int32 horPosError = 20;"
            + " required int32 vertPosError = 21; required int32 northSpeed = 22; required int32 eastSpeed = 23;"
            + " required int32 vertSpeed = 24; }\n"
            + "message GalderaCarGpsNew { optional int32 latitude = 1; optional int32 longitude = 2;"
            + " optional int32 speed = 3; optional int32 heading = 4; optional int32 height = 5;"
            + " optional int32 pdop = 6; optional int32 satsUsed = 7; }\n"
            + "message GalderaCarSpeed { required int32 speed = 1; optional int64 timeStamp = 2; }\n"
            + "message GalderaGearInfo { required int32 gear = 1; }\n"
            + "message GalderaBTPairInfo { optional string address = 1; optional string passKey = 2;"
            + " optional string name = 3; optional int32 status = 4; }\n"
            + "message GalderaBTHfpConnection { required int32 state = 1; }\n"
            // wireless
            + "message GalderaWirlessInfo { optional int32 wirlessType = 1; optional int32 wifiFrequency = 2; }\n"
            + "message GalderaWirlessTarget { required string wifiDeviceName = 1; }\n"
            + "message GalderaWirlessIp { required string wirlessip = 1; }\n"
            + "message GalderaWirlessStatus { required int32 status = 1; }\n"
            // file transfer on the data channel
            + "message GalderaTransferDataStart { enum DataType { Firmware = 1; Photo = 2; Video = 3; }"
            + " required DataType dataType = 1; required int32 dataLen = 2; required string dataName = 3;"
            + " required int32 fileId = 4; }\n"
            + "message GalderaTransferDataSend { required int32 fileId = 1; required int32 len = 2;"
            + " required bytes bodyData = 3; }\n"
            + "message GalderaTransferDataFinish { required int32 fileId = 1; }\n"
            + "message GalderaTransferDataStop { required int32 fileId = 1; }\n"
            // transfer box
            + "message GalderaBoxH264Info { required int32 width = 1; required int32 height = 2; }\n"
            + "message GalderaBoxH264List { optional int32 timeStamp = 1; optional int32 rsId = 2;"
            + " optional int32 rsCode = 3; optional int32 versionCode = 4; optional int32 cnt = 5;"
            + " repeated GalderaBoxH264Info h264Info = 6; }\n"
            + "message GalderaBoxH264SendInfo { optional int32 width = 1; optional int32 height = 2;"
            + " optional int32 type = 3; optional int32 length = 4; optional string verifyValue = 5;"
            + " optional bool needPFrames = 6; optional int32 frameType = 7; }\n";

    private static Descriptors.FileDescriptor file;

    private GalderaSchema() {
    }

    /** The descriptor of one message of {@link #PROTO}, by its name. */
    public static synchronized Descriptors.Descriptor type(String name) {
        if (file == null) {
            file = build(PROTO, "galdera.proto");
        }
        Descriptors.Descriptor type = file.findMessageTypeByName(name);
        if (type == null) {
            throw new IllegalArgumentException("no message " + name);
        }
        return type;
    }

    private static final Pattern TOKEN = Pattern.compile("[A-Za-z_][A-Za-z0-9_.]*|\\d+|[{}=;]");
    private static final Map<String, DescriptorProtos.FieldDescriptorProto.Type> SCALARS =
            new HashMap<String, DescriptorProtos.FieldDescriptorProto.Type>();

    static {
        SCALARS.put("int32", DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32);
        SCALARS.put("int64", DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT64);
        SCALARS.put("uint32", DescriptorProtos.FieldDescriptorProto.Type.TYPE_UINT32);
        SCALARS.put("bool", DescriptorProtos.FieldDescriptorProto.Type.TYPE_BOOL);
        SCALARS.put("string", DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING);
        SCALARS.put("bytes", DescriptorProtos.FieldDescriptorProto.Type.TYPE_BYTES);
        SCALARS.put("float", DescriptorProtos.FieldDescriptorProto.Type.TYPE_FLOAT);
        SCALARS.put("double", DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE);
    }

    /** Reads proto text of the subset above into a file descriptor. */
    static Descriptors.FileDescriptor build(String text, String fileName) {
        List<String> tokens = new ArrayList<String>();
        Matcher m = TOKEN.matcher(text);
        while (m.find()) {
            tokens.add(m.group());
        }
        DescriptorProtos.FileDescriptorProto.Builder fileProto =
                DescriptorProtos.FileDescriptorProto.newBuilder().setName(fileName);
        int i = 0;
        while (i < tokens.size()) {
            String t = tokens.get(i++);
            if (t.equals("package")) {
                fileProto.setPackage(tokens.get(i++));
                i++; // ;
            } else if (t.equals("message")) {
                DescriptorProtos.DescriptorProto.Builder msg =
                        DescriptorProtos.DescriptorProto.newBuilder().setName(tokens.get(i++));
                i++; // {
                while (!tokens.get(i).equals("}")) {
                    if (tokens.get(i).equals("enum")) {
                        DescriptorProtos.EnumDescriptorProto.Builder en =
                                DescriptorProtos.EnumDescriptorProto.newBuilder().setName(tokens.get(i + 1));
                        i += 3; // enum Name {
                        while (!tokens.get(i).equals("}")) {
                            en.addValue(DescriptorProtos.EnumValueDescriptorProto.newBuilder()
                                    .setName(tokens.get(i)).setNumber(Integer.parseInt(tokens.get(i + 2))));
                            i += 4; // Name = N ;
                        }
                        i++;
                        msg.addEnumType(en);
                        continue;
                    }
                    String label = tokens.get(i);
                    String type = tokens.get(i + 1);
                    DescriptorProtos.FieldDescriptorProto.Builder f =
                            DescriptorProtos.FieldDescriptorProto.newBuilder()
                                    .setName(tokens.get(i + 2))
                                    .setNumber(Integer.parseInt(tokens.get(i + 4)))
                                    .setLabel(label.equals("required")
                                            ? DescriptorProtos.FieldDescriptorProto.Label.LABEL_REQUIRED
                                            : label.equals("repeated")
                                            ? DescriptorProtos.FieldDescriptorProto.Label.LABEL_REPEATED
                                            : DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL);
                    if (SCALARS.containsKey(type)) {
                        f.setType(SCALARS.get(type));
                    } else {
                        boolean isEnum = false;
                        for (DescriptorProtos.EnumDescriptorProto e : msg.getEnumTypeList()) {
                            isEnum |= e.getName().equals(type);
                        }
                        f.setType(isEnum ? DescriptorProtos.FieldDescriptorProto.Type.TYPE_ENUM
                                : DescriptorProtos.FieldDescriptorProto.Type.TYPE_MESSAGE);
                        f.setTypeName(isEnum ? msg.getName() + "." + type : type);
                    }
                    msg.addField(f);
                    i += 6; // label type name = N ;
                }
                i++; // }
                fileProto.addMessageType(msg);
            } else {
                throw new IllegalArgumentException("unexpected " + t + " in schema");
            }
        }
        try {
            return Descriptors.FileDescriptor.buildFrom(fileProto.build(),
                    new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }
}

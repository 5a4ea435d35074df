/*
 * Raw input arrives two ways. dumpData, when ProtocolFlags.logEnabled is set, passes a parsed
 * ConnectMessage to dumpMessage, which picks a parser by the message's "0x"-prefixed hex service
 * type. logRawData instead reads the length and service type straight from a raw frame header.
 * Each parser decodes the payload with its protobuf type, checks some fields and returns text
 * whose only verdict marker is the lower-case substring "error". A text holding it is tagged Fail
 * and any other text Succeed. That tag, a timestamp and the shared imei go to
 * ProtocolUploader.setLogInfo before a new ProtocolUploader is queued; many parsers also lower
 * count or write into str.
 */
package com.baidu.galdera.core.message;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.connect.ByteConverter;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.HexUtil;
import com.baidu.galdera.protobuf.GalderaAuthenResultProto;
import com.baidu.galdera.protobuf.GalderaBTHfpConnectionProto;
import com.baidu.galdera.protobuf.GalderaBTPairInfoProto;
import com.baidu.galdera.protobuf.GalderaCarGpsProto;
import com.baidu.galdera.protobuf.GalderaCarHardKeyCodeProto;
import com.baidu.galdera.protobuf.GalderaCarSpeedProto;
import com.baidu.galdera.protobuf.GalderaConnectExceptionProto;
import com.baidu.galdera.protobuf.GalderaDeviceInfoProto;
import com.baidu.galdera.protobuf.GalderaErrorCodeProto;
import com.baidu.galdera.protobuf.GalderaFeatureConfigListProto;
import com.baidu.galdera.protobuf.GalderaFeatureConfigProto;
import com.baidu.galdera.protobuf.GalderaMediaInfoProto;
import com.baidu.galdera.protobuf.GalderaMediaProgressBarProto;
import com.baidu.galdera.protobuf.GalderaModuleStatusListProto;
import com.baidu.galdera.protobuf.GalderaModuleStatusProto;
import com.baidu.galdera.protobuf.GalderaProtocolVersionProto;
import com.baidu.galdera.protobuf.GalderaStatisticsInfoProto;
import com.baidu.galdera.protobuf.GalderaTTSInitProto;
import com.baidu.galdera.protobuf.GalderaTouchSinglePointProto;
import com.baidu.galdera.protobuf.GalderaVehicleInfoListProto;
import com.baidu.galdera.protobuf.GalderaVehicleInfoProto;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;
import com.baidu.galdera.protobuf.GalderaVideoFrameRateProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Turns GaldeRa protocol messages into readable text keyed by service type and queues each result
 * for upload through ProtocolUploader on a shared thread pool. All state is static and shared by
 * every caller.
 */
public class ProtocolDumper {
    private static final String UTF8_CHARSET_NAME = "utf-8";

    /**
     * Appends the lower-case success marker and a CRLF to whatever text it is given, so
     * "getSpeed():60\r\n" becomes "getSpeed():60\r\nok\r\n". Parsers call it as their last step
     * after a good decode. dumpMessage also uses it for key-code types, where the text is the
     * whole label.
     */
    public static String appendOk(String currentText) {
        return currentText + "ok\r\n";
    }

    /**
     * Lowers count before decoding, so the message is counted even when its payload is malformed.
     * The parse-error text is the default and is replaced only after parseFrom returns. The catch
     * is empty, so a decode failure leaves that default, which contains "error" and is tagged
     * Fail.
     */
    public static String parseBtHfpConnection(ConnectMessage message) {
        decrementCount();
        String result = "\r\nData parse error\r\n";
        try {
            GalderaBTHfpConnectionProto.GalderaBTHfpConnection btHfpConnection = null;

            btHfpConnection = GalderaBTHfpConnectionProto.GalderaBTHfpConnection.parseFrom(message.getData());

            // Once decoded, the state is printed and the reply always ends in ok; no state value
            // is treated as a failure.
            result = "\r\n";
            result +="getState():" + btHfpConnection.getState()+ "\r\n";

            result = appendOk(result);
        } catch (InvalidProtocolBufferException e) {
        }
        return result;
    }

    /**
     * Unlike most parsers here, this one leaves count untouched, and neither of its texts starts
     * with a CRLF. Every GPS field is printed on its own line in a fixed order. The reply ends in
     * ok whatever the values are, so only a decode failure produces the error text.
     */
    public static String parseCarGps(ConnectMessage message) {
        String result = "Data parse error\r\n";
        try {
            GalderaCarGpsProto.GalderaCarGps carGps = null;
            carGps = GalderaCarGpsProto.GalderaCarGps.parseFrom(message.getData());

            result = "";
            result +="getAntennaState():" + carGps.getAntennaState() + "\r\n";
            result +="getSignalQuality():" + carGps.getSignalQuality() + "\r\n";
            result +="getLatitude():" + carGps.getLatitude() + "\r\n";
            result +="getLongitude():" + carGps.getLongitude() + "\r\n";
            result +="getHeight():" + carGps.getHeight() + "\r\n";
            result +="getSpeed():" + carGps.getSpeed() + "\r\n";
            result +="getHeading():" + carGps.getHeading() + "\r\n";
            result +="getYear():" + carGps.getYear() + "\r\n";
            result +="getMonth():" + carGps.getMonth() + "\r\n";
            result +="getDay():" + carGps.getDay() + "\r\n";
            result +="getHrs():" + carGps.getHrs() + "\r\n";
            result +="getMin():" + carGps.getMin() + "\r\n";
            result +="getSec():" + carGps.getSec() + "\r\n";
            result +="getFix():" + carGps.getFix() + "\r\n";
            result +="getHdop():" + carGps.getHdop() + "\r\n";
            result +="getPdop():" + carGps.getPdop() + "\r\n";
            result +="getSatsUsed():" + carGps.getSatsUsed() + "\r\n";
            result +="getSatsVisible():" + carGps.getSatsVisible() + "\r\n";
            result +="getHorPosError():" + carGps.getHorPosError() + "\r\n";
            result +="getVertPosError():" + carGps.getVertPosError() + "\r\n";
            result +="getNorthSpeed():" + carGps.getNorthSpeed() + "\r\n";
            result +="getEastSpeed():" + carGps.getEastSpeed() + "\r\n";
            result +="getVertSpeed():" + carGps.getVertSpeed() + "\r\n";

            result = appendOk(result);
        } catch (InvalidProtocolBufferException e) {
        }
        return result;
    }

    /**
     * Ignores the payload entirely. It stores a fixed label in the shared str field and returns
     * it. The label holds no "error", so dumpMessage always tags this type Succeed.
     */
    public static String parseCarGyroscope(ConnectMessage message) {
        str = "MSG_CMD_CAR_GYROSCOPE\r\n";

        return str;
    }

    /**
     * Prints only the decoded speed and appends ok. No range check is applied, so any value that
     * decodes passes. A decode failure keeps the default error text, which has no leading CRLF.
     */
    public static String parseCarSpeed(ConnectMessage message) {
        String result = "Data parse error\r\n";
        try {
            GalderaCarSpeedProto.GalderaCarSpeed carSpeed = null;
            carSpeed = GalderaCarSpeedProto.GalderaCarSpeed.parseFrom(message.getData());

            result = "";
            result +="getSpeed():" + carSpeed.getSpeed() + "\r\n";

            result = appendOk(result);
        } catch (InvalidProtocolBufferException e) {
        }
        return result;
    }

    /**
     * Lowers count first. An exception type of 0 is the only passing value. Type 0 gives
     * "\r\ngetExceptionType():0\r\nok\r\n", while type 3 gives the same first line followed by
     * "getExceptionType() error\r\n". If parseFrom throws, the empty catch leaves the initial
     * parse-error text.
     */
    public static String parseConnectException(ConnectMessage message) {
        String text = "";

        decrementCount();
        String result = "\r\nData parse error\r\n";
        try {
            GalderaConnectExceptionProto.GalderaConnectException connectException = null;

            connectException = GalderaConnectExceptionProto.GalderaConnectException.parseFrom(message.getData());

            if (connectException != null) {
            	text = "\r\n";
            	text +="getExceptionType():" + connectException.getExceptionType() + "\r\n";
			}

            if (connectException != null && connectException.getExceptionType() != 0) {
				result = text + "getExceptionType() error\r\n";
			} else {
				result = text + "ok\r\n";
			}
        } catch (InvalidProtocolBufferException e) {
        }

        return result;
    }

    /**
     * Builds its reply in the shared static str field rather than a local, and returns that field.
     * It prints address, pass key, name and status, then appends ok. A decode failure overwrites
     * str with the parse-error text, so nothing from an earlier call is returned in that case.
     * dumpMessage routes the HU-side OOB type here.
     */
    public static String parseBtPairInfo(ConnectMessage message) {
        decrementCount();
        try {
            GalderaBTPairInfoProto.GalderaBTPairInfo btInfo = null;

            btInfo = GalderaBTPairInfoProto.GalderaBTPairInfo.parseFrom(message.getData());

            if (btInfo == null) {
				str = "\r\nbtInfo null error\r\n";
			} else {
				str = "\r\n";
            	str +="btInfo.getAddress():" + btInfo.getAddress()+ "\r\n";
            	str +="btInfo.getPassKey():" + btInfo.getPassKey()+ "\r\n";
            	str +="btInfo.getName():" + btInfo.getName()+ "\r\n";
            	str +="btInfo.getStatus():" + btInfo.getStatus()+ "\r\n";

				str = appendOk(str);
			}
        } catch (InvalidProtocolBufferException e) {
        	str = "\r\nData parse error\r\n";
        }
        return str;
    }

    /**
     * Lowers count, prints every device field in a fixed order, then judges only the OS string.
     * The string passes when it contains QNX, Linux, Wince or Android, matched case-sensitively
     * anywhere in it. For example "Android 10" ends in ok, while "Windows" appends "OS
     * errorWindows" with no space between. A decode failure keeps the default parse-error text.
     */
    public static String parseHuDeviceInfo(ConnectMessage message) {
        decrementCount();
        String result = "\r\nData parse error\r\n";
        try {
            GalderaDeviceInfoProto.GalderaDeviceInfo deviceInfo = null;

            deviceInfo = GalderaDeviceInfoProto.GalderaDeviceInfo.parseFrom(message.getData());

            result = "\r\n";
            result +="getOs():" + deviceInfo.getOs()+ "\r\n";
            result +="getBoard():" + deviceInfo.getBoard()+ "\r\n";
            result +="getBootloader():" + deviceInfo.getBootloader()+ "\r\n";
            result +="getBrand():" + deviceInfo.getBrand()+ "\r\n";
            result +="getCpuAbi():" + deviceInfo.getCpuAbi()+ "\r\n";
            result +="getCpuAbi2():" + deviceInfo.getCpuAbi2()+ "\r\n";
            result +="getDevice():" + deviceInfo.getDevice()+ "\r\n";
            result +="getDisplay():" + deviceInfo.getDisplay()+ "\r\n";
            result +="getFingerprint():" + deviceInfo.getFingerprint()+ "\r\n";
            result +="getHardware():" + deviceInfo.getHardware()+ "\r\n";
            result +="getHost():" + deviceInfo.getHost()+ "\r\n";
            result +="getCid():" + deviceInfo.getCid()+ "\r\n";
            result +="getManufacturer():" + deviceInfo.getManufacturer()+ "\r\n";
            result +="getModel():" + deviceInfo.getModel()+ "\r\n";
            result +="getProduct():" + deviceInfo.getProduct()+ "\r\n";
            result +="getSerial():" + deviceInfo.getSerial()+ "\r\n";
            result +="getCodename():" + deviceInfo.getCodename()+ "\r\n";
            result +="getIncremental():" + deviceInfo.getIncremental()+ "\r\n";
            result +="getRelease():" + deviceInfo.getRelease()+ "\r\n";
            result +="getSdk():" + deviceInfo.getSdk()+ "\r\n";
            result +="getSdkInt():" + deviceInfo.getSdkInt()+ "\r\n";
            result +="getToken():" + deviceInfo.getToken()+ "\r\n";

            if (!deviceInfo.getOs().contains("QNX")
            		&& !deviceInfo.getOs().contains("Linux")
            		&& !deviceInfo.getOs().contains("Wince")
            		&& !deviceInfo.getOs().contains("Android")) {
				result += "OS error"+deviceInfo.getOs()+"\r\n";
			} else {
				result += "ok\r\n";
			}
        } catch (InvalidProtocolBufferException e) {
        }
        return result;
    }

    /**
     * Lowers count, then runs its checks in a fixed order where the first failure wins: declared
     * length against payload size, then service type, then version. Only a message passing all
     * three gets the detailed listing and ok. A decode failure is the only path that prints a
     * stack trace.
     */
    public static String parseProtocolVersion(ConnectMessage message) {
        decrementCount();
        String result;
        try {
            GalderaProtocolVersionProto.GalderaProtocolVersion protocolVersion = null;
            protocolVersion = GalderaProtocolVersionProto.GalderaProtocolVersion.parseFrom(message.getData());

            // The header length must equal the payload's byte count. A header length of 8 with a
            // 6-byte payload returns "\r\n length= 8Length error\r\n", and neither the type nor
            // the version is checked.
            if (message.getLength() != message.getData().length) {
            	result = "\r\n length= " + message.getLength() + "Length error\r\n";
			} else if (message.getServiceType() != 98305) {
            	result = "\r\n ServiceType=" + message.getServiceType() + "ServiceType error\r\n";
			} else if (1 != protocolVersion.getMajorVersion()
            		|| protocolVersion.getMinorVersion() > 0) {
            	result = "\r\n Version="
            			+ protocolVersion.getMajorVersion()
            			+ protocolVersion.getMinorVersion()
            			+ "Version error\r\n";
			} else {
	            result = "\r\n";
	            result += "getLength():" + message.getLength() + "\r\n";
	            // Only the passing branch turns the numeric type into a readable name through
	            // HexUtil.serviceTypeName; the failure branches print the raw decimal value.
	            result += "getServiceType():" + HexUtil.serviceTypeName(message.getServiceType()) + "\r\n";
	            result += "getMajorVersion():" + protocolVersion.getMajorVersion() + "\r\n";
	            result += "getMinorVersion():" + protocolVersion.getMinorVersion()+ "\r\n";

	            result += "ok\r\n";
            }
        } catch (InvalidProtocolBufferException e) {
            // A decode failure prints the stack trace and returns the parse-error text. That text
            // contains "error", so the upload is tagged Fail.
            e.printStackTrace();
            result = "\r\nData parse error\r\n";
        }
        return result;
    }

    /**
     * Same output layout as parseBtPairInfo, including the use of the shared str field.
     * dumpMessage sends the MD-side OOB type here and the HU-side one to parseBtPairInfo, so the
     * two can be changed independently.
     */
    public static String parseMdBtOobInfo(ConnectMessage message) {
        decrementCount();
        try {
            GalderaBTPairInfoProto.GalderaBTPairInfo btInfo = null;
            btInfo = GalderaBTPairInfoProto.GalderaBTPairInfo.parseFrom(message.getData());

            if (btInfo == null) {
                str = "\r\nbtInfo null error\r\n";
            } else {
                str = "\r\n";
                str +="btInfo.getAddress():" + btInfo.getAddress()+ "\r\n";
                str +="btInfo.getPassKey():" + btInfo.getPassKey()+ "\r\n";
                str +="btInfo.getName():" + btInfo.getName()+ "\r\n";
                str +="btInfo.getStatus():" + btInfo.getStatus()+ "\r\n";
                str = appendOk(str);
            }
        } catch (InvalidProtocolBufferException e) {
            str = "\r\nData parse error\r\n";
        }
        return str;
    }

    /**
     * Lowers count, then prints and judges only the OS field; every other device field is ignored.
     * The OS passes when it contains "IOS" or "Android", matched case-sensitively. So "Android 12"
     * gives ok, while "iOS 15" gives "OS error". Unlike parseHuDeviceInfo, the failing text does
     * not repeat the OS string after the word error.
     */
    public static String parseMdDeviceInfo(ConnectMessage message) {
        decrementCount();
        String result = null;
        String osText = null;
        try {
            GalderaDeviceInfoProto.GalderaDeviceInfo deviceInfo = null;
            deviceInfo = GalderaDeviceInfoProto.GalderaDeviceInfo.parseFrom(message.getData());

            osText = "\r\n";
            osText +="getOs():" + deviceInfo.getOs()+ "\r\n";
            if (!deviceInfo.getOs().contains("IOS")
                    && !deviceInfo.getOs().contains("Android"))
                result = osText + "OS error\r\n";
            else
                result = osText + "ok\r\n";
        } catch (InvalidProtocolBufferException e) {
            result = "\r\nData parse error\r\n";
        }
        return result;
    }

    /**
     * Lowers count, prints the decoded media fields, then applies the listed checks. If any check
     * holds, "GalderaMediaInfo error" is appended and the method returns at once, skipping the ok
     * added after the try. A decode failure returns the parse-error text directly, without the
     * field listing.
     */
    public static String parseMediaInfo(ConnectMessage message) {
        decrementCount();
        String result = null;
        try {
            GalderaMediaInfoProto.GalderaMediaInfo info = null;
            info = GalderaMediaInfoProto.GalderaMediaInfo.parseFrom(message.getData());

            result = "\r\n";
            result +="info.getSource():" + info.getSource() + "\r\n";
            result +="info.getSong():" + info.getSong() + "\r\n";
            result +="info.getArtist()" + info.getArtist() + "\r\n";
            result +="info.getAlbum()" + info.getAlbum() + "\r\n";
            result +="info.getAlbumArt()" + info.getAlbumArt() + "\r\n";
            result +="info.getSongId():" + info.getSongId() + "\r\n";
            result +="info.getDuration():" + info.getDuration() + "\r\n";
            result +="info.getPlaylistNum():" + info.getPlaylistNum() + "\r\n";
            result +="info.getMode():" + info.getMode() + "\r\n";

            // The numeric checks reject only negative values, so a duration, playlist number or
            // mode of 0 passes, while -1 in any of them fails the whole reply.
            if (info.getSource() == ""
                    || info.getSong() == ""
                    || info.getArtist() == ""
                    || info.getAlbum() == ""
                    || info.getSongId() == ""
                    || info.getDuration() < 0
                    || info.getPlaylistNum() < 0
                    || info.getMode() < 0) {
                result += "GalderaMediaInfo error\r\n";
                return result;
            }
        } catch (InvalidProtocolBufferException e) {
            return "\r\nData parse error\r\n";
        }
        // Reached only after a successful decode in which no listed check held; this is the only
        // place this method adds ok.
        result += "ok\r\n";
        return result;
    }

    /**
     * Lowers count. The empty catch turns a decode failure into a null progressBar, which the
     * branch below reports as the parse-error text. A decoded value of 0 or more ends in ok, for
     * example 0 gives "\r\ngetProgressBar():0\r\nok\r\n". A value of -1 appends "getProgressBar()
     * error".
     */
    public static String parseMediaProgressBar(ConnectMessage message) {
        decrementCount();
        String result = null;
        GalderaMediaProgressBarProto.GalderaMediaProgressBar progressBar = null;
        try {
            progressBar = GalderaMediaProgressBarProto.GalderaMediaProgressBar.parseFrom(message.getData());

            if (progressBar == null) {
                return "\r\ninfo null error\r\n";
            }
        } catch (InvalidProtocolBufferException e) {
        }

        if (progressBar != null) {
            result = "\r\n";
            result +="getProgressBar():" + progressBar.getProgressBar() + "\r\n";
            if (progressBar.getProgressBar() < 0) {
				result += "getProgressBar() error\r\n";
			} else {
				result += "ok\r\n";
			}
		} else {
        	result = "\r\nData parse error\r\n";
		}
        return result;
    }

    /**
     * Lowers count, decodes one module status and renders it as "module|status ok" from a fixed
     * table. An unknown status id is placed directly before "error", so module 2 with status 7
     * gives "navi|7error". An unknown module id gives "error status". These texts, unlike most
     * replies here, have no leading CRLF. Module 4 with status 2, for example, gives
     * "VR|not_support ok".
     */
    public static String parseModuleControl(ConnectMessage message) {
        decrementCount();
        String result;

        // A null message is reported as text instead of being dereferenced; count has already been
        // lowered by then.
        if (message == null) {
            result = "\r\ncmdMsg null error\r\n";
        } else {
        	// Remains the result if parseFrom throws, because the catch below is empty.
        	result = "\r\nData parse error\r\n";
            try {
                GalderaModuleStatusProto.GalderaModuleStatus galderaModuleStatus =
                        GalderaModuleStatusProto.GalderaModuleStatus.parseFrom(message.getData());
                if (galderaModuleStatus == null) {
                    result = "\r\ngalderaModuleStatus null error\r\n";
                } else {
                    // Module and status ids are read once and drive the nested switches below. The
                    // phone case reads the status again through the getter, which returns the same
                    // field.
                    int ModuleID = galderaModuleStatus.getModuleID();
                    int resultID = galderaModuleStatus.getStatusID();
                    switch (ModuleID) {
                        case 1:
                            result = "phone|";
                            switch (galderaModuleStatus.getStatusID()) {
                                case 0:
                                    result += "idle ok\r\n";
                                    break;
                                case 1:
                                    result += "incoming ok\r\n";
                                    break;
                                case 2:
                                    result += "outing ok\r\n";
                                    break;
                                default:
                                    result += resultID + "error\r\n";
                                    break;
                            }
                            break;
                        case 2:
                            result = "navi|";
                            switch (resultID) {
                                case 0:
                                    result += "idle ok\r\n";
                                    break;
                                case 1:
                                    result += "running ok\r\n";
                                    break;
                                default:
                                    result += resultID + "error\r\n";
                                    break;
                            }
                            break;
                        case 3:
                            result = "music|";
                            switch (resultID) {
                                case 0:
                                    result += "idle ok\r\n";
                                    break;
                                case 1:
                                    result += "running ok\r\n";
                                    break;
                                default:
                                    result += resultID + "error\r\n";
                                    break;
                            }
                            break;
                        case 4:
                            result = "VR|";
                            switch (resultID) {
                                case 0:
                                    result += "idle ok\r\n";
                                    break;
                                case 1:
                                    result += "running ok\r\n";
                                    break;
                                case 2:
                                    result += "not_support ok\r\n";
                                    break;
                                default:
                                    result += resultID + "error\r\n";
                                    break;
                            }
                            break;
                        case 5:
                            // Connection statuses start at 1 in this table, so status 0 falls to
                            // the default branch and yields "connect|0error".
                            result = "connect|";
                            switch (resultID) {
                                case 1:
                                    result += "ADB ok\r\n";
                                    break;
                                case 2:
                                    result += "AOA ok\r\n";
                                    break;
                                case 3:
                                    result += "NCM_ANDROID ok\r\n";
                                    break;
                                case 4:
                                    result += "NCM_iOS ok\r\n";
                                    break;
                                case 5:
                                    result += "WIFI ok\r\n";
                                    break;
                                default:
                                    result += resultID + "error\r\n";
                                    break;
                            }
                            break;
                        case 6:
                            // Mic statuses 0, 1 and 2 are all accepted, with 2 meaning not
                            // supported; any other value is rendered as the id followed by
                            // "error".
                            result = "mic|";
                            switch (resultID) {
                                case 0:
                                    result += "use_vehicle ok\r\n";
                                    break;
                                case 1:
                                    result += "use_mobile ok\r\n";
                                    break;
                                case 2:
                                    result += "not_support ok\r\n";
                                    break;
                                default:
                                    result += resultID + "error\r\n";
                                    break;
                            }
                            break;
                        default:
                            result = "error status\r\n";
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
            }
        }
        return result;
    }

    /**
     * Lowers count and renders every list entry with the same module and status table as
     * parseModuleControl, one line per entry, into the shared str field. Entries (1,0) and (3,5)
     * give "phone|idle ok\r\nmusic|5error\r\n", so one bad entry makes the whole reply Fail. An
     * empty list leaves str as "", which has no "error" and is tagged Succeed.
     */
    public static String parseModuleStatusList(ConnectMessage message) {
        decrementCount();
        try {
            GalderaModuleStatusListProto.GalderaModuleStatusList galderaModuleStatusList = null;
            galderaModuleStatusList = GalderaModuleStatusListProto.GalderaModuleStatusList.parseFrom(message.getData());

            if (galderaModuleStatusList == null) {
				str = "\r\ngalderaModuleStatusList null error\r\n";
			} else {
                // Cleared before the loop because str is shared and still holds the previous
                // caller's text; without this, entries would be appended to stale output.
                str = "";
                for (int i = 0 ; i < galderaModuleStatusList.getModuleStatusCount() ; i++) {
                    int ModuleID = galderaModuleStatusList.getModuleStatus(i).getModuleID();
                    switch ( ModuleID ) {
                        case 1:
                            str += "phone|";
                            switch ( galderaModuleStatusList.getModuleStatus(i).getStatusID() ) {
                                case 0:
                                    str += "idle ok\r\n";
                                    break;
                                case 1:
                                    str += "incoming ok\r\n";
                                    break;
                                case 2:
                                    str += "outing ok\r\n";
                                    break;
                                default:
                                	str += galderaModuleStatusList.getModuleStatus(i).getStatusID()+"error\r\n";
                                    break;
                            }
                            break;
                        case 2:
                            str += "navi|";
                            switch ( galderaModuleStatusList.getModuleStatus(i).getStatusID() ) {
                                case 0:
                                    str += "idle ok\r\n";
                                    break;
                                case 1:
                                    str += "running ok\r\n";
                                    break;
                                default:
                                    str += galderaModuleStatusList.getModuleStatus(i).getStatusID()+"error\r\n";
                                    break;
                            }
                            break;
                        case 3:
                            str += "music|";
                            switch ( galderaModuleStatusList.getModuleStatus(i).getStatusID() ) {
                                case 0:
                                    str += "idle ok\r\n";
                                    break;
                                case 1:
                                    str += "running ok\r\n";
                                    break;
                                default:
                                	str += galderaModuleStatusList.getModuleStatus(i).getStatusID()+"error\r\n";
                                    break;
                            }
                            break;
                        case 4:
                            str += "VR|";
                            switch ( galderaModuleStatusList.getModuleStatus(i).getStatusID() ) {
                                case 0:
                                    str += "idle ok\r\n";
                                    break;
                                case 1:
                                    str += "running ok\r\n";
                                    break;
                                case 2:
                                    str += "not_support ok\r\n";
                                    break;
                                default:
                                    str += galderaModuleStatusList.getModuleStatus(i).getStatusID()+"error\r\n";
                                    break;
                            }
                            break;
                        case 5:
                            str += "connect|";
                            switch ( galderaModuleStatusList.getModuleStatus(i).getStatusID() ) {
                                case 1:
                                    str += "ADB ok\r\n";
                                    break;
                                case 2:
                                    str += "AOA ok\r\n";
                                    break;
                                case 3:
                                    str += "NCM_ANDROID ok\r\n";
                                    break;
                                case 4:
                                    str += "NCM_iOS ok\r\n";
                                    break;
                                case 5:
                                    str += "WIFI ok\r\n";
                                    break;
                                default:
                                    str += galderaModuleStatusList.getModuleStatus(i).getStatusID()+"error\r\n";
                                    break;
                            }
                            break;
                        case 6:
                            str += "mic|";
                            switch ( galderaModuleStatusList.getModuleStatus(i).getStatusID() ) {
                                case 0:
                                    str += "use_vehicle ok\r\n";
                                    break;
                                case 1:
                                    str += "use_mobile ok\r\n";
                                    break;
                                case 2:
                                    str += "not_support ok\r\n";
                                    break;
                                default:
                                    str += galderaModuleStatusList.getModuleStatus(i).getStatusID()+"error\r\n";
                                    break;
                            }
                            break;
                        default:
                            str += "error status\r\n";
                            break;
                    }
                }

			}
        } catch (InvalidProtocolBufferException e) {
        	// A decode failure replaces str wholesale, so no earlier text survives into the reply.
        	str = "\r\nData parse error\r\n";
        }
        return str;
    }

    /**
     * Lowers count and reads the payload as one int through ByteConverter.readInt rather than
     * protobuf. A value of 1 maps to the match text, 2 to the not-match text, and any other value,
     * such as 0 or 3, to "unknown".
     */
    public static String parseVersionMatch(ConnectMessage message) {
        decrementCount();
        String result;

        int match = ByteConverter.readInt(message.getData());

        if (match == 1) {
            result = "\r\nVERSION MATCH\r\n";
        } else if (match == 2) {
            result = "\r\nERROR\r\nVERSION NOT MATCH\r\n";
        } else {
            result = "\r\nunknown\r\n";
        }
        return result;
    }

    /**
     * Lowers count and catches every Exception, not only decode failures, so any throw while
     * decoding or formatting leaves the initial parse-error text. The checks fail the reply on a
     * negative version code, connect count or success count, or a connect time of exactly 0. A
     * connect time of 1 passes.
     */
    public static String parseStatisticsInfo(ConnectMessage message) {
        decrementCount();
        String result = "\r\nData parse error\r\n";
        try {
            GalderaStatisticsInfoProto.GalderaStatisticsInfo info = null;
            info = GalderaStatisticsInfoProto.GalderaStatisticsInfo.parseFrom(message.getData());
            result = "\r\n";
            result += "getCuid():" + info.getCuid() + "\r\n";
            result += "getVersionName():" + info.getVersionName() + "\r\n";
            result += "getVersionCode():" + info.getVersionCode() + "\r\n";
            result += "getChannel():" + info.getChannel() + "\r\n";
            result += "getConnectCount():" + info.getConnectCount() + "\r\n";
            result += "getConnectSuccessCount():" + info.getConnectSuccessCount() + "\r\n";
            result += "getConnectTime():" + info.getConnectTime() + "\r\n";
            result += "getCrashLog():" + info.getCrashLog() + "\r\n";
            if (info.getCuid() == ""
                    || info.getVersionName() == ""
                    || info.getVersionCode() < 0
                    || info.getChannel() == ""
                    || info.getConnectCount() < 0
                    || info.getConnectSuccessCount() < 0
                    || info.getConnectTime() == 0) {
                result += "error\r\n";
            } else {
                result += "ok\r\n";
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Prints the decoded frame rate and always appends ok after a good decode; no range check is
     * applied. Count is not touched. The default error text has no leading CRLF.
     */
    public static String parseFrameRate(ConnectMessage message) {
        String result = "Data parse error\r\n";
        try {
            GalderaVideoFrameRateProto.GalderaVideoFrameRate encoderinfo = null;
            encoderinfo = GalderaVideoFrameRateProto.GalderaVideoFrameRate.parseFrom(message.getData());

            result = "";
            result +="getFrameRate():" + encoderinfo.getFrameRate() + "\r\n";

            result = appendOk(result);
        } catch (InvalidProtocolBufferException e) {
        }
        return result;
    }

    /**
     * Same output as parseFrameRate, but the text is built in the shared str field and returned
     * from it. dumpMessage uses this for the change-done type and parseFrameRate for the change
     * request.
     */
    public static String parseFrameRateToField(ConnectMessage message) {
        try {
            GalderaVideoFrameRateProto.GalderaVideoFrameRate encoderinfo = null;
            encoderinfo = GalderaVideoFrameRateProto.GalderaVideoFrameRate.parseFrom(message.getData());

            str = "";
            str += "getFrameRate():" + encoderinfo.getFrameRate() + "\r\n";
            str = appendOk(str);
        } catch (InvalidProtocolBufferException e) {
            str = "Data parse error\r\n";
        }
        return str;
    }

    /**
     * Lowers count. The frame rate is checked before the size, so a message with both a negative
     * rate and a negative width reports only the rate. The passing text lists width, height and
     * rate with no trailing ok; it still holds no "error", so it is tagged Succeed. A decode
     * failure keeps the default.
     */
    public static String parseVideoEncoderInit(ConnectMessage message) {
        decrementCount();
        String result = "\r\nData parse error\r\n";
        try {
            GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo encoderInfo = null;
            encoderInfo = GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.parseFrom(message.getData());

            if (encoderInfo.getFrameRate() < 0) {
                result = "\r\n";
                result += "FrameRate error " + encoderInfo.getFrameRate() + "\r\n";
            } else if (encoderInfo.getWidth() < 0 || encoderInfo.getHeight() < 0) {
                result = "\r\n";
                result += "getWidth():" + encoderInfo.getWidth() + "+ or getHeight()" + encoderInfo.getHeight() + " error\r\n";
            } else {
                result = "\r\n";
                result += "getWidth():" + encoderInfo.getWidth() + "\r\n";
                result += "getHeight():" + encoderInfo.getHeight() + "\r\n";
                result += "getFrameRate():" + encoderInfo.getFrameRate() + "\r\n";
            }
        } catch (InvalidProtocolBufferException e) {
        }
        return result;
    }

    /**
     * Lowers count and checks in the opposite order to parseVideoEncoderInit: size first, then
     * frame rate. So width -1 with rate -1 reports the size here but the rate there. The passing
     * text uses short labels and, like the init reply, has no trailing ok.
     */
    public static String parseVideoEncoderInitDone(ConnectMessage message) {
        decrementCount();
        String result = "\r\nData parse error\r\n";
        try {
            GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo encoderInfo;
            encoderInfo = GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.parseFrom(message.getData());

            if (encoderInfo.getWidth() < 0 || encoderInfo.getHeight() < 0) {
            	result = "\r\n";
            	result += "getWidth() " + encoderInfo.getWidth() + "or getHeight() " + encoderInfo.getHeight() + "error\r\n";
            } else if (encoderInfo.getFrameRate() < 0) {
            	result = "\r\n";
            	result += "FrameRate error" + encoderInfo.getFrameRate() + "\r\n";
			} else {
				result = "\r\n";
	            result += "Width:" + encoderInfo.getWidth() + "\r\n";
	            result += "Height:" + encoderInfo.getHeight() + "\r\n";
	            result += "FrameRate:" + encoderInfo.getFrameRate() + "\r\n";
			}
        } catch (InvalidProtocolBufferException e) {
        }
        return result;
    }

    /**
     * Ignores the payload; it only lowers count and returns a fixed ok text, so this type is
     * always tagged Succeed.
     */
    public static String parseVideoEncoderStart(ConnectMessage message) {
        decrementCount();
        return "\r\nok\r\n";
    }

    /**
     * Lowers count like decrementCount but also returns an ok text. count_second and count_third
     * below behave identically.
     */
    public static String count_first() {
        count--;
        return "\r\nok\r\n";
    }

    public static String count_second() {
        count--;
        return "\r\nok\r\n";
    }

    public static String count_third() {
        count--;
        return "\r\nok\r\n";
    }

    /**
     * Shared by every touch-action type in dumpMessage: down, up, move, clicks and long press all
     * land here. It prints X and Y into the shared str field and appends ok without any range
     * check. A decode failure replaces str with the parse-error text.
     */
    public static String parseTouchPoint(ConnectMessage message) {
        try {
            GalderaTouchSinglePointProto.GalderaTouchSinglePoint touchPoint = null;
            touchPoint = GalderaTouchSinglePointProto.GalderaTouchSinglePoint.parseFrom(message.getData());

            str = "";
            str +="getX():" + touchPoint.getX() + "\r\n";
            str +="getY():" + touchPoint.getY() + "\r\n";

            str = appendOk(str);
        } catch (InvalidProtocolBufferException e) {
            str = "Data parse error\r\n";
        }
        return str;
    }

    /**
     * Prints the decoded key code into the shared str field and appends ok; every code value
     * passes. Count is not lowered.
     */
    public static String parseCarHardKeyCode(ConnectMessage message) {
        try {
            GalderaCarHardKeyCodeProto.GalderaCarHardKeyCode keyCode = null;
            keyCode = GalderaCarHardKeyCodeProto.GalderaCarHardKeyCode.parseFrom(message.getData());

            str = "";
            str +="getKeycode():" + keyCode.getKeycode() + "\r\n";

            str = appendOk(str);
        } catch ( InvalidProtocolBufferException e) {
            str = "Data parse error\r\n";
        }
        return str;
    }

    /**
     * Used for the VR audio init type. It prints sample rate, channel config and sample format
     * into str and appends ok after a good decode, without validating any of them.
     */
    public static String parseTtsInit(ConnectMessage message) {
        try {
            GalderaTTSInitProto.GalderaTTSInit ttsInit = null;
            ttsInit = GalderaTTSInitProto.GalderaTTSInit.parseFrom(message.getData());

            str = "";
            str +="getSampleRate():" + ttsInit.getSampleRate() + "\r\n";
            str +="getChannelConfig():" + ttsInit.getChannelConfig() + "\r\n";
            str +="getSampleFormat():" + ttsInit.getSampleFormat() + "\r\n";

            str = appendOk(str);
        } catch (InvalidProtocolBufferException e) {
            str = "Data parse error\r\n";
        }
        return str;
    }

    /**
     * Catches any Exception, prints its stack trace and returns "Data parse error". The success
     * text is "ErrorCode = " followed by the code, with no line break. Its label starts with a
     * capital E, so it does not match the lower-case "error" test regardless of the code received.
     */
    public static String parseErrorCode(ConnectMessage message) {
        try {
            GalderaErrorCodeProto.GalderaErrorCode errorCode = null;

            errorCode = GalderaErrorCodeProto.GalderaErrorCode.parseFrom(message.getData());

            str = "ErrorCode = " + errorCode.getErrorCode();
        } catch (Exception e) {
            e.printStackTrace();
            str = "Data parse error";
        }

        return str;
    }

    /**
     * Reports the decoded result after "AUTHEN_RESULT :" with no trailing line break. Any
     * Exception prints its stack trace and yields "Data parse error", tagged Fail.
     */
    public static String parseAuthenResult(ConnectMessage message) {
        try {
            GalderaAuthenResultProto.GalderaAuthenResult authenResult = null;

            authenResult = GalderaAuthenResultProto.GalderaAuthenResult.parseFrom(message.getData());

            str = "AUTHEN_RESULT :" +  authenResult.getAuthenResult();
        } catch (Exception e) {
            e.printStackTrace();
            str = "Data parse error";
        }

        return str;
    }

    /**
     * Writes every feature config as a "key:value" line into the shared str field; an empty list
     * yields "". On a decode failure it prints the stack trace and returns "paras error" directly,
     * leaving str as the previous call left it.
     */
    private static String parseFeatureConfigList(ConnectMessage message) {
        List<GalderaFeatureConfigProto.GalderaFeatureConfig> configs = null;
        try {
            GalderaFeatureConfigListProto.GalderaFeatureConfigList list =
                    GalderaFeatureConfigListProto.GalderaFeatureConfigList.parseFrom(message.getData());

            configs = list.getFeatureConfigList();

            str = "";
            for (GalderaFeatureConfigProto.GalderaFeatureConfig config : configs ) {
                str += config.getKey() + ":"+ config.getValue() + "\r\n";
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return "paras error";
        }
        return str;
    }

    /**
     * Writes one "moduleID:flag" line per vehicle-info entry into str; an empty list yields "".
     * Any Exception, not only a decode failure, prints its stack trace and returns "parse error"
     * while leaving str unchanged.
     */
    private static String parseVehicleInfoList(ConnectMessage message) {
        List<GalderaVehicleInfoProto.GalderaVehicleInfo> infos = null;
        try {
            GalderaVehicleInfoListProto.GalderaVehicleInfoList list =
                    GalderaVehicleInfoListProto.GalderaVehicleInfoList.parseFrom(message.getData());

            infos = list.getVehicleInfoList();

            str = "";
            for (GalderaVehicleInfoProto.GalderaVehicleInfo info : infos ) {
                str += info.getModuleID() + ":"+ info.getFlag() + "\r\n";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "parse error";
        }
        return str;
    }

    /**
     * Tags the text Fail if it contains lower-case "error", otherwise Succeed. It then hands imei,
     * the text, the length info and the status plus a space and a timestamp to
     * ProtocolUploader.setLogInfo, and queues a new ProtocolUploader. A null res throws
     * NullPointerException at the contains call.
     */
    public static void reportResult(String res, String lengthInfo) {
        String status = "Succeed";
        if (res.contains("error")) status = "Fail";

        // Creating the formatter inside the method means no instance is shared between the threads
        // that call it; SimpleDateFormat instances are not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The log info is handed over before the uploader task is submitted to the pool.
        ProtocolUploader.setLogInfo(imei, res, lengthInfo, status + " " + formatter.format(new Date()));
        FIXED_THREAD_POOL.execute(new ProtocolUploader());
    }

    /**
     * Builds a label from prefix, a space and the message name, chooses a parser by exact match of
     * the hex service type, then uploads label and text with a Succeed or Fail tag. With prefix
     * "RX" and type 0x18003 the label is "RX MSG_CMD_HU_INFO" and the text comes from
     * parseHuDeviceInfo. An unknown type produces a "NewCmd" label and text instead of being
     * dropped.
     */
    public static void dumpMessage(String prefix, ConnectMessage cm) {
        // Kept as text only for the VR data branch, which appends it to its reply.
        String length = "" + cm.getLength();
        prefix += " ";
        // The literals below are "0x" plus eight upper-case hex digits, so a branch matches only
        // if HexUtil.toHex pads to eight digits and uses the same letter case.
        String name = "0x" + HexUtil.toHex(cm.getServiceType(), 8);
        String service_name = prefix;
        String result = null;

        // Branches are compared in order with String.equals, and the first equal literal wins.
        if (name.equals("0x00018001")) {
            service_name += "MSG_CMD_HU_PROTOCOL_VERSION";
            result = parseProtocolVersion(cm);
        } else if (name.equals("0x00010002")) {
            service_name += "MSG_CMD_PROTOCOL_VERSION_MATCH_STATUS";
            result = parseVersionMatch(cm);
        } else if (name.equals("0x00018003")) {
            service_name += "MSG_CMD_HU_INFO";
            result = parseHuDeviceInfo(cm);
        } else if (name.equals("0x00010004")) {
            service_name += "MSG_CMD_MD_INFO";
            result = parseMdDeviceInfo(cm);
        } else if (name.equals("0x00018005")) {
            service_name += "MSG_CMD_HU_BT_OOB_INFO";
            result = parseBtPairInfo(cm);
        } else if (name.equals("0x00010006")) {
            service_name += "MSG_CMD_MD_BT_OOB_INFO";
            result = parseMdBtOobInfo(cm);
        } else if (name.equals("0x00018007")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_INIT";
            result = parseVideoEncoderInit(cm);
        } else if (name.equals("0x00010008")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_INIT_DONE";
            result = parseVideoEncoderInitDone(cm);
        } else if (name.equals("0x00018009")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_START";
            result = parseVideoEncoderStart(cm);
        } else if (name.equals("0x0001800A")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_PAUSE";
            result = videoEncoderPauseText();
        } else if (name.equals("0x0001800B")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_RESET";
            result = videoEncoderResetText();
        } else if (name.equals("0x0001800C")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_FRAME_RATE_CHANGE";
            result = parseFrameRate(cm);
        } else if (name.equals("0x0001000D")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_FRAME_RATE_CHANGE_DONE";
            result = parseFrameRateToField(cm);
        } else if (name.equals("0x0001800E")) {
            service_name += "MSG_CMD_PAUSE_MEDIA";
            result = pauseMediaText();
        } else if (name.equals("0x0001800F")) {
            service_name += "MSG_CMD_CAR_VELOCITY";
            result = parseCarSpeed(cm);
        } else if (name.equals("0x00018010")) {
            service_name += "MSG_CMD_CAR_GPS";
            result = parseCarGps(cm);
        } else if (name.equals("0x00018011")) {
            service_name += "MSG_CMD_CAR_GYROSCOPE";
            result = parseCarGyroscope(cm);
        } else if (name.equals("0x00018012")) {
            service_name += "MSG_CMD_CAR_ACCELERATION";
            result = carAccelerationText();
        } else if (name.equals("0x00018013")) {
            service_name += "MSG_CMD_CAR_OIL";
            result = carOilText();
        } else if (name.equals("0x00010014")) {
            service_name += "MSG_CMD_TELE_STATE_CHANGE_INCOMING";
            result = teleStateIncomingText();
        } else if (name.equals("0x00010015")) {
            service_name += "MSG_CMD_TELE_STATE_CHANGE_OUTGOING";
            result = teleStateOutgoingText();
        } else if (name.equals("0x00010016")) {
            service_name += "MSG_CMD_TELE_STATE_CHANGE_IDLE";
            result = teleStateIdleText();
        } else if (name.equals("0x00010017")) {
            service_name += "MSG_CMD_TELE_STATE_CHANGE_INCALLING";
            result = teleStateInCallingText();
        } else if (name.equals("0x00010018")) {
            service_name += "MSG_CMD_SCREEN_ON";
            result = screenOnText();
        } else if (name.equals("0x00010019")) {
            service_name += "MSG_CMD_SCREEN_OFF";
            result = screenOffText();
        } else if (name.equals("0x0001001A")) {
            service_name += "MSG_CMD_SCREEN_USERPRESENT";
            result = screenUserPresentText();
        } else if (name.equals("0x0001001B")) {
            service_name += "MSG_CMD_FOREGROUND";
            result = foregroundText();
        } else if (name.equals("0x0001001C")) {
            service_name += "MSG_CMD_BACKGROUND";
            result = backgroundText();
        } else if (name.equals("0x0001801D")) {
            service_name += "MSG_CMD_LAUNCH_MODE_NORMAL";
            result = launchModeNormalText();
        } else if (name.equals("0x0001801E")) {
            service_name += "MSG_CMD_LAUNCH_MODE_PHONE";
            result = launchModePhoneText();
        } else if (name.equals("0x0001801F")) {
            service_name += "MSG_CMD_LAUNCH_MODE_MAP";
            result = launchModeMapText();
        } else if (name.equals("0x00018020")) {
            service_name += "MSG_CMD_LAUNCH_MODE_MUSIC";
            result = launchModeMusicText();
        } else if (name.equals("0x00010021")) {
            service_name += "MSG_CMD_GO_TO_DESKTOP";
            result = goToDesktopText();
        } else if (name.equals("0x00010022")) {
            service_name += "MSG_CMD_MIC_RECORD_WAKEUP_START";
            result = micRecordWakeupStartText();
        } else if (name.equals("0x00010023")) {
            service_name += "MSG_CMD_MIC_RECORD_END";
            result = micRecordEndText();
        } else if (name.equals("0x00010024")) {
            service_name += "MSG_CMD_MIC_RECORD_RECOG_START";
            result = micRecordRecogStartText();
        } else if (name.equals("0x00018025")) {
            service_name += "MSG_CMD_GO_TO_FOREGROUND";
            result = goToForegroundText();
        } else if (name.equals("0x00010026")) {
            service_name += "MSG_CMD_MODULE_STATUS";
            result = parseModuleStatusList(cm);
        } else if (name.equals("0x00018027")) {
            service_name += "MSG_CMD_STATISTIC_INFO";
            result = parseStatisticsInfo(cm);
        } else if (name.equals("0x00018028")) {
            service_name += "MSG_CMD_MODULE_CONTROL";
            result = parseModuleControl(cm);
        } else if (name.equals("0x00010035")) {
            service_name += "MSG_CMD_MEDIA_INFO";
            result = parseMediaInfo(cm);
        } else if (name.equals("0x00010036")) {
            service_name += "MSG_CMD_MEDIA_PROGRESS_BAR";
            result = parseMediaProgressBar(cm);
        } else if (name.equals("0x00010037")) {
            service_name += "MSG_CMD_CONNECT_EXCEPTION";
            result = parseConnectException(cm);
        } else if (name.equals("0x00010038")) {
            service_name += "MSG_CMD_REQUEST_GO_TO_FOREGROUND";
            result = requestGoToForegroundText();
        } else if (name.equals("0x00010039")) {
            service_name += "MSG_CMD_UI_ACTION_SOUND";
            result = uiActionSoundText();
        } else if (name.equals("0x00020001")) {
            service_name += "MSG_VIDEO_DATA";
            result = videoDataText();
        } else if (name.equals("0x00020002")) {
            service_name += "MSG_VIDEO_HEARTBEAT";
            result = videoHeartbeatText();
        } else if (name.equals("0x00030001")) {
             service_name += "MSG_MEDIA_INIT";
             result = mediaInitText();
        } else if (name.equals("0x00030002")) {
            // Types answered with an empty string upload no detail; "" holds no "error", so they
            // are always tagged Succeed.
            service_name += "MSG_MEDIA_STOP";
            result = "";
        } else if (name.equals("0x00030003")) {
            service_name += "MSG_MEDIA_PAUSE";
            result = mediaPauseText();
        } else if (name.equals("0x00030004")) {
            service_name += "MSG_MEDIA_RESUME_PLAY";
            result = mediaResumePlayText();
        } else if (name.equals("0x00030005")) {
            service_name += "MSG_MEDIA_SEEK_TO";
            result = "";
        } else if (name.equals("0x00030006")) {
            service_name += "MSG_MEDIA_DATA";
            result = mediaDataText();
        } else if (name.equals("0x00040001")) {
            service_name += "MSG_NAVI_AUDIO_INIT";
            result = "";
        } else if (name.equals("0x00040002")) {
            service_name += "MSG_NAVI_AUDIO_STOP";
            result = "";
        } else if (name.equals("0x00040003")) {
            service_name += "MSG_NAVI_AUDIO_DATA";
            result = "";
        } else if (name.equals("0x00058001")) {
            // The only branch that adds the header length to its text, for example "MSG_VR_DATA
            // ok\r\nlength=512\r\n".
            service_name += "MSG_VR_DATA";
            result = vrDataText();
            result += "length=" + length + "\r\n";
        } else if (name.equals("0x00050002")) {
            service_name += "MSG_VR_AUDIO_INIT";
            result = parseTtsInit(cm);
        } else if (name.equals("0x00050003")) {
            service_name += "MSG_VR_AUDIO_DATA";
            result = vrAudioDataText();
        } else if (name.equals("0x00050004")) {
            service_name += "MSG_VR_AUDIO_STOP";
            result = vrAudioStopText();
        } else if (name.equals("0x00068001")) {
            // Every touch type shares parseTouchPoint; only the label tells them apart in the
            // upload.
            service_name += "MSG_TOUCH_ACTION";
            result = parseTouchPoint(cm);
        } else if (name.equals("0x00068002")) {
            service_name += "MSG_TOUCH_ACTION_DOWN";
            result = parseTouchPoint(cm);
        } else if (name.equals("0x00068003")) {
            service_name += "MSG_TOUCH_ACTION_UP";
            result = parseTouchPoint(cm);
        } else if (name.equals("0x00068004")) {
            service_name += "MSG_TOUCH_ACTION_MOVE";
            result = parseTouchPoint(cm);
        } else if (name.equals("0x00068005")) {
            service_name += "MSG_TOUCH_SINGLE_CLICK";
            result = parseTouchPoint(cm);
        } else if (name.equals("0x00068006")) {
            service_name += "MSG_TOUCH_DOUBLE_CLICK";
            result = parseTouchPoint(cm);
        } else if (name.equals("0x00068007")) {
            service_name += "MSG_TOUCH_LONG_PRESS";
            result = parseTouchPoint(cm);
        } else if (name.equals("0x00068008")) {
            service_name += "MSG_TOUCH_CAR_HARD_KEY_CODE";
            result = parseCarHardKeyCode(cm);
        } else if (name.equals("0x00060009")) {
            service_name += "MSG_TOUCH_UI_ACTION_SOUND";
            result = "";
        } else if (name.equals("0x0006800A")) {
            service_name += "MSG_TOUCH_UI_ACTION_BEGIN";
            result = "";
        } else if (name.equals("0x00000001")) {
            service_name += "KEYCODE_HOME";
            // For key-code types the text repeats the whole label plus ok, for example "RX
            // KEYCODE_HOME ok\r\n", instead of coming from a parser.
            result = appendOk(service_name);
        } else if (name.equals("0x00000002")) {
            service_name += "KEYCODE_PHONE_CALL";
            result = appendOk(service_name);
        } else if (name.equals("0x00000003")) {
            service_name += "KEYCODE_PHONE_END";
            result = appendOk(service_name);
        } else if (name.equals("0x00000004")) {
            service_name += "KEYCODE_PHONE_END_MUTE";
            result = appendOk(service_name);
        } else if (name.equals("0x00000005")) {
            service_name += "KEYCODE_HFP";
            result = appendOk(service_name);
        } else if (name.equals("0x00000006")) {
            service_name += "KEYCODE_SELECTOR_NEXT";
            result = appendOk(service_name);
        } else if (name.equals("0x00000007")) {
            service_name += "KEYCODE_SELECTOR_PREVIOUS";
            result = appendOk(service_name);
        } else if (name.equals("0x00000008")) {
            service_name += "KEYCODE_SETTING";
            result = appendOk(service_name);
        } else if (name.equals("0x00000009")) {
            service_name += "KEYCODE_MEDIA";
            result = appendOk(service_name);
        } else if (name.equals("0x0000000A")) {
            service_name += "KEYCODE_RADIO";
            result = appendOk(service_name);
        } else if (name.equals("0x0000000B")) {
            service_name += "KEYCODE_NAVI";
            result = appendOk(service_name);
        } else if (name.equals("0x0000000C")) {
            service_name += "KEYCODE_SRC";
            result = appendOk(service_name);
        } else if (name.equals("0x0000000D")) {
            service_name += "KEYCODE_MODE";
            result = appendOk(service_name);
        } else if (name.equals("0x0000000E")) {
            service_name += "KEYCODE_BACK";
            result = appendOk(service_name);
        } else if (name.equals("0x0000000F")) {
            service_name += "KEYCODE_SEEK_SUB";
            result = appendOk(service_name);
        } else if (name.equals("0x00000010")) {
            service_name += "KEYCODE_SEEK_ADD";
            result = appendOk(service_name);
        } else if (name.equals("0x00000011")) {
            service_name += "KEYCODE_VOLUME_SUB";
            result = appendOk(service_name);
        } else if (name.equals("0x00000012")) {
            service_name += "KEYCODE_VOLUME_ADD";
            result = appendOk(service_name);
        } else if (name.equals("0x00000013")) {
            service_name += "KEYCODE_MUTE";
            result = appendOk(service_name);
        } else if (name.equals("0x00000014")) {
            service_name += "KEYCODE_OK";
            result = appendOk(service_name);
        } else if (name.equals("0x00000015")) {
            service_name += "KEYCODE_MOVE_LEFT";
            result = appendOk(service_name);
        } else if (name.equals("0x00000016")) {
            service_name += "KEYCODE_MOVE_RIGHT";
            result = appendOk(service_name);
        } else if (name.equals("0x00000017")) {
            service_name += "KEYCODE_MOVE_UP";
            result = appendOk(service_name);
        } else if (name.equals("0x00000018")) {
            service_name += "KEYCODE_MOVE_DOWN";
            result = appendOk(service_name);
        } else if (name.equals("0x00000019")) {
            service_name += "KEYCODE_MOVE_UP_LEFT";
            result = appendOk(service_name);
        } else if (name.equals("0x0000001A")) {
            service_name += "KEYCODE_MOVE_UP_RIGHT";
            result = appendOk(service_name);
        } else if (name.equals("0x0000001B")) {
            service_name += "KEYCODE_MOVE_DOWN_LEFT";
            result = appendOk(service_name);
        } else if (name.equals("0x0000001C")) {
            service_name += "KEYCODE_MOVE_DOWN_RIGHT";
            result = appendOk(service_name);
        } else if (name.equals("0x0000001D")) {
            service_name += "KEYCODE_TEL";
            result = appendOk(service_name);
        } else if (name.equals("0x0000001E")) {
            service_name += "KEYCODE_MAIN";
            result = appendOk(service_name);
        } else if (name.equals("0x0001004B")) {
            service_name += "MSG_CMD_MD_AUTHEN_RESULT";
            result = parseAuthenResult(cm);
        } else if (name.equals("0x00018055")) {
            service_name += "MSG_CMD_ERROR_CODE";
            result = parseErrorCode(cm);
        } else if (name.equals("0x00010051")) {
            // This label and the next few end with a colon, unlike the rest; the matching text
            // helpers ignore the message and return a fixed name with its hex type.
            service_name += "MSG_CMD_MD_FEATURE_CONFIG_REQUEST:";
            result = featureConfigRequestText(cm);
        } else if (name.equals("0x00018052")) {
            service_name += "MSG_CMD_HU_FEATURE_CONFIG_RESPONSE:";
            result = parseFeatureConfigList(cm);
        } else if (name.equals("0x00010057")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_JPEG_ACK:";
            result = encoderJpegAckText(cm);
        } else if (name.equals("0x00018056")) {
            service_name += "MSG_CMD_VIDEO_ENCODER_JPEG:";
            result = encoderJpegText(cm);
        } else if (name.equals("0x00010058")) {
            service_name += "MSG_CMD_BT_HFP_CALL_STATUS_COVER:";
            result = btHfpCallStatusText(cm);
        } else if (name.equals("0x00010059")) {
            service_name += "MSG_CMD_MD_EXIT:";
            result = mdExitText(cm);
        } else if (name.equals("0x00010031")) {
            service_name += "MSG_CMD_CAR_DATA_SUBSCRIBE_REQ:";
            result = "MSG_CMD_CAR_DATA_SUBSCRIBE_REQ";

        } else if (name.equals("0x00018032")) {
            service_name += "MSG_CMD_CAR_DATA_SUBSCRIBE_RSP";
            result = parseVehicleInfoList(cm);

        } else if (name.equals("0x00010060")) {
            service_name += "MSG_CMD_TIME_SYNC";
            result = "MSG_CMD_TIME_SYNC ok";

        } else {
            // Any other type is labelled "NewCmd:" plus its hex name, and the text "NewCmd" is
            // tagged Succeed.
            service_name += "NewCmd"+":"+name;
            result = "NewCmd";
        }

        String sucess = "Succeed";
        // The same tagging rule as reportResult, but with a null check before contains. Here no
        // space separates the status from the timestamp, unlike in reportResult.
        if (result != null && result.contains("error")) sucess = "Fail";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The label goes in the second argument and the parser text in the third, whereas
        // reportResult passes the text second and the length info third.
        ProtocolUploader.setLogInfo(imei, service_name, result,sucess + formatter.format(new Date()));
        FIXED_THREAD_POOL.execute(new ProtocolUploader());
    }

    /**
     * Does nothing unless ProtocolFlags.logEnabled is set. Only messages whose header length is
     * zero or more reach dumpMessage; a negative length is skipped without any log. Exceptions
     * thrown by a parser or by the task submission are caught, logged through LogUtil2 and printed
     * rather than propagated to the caller.
     */
    public static void dumpData(String prefix, ConnectMessage cm) throws UnsupportedEncodingException {
        if (!ProtocolFlags.logEnabled) {
            return;
        }
        try {
            String temp_str = "";
            temp_str += "index = " + Integer.toString(cm.getIndex());
            temp_str += ", length = " + Integer.toString(cm.getLength());
            temp_str += ", reserved = " + Integer.toString(cm.getReserved());
            temp_str += ", service_type = 0x" + HexUtil.toHex(cm.getServiceType(), 8);

            if (cm.getLength() >= 0) {
                dumpMessage(prefix, cm);
            }

        } catch (Exception e) {
            LogUtil2.e("TAG", "dumpData Exception display_len = " + 0 + ", len = " + 0);
            e.printStackTrace();
        }
    }

    /**
     * Starts at 24. Within this class it is only ever lowered, by one per call to decrementCount
     * or a count_* method, so its value reflects how many counted messages have been parsed since
     * class load.
     */
    public static int count = 24;
    public static String detail = "NewCmd";

    /**
     * Works on a raw frame instead of a ConnectMessage. Bytes 0 to 3 give the length and, when at
     * least 12 bytes are present, bytes 8 to 11 give the service type. Frames shorter than 4 bytes
     * are ignored. Frames shorter than 12 keep service type 0, which is only logged and never
     * uploaded.
     */
    public static void logRawData(String prefix, String snap, byte[] data, int len) {
        if (!ProtocolFlags.logEnabled) {
            return;
        }
        if (len < 4) {
            return;
        }
        try {
            // len, not data.length, guards these reads. A len larger than the array makes an index
            // read throw, and the catch below logs it.
            int length = ByteConverter.readInt(new byte[] {data[0], data[1], data[2],data[3]});
            String lengthinfo = "length = " + Integer.toString(length);

            String name = null;
            int servicetype = 0;

            if (len >= 12) {
                servicetype = ByteConverter.readInt(new byte[]{data[8], data[9], data[10], data[11]});
                name = "0x" + HexUtil.toHex(servicetype, 8);
                lengthinfo += ", service_type = 0x" + HexUtil.toHex(servicetype, 8);
                lengthinfo += ", name = " + name;
            }

            LogUtil2.d("TAG", "[ TestCases ]"+lengthinfo);

            // Only types 0x50000 through 0x50008 are uploaded. The range also guarantees name is
            // non-null, since a non-zero type means the 12-byte read ran. Type 0x50003 becomes
            // "MSG_VR_AUDIO_DATA", while 0x58001 is above the range and is only logged.
            if (servicetype >= 0x50000 && servicetype < 0x50009) {
                String info = mapServiceName(name);
                parsedCount++;
                // lastLengthInfo holds the length line only for this report and is cleared right
                // after it.
                lastLengthInfo = "length : " + String.valueOf(length) + "\r\n";
                reportResult(prefix+snap+ " " + info, lastLengthInfo);
                lastLengthInfo = "";
            }
        } catch (Exception e) {
            LogUtil2.e("TAG", " ParseData Exception");
            e.printStackTrace();
        }
    }

    /**
     * Maps a handful of hex names to message names and returns the input unchanged when none
     * matches, so "0x00050008" comes back as-is. A null name throws NullPointerException in the
     * string switch.
     */
    public static String mapServiceName(String name) {
        switch (name) {
            case "0x00018001":
                return "MSG_CMD_HU_PROTOCOL_VERSION";
            case "0x00010002":
                return "MSG_CMD_PROTOCOL_VERSION_MATCH_STATUS";
            case "0x00058001":
                return "MSG_VR_DATA";
            case "0x00050002":
                return "MSG_VR_AUDIO_INIT";
            case "0x00050003":
                return "MSG_VR_AUDIO_DATA";
            case "0x00050004":
                return "MSG_VR_AUDIO_STOP";
            case "0x00050005":
                return "MSG_VR_MODULE_STATUS";
            case "0x00050006":
                return "MSG_VR_AUDIO_INTERRUPT";
        }
        return name;
    }

    /**
     * Lowers the shared count by one. Most parsers call it before decoding, so a message is
     * counted even when its payload fails to parse.
     */
    public static void decrementCount() {
        count--;
    }

    /**
     * Indexed by a nibble value from 0 to 15 to give its upper-case hex digit.
     */
    private static final char[] HEX_REFER_CHARS = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
            'B', 'C', 'D', 'E', 'F'};
    /**
     * Emits the high nibble of each byte first. Masking with 0xF0 before the unsigned shift keeps
     * negative bytes in range: -1 (0xFF) gives index 15 twice and so "FF", and the bytes 0x0A,
     * 0x3C give "0A3C". An empty array yields "" and a null array throws.
     */
    public static String byteArrayToHex(byte[] bytes) {
        int i = bytes.length;
        // 每个byte转成2个十六进制字符
        char[] chars = new char[i * 2];
        int j = 0;
        for (byte b : bytes) {
            chars[(j++)] = HEX_REFER_CHARS[((b & 0xF0) >>> 4)];
            chars[(j++)] = HEX_REFER_CHARS[(b & 0xF)];
        }
        return new String(chars);
    }

    /**
     * Ten worker threads shared by every upload. Each dumpMessage or reportResult call submits one
     * ProtocolUploader task, and tasks beyond the ten that are running wait in the pool's queue.
     */
    public static final ExecutorService FIXED_THREAD_POOL = Executors .newFixedThreadPool(10);

    /**
     * Ignores the message and returns the type name with its hex code; having no "error", it is
     * always tagged Succeed.
     */
    private static String featureConfigRequestText(ConnectMessage cm) {
        return "MSG_CMD_MD_FEATURE_CONFIG_REQUEST|0x00010051";
    }

    private static String encoderJpegAckText(ConnectMessage cm) {
        return "MSG_CMD_VIDEO_ENCODER_JPEG_ACK|0x00010057";
    }

    /**
     * Fixed reply texts like this one ignore any message content. Some end in upper-case OK and
     * some in lower-case ok; the tagging looks only for "error", so both count as Succeed.
     */
    public static String micRecordEndText()
    {
        return "MSG_CMD_MIC_RECORD_END OK\r\n";
    }

    public static String micRecordRecogStartText()
    {
        return "MSG_CMD_MIC_RECORD_RECOG_START OK\r\n";
    }

    public static String micRecordWakeupStartText()
    {
        return "MSG_CMD_MIC_RECORD_WAKEUP_START OK\r\n";
    }

    public static String pauseMediaText()
    {
        return "MSG_CMD_PAUSE_MEDIA OK\r\n";
    }

    public static String requestGoToForegroundText()
    {
        return "MSG_CMD_REQUEST_GO_TO_FOREGROUND OK\r\n";
    }

    public static String screenOffText()
    {
        return "MSG_CMD_SCREEN_OFF OK\r\n";
    }

    public static String screenOnText()
    {
        return "MSG_CMD_SCREEN_ON OK\r\n";
    }

    public static String screenUserPresentText()
    {
        return "MSG_CMD_SCREEN_USERPRESENT OK\r\n";
    }

    public static String teleStateIdleText()
    {
        return "MSG_CMD_TELE_STATE_CHANGE_IDLE OK\r\n";
    }

    public static String teleStateInCallingText()
    {
        return "MSG_CMD_TELE_STATE_CHANGE_INCALLING OK\r\n";
    }

    public static String teleStateIncomingText()
    {
        return "MSG_CMD_TELE_STATE_CHANGE_INCOMING OK\r\n";
    }

    public static String teleStateOutgoingText()
    {
        return "MSG_CMD_TELE_STATE_CHANGE_OUTGOING OK\r\n";
    }

    public static String uiActionSoundText()
    {
        return "MSG_CMD_UI_ACTION_SOUND OK\r\n";
    }

    public static String videoEncoderPauseText()
    {
        return "MSG_CMD_VIDEO_ENCODER_PAUSE OK\r\n";
    }

    public static String videoEncoderResetText()
    {
        return "MSG_CMD_VIDEO_ENCODER_RESET OK\r\n";
    }

    public static String videoNotRefreshTimeoutText()
    {
        return "MSG_VIDEO_NOT_REFRESH_TIMEOUT OK\r\n";
    }
    public static String mainBottomStatusHomeText()
    {
        return "MSG_MAIN_BOTTOM_STATUS_HOME OK\r\n";
    }

    public static String mainBottomStatusMusicText()
    {
        return "MSG_MAIN_BOTTOM_STATUS_MUSIC OK\r\n";
    }

    public static String mainBottomStatusNaviText()
    {
        return "MSG_MAIN_BOTTOM_STATUS_NAVI OK\r\n";
    }

    public static String mainBottomStatusPhoneText()
    {
        return "MSG_MAIN_BOTTOM_STATUS_PHONE OK\r\n";
    }

    public static String mainChangeConnectButtonText()
    {
        return "MSG_MAIN_CHANGE_CONNECT_BUTTON OK\r\n";
    }

    public static String mainThirdpartyConnectText()
    {
        return "MSG_MAIN_THIRDPARTY_CONNECT OK\r\n";
    }

    /**
     * Unlike its neighbours, this text has no trailing CRLF.
     */
    public static String mainTouchInitLocalSocketDelayText()
    {
        return "MSG_MAIN_TOUCH_INIT_LOCAL_SOCKET_DELAY OK";
    }
    public static String bdimShowToastText()
    {
        return "MSG_BDIM_SHOW_TOAST OK\r\n";
    }

    public static String bdscSupCoverText()
    {
        return "MSG_BDSC_SUP_COVER OK\r\n";
    }

    public static String backgroundText()
    {
        return "MSG_CMD_BACKGROUND OK\r\n";
    }

    public static String carAccelerationText()
    {
        return "MSG_CMD_CAR_ACCELERATION OK\r\n";
    }

    public static String carGpsText()
    {
        return "MSG_CMD_CAR_GPS OK\r\n";
    }

    public static String carOilText()
    {
        return "MSG_CMD_CAR_OIL OK\r\n";
    }

    public static String foregroundText()
    {
        return "MSG_CMD_FOREGROUND OK\r\n";
    }

    public static String goToDesktopText()
    {
        return "MSG_CMD_GO_TO_DESKTOP OK\r\n";
    }

    public static String goToForegroundText()
    {
        return "MSG_CMD_GO_TO_FOREGROUND OK\r\n";
    }

    public static String launchModeMapText()
    {
        return "MSG_CMD_LAUNCH_MODE_MAP OK\r\n";
    }

    public static String launchModeMusicText()
    {
        return "MSG_CMD_LAUNCH_MODE_MUSIC OK\r\n";
    }

    public static String launchModeNormalText()
    {
        return "MSG_CMD_LAUNCH_MODE_NORMAL OK\r\n";
    }

    public static String launchModePhoneText()
    {
        return "MSG_CMD_LAUNCH_MODE_PHONE OK\r\n";
    }

    /**
     * Ignores the message and returns the type name with its hex code; the upload is always
     * Succeed.
     */
    private static String btHfpCallStatusText(ConnectMessage cm) {
        return ("MSG_CMD_BT_HFP_CALL_STATUS_COVER|0x00010058");
    }

    public static String mainUpdateCompileSwitchText()
    {
        return "MSG_MAIN_UPDATE_COMPILE_SWITCH OK\r\n";
    }

    /**
     * The media texts end in lower-case ok, while most command texts above use OK; neither affects
     * the Succeed or Fail tag.
     */
    public static String mediaDataText()
    {
        return "MSG_MEDIA_DATA ok\r\n";
    }

    public static String mediaInitText()
    {
        return "MSG_MEDIA_INIT ok\r\n";
    }

    public static String mediaPauseText()
    {
        return "MSG_MEDIA_PAUSE ok\r\n";
    }

    public static String mediaResumePlayText()
    {
        return "MSG_MEDIA_RESUME_PLAY ok\r\n";
    }

    public static String mediaStopText()
    {
        return "MSG_MEDIA_STOP ok\r\n";
    }
    public static String musicUpdateAppListText()
    {
        return "MSG_MUSIC_UPDATE_APP_LIST OK\r\n";
    }

    public static String pluginShowPoiArrayText()
    {
        return "MSG_PLUGIN_SHOW_POI_ARRAY OK\r\n";
    }

    public static String videoDataText()
    {
        return "MSG_VIDEO_DATA OK\r\n";
    }

    public static String videoHeartbeatText()
    {
        return "MSG_VIDEO_HEARTBEAT OK\r\n";
    }

    public static String videoRefreshTimeoutText()
    {
        return "MSG_VIDEO_NOT_REFRESH_TIMEOUT OK\r\n";
    }

    public static String vrAudioDataText()
    {
        return "MSG_VR_AUDIO_DATA ok\r\n";
    }

    public static String vrAudioStopText()
    {
        return "MSG_VR_AUDIO_STOP ok\r\n";
    }

    public static String vrDataText()
    {
        return "MSG_VR_DATA ok\r\n";
    }

    /**
     * Ignores the message and returns the type name with its hex code, like encoderJpegAckText for
     * the matching acknowledgement type.
     */
    private static String encoderJpegText(ConnectMessage cm) {
        return "MSG_CMD_VIDEO_ENCODER_JPEG|0x00018056";
    }

    private static String mdExitText(ConnectMessage cm) {
        return "MSG_CMD_MD_EXIT|0x00010059";
    }

    public static String currentStep = "STEP_1";
    /**
     * Read once when the class is initialized and passed as the first argument to every upload;
     * later changes take effect only if this field is reassigned.
     */
    public static String imei = ImeiStore.getIMEI();
    /**
     * Shared output field for several parsers. Each of them overwrites it and returns it, so right
     * after such a call it holds that call's text.
     */
    public static String str = null;

    /**
     * Incremented only in logRawData, once for each raw frame whose type falls in the uploaded
     * range.
     */
    public static int parsedCount = 0;

    /**
     * Holds the length line only during one logRawData report, and is "" outside it.
     */
    public static String lastLengthInfo = "";
}

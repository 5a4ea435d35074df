/*
 * Turns connection messages into LogEntry records through one lazily created shared instance, only
 * while ProtocolFlags.logEnabled is set. onReceive and onSend take the message's attached
 * protobuf, or decode the raw bytes for a few service types. They then name the service type from
 * CommonParams constants, format the payload and pass the entry to LogWriter tagged with the
 * current channel. The channel carries over between messages until it is set or cleared again.
 */
package com.baidu.galdera.core.message;

import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.HexUtil;
import com.baidu.galdera.protobuf.GalderaMediaInfoProto;
import com.baidu.galdera.protobuf.GalderaModuleStatusProto;
import com.baidu.galdera.protobuf.GalderaStatisticsInfoProto;
import com.baidu.galdera.protobuf.GalderaTouchActionProto;
import com.baidu.galdera.protobuf.GalderaVideoEncoderInfoProto;
import com.google.protobuf.GeneratedMessage;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 协议测试工具
 *
 */
public class ProtocolLogger {

    /**
     * Double-checked locking needs volatile so another thread never sees a partly built instance.
     */
    private static volatile ProtocolLogger instance;


    /**
     * Maps service type to constant name; getCommandName fills it once, on its first call.
     */
    private Map<Integer, String> protocolNames = new HashMap<>();
    private LogWriter logWriter = new LogWriter();
    private String channel;

    public static ProtocolLogger getInstance() {
        if (instance == null) {
            synchronized (ProtocolLogger.class) {
                if (instance == null) {
                    instance = new ProtocolLogger();
                }
            }
        }
        return instance;
    }

    public void onReceive(ConnectMessage message) {
        if (message == null) {
            return;
        }

        if (ProtocolFlags.logEnabled) {
            GeneratedMessage data = message.protoMessage;
            if (data == null) {
                // Only messages with no attached protobuf reach parseMessage, so the channel
                // changes only from raw payloads; a null result is logged as an empty string by
                // formatMessage.
                data = parseMessage(message);
            }
            String name = getCommandName(message.getServiceType());
            String info = formatMessage(data);
            logWriter.write(channel, LogEntry.create("RECEIVE", "CMD", name, info));
        }
    }

    public void onSend(ConnectMessage message) {
        if (message == null) {
            return;
        }

        if (ProtocolFlags.logEnabled) {
            // Sends with service type 65590 are never logged.
            if (message.getServiceType() == 65590) {
                return;
            }

            GeneratedMessage data = message.protoMessage;
            if (data == null) {
                data = parseMessage(message);
            }

            String name = getCommandName(message.getServiceType());
            String info = formatMessage(data);

            logWriter.write(channel, LogEntry.create("SEND", "CMD", name, info));
        }
    }


    private GeneratedMessage parseMessage(ConnectMessage message) {
        try {
            if (message.getServiceType() == 425985) {
                return GalderaTouchActionProto.GalderaTouchAction.parseFrom(message.getData());
            } else if (message.getServiceType() == 98343) {
                GalderaStatisticsInfoProto.GalderaStatisticsInfo statisticsInfo = GalderaStatisticsInfoProto.GalderaStatisticsInfo.parseFrom(message.getData());
                // Set before returning, so this entry and all later ones carry the channel.
                channel = statisticsInfo.getChannel();
                return statisticsInfo;
            } else if (message.getServiceType() == 98305) {
                // Clears the channel and falls through to return null, so this message is logged
                // with an empty payload and later ones with no channel.
                channel = null;
            } else if (message.getServiceType() == 98311) {
                return GalderaVideoEncoderInfoProto.GalderaVideoEncoderInfo.parseFrom(message.getData());
            } else if (message.getServiceType() == 98344) {
                return GalderaModuleStatusProto.GalderaModuleStatus.parseFrom(message.getData());
            }
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return null;
    }

    private String formatMessage(GeneratedMessage message) {
        if (message == null) {
            return "";
        }

        // Media info is written as three labelled lines; it only arrives through an attached
        // protobuf, since parseMessage never produces it.
        if (message instanceof GalderaMediaInfoProto.GalderaMediaInfo) {
            GalderaMediaInfoProto.GalderaMediaInfo info = (GalderaMediaInfoProto.GalderaMediaInfo) message;
            StringBuilder sb = new StringBuilder();
            sb.append("song: ").append(info.getSong()).append("\n")
                    .append("artist: ").append(info.getArtist()).append("\n")
                    .append("album: ").append(info.getAlbum());

            return sb.toString();
        }

        return message.toString();
    }

    private String getCommandName(int protocol) {
        if (protocolNames.isEmpty()) {
            Field[] fields = CommonParams.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                String name = fields[i].getName();
                // Only public fields whose names start with these prefixes are mapped;
                // getInt(null) reads static int constants, and a field that cannot be read that
                // way throws and is skipped. If two constants share a value, the one read later
                // replaces the earlier name.
                if (name.startsWith("MSG_CMD_")
                        || name.startsWith("MSG_SEND")
                        || name.startsWith("MSG_STOP")
                        || name.startsWith("MSG_PERMISSION")
                        || name.startsWith("MSG_VIDEO")
                        || name.startsWith("MSG_MEDIA")
                        || name.startsWith("MSG_NAVI")
                        || name.startsWith("MSG_TOUCH")
                        || name.startsWith("MSG_DATA")
                        || name.startsWith("MSG_CHANNEL")
                        || name.startsWith("MSG_WIRLESS")) {
                    try {
                        protocolNames.put(fields[i].getInt(null), fields[i].getName());
                    } catch (Exception e) {
                    }
                }
            }
        }

        String name = protocolNames.get(protocol);
        // Unmapped service types fall back to HexUtil.toHex with width 8.
        return name == null ? HexUtil.toHex(protocol, 8) : name;
    }
}

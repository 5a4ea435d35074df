package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The heartbeat's messages. GUESS: the field numbers (1, 2, 3 in the order the callers set them). */
public final class ProHeartbeat {
    private ProHeartbeat() {
    }

    /** One app's state in a heartbeat: its session (1), app id (2) and whether it runs in the foreground (3). */
    public static final class HeartbeatInfo extends MessageMicro {
        private String sessionId_;
        private int appId_;
        private boolean background_;

        public HeartbeatInfo setSessionId(String value) {
            sessionId_ = value;
            return this;
        }

        public HeartbeatInfo setAppId(int value) {
            appId_ = value;
            return this;
        }

        public HeartbeatInfo setBackground(boolean value) {
            background_ = value;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (sessionId_ != null) {
                output.writeString(1, sessionId_);
            }
            output.writeInt32(2, appId_);
            output.writeBool(3, background_);
        }

        @Override
        public int getSerializedSize() {
            return (sessionId_ == null ? 0 : CodedOutputStreamMicro.computeStringSize(1, sessionId_))
                    + CodedOutputStreamMicro.computeInt32Size(2, appId_)
                    + CodedOutputStreamMicro.computeBoolSize(3, background_);
        }

        @Override
        public HeartbeatInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag == 10) {
                    sessionId_ = input.readString();
                } else if (tag == 16) {
                    appId_ = input.readInt32();
                } else if (tag == 24) {
                    background_ = input.readBool();
                } else if (!parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }
    }

    /** A heartbeat: the apps' states (1) and the channel key (2). */
    public static final class HeartbeatReq extends MessageMicro {
        private final List<HeartbeatInfo> info_ = new ArrayList<HeartbeatInfo>();
        private String channelKey_ = "";

        public HeartbeatReq addInfo(HeartbeatInfo value) {
            info_.add(value);
            return this;
        }

        public HeartbeatReq setChannelKey(String value) {
            channelKey_ = value;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (HeartbeatInfo info : info_) {
                output.writeMessage(1, info);
            }
            output.writeString(2, channelKey_);
        }

        @Override
        public int getSerializedSize() {
            int size = CodedOutputStreamMicro.computeStringSize(2, channelKey_);
            for (HeartbeatInfo info : info_) {
                size += CodedOutputStreamMicro.computeMessageSize(1, info);
            }
            return size;
        }

        @Override
        public HeartbeatReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag == 10) {
                    HeartbeatInfo info = new HeartbeatInfo();
                    input.readMessage(info);
                    info_.add(info);
                } else if (tag == 18) {
                    channelKey_ = input.readString();
                } else if (!parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }
    }

    /** The server's answer: its clock (1, ms). */
    public static final class HeartbeatResp extends MessageMicro {
        private boolean hasTimestamp;
        private long timestamp_;

        public boolean hasTimestamp() {
            return hasTimestamp;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public HeartbeatResp setTimestamp(long value) {
            hasTimestamp = true;
            timestamp_ = value;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasTimestamp) {
                output.writeInt64(1, timestamp_);
            }
        }

        @Override
        public int getSerializedSize() {
            return hasTimestamp ? CodedOutputStreamMicro.computeInt64Size(1, timestamp_) : 0;
        }

        @Override
        public HeartbeatResp mergeFrom(CodedInputStreamMicro input) throws IOException {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag == 8) {
                    setTimestamp(input.readInt64());
                } else if (!parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }
    }
}

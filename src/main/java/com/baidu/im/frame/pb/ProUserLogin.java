package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/** The user login's request. GUESS: the field numbers (1, 2, 3 in the order the caller sets them). */
public final class ProUserLogin {
    private ProUserLogin() {
    }

    /** The account (1), its token (2) and the channel key (3). */
    public static final class LoginReq extends MessageMicro {
        private String loginName_ = "";
        private String token_ = "";
        private String channelKey_ = "";

        public String getLoginName() {
            return loginName_;
        }

        public LoginReq setLoginName(String value) {
            loginName_ = value;
            return this;
        }

        public String getToken() {
            return token_;
        }

        public LoginReq setToken(String value) {
            token_ = value;
            return this;
        }

        public LoginReq setChannelKey(String value) {
            channelKey_ = value;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            output.writeString(1, loginName_);
            output.writeString(2, token_);
            output.writeString(3, channelKey_);
        }

        @Override
        public int getSerializedSize() {
            return CodedOutputStreamMicro.computeStringSize(1, loginName_)
                    + CodedOutputStreamMicro.computeStringSize(2, token_)
                    + CodedOutputStreamMicro.computeStringSize(3, channelKey_);
        }

        @Override
        public LoginReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag == 10) {
                    loginName_ = input.readString();
                } else if (tag == 18) {
                    token_ = input.readString();
                } else if (tag == 26) {
                    channelKey_ = input.readString();
                } else if (!parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }

        public static LoginReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (LoginReq) new LoginReq().mergeFrom(data);
        }
    }
}

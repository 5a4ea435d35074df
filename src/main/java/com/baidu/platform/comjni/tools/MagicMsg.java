package com.baidu.platform.comjni.tools;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * A message of the engine's result list that carries data for the engine itself (handed back to
 * it with requestData); its raw bytes are kept as they came.
 */
public final class MagicMsg extends MessageMicro {
    public byte[] buffer = new byte[0];

    @Override
    public int getSerializedSize() {
        return buffer.length;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        output.writeRawBytes(buffer);
    }

    @Override
    public MagicMsg mergeFrom(CodedInputStreamMicro input) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        while (!input.isAtEnd()) {
            out.write(input.readRawByte());
        }
        buffer = out.toByteArray();
        return this;
    }
}

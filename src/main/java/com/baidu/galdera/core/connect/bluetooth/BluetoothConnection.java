/*
 * Moves messages over a Bluetooth socket and hands each received one to an Android Handler.
 * startCommunication closes any earlier socket, takes the new socket's streams, starts a reader
 * thread and posts a ready message. The reader thread loops on readMessage, which reads an 8-byte
 * head and then as many payload bytes as the head declares, and it passes each result to
 * sendToHandler. A failed read yields null, which sendToHandler turns into a disconnect message
 * after releasing the streams and socket. writeMessage writes a message's head and payload on the
 * caller's thread.
 */
package com.baidu.galdera.core.connect.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothConnection {
    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private BluetoothSocket bluetoothSocket;
    /**
     * Volatile because startCommunication replaces it from another thread while each reader
     * compares itself with it; a reader that is no longer the current one leaves its loop.
     */
    private volatile ReaderThread readerThread;
    /**
     * Cleared by release so the reader loop stops at its next check; startCommunication sets it
     * again before starting a new reader.
     */
    private boolean isRunning = true;
    private Handler mHandler;
    /**
     * Reused by buildHeader, so every call overwrites the head returned by the previous call.
     */
    private byte[] headBuffer = new byte[12];

    private String TAG = "BluetoothWirlessMD";

    public void startCommunication(BluetoothSocket socket, Handler handler) {
        // Clearing readerThread before release makes an earlier reader drop the result of the read
        // it is in and exit, and release closes the old streams it may be blocked on.
        readerThread = null;
        release();
        this.mHandler = handler;
        this.bluetoothSocket = socket;

        // If this fails, mInputStream stays null after release, so the new reader's first
        // readMessage returns null and a disconnect is posted.
        try {
            mInputStream = bluetoothSocket.getInputStream();
            mOutputStream = bluetoothSocket.getOutputStream();
        } catch (Exception e) {
            LogUtil2.error(TAG, "startCommunication error: " + e.getMessage());
        }

        // Must be set after release has cleared it and before the reader starts, or the new loop
        // would end at once.
        isRunning = true;
        readerThread = new ReaderThread();
        readerThread.start();
        sendCommunicationReady();
    }

    /**
     * Posts a message with type MSG_SEND_WIRELESS_TYPE and no payload; it goes to the handler
     * given to startCommunication.
     */
    private void sendCommunicationReady() {
        LogUtil2.error(TAG, "sendCommunicationReady ");
        ConnectMessage msg = new ConnectMessage(false);
        msg.setServiceType(BluetoothWirelessManager.MSG_SEND_WIRELESS_TYPE);
        msg.setData((byte[]) null);
        msg.setLength(0);
        sendToHandler(msg);
    }

    /**
     * Closes input, output, then socket. Because one catch covers all three, an exception from one
     * close skips the closes and null assignments after it.
     */
    public void release() {
        LogUtil2.error(TAG, "bluetooth socket close");
        isRunning = false;
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
            mInputStream = null;

            if (mOutputStream != null) {
                mOutputStream.close();
            }
            mOutputStream = null;

            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
            bluetoothSocket = null;
        } catch (Exception e) {
        }
    }

    /**
     * mHandler must already be set by startCommunication. A non-null message travels with arg1 set
     * to its service type and obj set to the message. Null means a read failed, so the connection
     * is released and the message carries only arg1 MSG_DISCONNECT, with obj unset.
     */
    private void sendToHandler(ConnectMessage msg) {
        Message m = mHandler.obtainMessage();
        if (msg != null) {
            m.arg1 = msg.getServiceType();
            m.obj = msg;
        } else {
            m.arg1 = BluetoothWirelessManager.MSG_DISCONNECT;
            release();
        }
        mHandler.sendMessage(m);
    }

    /**
     * Any failure returns null, including a read that returns 0 or -1 because the stream ended.
     */
    private ConnectMessage readMessage() {
        ConnectMessage msg = new ConnectMessage(false);
        int headLen = 0;
        try {
            if (mInputStream == null) {
                LogUtil2.error(TAG, " bluetooth  Receive Data Fail, mInputStream is null");
                throw new IOException();
            }

            byte buf[] = new byte[8];

            // One read may return fewer bytes than asked, so headLen is both the count and the
            // next write offset; reads of 5 then 3 bytes fill the 8-byte head.
            int left = 8;
            while (left > 0) {
                int ret = mInputStream.read(buf, headLen, left);
                if (ret <= 0) {
                    LogUtil2.error(TAG, " bluetooth Receive Galdera Msg Head Error: ret = " + ret);
                    throw new IOException();
                }
                left -= ret;
                headLen += ret;
            }

            if (headLen != 8) {
                LogUtil2.error(TAG, " bluetooth  Receive Galdera Msg Head Error: headLen = " + headLen);
                throw new IOException();
            }

            msg.parseHead(buf);
            int dataLen = 0;
            // The payload length comes from the head parsed just above; a negative value is
            // rejected.
            int dataNeedRecvLen = msg.getLength();
            if (dataNeedRecvLen < 0) {
                LogUtil2.error(TAG, " bluetooth  Receive Galdera Msg Head Error: length = " + dataNeedRecvLen);
                throw new IOException();
            }
            // The buffer is capped at 8192 bytes. A declared length of 20000 is read in pieces
            // such as 8192, 8192 and 3616 and joined in dataStream. A length of 0 skips the loop
            // and sets an empty array as data.
            int chunkLen = Math.min(dataNeedRecvLen, 8192);
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream(chunkLen);
            byte[] chunk = new byte[chunkLen];

            int ret;
            left = dataNeedRecvLen;
            while (left > 0) {
                ret = mInputStream.read(chunk, 0, Math.min(left, chunk.length));

                if (ret <= 0) {
                    LogUtil2.error(TAG, " bluetooth  Receive Galdera Msg Data Error: ret = " + ret);
                    throw new IOException();
                }

                dataStream.write(chunk, 0, ret);
                left -= ret;
                dataLen += ret;
            }
            byte[] data = dataStream.toByteArray();

            if (dataLen != dataNeedRecvLen) {
                LogUtil2.error(TAG, " bluetooth  Receive Galdera Msg Data Error: dataLen = " + dataLen);
                throw new IOException();
            }

            msg.setData(data);
        } catch (Exception e) {
            LogUtil2.error(TAG, " bluetooth  IOException, Receive Data Fail");
            e.printStackTrace();
            return null;
        }

        return msg;
    }

    /**
     * Returns the bytes written, or -1 on any failure. The payload is written only when getLength
     * is positive, so a message of length 0 sends just the head and returns 8.
     */
    public int writeMessage(ConnectMessage msg) {
        try {
            if (mOutputStream == null) {
                LogUtil2.error(TAG, "bluetooth Send Data Fail, mOutputStream is null");
                throw new IOException();
            }

            mOutputStream.write(msg.toByteArray());
            mOutputStream.flush();
            if (msg.getLength() > 0) {
                mOutputStream.write(msg.getData());
                mOutputStream.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        // 8-byte head plus payload
        return msg.getLength() + 8;
    }

    /**
     * Each thread runs until release clears isRunning or startCommunication installs a different
     * reader.
     */
    private class ReaderThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (isRunning && readerThread == this) {
                ConnectMessage msg = readMessage();
                // A reader replaced while blocked in readMessage usually gets null from the closed
                // stream; dropping it here keeps a stale failure from posting a disconnect for the
                // new connection.
                if (readerThread != this) {
                    break;
                }
                sendToHandler(msg);
            }
        }
    }

    /**
     * Writes data behind a 12-byte head from buildHeader. Any write failure is ignored, and the
     * caller gets no result.
     */
    private void writeFrame(byte[] data) {
        byte[] head = buildHeader(data.length);
        try {
            mOutputStream.write(head, 0, 12);
            mOutputStream.flush();
            mOutputStream.write(data, 0, data.length);
            mOutputStream.flush();
        } catch (Exception e) {
        }
    }

    // 12-byte frame head: length, timestamp, then the fixed values 2 and 1
    private byte[] buildHeader(int len) {
        // Big-endian length: len 300 gives bytes 0, 0, 1, 44.
        headBuffer[0] = (byte)( ( ( len )  & 0xFF000000 ) >> 24 );
        headBuffer[1] = (byte)( ( ( len )  & 0x00FF0000 ) >> 16 );
        headBuffer[2] = (byte)( ( ( len )  & 0x0000FF00 ) >> 8 );
        headBuffer[3] = (byte)( len & 0x000000FF );

        long timestamp = System.currentTimeMillis();
        // The byte cast keeps only the low eight bits of each shifted value, so bytes 4 to 7 hold
        // the low 32 bits of the millisecond clock, most significant first.
        headBuffer[4] = (byte)( ( timestamp & 0xFF000000 ) >> 24 );
        headBuffer[5] = (byte)( ( timestamp & 0x00FF0000 ) >> 16 );
        headBuffer[6] = (byte)( ( timestamp & 0x0000FF00 ) >> 8 );
        headBuffer[7] = (byte)( timestamp & 0x000000FF );

        // (byte)(2 >> 8) is 0, so bytes 8 and 9 are 0x00 0x02 and bytes 10 and 11 are 0x00 0x01,
        // two 16-bit big-endian fields.
        headBuffer[8] = (byte)(2 >> 8);
        headBuffer[9] = (byte)(2);

        headBuffer[10] = (byte)(1 >> 8);
        headBuffer[11] = (byte)(1);

        return headBuffer;
    }
}

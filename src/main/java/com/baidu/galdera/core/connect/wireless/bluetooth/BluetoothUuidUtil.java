/*
 * Turns 2-, 4- or 16-byte Bluetooth UUID fields into a ParcelUuid; a null array or any other
 * length throws IllegalArgumentException. Short forms are little-endian numbers added into the top
 * 32 bits of BASE_UUID, while a 16-byte field is read as a little-endian 128-bit value.
 */
package com.baidu.galdera.core.connect.wireless.bluetooth;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * 将字节数组解析为蓝牙UUID
 */
final class BluetoothUuidUtil {

    static final int SHORT_UUID_LENGTH = 2;
    static final int INT_UUID_LENGTH = 4;
    static final int FULL_UUID_LENGTH = 16;

    private static final ParcelUuid BASE_UUID =
            ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Parse UUID from bytes.
     *
     * @param uuidBytes
     *            byte representation of uuid.
     * @return {@link ParcelUuid} parsed from bytes.
     * @throws IllegalArgumentException
     *             if <code>uuidBytes</code> cannot be parsed.
     */
    static ParcelUuid fromBytes(byte[] uuidBytes) {
        if (uuidBytes == null) {
            throw new IllegalArgumentException("uuidBytes cannot be null");
        }
        int length = uuidBytes.length;
        if (length != SHORT_UUID_LENGTH && length != INT_UUID_LENGTH &&
                length != FULL_UUID_LENGTH) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }
        if (length == FULL_UUID_LENGTH) {
            // Little-endian: bytes 8-15 give the high half and bytes 0-7 the low half, so the
            // array holds the UUID in reversed byte order.
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long msb = buf.getLong(8);
            long lsb = buf.getLong(0);
            return new ParcelUuid(new UUID(msb, lsb));
        }
        // Construct a 128 bit UUID.
        long value;
        if (length == SHORT_UUID_LENGTH) {
            // The & 0xFF stops sign extension; (byte)0x9A would otherwise add -102 instead of 154.
            value = uuidBytes[0] & 0xFF;
            value += (uuidBytes[1] & 0xFF) << 8;
        } else {
            value = uuidBytes[0] & 0xFF;
            value += (uuidBytes[1] & 0xFF) << 8;
            value += (uuidBytes[2] & 0xFF) << 16;
            value += (uuidBytes[3] & 0xFF) << 24;
        }
        // For example, bytes {0x0D, 0x18} give value 0x180D; shifted left 32 and added to the base
        // high half, this yields 0000180d-0000-1000-8000-00805f9b34fb.
        long msb = BASE_UUID.getUuid().getMostSignificantBits() + (value << 32);
        long lsb = BASE_UUID.getUuid().getLeastSignificantBits();
        return new ParcelUuid(new UUID(msb, lsb));
    }
}

/*
 * Reads a whole file into a byte array sized by File.length(), returning null for a missing path,
 * a directory or any read failure.
 */
package gamebox;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

public final class FileBytesReader {
    /**
     * Reads out the content of certain file.
     * @param file The file to read.
     * @return The raw bytes of the file.
     */
    public static byte[] readBytes(File file) {
        if (!file.exists() || !file.isFile()) {
            return null;
        }

        byte[] buffer = new byte[(int)file.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int offset = 0;
            // A single read may return fewer bytes than asked, so this loops until the buffer
            // fills or the stream ends.
            while (offset < buffer.length) {
                int count = fis.read(buffer, offset, buffer.length - offset);
                if (count < 0) {
                    break;
                }
                offset += count;
            }
            // If the file shrank while being read, for example 100 bytes expected but 60 read,
            // only those 60 bytes are returned.
            return offset == buffer.length ? buffer : Arrays.copyOf(buffer, offset);
        } catch (Throwable tr) {
            if (ApiUrls.debug) {
                tr.printStackTrace();
            }
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return null;
    }
}

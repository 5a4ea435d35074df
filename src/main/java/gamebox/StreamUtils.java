package gamebox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This is a utility to make the stream operation be easy.
 */
public final class StreamUtils {

    /**
     * Reads all bytes from an input stream.
     * @param input
     *            stream to read
     * @return byte array read from stream
     * @throws IOException
     *             if failed to read
     */
    public static byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int total;
            while ((total = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, total);
            }
            return output.toByteArray();
        } finally {
            IoUtils.closeQuietly(output);
        }
    }
}

package gamebox;

import java.io.File;
import java.io.FileInputStream;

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

        // The buffer is sized from the file length cast to int. Missing paths, directories and any
        // error all give null.
        byte[] buffer = new byte[(int)file.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(buffer);
            return buffer;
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

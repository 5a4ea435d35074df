/*
 * Reads and writes bitmap files. decodeBitmapFile loads a file as an RGB_565 bitmap and returns
 * null if the file is missing. saveBitmap writes a PNG into a directory it creates when needed,
 * and can set the file's modification time.
 */
package gamebox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapFileUtil {
    public static Bitmap decodeBitmapFile(String file_path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha, so a 1000x1000 image needs
        // about 2 MB instead of 4 MB.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file_path);
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Returns false when external storage is not mounted or bitmap is null, but the directory is
     * created before the null check. Path is joined to filename with no separator, so "dir/" +
     * "a.png" gives dir/a.png while "dir" gives dira.png.
     */
    public static boolean saveBitmap(String Path, String filename, Bitmap bitmap, long modifiedTime) {
        if (!StorageUtils.isExternalStorageMounted()) {
            return false;
        }
        if (StorageUtils.isExternalStorageMounted()) {
            File Filepath = new File(Path);
            if (Filepath.exists()) {
                if (!Filepath.isDirectory()) {
                    Filepath.mkdirs();
                }
            } else {
                Filepath.mkdirs();
            }
        }
        File Aimfile = new File(Path + filename);
        if (bitmap == null) {
            return false;
        }
        if (Aimfile.exists()) {
            // Any existing file is deleted first, so the new PNG replaces it completely.
            Aimfile.delete();
        }
        FileOutputStream fos = null;
        FileInputStream is = null;
        try {
            Aimfile.createNewFile();
            fos = new FileOutputStream(Aimfile);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            is = new FileInputStream(Aimfile);
            // If the written file turns out empty it is removed, and the method still returns
            // true.
            if (is.available() == 0 && Aimfile.exists()) {
                Aimfile.delete();
            }
            // A zero or negative modifiedTime keeps the timestamp the file system set.
            if (modifiedTime > 0L) {
                Aimfile.setLastModified(modifiedTime);
            }
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(is);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(is);
            return false;
        } catch (Throwable th) {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(is);
            throw th;
        }
    }
}

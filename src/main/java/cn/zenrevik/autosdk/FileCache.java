/*
 * File cache where each entry is one file in a per-class subdirectory. The file is named by the
 * key's hash code, the expiry time and a ".tmp" suffix, so the name itself records when the entry
 * lapses. save removes any existing entry for the key, computes the expiry from an offset and
 * writes the bytes. load and isExpired find the file by a name pattern and read its contents or
 * its embedded time. Files that cannot be deleted are renamed to a random ".delay" name, which no
 * longer matches the lookup pattern.
 */
package cn.zenrevik.autosdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import cn.zenrevik.autosdk.utils.DateTime;
import cn.zenrevik.autosdk.utils.DirUtils;
import cn.zenrevik.autosdk.utils.FileUtils2;

public final class FileCache {
    /**
     * The static block below creates this directory when the class loads.
     */
    private static String cacheDir = DirUtils.getDir(3) + "CacheMgr/";

    /**
     * isExpired recovers the time by slicing exactly this many characters before the suffix, so
     * the formatted time must be as long as the pattern.
     */
    private static String TIME_FORMAT = "_yyyy_MM_dd_HH_mm_ss";

    private static String TEMP_SUFFIX = ".tmp";

    private static String DELAY_SUFFIX = ".delay";

    /**
     * When a directory survives deletion, only its files with these suffixes are processed.
     */
    private static String[] TEMP_SUFFIXES = new String[] {
        TEMP_SUFFIX
    };

    private Random random = new Random(System.currentTimeMillis());

    static {
        FileUtils2.ensureDirectory(cacheDir);
    }

    private void deleteOrRename(String old) {
        // Deletion is tried first; the exists check that follows catches a delete that failed.
        FileUtils2.deleteRecursively(old);

        //delete failed, then renamed
        File f = new File(old);
        if (f.exists()) {
            // A surviving directory is not renamed itself; each ".tmp" entry inside it is deleted
            // or renamed one by one.
            if (f.isDirectory()) { //handle the cache files inside one by one
                final File[] files = FileUtils2.listFilesWithSuffixes(old, TEMP_SUFFIXES);
                for (File ff : files) {
                    deleteOrRename(ff.getPath());
                }
                return;
            }

            int lastSeparator = old.lastIndexOf(File.separator); //separate path and filename
            String path = "";
            if (lastSeparator != -1) {
                path = old.substring(0, lastSeparator);
            }
            path += File.separator;

            // The ".delay" suffix keeps the renamed file out of findCacheFile's ".tmp" pattern.
            String filename = random.nextInt() + DELAY_SUFFIX; //rename
            while (FileUtils2.exists2(path + filename)) { //avoid a name that already exists
                // On a clash, another random number is prepended, so the name grows until it is
                // unused.
                filename = random.nextInt() + filename;
            }
            File f2 = new File(path + filename);
            f.renameTo(f2);
        }
    }
    
    public static byte[] load(String cacheClass, String key) {
        File file = findCacheFile(cacheClass, key);
        if (file != null && FileUtils2.exists2(file.getPath())) {
            try {
                // read
                FileInputStream fis = new FileInputStream(file.getPath());
                try {
                    // The buffer is sized from available() and filled by a single read.
                    int size = fis.available();
                    byte[] buf = new byte[size];
                    fis.read(buf); // 从文件中读出数据
                    return buf;
                } finally {
                    fis.close(); // 关闭输入流
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isExpired(String cacheClass, String key) {
        File file = findCacheFile(cacheClass, key);
        if (file != null && FileUtils2.exists2(file.getPath())) {
            String n = file.getPath();
            // The pattern is 20 characters and ".tmp" is 4, so this takes the 20 characters just
            // before the last 4.
            String timeString = n.substring(n.length() - TIME_FORMAT.length() - TEMP_SUFFIX.length(),
                    n.length() - TEMP_SUFFIX.length());

            DateTime original = new DateTime();
            original.parseTime(timeString, TIME_FORMAT);

            // An entry is expired once its stored time is earlier than now; a missing entry also
            // counts as expired.
            return original.before(new DateTime());
        }
        return true;
    }

    private static File findCacheFile(String cacheClass, String key) {
        // Matches the key's hash, then "_", four digits, anything and ".tmp"; a key hashing to -5
        // matches names starting "-5_".
        final String REGEX = "_\\d{4}.+\\.tmp"; //find any year
        String regex = key.hashCode() + REGEX;

        File[] f = FileUtils2.listFilesMatching(cacheDir + cacheClass, regex);
        if (f != null && f.length > 0) {
            // If several files match, the first one listed is used.
            return f[0];
        }
        return null;
    }

    public final void save(String cacheClass, int timeDebit, int precision, String key,
            byte[] data) {
    	// Per-class directories are not made up front, so each save ensures its own.
    	FileUtils2.ensureDirectory(cacheDir + cacheClass);

        File file = findCacheFile(cacheClass, key);
        if (file != null && FileUtils2.exists2(file.getPath())) {
            deleteOrRename(file.getPath());
        }

        DateTime realTime = new DateTime();

        // Expiry is now plus timeDebit * precision seconds; for example, timeDebit 2 with
        // precision 3600 sets it two hours ahead.
        realTime.setTime(realTime.getTime() + timeDebit * precision * 1000L);

        String name = key.hashCode() + realTime.format(TIME_FORMAT) + TEMP_SUFFIX;

		String filename = cacheDir + cacheClass + File.separator + name;
        file = new File(filename);

        try {
            file.createNewFile();

            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write leaves a file that still matches the lookup pattern, so it is removed
            // or renamed.
            deleteOrRename(filename);
        }
    }
}

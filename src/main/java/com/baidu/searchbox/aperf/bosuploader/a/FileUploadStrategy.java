/*
 * Packs a caller's files into one zip under a per-process attachment directory, encoding business
 * name, timestamp, process and type into the zip's file name, then uploads zips through
 * AnrUploadStrategy. enqueue packs on the calling thread and queues the upload on a single-thread
 * executor. A successful upload deletes the zip. When the queue has drained, the task either
 * starts batch uploads of leftover zips or prunes the directory. Batches re-list the directory
 * each time, dropping unparseable, over-age and excess zips, and uploading newest first. A flag
 * file beside the directory mirrors whether zips are pending, so hasUploadFlag can answer without
 * listing.
 */
package com.baidu.searchbox.aperf.bosuploader.a;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.pyramid.runtime.multiprocess.ProcessUtils;
import com.baidu.searchbox.aperf.bosuploader.FileZipper;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 将待上传的文件打包，然后进行传输
 */
public class FileUploadStrategy implements Uploader {
    private static final String TAG = "FileUploadStrategy";
    private static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Makes upload() delete the zip_supply path only on its first call for this instance.
     */
    private boolean flushed = false;
    /**
     * Used as the executor's keep-alive time.
     */
    private static final int TIMEOUT_MS = 60 * 1000;

    /**
     * 是否有未上传的文件
     * @return boolean
     */
    public static boolean hasUploadFlag() {
        // Looks only under the calling process's upload root, so zips pending for other processes
        // are not seen.
        File flagFile = UploadPaths.getFlagFile();
        return flagFile.exists();
    }

    private static final class UploadDefaults {
        private static final int MAX_FILES = 100;
        private static final int BATCH_SIZE = 5;
        /**
         * Thirty days is 2,592,000,000 ms, more than an int can hold. 30*24*60*60 = 2,592,000 fits
         * in an int, and multiplying by 1000L then widens the result to long.
         */
        private static final long MAX_AGE_MS = 30 * 24 * 60 * 60 * 1000L;
    }

    /**
     * The layout is filesDir/attachment_upload/<process>/, which holds the attachment directory,
     * the zip_supply path and attachment.flag, so each process keeps its own queue.
     */
    private static final class UploadPaths {
        private static final String ATTACHMENT_DIR = "attachment";
        private static final String ZIP_SUPPLY_DIR = "zip_supply";
        private static final String UPLOAD_ROOT_DIR = "attachment_upload";
        private static final String FLAG_FILE = "attachment.flag";

        private static File getAttachmentDir() {
            return new File(getUploadRootDir(), ATTACHMENT_DIR);
        }

        private static File getZipSupplyFile() {
            return new File(getUploadRootDir(), ZIP_SUPPLY_DIR);
        }

        private static File getUploadRootDir() {
            Context context = AppRuntime.getAppContext();
            // The application context is preferred when one is available; otherwise the runtime
            // context is used as is.
            Context appCtx = context.getApplicationContext();
            if (appCtx != null) {
                context = appCtx;
            }

            File root = new File(context.getFilesDir(), UPLOAD_ROOT_DIR);
            // ':' becomes '_' so that a process name such as "app:worker" gives the directory name
            // "app_worker".
            String curPrc = ProcessUtils.getProcessName().replace(":", "_");
            File prcDir = new File(root, curPrc);
            return prcDir;
        }

        @NonNull
        private static File fileFor(@NonNull File parent, @NonNull FileTag tag) {
            File child = new File(parent, FileTag.encode(tag));
            return child;
        }

        private static final File getFlagFile() {
            return new File(getUploadRootDir(), FLAG_FILE);
        }
    }

    /**
     * A zip's file name is fileName#processName#fileType, where fileName is bizName_timestamp, for
     * example "anr_12345#main#zip".
     */
    private static final class FileTag {
        private static final String UNDERSCORE = "_";
        private static final String SEPARATOR = "#";

        private String fileName;
        private Long timestamp;
        private String processName;
        private String fileType;

        private FileTag(@NonNull String fileName,
                long timestamp, @NonNull String processName, @NonNull String fileType) {
            this.fileName = fileName;
            this.timestamp = timestamp;
            this.processName = processName;
            this.fileType = fileType;
        }

        /**
         * Strips '_' and '#' from the business name so the built name splits into exactly two
         * parts: "a_b#c" at time 12345 gives "abc_12345".
         */
        private static String buildName(@NonNull String bizName, long time) {
            //_和#去除，以便filetag解析
            String name = bizName.replace(UNDERSCORE, "").replace(SEPARATOR, "");
            return name + UNDERSCORE + time;
        }

        @NonNull
        private static String encode(@NonNull FileTag tag) {
            // The timestamp is not written separately here because it is already inside fileName.
            return tag.fileName + SEPARATOR + tag.processName + SEPARATOR + tag.fileType;
        }

        @Nullable
        private static FileTag of(String fileName, String processName, String fileType) {
            if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(processName) || TextUtils.isEmpty(fileType)) {
                return null;
            }

            long timestamp = -1;
            String[] nameStamp = fileName.split(UNDERSCORE);
            if (nameStamp != null && nameStamp.length == 2) {
                String stamp = nameStamp[1];
                try {
                    timestamp = Long.valueOf(stamp);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if (timestamp <= 0) {
                return null;
            }

            return new FileTag(fileName, timestamp, processName, fileType);
        }

        @Nullable
        private static FileTag parse(@NonNull String str) {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            // String.split drops trailing empty strings, so "abc_1#main#" yields two parts and is
            // rejected.
            String[] fileParts = str.split(SEPARATOR);
            if (fileParts == null || fileParts.length != 3) {
                return null;
            }

            long timestamp = -1;
            String fileName = fileParts[0];
            if (!TextUtils.isEmpty(fileName)) {
                String[] nameStamp = fileName.split(UNDERSCORE);
                if (nameStamp != null && nameStamp.length == 2) {
                    String stamp = nameStamp[1];
                    if (!TextUtils.isEmpty(stamp)) {
                        try {
                            timestamp = Long.valueOf(stamp);
                        } catch (NumberFormatException e) {
                            return null;
                        }
                    }
                }
            }
            String prcName = fileParts[1];
            String fileType = fileParts[2];
            if (TextUtils.isEmpty(fileName) || timestamp <= 0 || TextUtils.isEmpty(prcName) || TextUtils.isEmpty(fileType)) {
                return null;
            }
            return new FileTag(fileName, timestamp, prcName, fileType);
        }

        @NonNull
        @Override
        public String toString() {
            // toString also includes the timestamp as a separate field, so its output has four
            // parts and parse cannot read it back.
            return fileName + SEPARATOR + timestamp + SEPARATOR + processName + SEPARATOR + fileType;
        }
    }

    private static final class RetentionPolicy2 {
        private int maxFiles;
        private long maxAgeMillis;

        private RetentionPolicy2(int maxFiles, long maxAgeMillis) {
            this.maxFiles = maxFiles;
            this.maxAgeMillis = maxAgeMillis;
        }
    }

    /**
     * compareTo casts to PendingFile, so comparing against any other type throws
     * ClassCastException; this ordering is what Collections.sort uses in sortAndFilter.
     */
    private static final class PendingFile implements Comparable {
        @NonNull
        private File mFile;
        @NonNull
        private FileTag tag;

        @Override
        public int compareTo(@NonNull Object o) {
            return compareByTime((PendingFile) o);
        }

        private PendingFile(@NonNull File file, @NonNull FileTag tag) {
            this.mFile = file;
            this.tag = tag;
        }

        @Nullable
        protected static PendingFile fromFile(@NonNull File file) {
            if (file == null || !file.exists()) {
                return null;
            }

            FileTag tag = FileTag.parse(file.getName());
            if (tag != null) {
                return new PendingFile(file, tag);
            }
            return null;
        }

        /**
         * Orders by descending timestamp, so newer files sort first: timestamps 200 and 100 give
         * -1, putting 200 ahead.
         */
        public int compareByTime(@NonNull PendingFile another) {
            long otherTime = another.tag.timestamp;

            long thisTime = this.tag.timestamp;

            long gap = thisTime - otherTime;
            if (gap > 0) {
                return -1;
            } else if (gap < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * One thread with an unbounded queue, so tasks from this instance, whether enqueue uploads or
     * batches, run one at a time in submission order.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1, TIMEOUT_MS, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public FileUploadStrategy() {
    }

    /**
     * Packing runs on the caller's thread before anything is queued. If it fails, nothing is
     * queued and the input files are left as they were.
     */
    @Override
    public void enqueue(@NonNull List<File> files, @NonNull String tag, @NonNull String fileType) {
        final File packed = packFiles(files, FileTag.buildName(tag, System.currentTimeMillis()), ProcessUtils.getProcessName(), fileType);
        final String bizTag = tag;

        if (packed != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // When offline the zip stays on disk for a later batch; handleFailure only
                    // prunes the directory and updates the flag.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        handleFailure();
                        return;
                    }

                    // Runs before the upload so the flag marks the new zip as pending while its
                    // upload is in progress.
                    syncFlagFile();

                    if (DEBUG) {
                        Log.d(TAG, "new attachement file = " + packed.getAbsolutePath());
                    }
                    // Uses the caller's tag as given. Batch retries instead derive the tag from
                    // the file name, where '_' and '#' have been removed.
                    UploadResult uploadResult = uploadOne(bizTag, packed);
                    if (uploadResult.isSuccess()) {
                        // A failed upload keeps the zip so a later batch can retry it.
                        packed.delete();
                    }

                    // Only the task that finds the queue empty starts follow-up work, so a burst
                    // of enqueues leads to a single batch pass or a single prune.
                    if (executor.getQueue().size() == 0) {
                        if (uploadResult.isSuccess()) {
                            scheduleUpload(UploadDefaults.BATCH_SIZE);
                        } else {
                            handleFailure();
                        }
                    }
                }
            });
        }
    }

    /**
     * 上传未上传的文件，并删除旧的zip_supply文件
     */
    @Override
    public void upload() {
        // Each call schedules a batch pass, while the zip_supply removal below happens only once
        // per instance.
        scheduleUpload(UploadDefaults.BATCH_SIZE);

        if (!flushed) {
            flushed = true;
            File oldFile = UploadPaths.getZipSupplyFile();
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
    }


    /**
     * A count of zero or less does nothing. A batch that reports more data queues another batch of
     * the same size; the flag is synced only after the final batch.
     */
    public void scheduleUpload(final int count) {
        if (count <= 0) {
            return;
        }

        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    boolean moreData = uploadBatch(count);
                    if (moreData) {
                        scheduleUpload(count);
                    } else {
                        syncFlagFile();
                    }
                }
            });
        }
    }

    /**
     * Returns null when the tag is invalid, when the empty target cannot be created, or when
     * zipping throws. Otherwise it returns the archive inside the attachment directory.
     */
    @Nullable
    private File packFiles(@Nullable List<File> files, @NonNull String fileName, @NonNull String processName,
            @NonNull String fileType) {
        FileTag tag = FileTag.of(fileName, processName, fileType);
        if (tag == null) {
            return null;
        }
        File dir = UploadPaths.getAttachmentDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File packedFile = UploadPaths.fileFor(dir, tag);

        try {
            // A zip with the same name (same business, millisecond, process and type) is replaced.
            // The empty file must exist because FileZipper.zip writes nothing to a missing target.
            if (packedFile.exists()) {
                packedFile.delete();
            }
            packedFile.createNewFile();
        } catch (IOException e) {
            if (DEBUG) {
                Log.d(TAG, e.getMessage());
            }
        }

        // An IOException from createNewFile is only logged; whether the file exists decides the
        // outcome.
        if (!packedFile.exists()) {
            return null;
        }

        List<File> toZip = new LinkedList<>();
        if (files != null && files.size() > 0) {
            toZip.addAll(files);
        }

        try {
            List<FileZipper.FileEntry> fileEntries = new LinkedList<>();
            for (File f : toZip) {
                if (f != null) {
                    // Entries are named after the source file, so two inputs with the same name
                    // produce a duplicate entry. ZipOutputStream rejects that with a ZipException,
                    // the catch below handles it, and the method returns null.
                    fileEntries.add(new FileZipper.FileEntry(f));
                }
            }
            // With no non-null inputs, zip returns without writing, so an empty file is returned
            // and still queued for upload.
            FileZipper.zip(packedFile, fileEntries);
            return packedFile;
        } catch (IOException e) {
            if (DEBUG) {
                Log.d(TAG, e.getMessage());
            }
        }

        return null;
    }

    /**
     * Splits the listing into pending zips, sorted newest first, and files to delete: unparseable
     * names, zips older than maxAgeMillis, and everything past the newest maxFiles. Example: 103
     * valid zips within age leave 100 pending, and the 3 oldest join deleteList.
     */
    @NonNull
    private Pair<LinkedList<PendingFile>, LinkedList<File>> sortAndFilter(@NonNull File[] files,
            @NonNull RetentionPolicy2 RetentionPolicy2) {
        LinkedList<PendingFile> pendingList = new LinkedList<PendingFile>();
        LinkedList<File> deleteList = new LinkedList<File>();

        long currentMillis = System.currentTimeMillis();
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f == null) {
                continue;
            }

            if (f.exists()) {
                PendingFile pFile = PendingFile.fromFile(f);
                if (pFile != null) {
                    // A timestamp in the future gives a negative gap, so the zip is kept and sorts
                    // first.
                    long timeGap = currentMillis - pFile.tag.timestamp;
                    if (timeGap > RetentionPolicy2.maxAgeMillis) {
                        deleteList.add(f);
                    } else {
                        pendingList.add(pFile);
                    }
                } else {
                    deleteList.add(f);
                }
            }
        }

        Collections.sort(pendingList);

        if (pendingList.size() > RetentionPolicy2.maxFiles) {

            int cur = 0;
            Iterator<PendingFile> iterator = pendingList.iterator();
            while (iterator.hasNext()) {
                ++cur;

                PendingFile tmp = iterator.next();
                if (cur > RetentionPolicy2.maxFiles) {
                    deleteList.add(tmp.mFile);
                    iterator.remove();

                    if (DEBUG) {
                        Log.d(TAG, "fileCluster" + " + " + Thread.currentThread().getName());
                    }
                }
            }
        }

        return new Pair<LinkedList<PendingFile>, LinkedList<File>>(pendingList, deleteList);
    }

    /**
     * Creates the flag when the attachment directory has any entries and deletes it when the
     * directory is empty or missing (list returns null). Names are not checked for validity here.
     */
    private void syncFlagFile() {
        File flagFile = UploadPaths.getFlagFile();
        File attachmentDir = UploadPaths.getAttachmentDir();
        if (flagFile != null && attachmentDir != null) {
            String[] list = attachmentDir.list();
            boolean hasContent = list != null && list.length > 0;
            boolean flagFileExist = flagFile.exists();

            if (hasContent) {
                // 有待上传的文件，但没有flag文件，创建flag文件
                if (!flagFileExist) {
                    try {
                        flagFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 没有待上传的文件，但有flag文件，删除flag文件
                if (flagFileExist) {
                    flagFile.delete();
                }
            }
        }
    }

    // 分批上传，如果中途有新文件生成，当前周期忽略
    private boolean uploadBatch(int count) {
        // Returns true when count uploads were attempted, which means more zips may remain.
        // Example: with 7 pending and count 5, the first pass uploads 5 and returns true; the next
        // pass uploads 2 and returns false. A failed upload stops the pass.
        LinkedList<PendingFile> fileList = null;
        // Pruning happens at the start of every batch, so zips deleted there are never uploaded.
        Pair<LinkedList<PendingFile>, LinkedList<File>> result = cleanAndListPending();
        if (result == null) {
            return false;
        }

        fileList = result.first;

        boolean allSucc = false;
        int uploadCount = 0;
        if (fileList.size() > 0) {
            Iterator<PendingFile> iterator = fileList.iterator();
            while (iterator.hasNext() && uploadCount < count) {
                PendingFile pFile = iterator.next();
                if (pFile == null) {
                    continue;
                }

                uploadCount += 1;
                UploadResult uploadResult = uploadPending(pFile);
                if (uploadResult != null && uploadResult.isSuccess()) {
                    // 成功才删除，否则当做下一次的补传重试
                    pFile.mFile.delete();
                } else {
                    break;
                }
            }
        }
        // With exactly 5 zips pending, this returns true; the following pass finds the directory
        // empty, gets null from cleanAndListPending, and returns false.
        if (uploadCount == count) {
            allSucc = true;
        }

        return allSucc;
    }

    /**
     * Returns null when the attachment directory is missing or empty. Otherwise it deletes every
     * file in the delete list and returns the pair; callers use only the pending list.
     */
    private Pair<LinkedList<PendingFile>, LinkedList<File>> cleanAndListPending() {
        File attDir = UploadPaths.getAttachmentDir();
        File[] files = attDir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }

        RetentionPolicy2 retentionPolicy =
                new RetentionPolicy2(UploadDefaults.MAX_FILES, UploadDefaults.MAX_AGE_MS);
        Pair<LinkedList<PendingFile>, LinkedList<File>> validateFiles =
                sortAndFilter(files, retentionPolicy);

        if (validateFiles.second.size() > 0) {
            for (File f : validateFiles.second) {
                if (f != null) {
                    if (DEBUG) {
                        Log.d(TAG, "invalid delete = " + f.getAbsolutePath());
                    }
                    f.delete();
                }
            }
        }

        return validateFiles;
    }

    /**
     * The listing result is ignored; the call is made only for the pruning it performs.
     */
    private void handleFailure() {
        cleanAndListPending();
        syncFlagFile();
    }

    //-------upload----

    @NonNull
    private UploadResult uploadPending(@NonNull PendingFile pFile) {
        // The business tag is the text before the first '_'. "abc_12345" gives "abc", and parse
        // has already ensured that a '_' is present.
        if (pFile == null) {
            return new UploadResult(false);
        }

        String tag = pFile.tag.fileName;
        tag = tag.substring(0, tag.indexOf(FileTag.UNDERSCORE));
        return uploadOne(tag, pFile.mFile);
    }

    @NonNull
    private UploadResult uploadOne(@NonNull String tag, @NonNull File file) {
        if (TextUtils.isEmpty(tag) || file == null) {
            return  new UploadResult(false);
        }

        UploadResult uploadResult = new AnrUploadStrategy().uploadFile(tag, file);
        if (uploadResult == null) {
            uploadResult = new UploadResult(false);
        }
        if (DEBUG && uploadResult != null) {
            Log.d(TAG, "attachment upload success = " + uploadResult.isSuccess() + "," + file.getAbsolutePath());
            String message = uploadResult.getMessage();
            if (!TextUtils.isEmpty(message)) {
                Log.d(TAG, "attachment upload message = " + message);
            }
        }
        return uploadResult;
    }
}

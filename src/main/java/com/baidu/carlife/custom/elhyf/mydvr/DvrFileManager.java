/*
 * Keeps in-memory lists of recorded video and photo files and tells registered listeners when
 * either list changes. init starts a background scan of the two ConfigStore directories and
 * registers for files that arrive by transfer. The scan builds fresh lists and passes each one to
 * mHandler, which swaps it in and then notifies listeners. Each transferred file is parsed and
 * merged into the matching list straight away. Date, time and camera come from fixed positions in
 * the file name, and size comes from the file's byte length. Deletes remove both the file on disk
 * and the list entry.
 */
package com.baidu.carlife.custom.elhyf.mydvr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.custom.elhyf.transfer.ConfigStore;
import com.baidu.carlife.custom.elhyf.transfer.RecordedFile;
import com.baidu.galdera.protobuf.GalderaTransferDataStartProto;
import com.baidu.galdera.util.ToastUtil2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DvrFileManager {

    public static String TAG = "a";

    private static DvrFileManager instance;

    private Context mContext;

    /**
     * A scan result replaces each list wholesale, while deletes and received files edit it in
     * place; the getters return these same list objects, so a caller holding one may see it change
     * or be replaced.
     */
    private ArrayList<ReceivedFileSpeech> videoFiles = new ArrayList<>();
    private ArrayList<ReceivedFileSpeech> photoFiles = new ArrayList<>();

    /**
     * Kept in the order added; addListener ignores a listener that is already present.
     */
    private ArrayList<FileListListener> listeners = new ArrayList<>();

    private Thread mThread;
    private static final int MSG_VIDEO_LOADED = 0;
    private static final int MSG_PHOTO_LOADED = 1;

    public interface FileListListener {
        void onVideoListChanged(ArrayList<ReceivedFileSpeech> videoFiles);

        void onPhotoListChanged(ArrayList<ReceivedFileSpeech> photoFiles);
    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the manager; msg.obj carries the finished list, which replaces the current one
     * before listeners hear of it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VIDEO_LOADED:
                    videoFiles = (ArrayList<ReceivedFileSpeech>) msg.obj;
                    notifyVideoListeners();
                    break;
                case MSG_PHOTO_LOADED:
                    photoFiles = (ArrayList<ReceivedFileSpeech>) msg.obj;
                    notifyPhotoListeners();
                    break;
                default:
                    break;
            }
        }
    };

    private DvrFileManager() {
    }

    public static DvrFileManager getInstance() {
        if (instance == null) {
            instance = new DvrFileManager();
        }
        return instance;
    }

    /**
     * Starts the scan before registering the transfer listener; a second call starts another scan
     * and calls addFileListener again.
     */
    public void init(Context context) {
        mContext = context;
        loadFiles();
        ConfigStore.getInstance().addFileListener(dvrFileListener);
    }

    public ArrayList<ReceivedFileSpeech> getVideoFiles() {
        return videoFiles;
    }

    public ArrayList<ReceivedFileSpeech> getPhotoFiles() {
        return photoFiles;
    }

    /**
     * The entry is removed and listeners are told only when the file still exists on disk, so a
     * missing file leaves the list unchanged; removal relies on ReceivedFileSpeech equality.
     */
    public void deleteVideo(ReceivedFileSpeech file) {
        File f = new File(file.getFilePath());
        if (f.exists()) {
            f.delete();
            videoFiles.remove(file);
            notifyVideoListeners();
        }
    }

    /**
     * Same rules as deleteVideo, applied to the photo list.
     */
    public void deletePhoto(ReceivedFileSpeech file) {
        File f = new File(file.getFilePath());
        if (f.exists()) {
            f.delete();
            photoFiles.remove(file);
            notifyPhotoListeners();
        }
    }

    private void loadFiles() {
        // 遍历本地video/photo文件夹，创建ReceivedFileSpeech封装文件信息

        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil2.debug(TAG, "scan file thread");
                File videosDir = new File(ConfigStore.VIDEO_DIR);
                // Built apart and handed over by mHandler, so the lists read on the main thread never
                // change on this one.
                ArrayList<ReceivedFileSpeech> videoList = new ArrayList<>();
                // listFiles gives null for a missing or unreadable directory; with null or no
                // entries no message is sent, and the current list stays as it was.
                File[] videos = videosDir.listFiles();
                if (videos != null && videos.length > 0) {
                    for (File videoFile : videosDir.listFiles()) {
                        // Names that fail isValidFileName are skipped, so any other files in the
                        // folder never appear in the list.
                        if (isValidFileName(videoFile.getName())) {
                            ReceivedFileSpeech fileInfo = new ReceivedFileSpeech();
                            fileInfo.setName(videoFile.getName());
                            fileInfo.setDate(formatDate(videoFile.getName()));
                            fileInfo.setTime(formatTime(videoFile.getName()));
                            fileInfo.setSize(formatSize(videoFile.length()));
                            fileInfo.setFilePath(videoFile.getPath());
                            fileInfo.setCameraType(parseCameraType(videoFile.getName()));
                            videoList.add(fileInfo);
                        }
                    }
                    // Sorted in the elements' natural order, the same order that received files
                    // are re-sorted into.
                    Collections.sort(videoList);
                    Message msg = new Message();
                    msg.what = MSG_VIDEO_LOADED;
                    msg.obj = videoList;
                    mHandler.sendMessage(msg);
                }
                // The photo scan runs after the video message is queued, so listeners hear about
                // videos first.
                File photosDir = new File(ConfigStore.PHOTO_DIR);
                ArrayList<ReceivedFileSpeech> photoList = new ArrayList<>();
                if (photosDir.listFiles() != null && photosDir.listFiles().length > 0) {
                    for (File photoFile : photosDir.listFiles()) {
                        if (isValidFileName(photoFile.getName())) {
                            ReceivedFileSpeech fileInfo = new ReceivedFileSpeech();
                            fileInfo.setName(photoFile.getName());
                            fileInfo.setDate(formatDate(photoFile.getName()));
                            fileInfo.setTime(formatTime(photoFile.getName()));
                            fileInfo.setSize(formatSize(photoFile.length()));
                            fileInfo.setFilePath(photoFile.getPath());
                            fileInfo.setCameraType(parseCameraType(photoFile.getName()));
                            photoList.add(fileInfo);
                        }
                    }
                    Collections.sort(photoList);
                    Message msg = new Message();
                    msg.what = MSG_PHOTO_LOADED;
                    msg.obj = photoList;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    public void addListener(FileListListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FileListListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loops over a copy, so a listener can add or remove listeners inside its callback without
     * disturbing the loop; each listener gets the live list.
     */
    private void notifyVideoListeners() {
        ArrayList<FileListListener> listenersCopy = new ArrayList<>(listeners);
        for (int i = 0; i < listenersCopy.size(); i++) {
            listenersCopy.get(i).onVideoListChanged(getVideoFiles());
        }
    }

    private void notifyPhotoListeners() {
        ArrayList<FileListListener> listenersCopy = new ArrayList<>(listeners);
        for (int i = 0; i < listenersCopy.size(); i++) {
            listenersCopy.get(i).onPhotoListChanged(getPhotoFiles());
        }
    }

    // 例如：20180129_140000A.mpg
    private String formatDate(String name) {
        // Reads fixed positions, 0-4 year, 4-6 month and 6-8 day, so 20180129_140000A.mpg gives
        // 2018/01/29; a five-character name gives only 2018/, and a null name is caught and gives
        // unknown.
        String date = "";
        try {
            if (name.length() >= 4) {
                date += name.substring(0, 4) + "/";
            }
            if (name.length() >= 6) {
                date += name.substring(4, 6) + "/";
            }
            if (name.length() >= 8) {
                date += name.substring(6, 8);
            }
        } catch (Exception e) {
            return "unknown";
        }
        return date;
    }

    private String formatTime(String name) {
        // Skips the underscore at index 8 and reads 9-11, 11-13 and 13-15, so 20180129_140000A.mpg
        // gives 14:00:00; shorter names give partial results such as 14: for eleven characters.
        String date = "";
        try {
            if (name.length() >= 11) {
                date += name.substring(9, 11) + ":";
            }
            if (name.length() >= 13) {
                date += name.substring(11, 13) + ":";
            }
            if (name.length() >= 15) {
                date += name.substring(13, 15);
            }
        } catch (Exception e) {
            return "unknown";
        }
        return date;
    }

    /**
     * Converts bytes to mebibytes with one decimal and no unit, so 1572864 gives 1.5; negative
     * sizes print 0.0, and the separator follows the default locale.
     */
    private String formatSize(long size) {
        if (size < 0) {
            size = 0;
        }
        DecimalFormat format = new DecimalFormat("0.0");
        float fsize = (float) size / 1024 / 1024;
        return format.format(fsize);
    }

    public void openImage(Context context, String path) {
        try {
            File image = new File(path);
            Intent video = new Intent(Intent.ACTION_VIEW);
            video.setDataAndType(Uri.fromFile(image), "image/*");
            context.startActivity(video);
        } catch (Exception e) {
            ToastUtil2.showToast(context.getString(R.string.home_my_mydvr_no_play_video), Toast.LENGTH_LONG);
        }
    }

    public void openVideo(Context context, String path) {
        try {
            File video = new File(path);
            Intent cIntent = new Intent(Intent.ACTION_VIEW);
            cIntent.setDataAndType(Uri.fromFile(video), "video/*");
            context.startActivity(cIntent);
        } catch (Exception e) {
            ToastUtil2.showToast(context.getString(R.string.home_my_mydvr_no_open_photo), Toast.LENGTH_LONG);
        }
    }

    /**
     * Removes only the first entry with the same name; the break comes straight after the list
     * removal, because advancing this iterator over the changed list would throw
     * ConcurrentModificationException.
     */
    private void removeVideoDuplicate(ReceivedFileSpeech f) {
        Iterator<ReceivedFileSpeech> iterator = videoFiles.iterator();
        while (iterator.hasNext()) {
            ReceivedFileSpeech item = iterator.next();
            if (item.getName().equals(f.getName())) {
                videoFiles.remove(item);
                break;
            }
        }
    }

    private void removePhotoDuplicate(ReceivedFileSpeech f) {
        Iterator<ReceivedFileSpeech> iterator = photoFiles.iterator();
        while (iterator.hasNext()) {
            ReceivedFileSpeech item = iterator.next();
            if (item.getName().equals(f.getName())) {
                photoFiles.remove(item);
                break;
            }
        }
    }

    /**
     * Index 15 is the letter after the date, underscore and time: B gives Back_Camera, any other
     * letter gives Front_Camera, and a name too short for index 15 also falls back to
     * Front_Camera.
     */
    private ReceivedFileSpeech.CameraType parseCameraType(String fileName) {
        try {
            if (fileName.charAt(15) == 'B') {
                return ReceivedFileSpeech.CameraType.Back_Camera;
            } else {
                return ReceivedFileSpeech.CameraType.Front_Camera;
            }
        } catch (Exception e) {
        }
        return ReceivedFileSpeech.CameraType.Front_Camera;
    }

    private boolean isValidFileName(String fileName) {
        // fileName example:20181022_131206B.mpg / 20181022_131206B.jpg
        Pattern p = Pattern.compile("[0-9]{8}_[0-9]{6}(A|B)(.jpg|.mpg)");
        // matches needs the whole name to fit, so a prefix or a letter other than A or B, as in
        // 20181022_131206C.jpg, is rejected.
        Matcher m = p.matcher(fileName);
        return m.matches();
    }

    /**
     * Only onFileReceived acts, and it edits the lists directly on whatever thread ConfigStore
     * calls it from rather than going through mHandler.
     */
    private ConfigStore.DvrFileListener dvrFileListener = new ConfigStore.DvrFileListener() {

        @Override
        public void onFileReceived(RecordedFile file) {
            if (!isValidFileName(file.getFileName())) {
                return;
            }
            ReceivedFileSpeech fileInfo = new ReceivedFileSpeech();
            fileInfo.setName(file.getFileName());
            fileInfo.setDate(formatDate(file.getFileName()));
            fileInfo.setTime(formatTime(file.getFileName()));
            fileInfo.setSize(formatSize(file.getFile().length()));
            fileInfo.setFilePath(file.getFile().getPath());
            fileInfo.setCameraType(parseCameraType(file.getFileName()));
            // A same-name entry is replaced rather than duplicated before re-sorting; data types
            // other than Video and Photo are dropped after the entry is built.
            if (file.getDataType() == GalderaTransferDataStartProto.GalderaTransferDataStart.DataType.Video) {
                removeVideoDuplicate(fileInfo);
                videoFiles.add(fileInfo);
                Collections.sort(videoFiles);
                notifyVideoListeners();
            } else if (file.getDataType() == GalderaTransferDataStartProto.GalderaTransferDataStart.DataType.Photo) {
                removePhotoDuplicate(fileInfo);
                photoFiles.add(fileInfo);
                Collections.sort(photoFiles);
                notifyPhotoListeners();
            }
        }

        @Override
        public void onTransferStarted(RecordedFile file) {
        }

        @Override
        public void onTransferCanceled(RecordedFile file) {
        }

        @Override
        public void onTransferError(RecordedFile file, int errorCode) {

        }
    };

}

package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import com.baidu.navisdk.ui.navivoice.model.VoiceItemDataBean.EngineInfoTag;
import com.baidu.navisdk.ui.navivoice.utils.VoiceFileUtils;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;
import com.baidu.navisdk.util.common.MD5;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.vi.VMsgDispatcher;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native voice-pack engine (JNI). It asks the voice server for a pack's data
 * (HttpURLManager "voiceinfo?id=ID", i.e. the setting navi.server: JSON name, size, url, md5), downloads the pack
 * from the url it answers into the voice data folder (ID.dat, its data beside it in ID.json) and reports through
 * engine messages: 4183 info answered (arg1 0 found), 4166 started (arg2 total bytes), 4163 progress (arg2 bytes),
 * 4165 done, 4164 failed, 4167 MD5 mismatch. A paused task keeps its part file and resumes from it.
 */
public class JNIVoicePersonalityControl {
    public static final JNIVoicePersonalityControl sInstance = new JNIVoicePersonalityControl();

    private final Map<String, Bundle> mInfos = new ConcurrentHashMap<>();
    private final Map<String, Thread> mRunning = new ConcurrentHashMap<>();
    private volatile boolean mAutoUpdate;

    private static File file(String taskId, String ext) {
        return new File(VoiceFileUtils.getDownloadRootDir(taskId + ext));
    }

    /** The pack's data the engine holds (from the server or a stored pack); false when none yet. */
    public boolean getVoiceInfo(String taskId, Bundle out) {
        Bundle info = mInfos.get(taskId);
        if (info == null && file(taskId, ".json").exists()) {
            try {
                info = toBundle(taskId, new JSONObject(new String(Files.readAllBytes(file(taskId, ".json").toPath()), "UTF-8")));
                mInfos.put(taskId, info);
            } catch (Exception e) {
                return false;
            }
        }
        if (info == null) {
            return false;
        }
        out.putAll(info);
        return true;
    }

    /** Asks the server for the pack's data; 4183 tells the result. */
    public void requestVoiceInfo(final String taskId) {
        new Thread(() -> VMsgDispatcher.dispatchMessage(4183, fetchInfo(taskId) ? 0 : 1, 0), "voice-info").start();
    }

    private boolean fetchInfo(String taskId) {
        try {
            String url = HttpURLManager.getInstance().getUsedUrl("voiceinfo?id=" + URLEncoder.encode(taskId, "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (c.getResponseCode() != 200) {
                return false;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            c.getInputStream().transferTo(body);
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            mInfos.put(taskId, toBundle(taskId, json));
            file(taskId, ".json").getParentFile().mkdirs();
            try (FileWriter w = new FileWriter(file(taskId, ".json"))) {
                w.write(json.toString());
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Bundle toBundle(String taskId, JSONObject json) {
        Bundle b = new Bundle();
        b.putString(EngineInfoTag.BUNDLE_VOICEINFO_TASKID, taskId);
        b.putString(EngineInfoTag.BUNDLE_VOICEINFO_NAME, json.optString("name"));
        b.putLong(EngineInfoTag.BUNDLE_VOICEINFO_SIZE, json.optLong("size"));
        b.putString(EngineInfoTag.BUNDLE_VOICEINFO_DOWNLOAD_URL, json.optString("url"));
        b.putString(EngineInfoTag.BUNDLE_VOICEINFO_MD5, json.optString("md5"));
        return b;
    }

    /** Fills the task's state; true when the pack is fully downloaded. */
    public boolean isTaskDowned(String taskId, VoiceDataStatus status) {
        File part = file(taskId, ".dat.tmp");
        if (file(taskId, ".dat").exists()) {
            status.status = VoiceDataStatus.VOICE_DATA_DOWN_END;
            status.unTotalSize = status.unDwonloadSize = file(taskId, ".dat").length();
        } else if (part.exists() || mRunning.containsKey(taskId)) {
            Bundle info = mInfos.get(taskId);
            status.status = VoiceDataStatus.VOICE_DATA_DOWN_DOWNING;
            status.unTotalSize = info == null ? 0 : info.getLong(EngineInfoTag.BUNDLE_VOICEINFO_SIZE);
            status.unDwonloadSize = part.length();
        } else {
            status.status = 0;
        }
        return status.status == VoiceDataStatus.VOICE_DATA_DOWN_END;
    }

    /** The stored pack's file (main) or its sub-pack's (none here); null when not downloaded. */
    public String getVoiceSetPath(String taskId, boolean main) {
        File f = file(taskId, main ? ".dat" : ".sub.dat");
        return f.exists() ? f.getAbsolutePath() : null;
    }

    /** The downloaded packs, one bundle each. */
    public void getDownloadVoiceTask(ArrayList<Bundle> out) {
        File[] files = new File(VoiceFileUtils.getDownloadRootDir("")).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName();
            Bundle info = new Bundle();
            if (name.endsWith(".dat") && !name.endsWith(".sub.dat")
                    && getVoiceInfo(name.substring(0, name.length() - 4), info)) {
                out.add(info);
            }
        }
    }

    public ArrayList<VoiceInfo> parseVoiceInfoListBundle(ArrayList<Bundle> bundles) {
        ArrayList<VoiceInfo> list = new ArrayList<>();
        for (Bundle b : bundles) {
            VoiceInfo info = new VoiceInfo();
            info.name = b.getString(EngineInfoTag.BUNDLE_VOICEINFO_NAME);
            list.add(info);
        }
        return list;
    }

    /** Starts downloading the pack (its data must have been answered). */
    public void appendTaskToTaskArray(String taskId, boolean fullPack) {
        resumeTask(taskId);
    }

    public void resumeTask(final String taskId) {
        final Bundle info = mInfos.get(taskId);
        if (info == null || mRunning.containsKey(taskId)) {
            return;
        }
        Thread t = new Thread(() -> download(taskId, info), "voice-download");
        mRunning.put(taskId, t);
        t.start();
    }

    private void download(String taskId, Bundle info) {
        File part = file(taskId, ".dat.tmp");
        try {
            part.getParentFile().mkdirs();
            long have = part.length();
            HttpURLConnection c = (HttpURLConnection) new URL(info.getString(EngineInfoTag.BUNDLE_VOICEINFO_DOWNLOAD_URL)).openConnection();
            if (have > 0) {
                c.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = c.getResponseCode();
            if (code != 200 && code != 206) {
                throw new java.io.IOException("status " + code);
            }
            if (code == 200) {
                have = 0;
            }
            VMsgDispatcher.dispatchMessage(4166, 0, (int) (have + c.getContentLengthLong()));
            try (InputStream in = c.getInputStream(); FileOutputStream out = new FileOutputStream(part, have > 0)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (mRunning.get(taskId) != Thread.currentThread()) {
                        return;
                    }
                    out.write(buf, 0, n);
                    have += n;
                    VMsgDispatcher.dispatchMessage(4163, 0, (int) have);
                }
            }
            String md5 = info.getString(EngineInfoTag.BUNDLE_VOICEINFO_MD5);
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(MD5.toMD5(Files.readAllBytes(part.toPath())))) {
                part.delete();
                mRunning.remove(taskId);
                VMsgDispatcher.dispatchMessage(4167, 0, 0);
                return;
            }
            part.renameTo(file(taskId, ".dat"));
            mRunning.remove(taskId);
            VMsgDispatcher.dispatchMessage(4165, 0, 0);
        } catch (Exception e) {
            if (mRunning.get(taskId) == Thread.currentThread()) {
                mRunning.remove(taskId);
                VMsgDispatcher.dispatchMessage(4164, 0, 0);
            }
        }
    }

    /** Stops the running download, keeping what it got; false when the task is not running. */
    public boolean pauseTask(String taskId) {
        return mRunning.remove(taskId) != null;
    }

    /** Stops the task and deletes the pack and its data. */
    public void removeTask(String taskId) {
        mRunning.remove(taskId);
        mInfos.remove(taskId);
        file(taskId, ".dat.tmp").delete();
        file(taskId, ".dat").delete();
        file(taskId, ".json").delete();
    }

    /** Whether the engine updates downloaded packs when the server has a newer one. */
    public void triggerUpdateVoiceData(boolean autoUpdate) {
        mAutoUpdate = autoUpdate;
    }
}

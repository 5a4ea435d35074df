/*
 * Static helpers for the NLU layer with no shared state. Three checks classify a slot result by
 * matching its slot name against a fixed comma-terminated list. A fourth routine copies each file
 * listed under an asset directory into a filesystem directory in 1 KB chunks, creating the target
 * first and logging each failure rather than throwing it.
 */
package com.baidu.che.codriver.nlu.util;

import android.content.res.AssetManager;

import com.baidu.che.codriver.nlu.slot.NluSlotResult;
import com.baidu.che.codriver.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NluUtils {


    /**
     * 是否是电话联系人槽位
     *
     * @param result
     * @return
     */
    public static boolean isContactSlot(NluSlotResult result) {
        // Each listed name ends in a comma and the slot name gets one appended, so only a whole
        // entry matches: "v_call_to," does but "v_call_t," does not. The result and its slot must
        // be non-null.
        String contactSlot = "v_call,v_call_to,v_call_out,v4_to_call,";
        return contactSlot.contains(result.getSlot().name() + ",");
    }

    /**
     * 是否是音乐槽位
     *
     * @param result
     * @return
     */
    public static boolean isPlaySlot(NluSlotResult result) {
        // Same whole-entry match, so "v_play" and "v_play_music" are told apart by the trailing
        // comma.
        String contactSlot = "v_play,v_play_music,";
        return contactSlot.contains(result.getSlot().name() + ",");
    }

    /**
     * 是否是导航槽位
     *
     * @param result
     * @return
     */
    public static boolean isNaviSlot(NluSlotResult result) {
        String contactSlot = "v_navi_to,d1_nearby,d_is_where,d_how_to_go,v_find,";
        return contactSlot.contains(result.getSlot().name() + ",");
    }

    /**
     * 复制assets路径下指定文件到目标路径
     *
     * @param assetManager
     * @param inFileAssetName asset文件路径
     * @param targetPath      目标路径
     */
    public static void copyAssets(AssetManager assetManager, String inFileAssetName, String targetPath) {
        LogUtil.i("TemplateParser", "copy asset file to " + targetPath);
        File targetDir = new File(targetPath);
        // File.delete removes only a plain file or an empty directory, so an existing non-empty
        // target stays and any same-named files in it are overwritten below.
        if (targetDir.exists()) {
            targetDir.delete();
        }
        targetDir.mkdirs();
        String[] eventLoopFilePath = null;
        try {
            eventLoopFilePath = assetManager.list(inFileAssetName);
        } catch (IOException e) {
            LogUtil.e("TemplateParser", "Failed to get asset file list.", e);
        }
        // A failed listing leaves the array null and nothing is copied; an empty listing likewise
        // copies nothing.
        if (eventLoopFilePath == null) {
            return;
        }
        // Each entry is copied in its own try, so a failure is logged and the remaining entries
        // are still copied.
        for (String filename : eventLoopFilePath) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(inFileAssetName + File.separator + filename);
                File outFile = new File(targetPath, filename);
                out = new FileOutputStream(outFile);
                copyFile(in, out);
            } catch (IOException e) {
                LogUtil.e("TemplateParser", "Failed to copy asset file: " + filename + " to " + targetPath, e);
            } finally {
                // Both streams are closed here on success and failure alike, since copyFile closes
                // neither.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
        }
    }

    /**
     * Only the bytes actually read are written, so the last short chunk is copied exactly; e.g. a
     * 2500-byte file goes as 1024, 1024 and 452 bytes.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

}

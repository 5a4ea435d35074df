/*
 * Decides whether resources on disk are stale by comparing a version list shipped in the assets
 * with a copy of the same file in app storage. The leading entry of each is split on '_' into a
 * type and a number, and any difference in either counts as a new version. getNeedDeleteFileList
 * and deleteOutdatedFiles split the contents on ';' and remove the names listed on disk.
 * isNeedCopyResource and compareVersion work on the whole text and answer whether assets should be
 * copied again.
 */
package com.baidu.version.resource;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 版本更新的时候，检测是否需要删除无用的资源文件
 */
public class VersionCheckUtils {

    private static final String TAG = "VersionCheckUtils";

    /**
     * 以切割符号切割字符串，返回字符串列表；字符串为空时返回 null
     */
    private static List<String> splitNonEmpty(String source, String split) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        return Arrays.asList(source.trim().split(split));
    }

    /**
     * Returns null when the asset list is missing or both versions match, an empty list when there
     * is no disk list, and otherwise the whole disk list, including its version entry. Example:
     * disk "vr_3;a.dat" against asset "vr_4;b.dat" differ in number, so ["vr_3", "a.dat"] is
     * returned.
     */
    public static List<String> getNeedDeleteFileList(Context context, String fileName) {
        String nPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + fileName;
        LogUtil2.info(TAG, "getNeedDeleteFileList path =  " + nPath);

        // Both reads give an empty string on failure, which splitNonEmpty turns into null; the
        // trim there also drops the newline readAssetFile adds after each line.
        String assetFileContent = VrUtils.readAssetFile(context, fileName);
        String diskFileContent = VrUtils.readFile(nPath);
        LogUtil2.debug(TAG, "assetFileContent = " + assetFileContent + ";diskFileContent = " + diskFileContent);

        List<String> assetResList = splitNonEmpty(assetFileContent, ";");
        List<String> diskReslist = splitNonEmpty(diskFileContent, ";");
        final List<String> nNeedDeleteFileList = new ArrayList<>();
        if (assetResList == null) {
            LogUtil2.debug(TAG, "asset has not config.txt, need copy");
            return null;
        }

        if (diskReslist == null) {
            LogUtil2.debug(TAG, "disk config txt is null , but asset has resource, need copy");
            // With no disk list, the empty list is returned, so deleteOutdatedFiles deletes
            // nothing but still reports true.
            diskReslist = nNeedDeleteFileList;
        } else {
            // 根据第一项的名称 判断版本信息
            String diskFileName = diskReslist.get(0);
            String assetFileName = assetResList.get(0);

            // The array names are crossed: nAssetfilename holds the parts of the disk entry and
            // nDiskfilename those of the asset entry, and the assignments below follow that.
            final String[] nAssetfilename = diskFileName.split("_");
            final String[] nDiskfilename = assetFileName.split("_");
            // split drops trailing empty strings, so an entry made only of underscores gives an
            // empty array and ends the check with null.
            if (nAssetfilename.length <= 0 || nDiskfilename.length <= 0) {
                return null;
            }

            String diskVersionType = nAssetfilename[0].trim();
            String assetVersionType = nDiskfilename[0].trim();

            String diskVersionNo = nAssetfilename[1].trim();
            String assetVersionNo = nDiskfilename[1].trim();

            LogUtil2.debug(TAG, "diskVersionType = " + diskVersionType + ";assetVersionType = " +
                    assetVersionType + ";diskVersionNo = " + diskVersionNo + ";assetVersionNo=" + assetVersionNo);

            if (diskVersionType.equals(assetVersionType)) {
                // Numbers compare as integers, so "03" and "3" are equal; text that is not a
                // number throws NumberFormatException.
                if (Integer.parseInt(assetVersionNo) == Integer.parseInt(diskVersionNo)) {
                    LogUtil2.debug(TAG, "assetVersionNo == diskVersionNo");
                    return null;
                } else {
                    LogUtil2.debug(TAG, "assetVersionNo != diskVersionNo");
                }

            } else {
                LogUtil2.debug(TAG, "assetVersionType unequal to diskVersionType");
            }
        }
        // Reached only when the type or the number differs, or when no disk list exists; the disk
        // list becomes the set of names to delete.
        LogUtil2.debug(TAG, "nNeedDeleteFileList size = " + diskReslist.size());
        return diskReslist;
    }

    /**
     * 删除过时的文件资源
     */
    public static boolean deleteOutdatedFiles(final Context context, final String fileListName) {
        LogUtil2.debug(TAG, "vr isNeedCopyFiles fileName = " + fileListName);
        final List<String> nNeedDeleteFileList = getNeedDeleteFileList(context, fileListName);

        // 删除过时的资源文件
        if (nNeedDeleteFileList == null) {
            // false only when getNeedDeleteFileList returned null; an empty list still returns
            // true.
            return false;
        }
        // Each entry is taken as a name relative to the files directory, the same directory the
        // disk list was read from.
        final String nBasePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/";
        if (nNeedDeleteFileList.size() > 0) {
            for (String f : nNeedDeleteFileList) {
                VrUtils.deleteFile(nBasePath + f);
            }
        }
        return true;
    }

    /**
     * 根据assets 更新版本文件和本地版本文件，判断是否需要从asset中拷贝文件
     */
    public static boolean isNeedCopyResource(final Context context, final String basePath, final String fileName) {
        // basePath must end with a separator, because the name is appended to it directly.
        String nPath = basePath + fileName;
        LogUtil2.info(TAG, "isNeedCopyRecource nPath =  " + nPath);

        // Both reads give an empty string rather than null on failure, so an unreadable file is
        // treated as empty here.
        String assetFileContent = VrUtils.readAssetFile(context, fileName).trim();
        String diskFileContent = VrUtils.readFile(nPath).trim();
        LogUtil2.debug(TAG, "isNeedCopyRecource assetFileContent = " + assetFileContent +
                ";diskFileContent = " + diskFileContent);

        boolean isNeedCopy = false;
        // No asset content means nothing to copy; asset content with an empty disk file means a
        // first copy is needed.
        if (TextUtils.isEmpty(assetFileContent)) {
            isNeedCopy = false;
        } else {
            if (TextUtils.isEmpty(diskFileContent)) {
                isNeedCopy = true;
            } else {
                // 根据文件内容 判断版本信息
                isNeedCopy = compareVersion(assetFileContent, diskFileContent);
            }
        }
        LogUtil2.debug(TAG, "isNeedCopy = " + isNeedCopy);
        return isNeedCopy;
    }

    /**
     * 比较版本类型和版本号，两者不完全一致时需要拷贝
     */
    public static boolean compareVersion(final String assetFileContent, final String diskFileContent) {
        // Part 0 of each text is the type and part 1 the number ("" when missing); anything after
        // a second '_' is ignored. Example: asset "vr_5" and disk "vr_05" share a type and both
        // numbers parse to 5, so no copy is needed, while disk "tts_5" differs in type and forces
        // a copy.
        final String[] nAssetfilename = assetFileContent.split("_");
        final String[] nDiskfilename = diskFileContent.split("_");

        String diskVersionType = nDiskfilename[0].trim();
        String assetVersionType = nAssetfilename[0].trim();

        String diskVersionNo = "";
        if (nDiskfilename.length > 1) {
            diskVersionNo = nDiskfilename[1].trim();
        }
        String assetVersionNo = "";
        if (nAssetfilename.length > 1) {
            assetVersionNo = nAssetfilename[1].trim();
        }

        LogUtil2.debug(TAG, "compareVersion diskVersionType = " + diskVersionType + ";assetVersionType = " +
                assetVersionType + ";diskVersionNo = " + diskVersionNo + ";assetVersionNo=" + assetVersionNo);

        boolean isNeedCopy = false;
        if (diskVersionType.equals(assetVersionType)) {
            // String equality is tested first, so two missing numbers match without parsing.
            // Parsing runs only when both numbers are non-empty and throws on text that is not a
            // number.
            if (assetVersionNo.equals(diskVersionNo) || (!TextUtils.isEmpty(assetVersionNo)
                    && !TextUtils.isEmpty(diskVersionNo)
                    && Integer.parseInt(assetVersionNo) == Integer.parseInt(diskVersionNo))) {
                LogUtil2.debug(TAG, "assetVersionNo == diskVersionNo");
            } else {
                isNeedCopy = true;
                LogUtil2.debug(TAG, "assetVersionNo != diskVersionNo");
            }
        } else {
            isNeedCopy = true;
            LogUtil2.debug(TAG, "assetVersionType unequal to diskVersionType");
        }
        return isNeedCopy;
    }
}

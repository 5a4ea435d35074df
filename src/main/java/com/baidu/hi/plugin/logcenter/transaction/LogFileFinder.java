/*
 * Finds log files under a root path by walking every subdirectory. It keeps files whose name
 * starts with a ten-digit number inside a given range, then keeps those with the given suffix.
 * findLogFiles is the only entry point. Each private step takes and returns a list and passes null
 * through, so a null input to any step gives null overall.
 */
package com.baidu.hi.plugin.logcenter.transaction;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 该类描述：记录本地文件日志查询器。
 */
public class LogFileFinder {

    /**
     * 搜寻日志文件
     * @param rootPath 根目录
     * @param fileSuffix 文件后缀
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @return 满足条件的日志文件列表
     */
    public static List<File> findLogFiles(String rootPath, String fileSuffix, int startTime, int endTime){
        // Stays null when the arguments fail the check below, so callers must test for null as
        // well as for an empty list.
        List<File> logFileList = null;

        // A startTime of 0 or less, such as one left by a failed parse in the upload transactions,
        // or an end before the start, returns null without touching the disk.
        if(rootPath != null && fileSuffix != null && startTime > 0 && endTime >= startTime){

            //提取当前根目录下所有文件, 包括子目录
            File rootDir = new File(rootPath);
            List<File> rootFileList = collectFiles(rootDir);

            //过滤
            List<File> filterByTimestamp = filterByTimestamp(rootFileList, startTime, endTime);
            logFileList = filterBySuffix(filterByTimestamp, fileSuffix);
        }

        return logFileList;
    }

    /**
     * 提取文件
     * @param dir 目录
     */
    private static List<File> collectFiles(File dir){
        List<File> fileList = null;

        if(dir != null){
            fileList = new ArrayList<>();
            // A root that does not exist is neither directory nor file, which gives an empty list.
            // A plain file as root is returned on its own.
            if(dir.isDirectory()){
                File[] files = dir.listFiles();
                if(files != null){
                    for(int i = 0; i < files.length; i ++){
                        if(files[i].isFile()){
                            fileList.add(files[i]);
                        }else if(files[i].isDirectory()){
                            // Recursion flattens every nested level into one list.
                            fileList.addAll(collectFiles(files[i]));
                        }
                    }
                }
            } else if(dir.isFile()){
                fileList.add(dir);
            }
        }

        return fileList;
    }

    /**
     * 根据时间戳过滤日志文件
     */
    private static List<File> filterByTimestamp(List<File> fileList, int startTime, int endTime){
        List<File> result = null;
        if(fileList != null){
            result = new ArrayList<>();

            for(File file:fileList){
                String fileName = file.getName();
                // Names shorter than ten characters are skipped without logging.
                if(fileName != null && fileName.length() >= 10){
                    try {
                        // Example: "1712345678_a.log" gives 1712345678, which is kept when
                        // startTime <= 1712345678 <= endTime, with both ends inclusive. A
                        // non-numeric prefix, or one above Integer.MAX_VALUE, throws, so the file
                        // is only logged and skipped.
                        int timestamp = Integer.parseInt(fileName.substring(0, 10));
                        if(endTime >= timestamp && timestamp >= startTime){
                            result.add(file);
                        }
                    } catch (NumberFormatException nfe){
                        LogCenterLogger.errorWithThrowable("File Log finder failed since of NumberFormatException ", nfe);
                    } catch (Exception e){
                        LogCenterLogger.errorWithThrowable("File Log finder failed since of tException ", e);
                    }
                }
            }
        }

        return result;
    }

    /**
     * 根据后缀过滤文件
     * @param fileList 文件列表
     * @param fileSuffix 文件后缀
     */
    private static List<File> filterBySuffix(List<File> fileList, String fileSuffix){
        List<File> result = null;
        if(fileList != null && fileSuffix != null){
            result = new ArrayList<>();

            for(File file:fileList){
                String fileName = file.getName();
                if(fileName != null && fileName.endsWith(fileSuffix)){
                    result.add(file);
                }
            }
        }

        return result;
    }
}

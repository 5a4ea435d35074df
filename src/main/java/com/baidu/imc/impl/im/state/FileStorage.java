/*
 * Stores message files on the device under the storage root plus FILE_DIR and reads them back.
 * Stream and byte writes pick a target through createUniqueFile (timestamp names) or
 * createNamedFile (caller-chosen names kept inside that directory), copy the data, then report the
 * absolute path by callback or return value. Failures are printed and turned into a null path, and
 * the stream methods also pass the exception to the callback. clearFiles and getTotalSize work on
 * the same directory.
 */
package com.baidu.imc.impl.im.state;

import android.text.TextUtils;

import com.baidu.imc.api.StorageApi;
import com.baidu.imc.callback.Callback;
import com.baidu.imc.impl.im.util.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileStorage implements StorageApi {
    //保存路径
    private String fileDirPath = FileConfig.FILE_DIR;

    /**
     * 保存流为指定名称的文件
     *
     * @Param [inputStream, filePath, callback]
     * @Return void
     **/
    public void saveStreamToFile(InputStream inputStream, String filePath, Callback<String> callback) {
        // When callback is non-null it runs once at the end; with a null stream or no storage root
        // it receives a null path and a null error.
        Exception error = null;
        String resultPath = null;
        if (inputStream != null) {
            // 获取文件存储路径
            File storageRoot = FileUtils2.getStorageRoot();
            if (storageRoot != null) {
                FileOutputStream outputStream = null;
                // createNamedFile throws IOException for a path that escapes the storage
                // directory, which lands in the catch below and reaches the callback as the error.
                try {
                    // 创建目标文件
                    File targetFile = createNamedFile(storageRoot, filePath);

                    // An existing file with that name is opened without append mode, so its old
                    // content is truncated and replaced.
                    outputStream = new FileOutputStream(targetFile);
                    // 写入数据
                    int readSize = 0;
                    // Copies in 51200-byte chunks until read returns -1; for example a 120000-byte
                    // stream takes reads of 51200, 51200 and 17600 bytes. The input stream is not
                    // closed here, so the caller keeps that duty.
                    byte[] byteBuffer = new byte[51200];
                    while ((readSize = inputStream.read(byteBuffer, 0, byteBuffer.length)) >= 0) {
                        // 写入数据
                        outputStream.write(byteBuffer, 0, readSize);
                    }
                    resultPath = targetFile.getAbsolutePath();
                } catch (Exception e) {
                    error = e;
                    e.printStackTrace();
                } finally {
                    // 关闭流
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            // A close failure replaces any earlier error, and since resultPath was
                            // already set the callback can then get both a path and an error.
                            error = e;
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (callback != null) {
            callback.onComplete(resultPath, error);
        }
    }

    /**
     * 保存流为文件
     *
     * @Param [inputStream, callback]
     * @Return void
     **/
    @Override
    public void saveStream(InputStream inputStream, Callback<String> callback) {
        // Same flow as saveStreamToFile, except the target is always a new timestamp-named file,
        // so no existing file is overwritten.
        Exception error = null;
        String resultPath = null;
        if (inputStream != null) {
            // 获取文件存储路径
            File storageRoot = FileUtils2.getStorageRoot();
            if (storageRoot != null) {
                FileOutputStream outputStream = null;
                try {
                    // 创建目标文件
                    File targetFile = createUniqueFile(storageRoot);

                    outputStream = new FileOutputStream(targetFile);
                    // 写入数据
                    int readSize = 0;
                    byte[] byteBuffer = new byte[51200];
                    while ((readSize = inputStream.read(byteBuffer, 0, byteBuffer.length)) >= 0) {
                        // 写入数据
                        outputStream.write(byteBuffer, 0, readSize);
                    }
                    resultPath = targetFile.getAbsolutePath();
                } catch (Exception e) {
                    error = e;
                    e.printStackTrace();
                } finally {
                    // 关闭流
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            error = e;
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (callback != null) {
            callback.onComplete(resultPath, error);
        }

    }

    /**
     * 保存字节数组为文件
     *
     * @Param [bytes]
     * @Return java.lang.String
     **/
    @Override
    public String saveBytes(byte[] bytes) {
        // Returns null for null or empty input, a missing storage root, or any write failure;
        // exceptions are only printed, never passed on.
        String resultPath = null;
        if (bytes != null && bytes.length > 0) {
            File storageRoot = FileUtils2.getStorageRoot();
            if (storageRoot != null) {
                FileOutputStream outputStream = null;
                try {
                    // 创建目标文件
                    File targetFile = createUniqueFile(storageRoot);
                    outputStream = new FileOutputStream(targetFile);
                    // 写入数据
                    outputStream.write(bytes);
                    resultPath = targetFile.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return resultPath;
    }

    /**
     * 创建以时间戳命名且不重名的文件
     *
     * @Param [storageRoot]
     * @Return java.io.File
     **/
    private File createUniqueFile(File storageRoot) throws IOException {
        File targetFile = null;
        // Starts from the current time in milliseconds and counts up until a free name is found;
        // for example if files 1000 and 1001 exist and the clock reads 1000, the file is named
        // 1002.
        long timeMillis = System.currentTimeMillis();
        do {
            // 自定义文件路径
            targetFile = new File(storageRoot + fileDirPath + "/" + (timeMillis++));
        } while (targetFile.exists());
        // 先创建目录
        if(!targetFile.getParentFile().exists()){
            targetFile.getParentFile().mkdirs();
        }
        // 再创建文件
        targetFile.createNewFile();
        // The file is created empty on disk before returning, which reserves the name so a later
        // call sees it as taken.
        return targetFile;
    }

    /**
     * 创建指定名称的文件
     *
     * @Param [storageRoot, path]
     * @Return java.io.File
     **/
    private File createNamedFile(File storageRoot, String path) throws IOException {
        // 自定义文件路径
        File targetFile =  new File(storageRoot + fileDirPath + "/" + path);
        // 校验文件路径位于存储目录内
        String baseDirPath = new File(storageRoot + fileDirPath).getCanonicalPath();
        // Both sides are canonicalised so that ".." segments are resolved before the paths are
        // compared.
        String targetPath = targetFile.getCanonicalPath();
        // The trailing separator makes a sibling such as files2 fail the prefix test and also
        // refuses the base directory itself; for example path "../x" resolves to
        // storageRoot/baidu/imsdk/x and is rejected.
        if (!targetPath.startsWith(baseDirPath + File.separator)) {
            throw new IOException("File path is outside of storage directory: " + path);
        }
        // 先创建目录
        if(!targetFile.getParentFile().exists()){
            targetFile.getParentFile().mkdirs();
        }

        // An existing file is kept and returned as is, so the caller's write then overwrites it.
        if (!targetFile.exists()){
            // 再创建文件
            targetFile.createNewFile();
        }
        return targetFile;
    }

    /**
     * 读取文件字节
     *
     * @Param [path]
     * @Return byte[]
     **/
    @Override
    public byte[] readFileBytes(String path) {
        // Returns null when the path is empty, the file is missing or opening fails; otherwise the
        // array is sized from available() and filled by a single read call.
        byte[] data = null;
        // 判断文件路径
        if(!TextUtils.isEmpty(path) && new File(path).exists()){
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(path);
                data = new byte[fs.available()]; // 获取文件存储大小
                fs.read(data); //读取文件
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 关闭流
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return data;
    }

    /**
     * 清除文件
     *
     * @Param []
     * @Return void
     **/
    @Override
    public void clearFiles() {
        File storageRoot = FileUtils2.getStorageRoot();
        if (storageRoot != null) {
            File fileDir = new File(storageRoot + fileDirPath);
            // 判断文件路径
            if (fileDir.exists() && fileDir.isDirectory()) {
                // 获取文件下所有文件，并循环删除
                File[] files = fileDir.listFiles();
                // Only regular files directly in the directory are deleted; subdirectories and
                // their contents stay, and delete results are ignored.
                for (File childFile : files) {
                    if (childFile.isFile()) {
                        childFile.delete();
                    }
                }
            }
        }
    }

    /**
     * 打开输入流
     *
     * @Param [localPath]
     * @Return java.io.InputStream
     **/
    @Override
    public InputStream openInputStream(String localPath) {
        // 判断路径是否存在
        if (!TextUtils.isEmpty(localPath)) {
            // The returned stream belongs to the caller, who must close it; null comes back for an
            // empty path, a missing file or an open failure.
            File file = new File(localPath);
            if (file.exists()) {
                try {
                    return new FileInputStream(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 解析文件路径，原样返回
     *
     * @Param [path]
     * @Return java.lang.String
     **/
    @Override
    public String resolvePath(String path) {
        // Paths need no translation in this store, so callers get the input back unchanged, null
        // included.
        return path;
    }

    /**
     * 获取存储目录下全部文件的大小
     *
     * @Param []
     * @Return long  返回所有文件的总计大小
     **/
    @Override
    public long getTotalSize() {
        // Stays 0 when there is no storage root or the directory does not exist.
        long totalSize = 0 ;
        File storageRoot = FileUtils2.getStorageRoot();
        if (storageRoot != null) {
            File fileDir = new File(storageRoot + fileDirPath);
            totalSize += computeDirSize(fileDir);
        }
        return totalSize;
    }

    /**
     * 获取文件夹的存储大小
     *
     * @Param [fileDir]
     * @Return long
     **/
    private long computeDirSize(File fileDir) {
        long totalSize = 0;
        if (fileDir.exists() && fileDir.isDirectory()) {
            try {
                // 获取文件夹下所有文件并累加文件大小，其中判断子文件夹进入递归计算
                File[] files = fileDir.listFiles();
                // Recurses into subdirectories; for example a 100-byte file plus a subfolder
                // holding a 50-byte file gives 150. An exception ends the loop and the sum
                // gathered so far is returned.
                for (File childFile : files) {
                    if (childFile.isFile()) {
                        totalSize += childFile.length();
                    } else if (childFile.isDirectory()) {
                        totalSize += computeDirSize(childFile);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return totalSize;
    }
}

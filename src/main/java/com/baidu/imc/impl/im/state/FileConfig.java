/*
 * Holds the directory, relative to the storage root, that FileStorage writes files under.
 */
package com.baidu.imc.impl.im.state;

public class FileConfig {
    /* 文件存储目录 */
    public static final String FILE_DIR = "/baidu/imsdk/files";
}

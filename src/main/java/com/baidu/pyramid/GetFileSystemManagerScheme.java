/*
 * Describes the bridge entry that yields the file system manager.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取文件管理器 FileSystemManager
 */
@Scheme(classify = "swan/v8")
public class GetFileSystemManagerScheme {
    /**
     * Its path is just /, and jsonString invoke calls _naSwan.getFileSystemManager directly with
     * no args.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/\",\"method\":\"_naSwan.getFileSystemManager" +
            "\",\"authority\":\"swanAPI\",\"name\":\"getFileSystemManager\",\"invoke\":\"swan.method.jsonString\"}";
}

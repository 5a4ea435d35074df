/*
 * Describes the call listing files saved under the current mini program.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 获取该小程序下保存文件的文件列表
 */
@Scheme(classify = "swan/v8")
public class GetSavedFileListScheme {
    /**
     * Takes no args and reaches /file/getSavedFileList through jsbridge dispatch with url invoke.
     */
    public static final String schemeJson = "{\"args\":[],\"path\":\"/file/getSavedFileList\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"getSavedFileList\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*
 * Uploads a crash file through the shared UploadClient under the "crash" type, then turns the
 * client's response into an UploadResult holding its success flag and message. The target URL is
 * supplied through a UrlProvider2 that runs the inherited DEFAULT_URL through UploadUrlHelper.
 */
package com.baidu.searchbox.logsystem.uploadfile;

import androidx.annotation.NonNull;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.aperf.bosuploader.UploadClient;
import com.baidu.searchbox.aperf.bosuploader.UploadResponse;
import com.baidu.searchbox.aperf.bosuploader.UrlProvider2;
import com.baidu.searchbox.logsystem.basic.upload.BaseUploader;
import com.baidu.searchbox.aperf.bosuploader.a.UploadResult;
import com.baidu.searchbox.logsystem.basic.upload.util.UploadUrlHelper;

import java.io.File;

@Singleton
@Service
public class CrashBosUploader extends BaseUploader {
    private static final String crashType = "crash";

    @Override
    public UploadResult upload(@NonNull String fileName, @NonNull File file) {
        // The URL is only resolved when the client calls getUrl, not when this provider is built.
        UrlProvider2 urlProvider = new UrlProvider2() {
            @Override
            public String getUrl() {
                UploadUrlHelper urlHelper = UploadUrlHelper.getInstance();
                return urlHelper.processUrl(DEFAULT_URL);
            }
        };
        final UploadResponse uploadResponse = UploadClient.getInstance()
                .uploadFile(crashType, fileName, file, urlProvider);
        return new UploadResult(uploadResponse.isSuccess(), uploadResponse.getMessage());
    }
}

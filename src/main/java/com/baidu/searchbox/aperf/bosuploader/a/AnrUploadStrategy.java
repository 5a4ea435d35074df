/*
 * Uploads one file through UploadClient under the fixed business type performance-anr and wraps
 * the response in an UploadResult.
 */
package com.baidu.searchbox.aperf.bosuploader.a;

import androidx.annotation.NonNull;

import com.baidu.common.param.CommonUrlParams;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.aperf.bosuploader.UploadClient;
import com.baidu.searchbox.aperf.bosuploader.UploadResponse;
import com.baidu.searchbox.aperf.bosuploader.UrlProvider2;

import java.io.File;

@Singleton
@Service
public class AnrUploadStrategy extends UploadStrategy {
    private static final String ANR_BIZ_TYPE = "performance-anr";
    @Override
    public UploadResult uploadFile(@NonNull String file, @NonNull File upFile) {
        // This provider runs processUrl on DEFAULT_URL each time getUrl is called and does not
        // consult UploadConfig.
        UrlProvider2 cqUrlProvider = new UrlProvider2() {
            @Override
            public String getUrl() {
                return CommonUrlParams.getInstance().processUrl(UrlProvider2.DEFAULT_URL);
            }
        };
        // The string argument is passed through unchanged; FileUploadStrategy supplies its
        // business tag here.
        UploadResponse response = UploadClient.getInstance()
                    .uploadFile(ANR_BIZ_TYPE, file, upFile, cqUrlProvider);
        UploadResult uploadResult = new UploadResult(response.isSuccess(), response.getMessage());
        return uploadResult;
    }
}

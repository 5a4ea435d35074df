package com.baidu.navisdk.util.http.center;

import java.io.File;

/** How a request is sent: at once on the caller's thread (isAsync false) or queued, and a file to upload under fileKey. */
public class BNHttpParams {
    public boolean isAsync = true;
    public String fileKey;
    public File file;
}

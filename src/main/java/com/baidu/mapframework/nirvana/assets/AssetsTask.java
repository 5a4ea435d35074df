package com.baidu.mapframework.nirvana.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.mapframework.nirvana.NirvanaTask;

import java.io.InputStream;

/**
 * Opening one asset file: AssetsManager.open sets the stream, which the caller reads and closes.
 */
public class AssetsTask extends NirvanaTask {
    private final Context context;
    private final String fileName;
    private InputStream inputStream;

    public AssetsTask(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
        appendDescription("assets " + fileName);
    }

    public Context getContext() {
        return context;
    }

    public String getFileName() {
        return fileName;
    }

    public int getAccessMode() {
        return AssetManager.ACCESS_STREAMING;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}

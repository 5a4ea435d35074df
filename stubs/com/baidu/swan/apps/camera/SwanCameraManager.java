// Stand-in for the mini-app runtime's camera manager (the runtime is not here): whether the app holds the camera and
// the microphone permission.
package com.baidu.swan.apps.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class SwanCameraManager {
    private static final SwanCameraManager INSTANCE = new SwanCameraManager();

    private SwanCameraManager() {
    }

    public static SwanCameraManager getInstance() {
        return INSTANCE;
    }

    public boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasRecordPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}

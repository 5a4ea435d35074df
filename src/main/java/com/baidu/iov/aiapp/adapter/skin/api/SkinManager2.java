/*
 * Declares skin handling: loading a skin from a file path, switching by a skin string, reporting
 * the current skin and its path, resetting, receiving the list of supported skins, registering
 * change listeners, and supplying an AppCompatDelegate for an activity.
 */
package com.baidu.iov.aiapp.adapter.skin.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

import com.baidu.iov.aiapp.adapter.AppInitializer;

import java.util.List;

public interface SkinManager2 extends AppInitializer  {
    interface SkinChangeListener {
        void onSkinChanged(com.baidu.iov.aiapp.adapter.skin.model.SkinInfo skinInfo);

        void restoreSkin();
    }

    public void loadSkin(String filePath);
    public  void changeSkin(String skinInfo);

    public  String getSkin();

    public String getCurrentSkinPath();

    public  void reset();

    public void onSkinSuportMode(List<com.baidu.iov.aiapp.adapter.skin.model.SkinInfo> skinInfos);

    public void addSkinChangeListener(com.baidu.iov.aiapp.adapter.skin.api.SkinManager2.SkinChangeListener skinChangeListener);

    @NonNull
    AppCompatDelegate getDelegate(Activity activity, AppCompatCallback delegateCallback);

}

/*
 * Implements SkinManager2 by watching the system setting skin_current. After init registers a
 * ContentObserver, each change to that setting is read back, wrapped in a SkinInfo and forwarded
 * to the single registered SkinChangeListener. getSkin reads the same setting directly, so init
 * must run first to set context.
 */
package com.baidu.iov.aiapps.skin;

import android.app.Activity;
import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;

import com.baidu.iov.aiapp.adapter.skin.api.SkinManager2;
import com.baidu.iov.aiapp.adapter.skin.model.SkinInfo;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

import java.util.List;

@Keep
@Service
@Singleton
public class Skin implements SkinManager2 {
    private static final String TAG = "IOVSkinManager";

    /**
     * Name of the Settings.System entry that holds the current skin name.
     */
    private final String skinName = "skin_current";


    private Application context;
    /**
     * Only one listener is kept; addSkinChangeListener replaces any earlier one.
     */
    private SkinChangeListener mSkinChangeListener;
    private List<SkinInfo> mSuportSkinLiost;

    @Override
    public void init(Application app) {
        context = app;
        final Uri skinUri = Settings.System.getUriFor(skinName);
        // new Handler() binds to the calling thread's Looper, so init must be called on a thread
        // that has one; onChange is then delivered on that thread.
        ContentObserver contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                if (skinUri.equals(uri)) {
                    String skinInfo = Settings.System.getString(app.getContentResolver(), skinName);

                    changeSkin(skinInfo);

                }
            }
        };
        // With notifyForDescendants false, only this exact URI triggers the observer.
        app.getContentResolver().registerContentObserver(skinUri, false, contentObserver);

    }

    @Override
    public void changeSkin(String skinName) {
        // Changes that arrive before a listener is added are dropped, not queued.
        if (mSkinChangeListener != null) {
            SkinInfo skinModel = findSkinModel(skinName);
            if (skinModel != null) {
                mSkinChangeListener.onSkinChanged(skinModel);
            }
        }
    }

    public void restoreSkin() {
        if (mSkinChangeListener != null) {
            mSkinChangeListener.restoreSkin();
        }
    }

    @Override
    public void addSkinChangeListener(SkinChangeListener listener) {
        mSkinChangeListener = listener;
    }

    @Override
    public void loadSkin(String skinPkgPath) {

    }

    @Override
    public String getSkin() {
        return Settings.System.getString(context.getContentResolver(), skinName);
    }

    @Override
    public String getCurrentSkinPath() {
        return null;
    }

    @Override
    public void reset() {

    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate(Activity activity, AppCompatCallback callback) {
        return null;
    }

    @Override
    public void onSkinSuportMode(List<SkinInfo> models) {
        mSuportSkinLiost = models;
    }

    /**
     * Builds a fresh SkinInfo carrying only the mode name, so any name read from the setting, null
     * included, is passed on.
     */
    private SkinInfo findSkinModel(String skinName) {
        SkinInfo skinInfo = new SkinInfo();
        skinInfo.modeName = skinName;
        return skinInfo;
    }

}

package com.baidu.apps;

import android.content.Context;

import com.baidu.galdera.core.screen.Screen;

import java.util.ArrayList;

/**
 * Stands in for the keyboard library's input engine service: a native pinyin engine that searches the dictionary
 * files the library copies to storage. Neither the engine nor its dictionaries ship with this app, so the library
 * never loads: searches find nothing and there are no files to copy.
 */
public class KeyboardService {

    /** Told once whether the engine library loaded. */
    public interface LoadLibCallback {
        void onLoadLib(boolean success);
    }

    private static final KeyboardService INSTANCE = new KeyboardService();

    public static KeyboardService getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Screen screen) {
    }

    public void deleteFileAndCopyKeyboardFile(boolean force) {
    }

    public boolean isLoadLibSuc() {
        return false;
    }

    public void setLoadLibCallback(LoadLibCallback callback) {
        if (callback != null) {
            callback.onLoadLib(false);
        }
    }

    public ArrayList<String> search(String text) {
        return new ArrayList<>();
    }

    public ArrayList<String> relateWords(String word) {
        return new ArrayList<>();
    }

    public void userSelected(String word) {
    }
}

/*
 * Accepts file names ending in any of the given suffixes. The name is lower-cased but the suffixes
 * are not, so suffixes must be lowercase: "Song.MP3" matches ".mp3" but never ".MP3".
 */
package cn.zenrevik.autosdk.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

final class SuffixFilter implements FilenameFilter {
    final String[] suffixes;

    SuffixFilter(String[] suffixes) {
        this.suffixes = suffixes;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        // Empty names are always rejected.
        if(!TextUtils.isEmpty(filename)){
            for(String suffix: suffixes){
                if(filename.toLowerCase().endsWith(suffix)){
                    return true;
                }
            }
        }
        return false;
    }
}

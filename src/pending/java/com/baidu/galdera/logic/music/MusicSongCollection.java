/*
 * Abstract store of songs grouped under tag keys, plus a selection string that joins the chosen
 * tags with SEPARATOR. addSong fills the map, creating a list for each new key. getAllSongs,
 * getCategories and getSelectedSongs read the map; getSelectedSongs keeps only the keys that
 * containsTag finds as whole items of getTagString. The selection lives in tagString and is also
 * written to preferences under cacheKey, which starts empty. getTagString falls back to that
 * stored value when the field is empty.
 */
package com.baidu.galdera.logic.music;

import android.text.TextUtils;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.model.OptionItem;
import com.baidu.carlife.util.PreferenceHelper2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract public class MusicSongCollection {
	/**
	 * 用于缓存的key
	 */
    protected String cacheKey = "";
    /**
	 * 每个分类对应的歌单
	 */
	public Map<String, List<MusicSongModel>> songsByTag;
	/**
	 * 选择的分类的原始标识， 所有分类后期的组装生成成员属性
	 */
    protected String tagString = new String("");
    
    /**
     * 不同分类之间的分隔符 （组装分类时使用）
     */
    public static final String SEPARATOR = "@#_";

    public MusicSongCollection() {
        // Single get, put and clear calls on the map are synchronized. The song lists inside are
        // plain ArrayLists.
        songsByTag = Collections.synchronizedMap(new HashMap<String, List<MusicSongModel>>());
    }

    /**
     * 获取所有歌曲
     * 
     * @return
     */
    public List<MusicSongModel> getAllSongs() {
        List<MusicSongModel> allSong = new ArrayList<MusicSongModel>();
        if (songsByTag.size() > 0) {
            for (Map.Entry<String, List<MusicSongModel>> entry : songsByTag.entrySet()) {
                allSong.addAll(entry.getValue());
            }
        }
        return allSong;
    }

    /**
     * 获取选择的所有分类下的歌曲
     * 
     * @return 没有任何分类时返回null
     */
    public List<MusicSongModel> getSelectedSongs() {
        // Returns null when no tag exists at all, but an empty list when tags exist and none is
        // selected.
        if (songsByTag.size() > 0) {
            List<MusicSongModel> allSong = new ArrayList<MusicSongModel>();
            for (Map.Entry<String, List<MusicSongModel>> entry : songsByTag.entrySet()) {
                if (containsTag(getTagString(), entry.getKey())) {
                    allSong.addAll(entry.getValue());
                }
            }
            return allSong;
        } else {
            return null;
        }
    }

    /**
     * @Description: 判断source是否是tags中以分隔符分开的某一项； 任一为空时返回false；
     * @param tags
     * @param source
     * @return boolean
     */
    public boolean containsTag(String tags, String source) {
        try {
            if(TextUtils.isEmpty(tags))
                return false;
            
            if(TextUtils.isEmpty(source))
                return false;
            
            // contains is only a quick filter, and the split with an exact compare decides.
            // Example: for tags "Pop@#_Rock", "Rock" matches, while "Roc" passes contains but
            // equals no item and gives false.
            if(tags.contains(source)) {
                String[] array = tags.split(SEPARATOR);
                if(array.length > 0) {
                    for(String value : array) {
                        if(value.equals(source)) {
                            return true;
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取扫描到的分组
     * 
     * @return
     */
    public List<OptionItem> getCategories() {
        List<OptionItem> list = new ArrayList<OptionItem>();
        
        try {
            if (songsByTag.size() > 0) {
                for (Map.Entry<String, List<MusicSongModel>> entry : songsByTag.entrySet()) {
                    OptionItem optionItem = new OptionItem();
                    optionItem.setTitle(entry.getKey());
                    // The item's id carries the number of songs under that tag.
                    optionItem.setId(entry.getValue().size());
                    list.add(optionItem);
                }
            }
        } catch(Exception e) {
        }
        return list;
    }

    /**
     * 添加歌曲
     * 
     * @param key
     * @param song
     */
    public void addSong(String key, MusicSongModel song) {
        // Appends to the existing list for the key, or starts a one-song list for a new key;
        // duplicate songs are not checked.
        if (songsByTag.get(key) != null) {
            songsByTag.get(key).add(song);
        } else {
            List<MusicSongModel> songs = new ArrayList<MusicSongModel>();
            songs.add(song);
            songsByTag.put(key, songs);
        }
    }

    /**
     * 清理缓存
     */
    public void clearSongs() {
        songsByTag.clear();
    }

    /**
     * @param category
     * @return List<MusicSongModel>
     */
    public List<MusicSongModel> getSongsByTag(String category) {
        // Returns the live list held in the map, or null for an unknown category.
        return songsByTag.get(category);
    }

    /**
     * @Description: 设置分类字符串并写入缓存
     * @param tags
     */
    public void setTagString(String tags) {
    	this.tagString = tags;
        // Every set also persists the string under cacheKey, so getTagString can recover it when
        // the field is empty.
        PreferenceHelper2.getInstance().putString(cacheKey, this.tagString);
    }

    /**
     * @Description: 读取分类字符串
     * @return String
     */
    public String getTagString() {
        // The field wins when set; otherwise the stored value is returned without being copied
        // back into the field.
        if (!TextUtils.isEmpty(tagString)) {
            return this.tagString.toString();
        } else {
            String str = PreferenceHelper2.getInstance().getString(cacheKey, "");
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
            return "";
        }
    }

}

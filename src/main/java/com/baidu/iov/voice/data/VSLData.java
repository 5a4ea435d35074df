/*
 * Carries one voice-command registration: ids and a type, an auto-listen flag, optional index,
 * page and scroll positions, callbacks, and lazily created content and utterance lists.
 * VslDataManager keys these objects by id, and VslDispatcher picks a handler by type.
 */
package com.baidu.iov.voice.data;

import android.text.TextUtils;

import com.baidu.iov.aiapps.common.util.INoProguard;
import com.baidu.iov.voice.dispatch.VoiceCmdListener;

import java.util.ArrayList;
import java.util.List;

public class VSLData implements INoProguard {


    public String resourceID;

    public String slaveID;

    public String id;

    public String type;

    public boolean autoListen;

    public DataInfo data;
    public IndexInfo indexInfo;

    public PageInfo pageInfo;
    public ScrollInfo scrollInfo;

    public VoiceCmdListener listener;

    public List<String> content;
    public List<String> utterances;



    public VoiceListener cb;


    public static class DataInfo{
        public String type;
        public String name;
    }

    public static class IndexInfo{
        /**
         * -1000 marks an unset value; every IndexInfo field starts there, so test against
         * INVALID_INDEX, not 0, to tell whether a field was set.
         */
        public static final int INVALID_INDEX = -1000;
        public int offset = INVALID_INDEX;

        public int index = INVALID_INDEX;
        public int prevIndex = INVALID_INDEX;
        public int nextIndex = INVALID_INDEX;
    }

    public static class PageInfo{
        /**
         * Same -1000 sentinel; min, cur and max all start unset.
         */
        public static final int INVALID_PAGE = -1000;
        public int min = INVALID_PAGE;
        public int cur = INVALID_PAGE;
        public int max = INVALID_PAGE;
    }

    public static class ScrollInfo{
        /**
         * Same sentinel for an unset scroll start or end.
         */
        public static final int INVALID_POSITION = -1000;
        public int from = INVALID_POSITION;
        public int to = INVALID_POSITION;
    }


    // ----------------------------------------------------------------
    public void cleaContent(){
        if(content != null){
            content.clear();
        }

    }

    public void cleaAtterances(){
        if(utterances != null){
            utterances.clear();
        }

    }
    /**
     * Skips null or empty text and creates the list on first use, so content stays null until the
     * first accepted add.
     */
    public void addContent(String content){
        if(!TextUtils.isEmpty(content)){
            if(this.content == null){
                this.content = new ArrayList<>();
            }
            this.content.add(content);
        }
    }

    /**
     * Adds all elements as given, empty strings included, unlike the single-string overload.
     */
    public void addContent(List<String> content){
        if(content != null){
            if(this.content == null){
                this.content = new ArrayList<>();
            }
            this.content.addAll(content);
        }
    }

    /**
     * Same empty-text filter and lazy list creation, applied to utterances.
     */
    public void addAtterances(String atterances){
        if(!TextUtils.isEmpty(atterances)){
            if(utterances == null){
                utterances = new ArrayList<>();
            }
            utterances.add(atterances);
        }
    }

    public void addAtterances(List<String> atterances){
        if(atterances != null){
            if(utterances == null){
                utterances = new ArrayList<>();
            }
            utterances.addAll(atterances);
        }
    }

    @Override
    public String toString() {
        return "VSLData{" +
                "slaveID='" + slaveID + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", autoListen=" + autoListen +
                ", data=" + data +
                ", indexInfo=" + indexInfo +
                ", pageInfo=" + pageInfo +
                ", scrollInfo=" + scrollInfo +
                ", listener=" + listener +
                ", content=" + content +
                ", cb=" + cb +
                '}';
    }
}

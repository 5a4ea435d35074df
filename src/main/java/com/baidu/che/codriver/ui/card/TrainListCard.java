/*
 * Wraps train list search data as a UiTag message card with the train search type and display mode
 * 1; trainCount stays 0 unless assigned.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.TrainListData;
import com.baidu.che.codriver.vr.ui.UiTag;

/**
 * 查询火车列表
 *
 */
public class TrainListCard extends BaseMessage implements UiTag {

    public TrainListData trainListData;
    public int trainCount;
    
    public TrainListCard(TrainListData trainListData) {
    	this.trainListData = trainListData;
        type = MessageType.TYPE_TRAIN_LIST_SEARCH;
        displayMode = 1;
    }

}

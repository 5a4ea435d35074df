/*
 * Wraps a CarlifeTrainListData result as a train-list conversation item with state 1. The public
 * curPage field starts at 0 and is not changed here.
 */
package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.CarlifeTrainListData;
import com.baidu.che.codriver.vr.uicontroller.CarlifeUiControllerCommonSupport;

/**
 * 车次列表界面
 */
public class TrainListConversationModel extends GalderaConversationBaseModel
        implements CarlifeUiControllerCommonSupport {

    public CarlifeTrainListData mFlightSearchData;
    public int curPage;

    public TrainListConversationModel(CarlifeTrainListData airList){
        mFlightSearchData = airList;
        this.type = ItemType.TYPE_TRAIN_LIST_SEARCH;
        this.state = 1;
    }
}

package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.CarlifeTrainListData;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.google.gson.Gson;

/**
 * Reads the parts of an understanding result the voice commands show.
 */
public class NLPModelFactory {

    /** The first result of the answering skill, or null when it gave none. */
    public static NLPResponseData.Result createResult(NLPResponseData data) {
        if (data == null || data.resultList == null || data.resultList.isEmpty()) {
            return null;
        }
        return data.resultList.get(0);
    }

    /**
     * The card of an understanding result: the train list when its data holds trains, otherwise a plain answer; the
     * result's spoken text is the content.
     */
    public static GalderaConversationBaseModel create(NLPResponseData data) {
        NLPResponseData.Result result = createResult(data);
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        if (result == null) {
            return model;
        }
        if (result.data != null) {
            CarlifeTrainListData trains = new Gson().fromJson(result.data, CarlifeTrainListData.class);
            if (trains != null && trains.trainTickets != null && !trains.trainTickets.isEmpty()) {
                model = new TrainListConversationModel(trains);
            }
        }
        if (result.ttsStatus != null) {
            model.content = result.ttsStatus.getTts();
        }
        return model;
    }
}

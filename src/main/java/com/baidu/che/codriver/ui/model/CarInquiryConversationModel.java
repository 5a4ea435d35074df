package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.CarQuiryData;

/**
 * The car violation answer of the voice dialog, with the violations the card lists.
 */
public class CarInquiryConversationModel extends GalderaConversationBaseModel {

    public final CarQuiryData carQuiryData;

    public CarInquiryConversationModel(CarQuiryData data) {
        carQuiryData = data;
    }
}

/*
 * Card for car model inquiry results; it wraps the query data as given and sets the list display
 * mode.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.CarQuiryData;

public class CarInquiryMessage extends BaseMessage{
    public CarQuiryData carInquiryData;

    public CarInquiryMessage(CarQuiryData carInquiryData) {
        super();
        this.carInquiryData = carInquiryData;
        type = MessageType.TYPE_CAR_INQUIRY_SEARCH;
        displayMode = KIND_1;
    }
}

/*
 * Card wrapping cinema data under the multi-movie message type, shown in list display mode.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.CinemaData;

public class CinemaMessage extends BaseMessage{

    public CinemaData cinemaData;
    public CinemaMessage(CinemaData cinemaData){
        super();
        this.cinemaData = cinemaData;
        type = MessageType.TYPE_NLP_MULTIMOVIE;
        displayMode = KIND_1;
    }
}

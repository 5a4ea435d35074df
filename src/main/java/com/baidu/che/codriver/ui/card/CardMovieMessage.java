/*
 * Card for movie and cinema search results; it wraps the data as given and uses list display mode.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.CardMovieData;

public class CardMovieMessage extends BaseMessage {
    public CardMovieData movieData;

    public CardMovieMessage(CardMovieData movieData) {
        super();
        this.movieData = movieData;
        type = MessageType.TYPE_CARD_MOVIE;
        displayMode = KIND_1;
    }
}

package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.CarlifeCardMovieData;

/**
 * The film card's item: the film it shows.
 */
public class CardMovieConversationModel extends GalderaConversationBaseModel {
    public CarlifeCardMovieData mCardMovieData;
}

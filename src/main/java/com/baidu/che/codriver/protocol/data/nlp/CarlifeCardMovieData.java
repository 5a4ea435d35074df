package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The Galdera film card's name for {@link CardMovieData}.
 */
public class CarlifeCardMovieData extends CardMovieData {
}

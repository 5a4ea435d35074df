package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The single film or cinema answer of the speech understanding, held by the film card. No field of it is read yet (the cards only hold it).
 */
public class CardMovieData {
}

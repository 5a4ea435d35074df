package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The cinema/film search answer of the speech understanding (films showing, several films), held by the cinema card. No field of it is read yet (the cards only hold it).
 */
public class CinemaData {
}

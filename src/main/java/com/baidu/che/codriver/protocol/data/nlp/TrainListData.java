package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The train list answer of the speech understanding, held by the train list card. No field of it is read yet (the cards only hold it).
 */
public class TrainListData {
}

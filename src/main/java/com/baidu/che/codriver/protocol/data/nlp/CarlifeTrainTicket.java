package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The voice train commands' name for {@link TrainTicket}.
 */
public class CarlifeTrainTicket extends TrainTicket {
}

package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The car model inquiry answer of the speech understanding, held by the car inquiry card. No field of it is read yet (the cards only hold it).
 */
public class CarQuiryData {
}

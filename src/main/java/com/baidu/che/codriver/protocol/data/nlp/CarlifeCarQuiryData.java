package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The voice car-inquiry command's name for {@link CarQuiryData}.
 */
public class CarlifeCarQuiryData extends CarQuiryData {
}

package com.baidu.che.codriver.protocol.data.nlp;

/**
 * The voice plane-ticket command's name for {@link PlaneTicketData}.
 */
public class CarlifePlaneTicketData extends PlaneTicketData {
}

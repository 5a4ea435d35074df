package com.baidu.duer.dcs.util.message;

import java.io.Serializable;

/**
 * Stand-in for the DuerOS SDK's payload base class; each message type extends it with its fields.
 */
public class Payload implements Serializable {
}

/*
 * Plain holder for a list of crossing turns.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

import java.util.List;

public class TurnList {
    public List<CrossTurn> turns;
}

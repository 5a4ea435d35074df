package com.baidu.che.codriver.nlu.util;

/**
 * A pair of values, filled in by the tree walks of the NLU parsers.
 */
public class TwoTuple<A, B> {

    public A first;
    public B second;

    public void setFirst(A first) {
        this.first = first;
    }

    public void setSecond(B second) {
        this.second = second;
    }
}

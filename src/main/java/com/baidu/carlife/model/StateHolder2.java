/*
 * Pairs a label with an int state, which the constructor sets to 0 through setState.
 */
package com.baidu.carlife.model;

public class StateHolder2 {
    public String label;

    public int state;

    public StateHolder2() {
        setState(0);
    }

    public void setState(int state) {
        this.state = state;
    }
}

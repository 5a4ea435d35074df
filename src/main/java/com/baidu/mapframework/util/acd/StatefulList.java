package com.baidu.mapframework.util.acd;

import java.util.ArrayList;

/** The parts of a screen, made and dropped together. */
public class StatefulList extends ArrayList<Stateful> {
    public void create() {
        for (Stateful s : this) {
            s.onStateCreate();
        }
    }

    public void destroy() {
        for (Stateful s : this) {
            s.onStateDestroy();
        }
    }
}

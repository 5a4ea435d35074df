/*
 * Creates NirvanaThread instances whose name is a fixed prefix plus the factory name; for example,
 * "io" becomes "Nirvana-ThreadFactory-io".
 */
package com.baidu.mapframework.nirvana;

import java.util.concurrent.ThreadFactory;

public class NirvanaThreadFactory implements ThreadFactory {
    private String name;

    public NirvanaThreadFactory(String name) {
        this.name = "Nirvana-ThreadFactory-" + name;
    }

    public Thread newThread(Runnable r) {
        return new NirvanaThread(r, this.name);
    }
}

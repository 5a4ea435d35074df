// Stand-in for the techain SDK's plugin-call callback (called members only): the end or the error of a call.
package com.baidu.techain.ac;

public class Callback {

    public Object onEnd(Object... args) {
        return null;
    }

    public Object onError(Object... args) {
        return null;
    }
}

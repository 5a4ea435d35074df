// Stand-in for a mini-app runtime callback type known here only by its anonymised name (outside code: the maker's
// SDK): a function from one value to another (apply), used as an event filter.
package com.baidu.swan.apps.util.callback;

public interface DialogCancelListener<A, R> {
    R apply(A value);
}

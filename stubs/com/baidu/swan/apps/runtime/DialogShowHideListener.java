// Stand-in for a mini-app runtime interface known here only by its anonymised name (outside code: the maker's SDK):
// the base of the runtime's app-storage holder. No member of it is called.
package com.baidu.swan.apps.runtime;

public interface DialogShowHideListener {
}

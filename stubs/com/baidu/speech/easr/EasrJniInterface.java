// Stand-in for the speech SDK's offline recognizer (easr, a native engine not in this build): the decoder's
// calls (none is made in this build).
package com.baidu.speech.easr;

public interface EasrJniInterface {
}

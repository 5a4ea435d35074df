// Stand-in for the sign-in SDK (passport; not available here): a web sign-in's result (not signed in).
package com.baidu.sapi2.shell.result;

import com.baidu.sapi2.result.SapiResult;

public class WebAuthResult extends SapiResult {
}

// Stand-in for the mini-app SDK's scheme request (outside code): the request a mini-app API call came in as.
package com.baidu.searchbox.unitedscheme;

public class SchemeRequest {
}

// Stand-in for the mini-app package service's extension-rule hook (outside code: the maker's SDK): the host's rule for
// which extension packages to fetch.
package com.baidu.swan.pms;

public interface ExtensionRule {

    String getSwanExtensionRule();
}

// Stands in for the maker's client-update SDK (com.baidu.clientupdate): the update server's rule for an offered build.
package com.baidu.clientupdate.appinfo;

public class RuleInfo {
    @Override
    public String toString() {
        return "RuleInfo []";
    }
}

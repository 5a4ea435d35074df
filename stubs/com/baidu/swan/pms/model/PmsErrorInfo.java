// Stand-in for the mini-app runtime's package manager result of one package in a request.
package com.baidu.swan.pms.model;

public class PmsErrorInfo {
    public int errorNo;

    public PmsErrorInfo(int errorNo) {
        this.errorNo = errorNo;
    }
}

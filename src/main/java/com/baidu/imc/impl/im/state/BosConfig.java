/*
 * Holds the storage service host that FileSender passes to every file transfer.
 */
package com.baidu.imc.impl.im.state;

public class BosConfig {
    // bos服务器host
    public String host = "bj.bcebos.com";
}

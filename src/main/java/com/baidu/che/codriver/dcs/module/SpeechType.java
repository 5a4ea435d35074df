package com.baidu.che.codriver.dcs.module;

public class SpeechType {
}

package com.baidu.che.codriver.dcs.module;

public enum SpeechTypeGender {
}

package com.baidu.che.codriver.nlu.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class NluPinyinTest {

    @Test
    public void oneEntryPerCharacterWithOverrides() {
        // 店 has a fixed override, digits and letters keep their (lower-cased) text
        assertEquals(Arrays.asList("dao", "hang", "dao", "1", "hao", "dian", "a"),
                new NluPinyin().hanziToPinyin("导航到1号店A"));
        assertEquals(Arrays.asList("da1", "dian", "hua"), new NluPinyin().hanziToPinyin("打电话"));
    }
}

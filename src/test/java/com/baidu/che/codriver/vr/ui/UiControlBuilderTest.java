package com.baidu.che.codriver.vr.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class UiControlBuilderTest {

    /** A two-item list with page buttons is told to the assistant as numbered picks (from 1) and next/previous links. */
    @Test
    public void listAndPageButtonsBecomeUiControlItems() {
        String json = new Gson().toJson(UiControlBuilder.create().addNumberedItems(2).addPageButtons().build());

        assertEquals("{\"UiControl\":{\"items\":["
                + "{\"label\":\"1\",\"scene\":\"control\",\"index\":1,\"url\":\"codriver_select\"},"
                + "{\"label\":\"2\",\"scene\":\"control\",\"index\":2,\"url\":\"codriver_select\"},"
                + "{\"label\":\"下一页\",\"scene\":\"control\",\"index\":0,\"url\":\"nlp_next\"},"
                + "{\"label\":\"上一页\",\"scene\":\"control\",\"index\":0,\"url\":\"nlp_pre\"}]}}", json);
    }
}

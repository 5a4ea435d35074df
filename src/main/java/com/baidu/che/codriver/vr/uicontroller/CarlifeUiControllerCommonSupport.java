package com.baidu.che.codriver.vr.uicontroller;

/**
 * Marks a card model whose list the voice can page and pick from (next page, "the n-th").
 */
public interface CarlifeUiControllerCommonSupport {
}

package com.baidu.che.codriver.module.train;

/**
 * The swan card's view (getSwanPresenter()). Swan cards are drawn by SwanActivity from the screen module's
 * RenderSwanView, so it holds none itself.
 */
public class OSSwanView {
}

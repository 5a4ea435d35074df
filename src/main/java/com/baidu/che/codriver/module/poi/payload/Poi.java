package com.baidu.che.codriver.module.poi.payload;

import java.util.List;

/**
 * One place of a RenderPoiList answer: its name, the name shown, the url a voice choice clicks, and
 * the places under it.
 */
public class Poi {
    public String name;
    public String showName;
    public String clickUrl;
    public List<Poi> children;
}

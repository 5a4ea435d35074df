package com.baidu.iov.aiapp.adapter.ui.model;

/**
 * The city picker's catalog as the search page passes it back to the picker page: the chosen name becomes the
 * picker's search word, so the picker opens on the matching cities.
 */
public class CitySelectParam extends CityData {

    public void setCity(String name) {
        setKeyword(name);
    }
}

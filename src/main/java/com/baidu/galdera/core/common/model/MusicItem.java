package com.baidu.galdera.core.common.model;

public class MusicItem {

    private String id;
    private String name;
    private String iconUrl;
    /**
     * An int flag rather than a boolean; this class gives no meaning to its values.
     */
    private int disable;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the iconurl
     */
    public String getIconurl() {
        return iconUrl;
    }

    /**
     * @param iconurl
     *            the iconurl to set
     */
    public void setIconurl(String iconurl) {
        this.iconUrl = iconurl;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the disable
     */
    public int getDisable() {
        return disable;
    }

    /**
     * @param disable
     *            the disable to set
     */
    public void setDisable(int disable) {
        this.disable = disable;
    }

}

package com.baidu.che.codriver.protocol.data.nlp;

/**
 * One item of the UI control the assistant is told about: the words that pick it (label), the scene
 * it belongs to ("control" or the id of a clickable view), its 1-based index in a list (0: none) and
 * the link the pick is reported with (e.g. "codriver_select", "nlp_next", "nlp_click").
 */
public class CustomItem {
    private String label;
    private String scene;
    private int index;
    private String url;
    private String indexList;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    /** The merged 1-based indexes of the items sharing this label, as JSON array text. */
    public String getIndexList() {
        return indexList;
    }

    public void setIndexList(String indexList) {
        this.indexList = indexList;
    }
}

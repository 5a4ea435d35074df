/*
 * A selectable option with an int id and a title. selected starts false and changes only through
 * setSelected or a direct write to the public field.
 */
package com.baidu.carlife.model;

public class OptionItem {

    public int id;
    public String title;
    public boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean b) {
        selected = b;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

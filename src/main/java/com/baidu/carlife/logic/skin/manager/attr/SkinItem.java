/*
 * Pairs one view with the skin attributes found for it, so that apply writes every attribute into
 * that view in list order; an empty list does nothing.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;

import com.baidu.galdera.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SkinItem {

    public View view;
    public List<SkinAttr> attrs = new ArrayList<>();

    public void apply() {
        if (ListUtils.isEmpty(attrs))
            return;

        for (SkinAttr at : attrs) {
            at.apply(view);
        }
    }

    public void clean() {
        if (ListUtils.isEmpty(attrs))
            return;

        for (SkinAttr at : attrs) {
        }
    }

    @Override
    public String toString() {
        // view must be set before toString is called, or getClass throws.
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
    }

}

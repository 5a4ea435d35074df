package com.baidu.galdera.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The ids of a view and of every view under it (views without an id are left out), as the skin registry keys them. */
public final class ViewCollector {

    private ViewCollector() {
    }

    public static List<Integer> collectViews(View root) {
        List<Integer> ids = new ArrayList<>();
        collect(root, ids);
        return ids;
    }

    private static void collect(View view, List<Integer> ids) {
        if (view.getId() != View.NO_ID) {
            ids.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), ids);
            }
        }
    }
}

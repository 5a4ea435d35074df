/*
 * Renders a view hierarchy as a text tree, one line per view with its class name, numeric id and
 * resource entry name when that resolves. dumpActivity starts from the activity's content view.
 * dumpView walks the tree depth-first with an explicit stack instead of recursion, and each stack
 * entry carries the indentation prefix for its node.
 */
package com.baidu.galdera.core.screen;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Stack;

public class ViewTreeDumper {
    public static String dumpActivity(Activity activity) {
        return dumpView(activity.findViewById(android.R.id.content));
    }
    public static String dumpView(View root) {
        StringBuilder output = new StringBuilder(1024 * 8);
        output.append("\n");
        Resources res = root.getResources();

        // 使用自定义堆栈模拟递归
        Stack<Pair<String, View>> stack = new Stack<>();
        stack.push(Pair.create("", root));

        while (!stack.empty()) {
            final Pair<String, View> pair = stack.pop();
            final View node = pair.second;

            // Siblings share one prefix, so an empty stack or a different prefix on top means this
            // node has no sibling left to print.
            boolean isLast = stack.empty() || !pair.first.equals(stack.peek().first);

            output.append("").append(pair.first).append(isLast ? "└── " : "├── ")
                    .append(node.getClass().getSimpleName()).append(" id=").append(node.getId())
                    .append(getResourceLabel(res, node));
            output.append("\n");

            if (node instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) node;
                // Children are pushed in reverse so that the first child pops first and prints on
                // top.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i -= 1) {
                    stack.push(Pair.create(pair.first + (isLast ? "    " : "│   "), viewGroup.getChildAt(i)));
                }
            }
        }

        return output.toString();
    }

    static String getResourceLabel(Resources res, View view) {
        if (res == null) return "";
        try {
            // Ids with no resource entry, such as View.NO_ID, throw here and get an empty label
            // instead.
            return " / " + res.getResourceEntryName(view.getId());
        } catch (Throwable ignore) {}
        return "";
    }
}

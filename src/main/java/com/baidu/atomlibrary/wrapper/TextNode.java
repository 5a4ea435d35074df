/*
 * Holds one plain string as a text child; setting new content through setTextContent re-wraps the
 * string and asks its parent, when that is a SpanWrapper or TextWrapper, to rebuild its displayed
 * text.
 */
package com.baidu.atomlibrary.wrapper;

import com.baidu.atomlibrary.processor.MethodInject;

public class TextNode extends NodeWrapper {


    public TextNode(String value) {
        wrap(value);
    }

    @MethodInject("setTextContent")
    public void setText(String text) {
        wrap(text);
        refreshParent();
    }

    private void refreshParent() {
        if (parent == null) {
            return;
        }

        if (parent instanceof SpanWrapper) {
            SpanWrapper spanWrapper = (SpanWrapper) parent;
            spanWrapper.rebuild();
        } else if (parent instanceof TextWrapper) {
            TextWrapper textWrapper = (TextWrapper) parent;
            textWrapper.rebuildText();
        }
    }
}

/*
 * Nested, field-only model of a layout item: one LayoutItem holding optional text parts (title,
 * subtitle, labels, description, footer, caption, header, summary, hint), each with text, color
 * and size strings, plus a link with a url and int type and a badge with an int level. All inner
 * classes are non-static, so each part can only be created through an enclosing LayoutItem, which
 * in turn needs an enclosing LayoutData.
 */
package com.baidu.iov.aiapp.adapter.ui.model;

import java.util.List;

public class LayoutData {

    public LayoutItem item;

    public class LayoutItem {
        public LayoutTitle title;
        public LayoutSubtitle subtitle;
        /**
         * Only the label part repeats, as a list, and only LayoutLabel carries maxLines.
         */
        public List<LayoutLabel> labels;
        public LayoutDescription description;
        public LayoutFooter footer;
        public LayoutCaption caption;
        public LayoutHeader header;
        public LayoutSummary summary;
        public LayoutHint hint;
        public LayoutLink link;
        public LayoutBadge badge;

        public class LayoutTitle {
            public String text;
            /**
             * Colors and sizes are kept as strings; nothing here parses or validates them.
             */
            public String textColor;
            public String textSize;
        }

        public class LayoutSubtitle {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class LayoutLabel {
            public String text;
            public String textColor;
            public String textSize;
            public int maxLines;
        }

        public class LayoutDescription {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class LayoutFooter {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class LayoutCaption {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class LayoutHeader {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class LayoutSummary {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class LayoutHint {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class LayoutLink {
            public String url;
            public int type;
        }

        public class LayoutBadge {
            public int level;
        }

    }

}

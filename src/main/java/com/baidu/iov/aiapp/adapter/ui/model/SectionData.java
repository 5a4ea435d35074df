/*
 * Field-only model for a section item with a tag, a note, a list of captions and an extra part,
 * each holding text plus string color and size values.
 */
package com.baidu.iov.aiapp.adapter.ui.model;

import java.util.List;

public class SectionData {
    public SectionItem item;

    public class SectionItem {

        public SectionTag tag;
        public SectionNote note;
        /**
         * Named labels but typed as SectionCaption, the only part with maxLines; all inner classes
         * are non-static, so they need an enclosing SectionItem to be created.
         */
        public List<SectionCaption> labels;
        public SectionExtra extra;

        public class SectionNote {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class SectionTag {
            public String text;
            public String textColor;
            public String textSize;
        }

        public class SectionCaption {
            public String text;
            public String textColor;
            public String textSize;
            public int maxLines;
        }

        public class SectionExtra {
            public String text;
            public String textColor;
            public String textSize;
        }

    }
}

/*
 * Holds the sections of one parsed page in insertion order. OnlineParser adds each section at its
 * end tag. Callers read the list, the first section, or whether the sections hold any items at
 * all.
 */
package cn.zenrevik.autosdk;

import java.util.ArrayList;
import java.util.List;

import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;

public final class OnlineRootInfo {
    private List<ResourceInfo> sections = new ArrayList<>();

    public final List<ResourceInfo> getSections() {
        return this.sections;
    }

    public final void addSection(ResourceInfo section) {
        this.sections.add(section);
    }

    public final ResourceInfo getFirstSection() {
        if (this.sections.size() == 0) {
            return null;
        }
        return this.sections.get(0);
    }

    /**
     * Sums getItemCount over all sections, so an empty list, or sections that all hold zero items,
     * gives true.
     */
    public final boolean hasNoItems() {
        int count = 0;
        if (this.sections != null) {
            int size = this.sections.size();
            count = 0;
            for (int i = 0; i < size; i++) {
                count += this.sections.get(i).getItemCount();
            }
        }
        return count == 0;
    }

    @Override
    public final String toString() {
        return "OnlineRootInfo [onlineSections=" + this.sections + "]";
    }
}

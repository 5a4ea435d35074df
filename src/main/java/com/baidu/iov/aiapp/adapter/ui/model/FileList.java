/*
 * Describes a file listing: a directory path, its entries as FileItem objects, and selection
 * settings (maxCount, multiSelect, mode) that the class stores but never checks itself. FileItem
 * is a non-static inner class, so each item needs an enclosing FileList instance to be created,
 * e.g. list.new FileItem().
 */
package com.baidu.iov.aiapp.adapter.ui.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileList {
    private String path;
    /**
     * Starts as an empty ArrayList, so getPaths returns an empty set until entries are added or
     * the list is replaced.
     */
    private List<FileItem> all = new ArrayList<>();
    public int maxCount;
    public boolean multiSelect;
    public int mode;

    /**
     * Builds a fresh HashSet from the path of each entry in all, so duplicate paths collapse to
     * one and order is lost; e.g. entries with paths a, b, a give a set of size 2. A null item
     * path is kept as a single null element, and if setAll(null) was called the loop throws
     * NullPointerException.
     */
    public Set<String> getPaths() {
        Set<String> paths = new HashSet<>();
        for (FileItem it : all) {
            paths.add(it.getPath());
        }
        return paths;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in later getPaths
     * results.
     */
    public List<FileItem> getAll() {
        return all;
    }

    public void setAll(List<FileItem> all) {
        this.all = all;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public class FileItem {
        private String name;
        private boolean file;
        private String path;
        private long lastModified;
        private boolean hidden;
        private long fileSize;
        /**
         * Per-entry selection state; nothing in this class compares it with maxCount or
         * multiSelect.
         */
        private boolean isChecked;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFile() {
            return file;
        }

        public void setFile(boolean file) {
            this.file = file;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getLastModified() {
            return lastModified;
        }

        public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}

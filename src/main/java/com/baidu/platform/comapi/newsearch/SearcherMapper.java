/*
 * Keeps one process-wide table from engine request id to the searcher that sent it. SearcherImpl
 * adds an entry after each request with a nonzero id, and other callers can look up or remove it.
 * Keys are passed as Object and cast to Integer, so a null or non-Integer key throws.
 */
package com.baidu.platform.comapi.newsearch;

import android.util.SparseArray;

class SearcherMapper {

    private SparseArray<SearcherImpl> map;

    private SearcherMapper() {
        // Initial capacity of 24 entries. The table grows as needed.
        map = new SparseArray<SearcherImpl>(24);
    }

    private static class Holder {
        /**
         * Built when Holder is first loaded, that is on the first getInstance call, so class
         * loading gives a single instance.
         */
        private static final SearcherMapper SEARCHER_MAPPER = new SearcherMapper();
    }

    public static SearcherMapper getInstance() {
        return Holder.SEARCHER_MAPPER;
    }


    public boolean containsKey(Object key) {
        return map.get(((Integer) key).intValue()) != null;
    }

    public SearcherImpl get(Object key) {
        return map.get(((Integer) key).intValue());
    }

    public SearcherImpl put(Integer key, SearcherImpl value) {
        map.put(key, value);
        return value;
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.size() == 0;
    }

    /**
     * Returns null when the id has no entry, and the stored searcher after removing it otherwise.
     */
    public SearcherImpl remove(Object key) {
        SearcherImpl value = map.get(((Integer) key).intValue());
        if (value != null) {
            map.remove((Integer) key);
            return value;
        }

        return null;
    }

}

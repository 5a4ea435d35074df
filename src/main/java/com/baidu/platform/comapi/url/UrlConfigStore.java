/*
 * Singleton that keeps URL override categories in memory, loaded once from a GBK-encoded JSON file
 * when first requested. setCategories replaces the in-memory list and rewrites the file. getUrl
 * picks the first selected URL of a matching category, or falls back to the caller's default.
 * loadDefaultCategories reads a second file and returns a fresh list without touching the stored
 * one. I/O and JSON failures are printed and end in an empty or partial list.
 */
package com.baidu.platform.comapi.url;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlConfigStore {
    /**
     * Returned directly by getCategories, so callers share this list and can edit it.
     */
    private List<UrlCategory> categories;

    private UrlConfigStore() {
        this.categories = loadCategories();
    }

    private static class UrlConfigHolder {
        /**
         * Loading runs during the holder's class initialization, so the file is read on the first
         * getInstance call.
         */
        public static final UrlConfigStore instance = new UrlConfigStore();
    }

    public static UrlConfigStore getInstance() {
        return UrlConfigHolder.instance;
    }

    public void setCategories(List<UrlCategory> categories) {
        // If the list from getCategories is passed back, clearing it would empty it before copying
        // from itself, so the copy is skipped for that same list; the file is written in both
        // cases.
        if (categories != this.categories) {
            this.categories.clear();
            this.categories.addAll(categories);
        }
        saveCategories(this.categories);
    }

    public List<UrlCategory> getCategories() {
        return categories;
    }

    private List<UrlCategory> loadCategories() {
        BufferedReader bReader = null;
        // Lines are joined with no separator before parsing.
        StringBuffer buffer = new StringBuffer();
        try {
            bReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(UrlKeys.QA_URL_CONFIG_PATH), "GBK"));
            String line;
            while ((line = bReader.readLine()) != null) {
                buffer.append(line);
            }
            String str = buffer.toString();
            return parseCategories(str);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (bReader != null)
                try {
                    bReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    private void saveCategories(List<UrlCategory> categories) {
        BufferedWriter bWriter = null;
        try {
            // false truncates the file, so each save replaces its whole content.
            bWriter = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(UrlKeys.QA_URL_CONFIG_PATH, false), "GBK"));
            // Null or empty input writes "[]", so the next load parses an empty array.
            if (categories != null && categories.size() != 0) {
                bWriter.write(toJson(categories));
            } else {
                String str = "[]";
                bWriter.write(str);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bWriter != null)
                try {
                    // Flushing before close pushes buffered text to the file; errors here are only
                    // printed.
                    bWriter.flush();
                    bWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * One JSONException anywhere discards every category built so far and returns "[]".
     */
    private String toJson(List<UrlCategory> categories) {
        if (categories == null || categories.size() == 0) {
            return "[]";
        } else {
            JSONArray jsonArray = new JSONArray();
            for (UrlCategory category : categories) {
                JSONObject categoryJson = new JSONObject();
                try {
                    categoryJson.put("functionPoint", category.functionPoint);
                    categoryJson.put("description", category.description);
                    JSONArray items = new JSONArray();
                    for (UrlItem urlItem : category.getUrls()) {
                        JSONObject itemJson = new JSONObject();
                        itemJson.put("url", urlItem.url);
                        itemJson.put("selected", urlItem.selected);
                        items.put(itemJson);
                    }
                    categoryJson.put("urls", items);
                    jsonArray.put(categoryJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "[]";
                }
            }
            return jsonArray.toString();
        }
    }

    private List<UrlCategory> parseCategories(String categoryStr) {
        List<UrlCategory> categories = new ArrayList<>();
        try {
            // Parsing stops at the first JSONException and returns the categories already added.
            JSONArray array = new JSONArray(categoryStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.optJSONObject(i);
                UrlCategory urlCategory = new UrlCategory();
                // optString gives "" for a missing field and optBoolean gives false, so an item
                // without "selected" is never chosen.
                urlCategory.functionPoint = category.optString("functionPoint");
                urlCategory.description = category.optString("description");

                List<UrlItem> urlItems = new ArrayList<>();
                JSONArray items = category.optJSONArray("urls");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.optJSONObject(j);
                    UrlItem urlItem = new UrlItem();
                    urlItem.url = item.optString("url");
                    urlItem.selected = item.optBoolean("selected");
                    urlItems.add(urlItem);
                }
                urlCategory.setUrls(urlItems);
                categories.add(urlCategory);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }
    private String findSelectedUrl(String functionPoint) {
        // Matching trims both sides and ignores case, so " UGC " matches "ugc"; the first matching
        // category that has a selected item wins, and within it the first selected item.
        for (UrlCategory category:categories) {
            if (category.functionPoint.trim().equalsIgnoreCase(functionPoint.trim())) {
                for (UrlItem item: category.getUrls()) {
                    if (item.selected) {
                        return item.url;
                    }
                }
            }
        }
        // "default" is a sentinel meaning no override was found.
        return "default";
    }

    public String getUrl(String functionPoint, String defaultUrl) {
        String customUrl = findSelectedUrl(functionPoint);
        // A stored URL equal to "default" in any case cannot be told apart from no match, so a
        // selected "Default" with defaultUrl "d" returns "d".
        if (customUrl.equalsIgnoreCase("default")) {
            return defaultUrl;
        } else {
            return customUrl;
        }
    }

    /**
     * Reads the default-file path into a new list and leaves the in-memory categories and the main
     * file unchanged.
     */
    public List<UrlCategory> loadDefaultCategories() {
        BufferedReader bReader = null;
        StringBuffer buffer = new StringBuffer();
        try {
            bReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(UrlKeys.QA_URL_DEFAULT_CONFIG_PATH), "GBK"));
            String line;
            while ((line = bReader.readLine()) != null) {
                buffer.append(line);
            }
            String str = buffer.toString();
            return parseCategories(str);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (bReader != null)
                try {
                    bReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}

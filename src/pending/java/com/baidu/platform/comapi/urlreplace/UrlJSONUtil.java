/*
 * Keeps one process-wide list of URL entries, loaded from the config file the first time
 * getInstance() runs. getReplacedUrl looks up a key in that list and returns its selected URL, or
 * the caller's URL when nothing applies. setCachedUrlList replaces the list contents and writes
 * them back to the same file as a JSON array in GBK. readDefaultFile parses the default file
 * separately and leaves the cache alone.
 */
package com.baidu.platform.comapi.urlreplace;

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

/**
 * ClassName: UrlJSONUtil.java
 * Function: 网址模块管理单例类
 */
public class UrlJSONUtil {

    /**
     * The same list object for the singleton's whole life; getCachedUrlList hands it out by
     * reference, so callers see later updates.
     */
    private List<UrlModel> cachedUrlList;

    /**
     * A missing or unreadable file leaves the cache empty, and then every lookup falls back to the
     * caller's URL.
     */
    private UrlJSONUtil() {
        //首先读后台保存的列表
        cachedUrlList = readFile();
    }

    public static UrlJSONUtil getInstance() {
        // The holder class is initialised, and the file read, only on the first call here; class
        // initialisation runs once even with concurrent callers.
        return SingleInstanceHolder.HOLDER;
    }

    private static class SingleInstanceHolder {
        public static final UrlJSONUtil HOLDER = new UrlJSONUtil();
    }

    /**
     * 将更新后的列表保存到单例中并写入文件
     */
    public void setCachedUrlList(List<UrlModel> urlList){
        // Copies urlList before clearing, so urlList may be the list returned by getCachedUrlList.
        List<UrlModel> newList = new ArrayList<>(urlList);
        // Clearing and refilling keeps the existing list object, so references obtained earlier
        // through getCachedUrlList stay current.
        cachedUrlList.clear();
        cachedUrlList.addAll(newList);
        // Each update rewrites the whole file from the in-memory list.
        writeFile(cachedUrlList);
    }

    public List<UrlModel> getCachedUrlList(){
        return cachedUrlList;
    }

    /**
     * Function:读QA_URL.cfg文件，读取失败时返回空列表
     */
    private List<UrlModel> readFile() {
        StringBuffer sb = new StringBuffer();
        BufferedReader br =  null;
        List<UrlModel> urlList = new ArrayList<>();
        try {
            br = new BufferedReader(
                    new InputStreamReader(new FileInputStream(FunctionPoint.path), "GBK"));
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            urlList = json2List(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing file, gives an empty list; the finally block still
            // closes the reader.
            urlList = new ArrayList<UrlModel>();
            return urlList;
        }
        finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return urlList;
    }

    /**
     *function 写QA_URL.cfg文件
     */
    private void writeFile(List<UrlModel> urlList) {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
                    FunctionPoint.path, false), "GBK"));
            if(urlList==null || urlList.size() ==0){
                // An empty list still writes a valid JSON array, which readFile parses back as an
                // empty list.
                bw.write("[]");
            } else {
                bw.write(list2Json(urlList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (bw != null) {
                try {
                    // Flushing before close pushes buffered text to the file.
                    bw.flush();
                    bw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private List<UrlModel> json2List(String urlJson) {
        List<UrlModel> urlList = new ArrayList<>();
        try {
            // Expected shape:
            // [{"functionPoint":"getVoiceUrl","description":"…","urls":[{"url":"…","selected":true}]}];
            // a parse error returns the entries built so far.
            JSONArray modelList = new JSONArray(urlJson);
            for (int i = 0; i < modelList.length(); i++) {
                JSONObject modelObj = modelList.optJSONObject(i);
                UrlModel model = new UrlModel();
                // optString yields an empty string when the field is absent, so a missing
                // functionPoint matches no non-blank key.
                model.functionPoint = modelObj.optString("functionPoint");
                model.description = modelObj.optString("description");
                List<UrlNode> urls = new ArrayList<>();
                JSONArray urlModels = modelObj.optJSONArray("urls");
                for (int j = 0; j < urlModels.length(); j++) {
                    JSONObject urlJsonObj = urlModels.optJSONObject(j);
                    UrlNode urlNode = new UrlNode();
                    urlNode.url = urlJsonObj.optString("url");
                    // An absent "selected" reads as false, so that URL is never chosen by
                    // getUrlByKey.
                    urlNode.selected = urlJsonObj.optBoolean("selected");
                    urls.add(urlNode);
                }
                // setUrls copies into the model's own list rather than keeping this one.
                model.setUrls(urls);
                urlList.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urlList;
    }

    /**
     * 通过按键找到缓存配置网址
     */
    private String getUrlByKey(String key) {
        // "default" marks that no selected URL was found; getReplacedUrl checks for it.
        String url = "default";
        for (UrlModel model : cachedUrlList) {

            String functionPoint = model.functionPoint.trim();
            String key2 = key.trim();
            if (functionPoint.equalsIgnoreCase(key2)) {
                // Returns the first selected URL; a matching entry with none selected lets the
                // search go on to later entries.
                for (UrlNode url2 : model.getUrls()) {
                    if (url2.selected) {
                        return url2.url;
                    }
                }
            }
        }
        return url;
    }

    /**
     * 将原始网址换成QA_URL.cfg中选中的网址
     */
    public String getReplacedUrl(String key, String realUrl) {
        String urlByKey = getUrlByKey(key);
        // The sentinel is compared ignoring case, so a config URL saved as "Default" is also
        // replaced by realUrl; e.g. key "getVoiceUrl" with no selected URL returns realUrl
        // unchanged.
        if (urlByKey.equalsIgnoreCase("default")) {
            urlByKey = realUrl;
        }
        return urlByKey;
    }

    /**
     * 读默认的文件
     */
    public List<UrlModel> readDefaultFile() {
        StringBuffer content = new StringBuffer();
        BufferedReader br = null;
        List<UrlModel> urlList = new ArrayList<>();
        try {
            br = new BufferedReader(
                    new InputStreamReader(new FileInputStream(FunctionPoint.defaultPath), "GBK"));
            String line = null;
            while ((line = br.readLine()) != null) {
                content.append(line);
            }
            urlList = json2List(content.toString());
        } catch (Exception e) {
            e.printStackTrace();
            urlList = new ArrayList<UrlModel>();
            return urlList;
        }
        finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return urlList;
    }

    /**
     * Produces the same shape json2List reads, so a written file round-trips through readFile.
     */
    private String list2Json(List<UrlModel> urlList) {
        if (urlList == null || urlList.size() == 0) {
            return "[]";
        }
        JSONArray modelarray = new JSONArray();
        try {

            for (UrlModel model : urlList) {
                JSONObject modeObj = new JSONObject();
                modeObj.put("functionPoint", model.functionPoint);
                modeObj.put("description", model.description);
                JSONArray urlArray = new JSONArray();
                for (UrlNode url : model.getUrls()) {
                    JSONObject urlObj = new JSONObject();
                    urlObj.put("url", url.url);
                    urlObj.put("selected", url.selected);
                    urlArray.put(urlObj);
                }
                modeObj.put("urls", urlArray);
                modelarray.put(modeObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error nothing partial is written; writeFile stores an empty array instead.
            return "[]";
        }
        return modelarray.toString();
    }
}

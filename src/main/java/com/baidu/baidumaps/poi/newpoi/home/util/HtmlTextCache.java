/*
 * Keeps a process-wide LRU cache that maps raw HTML-marked strings to the styled text
 * Html.fromHtml builds, so repeated rows don't parse the same markup again. preloadTemplates
 * decodes each result's cloud template on a background task and fills the cache from its ltable
 * cells, through add and the two list helpers. setHtmlText later reads the cache when a view is
 * bound and fills in any miss. The cache is a static android.util.LruCache, whose operations are
 * synchronized, so background writes and display-time reads share it.
 */
package com.baidu.baidumaps.poi.newpoi.home.util;

import android.text.Html;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.TextView;

import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.PoiResult.Contents;
import com.baidu.entity.pb.Template;
import com.baidu.entity.pb.Template.ComboBox;
import com.baidu.entity.pb.Template.LtableTemplate;
import com.baidu.entity.pb.Template.ScatterStyle;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.List;
import java.util.regex.Pattern;

public class HtmlTextCache {
    /**
     * Holds at most 200 entries, because the default LruCache size of each entry is one; the least
     * recently used entries are evicted first.
     */
    private static LruCache<String, CharSequence> htmlCache = new LruCache(200);
    /**
     * Matches any run from "<" to the next ">", so "a<b>c" counts as markup but "a < b" with no
     * closing ">" does not.
     */
    private static String HTML_TAG_PATTERN = "<[^>]*>";
    private static Pattern TAG_PATTERN = Pattern.compile(HTML_TAG_PATTERN);

    /**
     * Caches unconditionally, even when source has no tags, unlike the two list helpers, which
     * check containsHtml first.
     */
    public static void add(String source) {
        htmlCache.put(source, Html.fromHtml(source));
    }

    public static void cacheScatterStyles(List<ScatterStyle> list) {
        int i = 0;
        for (ScatterStyle scatterStyle : list) {
            // The counter is checked before it is incremented, so only the first seven items are
            // examined: the eighth arrives with i at 7 and returns.
            if (i > 6) {
                return;
            }
            i++;
            if (containsHtml(scatterStyle.getValue())) {
                htmlCache.put(scatterStyle.getValue(), Html.fromHtml(scatterStyle.getValue()));
            }
        }
    }

    public static void cacheComboBoxes(List<ComboBox> list) {
        int i = 0;
        for (ComboBox comboBox : list) {
            // Same seven-item limit as cacheScatterStyles.
            if (i > 6) {
                return;
            }
            i++;
            if (containsHtml(comboBox.getText().getValue())) {
                htmlCache.put(comboBox.getText().getValue(), Html.fromHtml(comboBox.getText().getValue()));
            }
        }
    }

    public static void preloadTemplates(final PoiResult poiResult) {
        // Runs off the caller's thread under the data schedule, so the result's contents are read
        // later, inside the task.
        ConcurrentManager.executeTask(Module.UNDEFINED_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                for (Contents cts : poiResult.getContentsList()) {
                    // The try wraps each content on its own, so a template that fails to parse is
                    // logged and the remaining contents are still cached.
                    try {
                        LtableTemplate ltableTemplate = Template.parseFrom(cts.getCloudTemplate().toByteArray()).getLtable();
                        if (ltableTemplate.hasR1C2()) {
                            HtmlTextCache.add(ltableTemplate.getR1C2().getValue());
                        }
                        if (ltableTemplate.hasR1C3()) {
                            HtmlTextCache.add(ltableTemplate.getR1C3().getValue());
                        }
                        if (ltableTemplate.hasR2C1()) {
                            HtmlTextCache.add(ltableTemplate.getR2C1().getValue());
                        }
                        HtmlTextCache.cacheScatterStyles(ltableTemplate.getR2C2List());
                        HtmlTextCache.cacheScatterStyles(ltableTemplate.getR3C3List());
                        HtmlTextCache.cacheScatterStyles(ltableTemplate.getR4C3List());
                        HtmlTextCache.cacheScatterStyles(ltableTemplate.getR5C3List());
                        HtmlTextCache.cacheScatterStyles(ltableTemplate.getR1C5List());
                        HtmlTextCache.cacheScatterStyles(ltableTemplate.getI1C1List());
                        HtmlTextCache.cacheComboBoxes(ltableTemplate.getR3C2List());
                        HtmlTextCache.cacheComboBoxes(ltableTemplate.getR4C2List());
                        HtmlTextCache.cacheComboBoxes(ltableTemplate.getR5C2List());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, ScheduleConfig.forData());
    }

    public static String stripHtml(String strKey) {
        // Null or empty input gives "". Only tags and the literal "&nbsp;" are removed, and other
        // entities stay encoded.
        if (TextUtils.isEmpty(strKey)) {
            return "";
        }
        return strKey.replaceAll(HTML_TAG_PATTERN, "").replace("&nbsp;", "");
    }

    public static boolean containsHtml(String strKey) {
        // Uses find() rather than matches(), so a tag anywhere in the string is enough.
        return TAG_PATTERN.matcher(strKey).find();
    }

    public static void setHtmlText(TextView view, String str) {
        if (containsHtml(str)) {
            // An empty cached value is treated as a miss and parsed again; a miss stores the
            // parsed result before it is shown.
            if (TextUtils.isEmpty(htmlCache.get(str))) {
                CharSequence result = Html.fromHtml(str);
                htmlCache.put(str, result);
                view.setText(TextUtils.isEmpty(result) ? "" : result);
                return;
            }
            view.setText(htmlCache.get(str));
            return;
        }
        // Plain strings go straight to the view and are never cached.
        view.setText(str);
    }
}

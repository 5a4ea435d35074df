/*
 * Holds one node of an element tree: parent and child links, attributes, and styles combined from
 * inline values and style-sheet classes under scopes. The style-sheet object from getObject(-4)
 * resolves classes and scopes. setClass and setScope recompute the full style map, apply only what
 * diffMaps reports through the runtime's method invoker (which calls the setter named by each
 * style key), and then store the result in mAllStyles. Inline styles from setStyle or setStyles
 * are kept apart so they still take part after class changes, and hover styles are applied and
 * reverted on top. An attribute listener hears each attribute change, including the derived class
 * and scope strings.
 */
package com.baidu.atomlibrary.wrapper;

import android.text.TextUtils;
import android.util.Pair;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.boost.util.NameMapLoader;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.wrapper.ability.StyleWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NodeWrapper extends ObjectWrapper {
    /**
     * The empty scope, kept first in mScopes.
     */
    private static final String DEFAULT_SCOPE = "";
    static String TAG = "NodeWrapper";

    public NodeWrapper parent;
    public ArrayList<NodeWrapper> childs;
    private boolean mHover = false;
    private boolean mHasConfigHover = false;

    /**
     * Styles set directly on this node, by key.
     */
    LinkedHashMap<String, String> mInlineStyles = new LinkedHashMap<>();
    /**
     * Styles currently applied: class and scope results merged with inline styles. They form the
     * old side of each diff.
     */
    LinkedHashMap<String, String> mAllStyles = new LinkedHashMap<>();
    /**
     * Sheet styles that apply on hover; mHover is true when this map is non-empty.
     */
    private HashMap<String, String> mHoverStyles = new LinkedHashMap<>();

    LinkedHashMap<String, String> mAttributes = new LinkedHashMap<>();
    private ArrayList<String> mScopes = new ArrayList<>();
    /**
     * Null until setClass. Entries may be Integer ids or other objects that translateClass turns
     * into names.
     */
    private ArrayList<Object> mClasses;
    private AttributeListener mAttributeListener;

    public NodeWrapper() {
        mScopes.add(DEFAULT_SCOPE);
    }

    public interface AttributeListener {
        void onAttributeChanged(String key, String value);

        void onAttributeRemoved(String key);
    }

    public void setAttributeListener(AttributeListener listener) {
        mAttributeListener = listener;
    }

    protected void onAdded() {
    }

    protected void onRemoved() {
    }

    public void addChild(NodeWrapper child) {
        if (null == childs) {
            // Created lazily, with room for four children.
            childs = new ArrayList<>(4);
        }

        childs.add(child);

        // The parent link is set before onAdded, so the hook can see it.
        child.parent = this;

        child.onAdded();
    }

    public void removeChild(int id) {

    }

    public void removeChild(NodeWrapper child) {
        // Removing a child that is not in the list does nothing. onRemoved runs while the child's
        // parent link is still set.
        if (null == childs || !childs.contains(child)) {
            return;
        }
        childs.remove(child);
        child.onRemoved();
        child.parent = null;
    }

    public void insertBefore(NodeWrapper newChild, NodeWrapper refChild) {
        if (null == childs) {
            LogUtils.error(TAG, "can not call insert before with a null childs list.");
            return;
        }

        int index = childs.indexOf(refChild);

        // newChild takes refChild's index, moving refChild one place later. Without refChild it is appended.
        childs.add(index < 0 ? childs.size() : index, newChild);

        newChild.parent = this;

        newChild.onAdded();
    }

    public void removeFromParent() {
        if (parent != null) {
            parent.removeChild(this);
        }
    }

    @Override
    public void onDestroy() {
        if (parent != null) {
            parent.removeChild(getId());
        }

        if (childs != null) {
            // Children are destroyed front to back, and each is removed after its destroy, so the
            // loop ends when the list is empty.
            while (!childs.isEmpty()) {
                NodeWrapper child = childs.get(0);
                child.destroy();
                childs.remove(child);
            }
            childs.clear();
        }

        childs = null;

        parent = null;

        super.onDestroy();
    }

    protected boolean valueIsEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    protected String checkIfDefault(String value, String defaultValue) {
        // Example: checkIfDefault("", "auto") returns "auto"; checkIfDefault("10", "auto") returns
        // "10".
        return valueIsEmpty(value) ? defaultValue : value;
    }

    public List<Pair<String, LinkedHashMap<String, String>>> getAllStyles() {
        // Without scopes or classes only inline styles count: the result is one "self" pair, or
        // null if there are none.
        if (mScopes == null || mScopes.size() == 0
                || mClasses == null || mClasses.size() == 0) {
            if (mInlineStyles == null || mInlineStyles.isEmpty()) {
                return null;
            }
            // 没有 @scope 和 @class 时，只使用内联样式
            List<Pair<String, LinkedHashMap<String, String>>> resolvePairs = new ArrayList<>();
            resolvePairs.add(new Pair<String, LinkedHashMap<String, String>>("self", mInlineStyles));
            return resolvePairs;
        }
        // -4 is the tag of the style sheet object
        StyleWrapper styleWrapper = (StyleWrapper) getObject(-4);
        // Pairs come from the sheet in its resolve order, and inline styles are appended after
        // them.
        List<Pair<String, LinkedHashMap<String, String>>> resolvePairs = styleWrapper.resolvePairs(mScopes, mClasses);

        // 将内联样式优先级提升到最高
        if (mInlineStyles != null && !mInlineStyles.isEmpty()) {
            resolvePairs.add(new Pair<String, LinkedHashMap<String, String>>("self", mInlineStyles));
        }
        return resolvePairs;
    }

    public HashMap<String, String> getInlineStyles() {
        return mInlineStyles;
    }

    public HashMap<String, String> getHoverStyles() {
        return mHoverStyles;
    }

    public HashMap<String, String> getAttributes() {
        updateAttributes();

        // Returns the live map, not a copy, after refreshing the class and scope entries.
        return mAttributes;
    }

    private void updateAttributes() {
        if (mClasses == null || mClasses.size() == 0) {
            deleteAttribute("class");
        } else {
            StringBuilder builder = new StringBuilder();
            StyleWrapper _styleSheet = (StyleWrapper) getObject(-4);

            for (Object c : mClasses) {
                if (c instanceof Integer) {
                    // -1 entries are skipped
                    if ((int) c == -1) {
                        continue;
                    }
                }

                builder.append(_styleSheet.translateClass(c));
                builder.append(" ");
            }
            // Drops the trailing space; when nothing was appended the length stays at 0.
            builder.setLength(Math.max(0, builder.length() - 1));

            // The listener fires only when the class string actually changes.
            if (!mAttributes.containsKey("class") || !mAttributes.get("class").equals(builder.toString())) {
                mAttributes.put("class", builder.toString());
                if (mAttributeListener != null) {
                    mAttributeListener.onAttributeChanged("class", builder.toString());
                }
            }

            // Scope is updated only inside the classes branch, so a node without classes keeps its
            // last scope attribute.
            if (mScopes == null || mScopes.size() == 0) {
                deleteAttribute("scope");
            } else {
                StringBuilder scopeBuilder = new StringBuilder();

                for (String s : mScopes) {
                    scopeBuilder.append(s);
                    scopeBuilder.append(" ");
                }

                // Example: scopes ["", "a"] build " a " and then " a". The default scope alone
                // builds " " and then "", which is not stored.
                scopeBuilder.deleteCharAt(scopeBuilder.length() - 1);

                if (!TextUtils.isEmpty(scopeBuilder.toString())) {
                    if (!mAttributes.containsKey("scope") || !mAttributes.get("scope").equals(scopeBuilder.toString())) {
                        mAttributes.put("scope", scopeBuilder.toString());
                        if (mAttributeListener != null) {
                            mAttributeListener.onAttributeChanged("scope", scopeBuilder.toString());
                        }
                    }
                }
            }
        }
    }

    public void storeAttribute(String key, String value) {
        // An empty value removes the key instead, so the map never holds an empty value.
        if (TextUtils.isEmpty(value)) {
            deleteAttribute(key);

            return;
        }

        mAttributes.put(key, value);

        if (mAttributeListener != null) {
            mAttributeListener.onAttributeChanged(key, value);
        }
    }

    public void deleteAttribute(String key) {
        // The listener hears of a removal only for a key that was present.
        if (mAttributes.containsKey(key)) {
            mAttributes.remove(key);

            if (mAttributeListener != null) {
                mAttributeListener.onAttributeRemoved(key);
            }
        }
    }

    @MethodInject("setStyles")
    public void setStyles(JsonObjectView styles) {
        Iterator<String> iterator = styles.keySet().iterator();

        // Each key is handled in its own try, so one failing setter does not stop the rest; this
        // path does not invalidate layout.
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                String value = styles.getString(key);

                value = internalHandleStyleMap(key, value);

                getRuntime().getMethodInvoker().invoke2(this, key, value);
            } catch (Exception e) {
                LogUtils.error(TAG, e.toString());
            }
        }
    }

    @MethodInject("setStyle")
    public void setStyle(Integer keyId, String value) {
        // Maps the numeric style id to its name through NameMapLoader.
        String key = NameMapLoader.getStyleName(keyId);
        setStyle(key, value);
    }

    @MethodInject("setStyle")
    public void setStyle(Integer keyId, Number value) {
        setStyle(keyId, value.toString());
    }

    @MethodInject("setStyle")
    public void setStyle(String key, String value) {
        // Records or clears the inline value first. The setter then gets the resulting value,
        // which for an empty value may come from the style sheet.
        value = internalHandleStyleMap(key, value);
        try {
            getRuntime().getMethodInvoker().invoke2(this, key, value);
            invalidateLayout();
        } catch (Exception e) {
            LogUtils.error(TAG, "setStyle Exception : " + key + " , " + value + "\n" + e.toString());
        }
    }

    @MethodInject("setStyle")
    public void setStyle(String key, Number value) {
        setStyle(key, value.toString());
    }

    private String internalHandleStyleMap(String key, String value) {
        // Clearing an inline style falls back to the value the sheet resolves for the current
        // scopes and classes. If there is none, the key leaves mAllStyles and the empty value is
        // passed on.
        if (valueIsEmpty(value)) {
            mInlineStyles.remove(key);
            StyleWrapper styleWrapper = (StyleWrapper) getObject(-4);
            String resolveValue = styleWrapper.resolveValue(mScopes, mClasses, key);
            if (resolveValue != null) {
                mAllStyles.put(key, resolveValue);
                value = resolveValue;
            } else {
                mAllStyles.remove(key);
            }
        } else {
            mInlineStyles.put(key, value);
            mAllStyles.put(key, value);
        }

        return value;
    }

    @MethodInject("setClass")
    public void setClass(JsonArrayView classes) {
        StyleWrapper styleWrapper = ((StyleWrapper) getObject(-4));
        // An empty class list reverts to inline styles alone when there were classes before. Hover
        // is switched off in both cases.
        if (classes.size() == 0) {
            if (mClasses == null || mClasses.size() == 0) {
                mClasses = new ArrayList<>();
            } else {
                mClasses = new ArrayList<>();
                HashMap<String, String> diffMap = StyleWrapper.diffMaps(mAllStyles, mInlineStyles);
                applyStyleMap(diffMap);
                mAllStyles.clear();
                mAllStyles.putAll(mInlineStyles);
            }
            mHover = false;
        } else {
            mClasses = new ArrayList<>();
            mClasses.addAll(classes);

            // resolveWith merges the sheet styles for these scopes and classes with the inline
            // ones. Only the diff against mAllStyles is applied.
            HashMap<String, String> styles = styleWrapper.resolveWith(mScopes, mClasses, mInlineStyles);

            HashMap<String, String> diffMap = StyleWrapper.diffMaps(mAllStyles, styles);
            applyStyleMap(diffMap);
            mAllStyles.clear();
            mAllStyles.putAll(styles);
            checkHover(styleWrapper);
        }
        // Class and scope attributes are rebuilt here only when a listener exists; otherwise
        // getAttributes rebuilds them on demand.
        if (mAttributeListener != null) {
            updateAttributes();
        }
    }

    @MethodInject("setScope")
    public void setScope(JsonArrayView scopes) {
        // Inserts the default scope into the given array itself, so ["a"] becomes ["", "a"],
        // matching the layout of mScopes.
        scopes.add(0, DEFAULT_SCOPE);
        // Without classes, scopes change no styles, so they are only stored.
        if (mClasses == null || mClasses.size() == 0) {
            mScopes = new ArrayList<>();
            for (int i = 0; i < scopes.size(); ++i) {
                mScopes.add(scopes.getString(i));
            }

        } else {
            StyleWrapper styleWrapper = (StyleWrapper) getObject(-4);

            // An identical scope list in the same order returns early, without reapplying styles
            // or touching attributes.
            boolean allExist = mScopes.size() == scopes.size();
            if (allExist) {
                for (int i = 0; i < mScopes.size(); ++i) {
                    if (!(mScopes.get(i).equals(scopes.getString(i)))) {
                        allExist = false;
                        break;
                    }
                }
            }
            if (allExist) {
                return;
            }
            mScopes = new ArrayList<>();
            for (int i = 0; i < scopes.size(); ++i) {
                mScopes.add(scopes.getString(i));
            }
            HashMap<String, String> styles = styleWrapper.resolveWith(mScopes, mClasses, mInlineStyles);
            HashMap<String, String> diffMap = StyleWrapper.diffMaps(mAllStyles, styles);

            applyStyleMap(diffMap);
            mAllStyles.clear();
            mAllStyles.putAll(styles);
            checkHover(styleWrapper);
        }

        if (mAttributeListener != null) {
            updateAttributes();
        }
    }

    private void checkHover(StyleWrapper styleWrapper) {
        // Recomputed on every class or scope change. configHover runs at most once, the first time
        // hover styles exist.
        mHoverStyles = styleWrapper.resolveHover(mScopes, mClasses);
        mHover = mHoverStyles.size() > 0;
        if (mHover && !mHasConfigHover) {
            configHover();
            mHasConfigHover = true;
        }
    }

    protected void configHover() {

    }

    protected void invalidateLayout() {

    }

    void onHoverStart() {
        if (mHover) {
            // Hover styles are applied on top without changing mAllStyles, so onHoverEnd can diff
            // back to it.
            applyStyleMap(mHoverStyles);
            getRuntime().runBatchFinishCallbacks();
        }
    }

    void onHoverEnd() {
        if (mHover) {
            HashMap<String, String> diffMap;
            HashMap<String, String> styles = new HashMap<>();

            // Starting from all styles overlaid with hover styles, the diff back to mAllStyles
            // restores what the hover changed.
            styles.putAll(mAllStyles);
            styles.putAll(mHoverStyles);
            // WARNING: use styles to diff means you should NOT change current wrapper's styles  during hover end.
            diffMap = StyleWrapper.diffMaps(styles, mAllStyles);
            applyStyleMap(diffMap);
            getRuntime().runBatchFinishCallbacks();
        }
    }

    protected void applyStyleMap(HashMap<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, String>> iterStyle = map.entrySet().iterator();
        while (iterStyle.hasNext()) {
            Map.Entry<String, String> item = iterStyle.next();
            try {
                // Each key is dispatched to the setter of that name. Failures are logged per
                // entry, and layout is invalidated once after all entries.
                getRuntime().getMethodInvoker().invoke2(this, item.getKey(), item.getValue());
            } catch (Exception e) {
                LogUtils.error(TAG, "setStyle Exception :" + item.getKey() + "," + item.getValue() + "\n" + e.toString());
            }
        }
        invalidateLayout();
    }

    public float getDensity() {
        if (getRuntime() != null) {
            // Treats the runtime as a PageHost; with no runtime the density is 1.
            return ((PageHost) getRuntime()).getDensity();
        } else {
            return 1.0f;
        }
    }
}

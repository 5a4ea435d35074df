/*
 * Holds one row's view built from a view-type template and binds each row's data onto named
 * sub-views. The template's item JSON maps paths such as "mapId.property" (a leading dot meaning
 * the root) to values. setData resolves each value against the row's data through DataResolver,
 * sets it through the WrapperOperator, and flushes once if anything was applied. Touch handlers
 * are created for the sub-views listed under ".touchable", or for the root when none are listed,
 * and report gestures with the row position to the event listener. Nested EndlessList wrappers get
 * an event delegate and the adapter's shared view pool.
 */
package com.baidu.atomlibrary.wrapper.endlesslist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.wrapper.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EndlessListViewHolder extends RecyclerView.ViewHolder implements TouchHandler.GestureListener {
    final static private String TAG = "EndlessDebug";
    /**
     * Template key listing the map ids that take touch; setData skips it.
     */
    final static private String touchableKey = ".touchable";
    private JsonObjectView itemData = null;
    private ViewWrapper rootWrapper = null;
    private HashMap<String, ViewWrapper> wrapperCache = null;
    private WrapperOperator wrapperOperator = null;
    private ArrayList<TouchHandler> touchHandlers = null;
    private EventListener2 eventListener;
    private boolean stickyHeader = false;
    /**
     * Held weakly; the shared pool is not set once the adapter is gone.
     */
    private WeakReference<EndlessListAdapter> adapterRef;

    public EndlessListViewHolder(Context context, ViewWrapper wrapper, JsonObjectView jsonObject,
                                 WrapperOperator operator, EventListener2 listener, boolean isStickyHeader,
                                 EndlessListAdapter adapter) {
        // The wrapper must already have a view; onCreateViewHolder swaps wrappers without one for
        // an error wrapper.
        super(wrapper.unwrap());
        rootWrapper = wrapper;
        itemData = jsonObject;
        wrapperOperator = operator;
        eventListener = listener;
        stickyHeader = isStickyHeader;
        adapterRef = new WeakReference<>(adapter);

        // Touch handling is set up only when both a listener and a template are present.
        if (eventListener != null && itemData != null) {
            JsonArrayView touchMapKeys= jsonObject.getJsonArray(touchableKey);
            if (touchMapKeys != null && touchMapKeys.size() > 0) {
                int count = touchMapKeys.size();
                touchHandlers = new ArrayList<>(count + 1);
                for (int i = 0; i < count; ++i) {
                    String touchableMapId = touchMapKeys.getString(i);
                    ViewWrapper touchableWrapper = rootWrapper.findWrapperByMapId(touchableMapId);
                    touchHandlers.add(TouchHandler.create(context, touchableWrapper, this));
                }
            } else {
                touchHandlers = new ArrayList<>(1);
                touchHandlers.add(TouchHandler.create(context, wrapper, this));
            }
        }
    }

    /**
     * itemData is the type's template, and jsonObject is the row data its values are resolved
     * against. A null row is ignored.
     */
    public void setData(JsonObjectView jsonObject) throws Exception {
        if (jsonObject == null) { return; }
        // Made visible first because an earlier bind may have hidden the root through display, and
        // applyProperty skips all work while the row is hidden.
        if (itemView.getVisibility() != View.VISIBLE) {
            itemView.setVisibility(View.VISIBLE);
        }
        if (rootWrapper != null && itemData != null && wrapperOperator != null) {
            boolean layoutDirty = false;
            for (Map.Entry<String, Object> entry : itemData.entrySet()) {
                String dataPath = entry.getKey();
                if (dataPath.equals(touchableKey)) { continue; }

                // ".display" becomes "$this.display" and splits at the first dot into mapId
                // "$this" and property "display"; "a.b.c" gives mapId "a" and property "b.c".
                if (dataPath.startsWith(".")) {
                    dataPath = "$this" + dataPath;
                }
                String mapId = dataPath;
                String property = null;
                int pos;
                if ((pos = mapId.indexOf('.')) != -1) {
                    mapId = dataPath.substring(0, pos);
                    property = dataPath.substring(pos + 1);
                }
                if (wrapperCache == null) {
                    wrapperCache = new HashMap<>();
                    wrapperCache.put("$this", rootWrapper);
                }
                ViewWrapper wrapper = wrapperCache.get(mapId);
                if (wrapper == null) {
                    wrapper = rootWrapper.findWrapperByMapId(mapId);
                    wrapperCache.put(mapId, wrapper);
                }

                if (wrapper != null) {
                    if (property != null) {
                        applyProperty(wrapper, property, jsonObject, entry.getValue());
                    } else {
                        // A key with no dot names a sub-view whose value is an object of
                        // property-to-value pairs, each applied in turn; non-object or empty
                        // values are skipped.
                        Object object = itemData.getJsonObject(mapId);
                        if (object == null || !(object instanceof JsonObjectView)) { continue; }
                        JsonObjectView options = (JsonObjectView) object;
                        if (options.size() <= 0) { continue; }
                        for (String key : options.keySet()) {
                            Object temp = options.get(key);
                            applyProperty(wrapper, key, jsonObject, temp);
                        }
                    }
                    layoutDirty = true;
                } else {
                    Log.e(TAG, "setData: Can Not find wrapper with mapId: '" + mapId + "'  dataPath: " + entry);
                }
            }
            // One flush per bind, after all attributes are set.
            if (layoutDirty) {
                wrapperOperator.flush();
            }
        }
    }

    //是否吸顶
    public boolean isStick() {
        return stickyHeader;
    }

    @Override
    public void onGesture(TouchHandler.GestureType gestureType, ViewWrapper wrapper) {
        GestureEvent event = new GestureEvent(gestureType);
        // The target is the touched wrapper's map id and this holder's current adapter position.
        event.setTarget(wrapper.getMapId(), getAdapterPosition(), "");
        if (eventListener != null) {
            eventListener.onEvent(event);
        }
    }

    /**
     * Skipped while the row is hidden, or when the property or value is empty. A string value is
     * first tried as a path into the row data; if that gives null, resolveValue handles it.
     */
    private void applyProperty(ViewWrapper wrapper, String property, JsonObjectView dataRoot, Object value)
            throws Exception {
        if (itemView.getVisibility() != View.VISIBLE || TextUtils.isEmpty(property) || value == null) {
            return;
        }
        Object object = null;
        if (value instanceof String) {
            object = DataResolver.resolvePath(dataRoot, (String)value);
        }
        if (object == null) {
            object = DataResolver.resolveValue(dataRoot, value);
        }
        if (property.equals("display")) {
            // Null, "false", false and empty text hide the whole row when the wrapper is the root,
            // and become "none" otherwise; every other value becomes "flex".
            if (object == null || "false".equals(object) || Boolean.FALSE.equals(object) || object.toString().length() < 1) {
                if (wrapper == rootWrapper) {
                    itemView.setVisibility(View.GONE);
                } else {
                    object = "none";
                }
            } else {
                object = "flex";
            }
        } else if (object != null && (object instanceof Number) || (object instanceof Boolean)) {
            // Numbers and Booleans are passed as strings.
            object = object.toString();
        }

        wrapperOperator.setWrapperAttribute(wrapper, property, object);
        // The delegate stamps nested list events with the nested list's map id, this row's
        // position at bind time and the template's "<mapId>.data" entry before forwarding them.
        if (wrapper instanceof EndlessList) {
            EndlessList listView = (EndlessList) wrapper;
            final String mapId = listView.getMapId();
            final int position = getAdapterPosition();
            listView.setEventDelegate(new EventListener2() {
                @Override
                public void onEvent(EndlessListEvent event) {
                    event.setTarget(mapId, position, itemData.getString(mapId + ".data"));
                    if (eventListener != null) {
                        eventListener.onEvent(event);
                    }
                }
            });
            EndlessListAdapter adapter = adapterRef.get();
            if (adapter != null) {
                listView.setRecycledViewPool(adapter.getSharedViewPool());
            }
        }
    }
}

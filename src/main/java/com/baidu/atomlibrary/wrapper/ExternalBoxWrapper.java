/*
 * Keeps two values set from script: a JSON object under "map" and a JSON command array under
 * "commands". Both are exposed through getters. Before the commands are stored, any command whose
 * first element equals this wrapper's id is dropped. String attributes go to the superclass, and
 * unknown object or array names are ignored.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.util.Log;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;

public class ExternalBoxWrapper extends VirtualWrapper {

    final static String TAG = "RecycleDebug";
    /**
     * Replaced by each commands attribute after filtering; it is never the caller's own array. It
     * stays null until the first non-null assignment.
     */
    private JsonArrayView commands = null;
    /**
     * The last value given to the map attribute, stored as passed.
     */
    private JsonObjectView map = null;

    public ExternalBoxWrapper(Context context) {
        super(context);
    }

    public JsonObjectView getMap() {
        return map;
    }

    public JsonArrayView getCommands() {
        return commands;
    }

    @Override
    @MethodInject("setAttribute")
    public void setAttribute(String s, String v) throws AttributeValueException {
        super.setAttribute(s, v);
    }

    @Override
    @MethodInject("setAttribute")
    public void setAttribute(String s, JsonObjectView v) throws AttributeValueException {
        // Only "map" is kept; object values under any other name are dropped without error.
        switch (s) {
            case "map":
                map = v;
                Log.d(TAG, "ExternalBoxWrapper setAttribute -> map: " + map);
                break;
            default:
                break;
        }
    }

    @Override
    @MethodInject("setAttribute")
    public void setAttribute(String s, JsonArrayView v) throws AttributeValueException {
        switch (s) {
            case "commands":
                filterCommands(v);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new array holding only the commands whose first element differs from getId().
     * Example: with id 7, [[7,...],[3,...]] becomes [[3,...]]. A null array leaves the previously
     * stored commands in place.
     */
    private void filterCommands(JsonArrayView commands) {
        if (commands != null) {
            JsonArrayView newCommands = JsonFactory.newArray();
            int wrapperId = getId();
            for (int i = 0, size = commands.size(); i < size; i++) {
                JsonArrayView command = commands.getJsonArray(i);
                // 将来自自己的command过滤掉
                if (command.getIntValue(0) != wrapperId) {
                    newCommands.add(command);
                }
            }
            this.commands = newCommands;
        }
    }
}

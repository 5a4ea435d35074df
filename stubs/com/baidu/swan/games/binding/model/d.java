// Stand-in for the mini-game engine's script object (obfuscated name kept as the game code calls it): the fields a
// game's script passed to a native call; the script engine is not here.
package com.baidu.swan.games.binding.model;

import java.util.HashMap;
import java.util.Map;

public class d {
    private final Map<String, Object> fields = new HashMap<>();

    /** The field as text, "" when it is absent. */
    public String optString(String key) {
        Object value = fields.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}

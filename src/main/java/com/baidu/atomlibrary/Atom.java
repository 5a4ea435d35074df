package com.baidu.atomlibrary;

import com.baidu.atomlibrary.boost.json.JsonObjectView;

/**
 * An atom page's outward hooks.
 */
public class Atom {

    /**
     * Told of the voice scenes a page registers ("registerScene" command).
     */
    public interface AtomLoadListener {
        void registerScene(JsonObjectView scene);
    }
}

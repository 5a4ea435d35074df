package com.baidu.atomlibrary.boost;

import java.util.HashMap;

/**
 * interface which should be implemented by developers who plan to supply
 * his/her own wrapper or replace the default wrappers.
 */

public interface WrapperBundle {

    /**
     * return the map of wrapper entries if the developer needs to provide an extra set of additional wrappers, he can build a new class which implements this interface.
     */
    HashMap<String, WrapperEntry> getWrapperMap();
}

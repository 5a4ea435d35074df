/*
 * Package-private SwanAppFragment2 subclass with no behaviour of its own; the constructor passes
 * every argument straight to the superclass.
 */
package com.baidu.swan.adapter.fragment;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.core.fragment.SwanAppFragment2;
import com.baidu.swan.apps.model.PageParams;

class SecondaryFragment extends SwanAppFragment2 {

    public SecondaryFragment(SwanAppContext context, String fragmentType, PageParams params, boolean isHost) {
        super(context, fragmentType, params, isHost);
    }
}

/*
 * Callback through which a fragment passes a Uri to its host.
 */
package com.baidu.che.codriver.ui.scenes.fragments;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}

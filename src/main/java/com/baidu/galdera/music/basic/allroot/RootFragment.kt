/*
 * An abstract Fragment base whose onDestroyView override only calls super.
 */
package com.baidu.galdera.music.basic.allroot

import androidx.fragment.app.Fragment

abstract class RootFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

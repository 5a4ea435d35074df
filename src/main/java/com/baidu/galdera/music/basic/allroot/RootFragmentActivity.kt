/*
 * An abstract FragmentActivity subclass with no members of its own.
 */
package com.baidu.galdera.music.basic.allroot

import androidx.fragment.app.FragmentActivity

abstract class RootFragmentActivity : FragmentActivity() {

}

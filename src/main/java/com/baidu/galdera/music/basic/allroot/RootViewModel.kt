/*
 * An abstract ViewModel subclass with no members of its own.
 */
package com.baidu.galdera.music.basic.allroot

import androidx.lifecycle.ViewModel

abstract class RootViewModel : ViewModel()

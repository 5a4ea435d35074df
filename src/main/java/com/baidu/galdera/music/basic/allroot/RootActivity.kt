/*
 * An abstract AppCompatActivity subclass that adds nothing; concrete activities extend it.
 */
package com.baidu.galdera.music.basic.allroot

import androidx.appcompat.app.AppCompatActivity

abstract class RootActivity : AppCompatActivity()

/*
 * Shows one leisure-channel program as a frame holding a cover, name, brief text and a
 * playing-status icon. The layout is inflated in init, and each property setter writes straight
 * into the matching child view. Showing the status icon and running its animation are set
 * separately.
 */
package com.baidu.galdera.music.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.galdera.R
import com.baidu.galdera.music.bean.LeisureCategoryBean

/**
 * 音乐-休闲频道每个节目的view
 */
class LeisureItemView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var bean: LeisureCategoryBean? = null
        set(value) {
            // A null value stores null but leaves the old cover and name on screen.
            value?.run {
                findViewById<ImageView>(R.id.v_cover)!!.setImageResource(cover)
                findViewById<TextView>(R.id.v_name)!!.text = name
            }
            field = value
        }
    var vBrief: String? = null
        set(value) {
            findViewById<TextView>(R.id.v_brief)!!.text = value
            field = value
        }
    /**
     * Hiding the icon does not stop its animation; isPlayingAnimation must be cleared on its own.
     */
    var isShowPlaying: Boolean = false
        set(value) {
            field = value
            findViewById<ImageView>(R.id.v_playing_status)!!.run {
                visibility = if(value) VISIBLE else GONE
            }
        }
    var isPlayingAnimation: Boolean = false
        set(value) {
            field = value
            findViewById<ImageView>(R.id.v_playing_status)!!.run {
                // If the icon's drawable is not an AnimationDrawable, starting or stopping does
                // nothing.
                val drawable = (drawable as? AnimationDrawable)
                if(value) {
                    drawable?.start()
                }else{
                    drawable?.stop()
                }
            }
        }

    /**
     * Every setter looks up child views, so it relies on this inflation having run.
     */
    init {
        inflate(context, R.layout.item_leisure_category, this)
    }
}

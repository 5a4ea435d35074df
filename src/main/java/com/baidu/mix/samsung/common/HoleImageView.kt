/*
 * Shows an image clipped to the alpha shape of an overlay bitmap. The overlay comes from the first
 * styleable attribute or, if that is absent, from a drawable picked by the mix-mode flag. Each
 * draw renders the drawable into an offscreen ARGB bitmap, masks it with the overlay, then copies
 * the result to the view's canvas.
 */
package com.baidu.mix.samsung.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.galdera.R
import com.baidu.galdera.core.mix.MixModeChecker as MixConfig

class HoleImageView : AppCompatImageView {
    private var overlayDrawable: Drawable? = null
    private var bitmap: Bitmap? = null
    private var maskRect: RectF? = null
    private var maskCanvas: Canvas? = null
    private val paint = Paint()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // All constructors delegate here to load the overlay. onDraw casts it to BitmapDrawable, so the
        // overlay must be a bitmap.
        val array = context?.obtainStyledAttributes(attrs, R.styleable.HoleImageView)
        // Index 0 is the first attribute in the HoleImageView styleable; a missing attribute
        // yields null and triggers the fallback below.
        overlayDrawable = array?.getDrawable(0)
        if (overlayDrawable == null) {
            if (MixConfig.getInstance().isMix4Samsung) {
                overlayDrawable = resources.getDrawable(R.drawable.samsung_app_item_shadow)
            } else {
                overlayDrawable = resources.getDrawable(R.drawable.galdera_app_manager_bg)
            }
        }
        array?.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // The drawable's longer intrinsic side is scaled to the view width; for example, a 200x100
        // drawable in a 300-wide view gives scale 1.5 and bounds of 300x150.
        val scale = this@HoleImageView.width * 1.0f / width.coerceAtLeast(height)
        // The bitmap and mask rect are sized on the first draw and reused afterwards, until the
        // view size changes.
        var resultBitmap = bitmap
        if (resultBitmap == null || resultBitmap.width != this@HoleImageView.width ||
            resultBitmap.height != this@HoleImageView.height
        ) {
            var test = Bitmap.createBitmap(
                this@HoleImageView.width,
                this@HoleImageView.height,
                Bitmap.Config.ARGB_8888
            )
            bitmap = test
            resultBitmap = test
        }
        var resultRect = maskRect
        if (resultRect == null || resultRect.width() != this@HoleImageView.width.toFloat() ||
            resultRect.height() != this@HoleImageView.height.toFloat()
        ) {
            var test = RectF(
                0f,
                0f,
                this@HoleImageView.width.toFloat(),
                this@HoleImageView.height.toFloat()
            )
            maskRect = test
            resultRect = test
        }
        // The bitmap is reused between frames, so it is cleared first; otherwise pixels from the
        // previous frame would survive into the mask.
        resultBitmap.eraseColor(Color.TRANSPARENT)
        maskCanvas = Canvas(resultBitmap)
        drawable.setBounds(0, 0, (width * scale).toInt(), (height * scale).toInt())
        drawable.draw(maskCanvas!!)
        paint.reset()
        paint.isFilterBitmap = false
        paint.isAntiAlias = true
        // DST_IN keeps the drawable's pixels only where the overlay is opaque, scaling them by the
        // overlay's alpha; the overlay is stretched to fill the whole view rect.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        maskCanvas?.drawBitmap(
            (overlayDrawable as BitmapDrawable).bitmap,
            null,
            resultRect,
            paint
        )
        paint.xfermode = null
        // The result is drawn with no paint, and super.onDraw is never called, so this replaces
        // the view's normal image drawing.
        canvas.drawBitmap(resultBitmap, 0f, 0f, null)
    }
}

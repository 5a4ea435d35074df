/*
 * Shows the drawable clipped to a rounded rectangle, filled through a bitmap shader, with an
 * optional stroked border on top. Attributes or setters give the border width, border color,
 * corner radius and a width-to-height ratio; the setters keep innerRadius in step and trigger a
 * redraw or relayout. onSizeChanged builds the two rectangles that onDraw reads, so it has to run
 * before the first rounded draw. Each rounded draw turns the drawable into a bitmap and fits it to
 * the area inside the border with a shader matrix.
 */
package com.baidu.galdera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.baidu.galdera.R

import kotlin.math.max

class RoundCornerImageView : AppCompatImageView {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    /**
     * Reused on every draw: createBitmapShader resets or overwrites it each time, then hands it to
     * the new shader.
     */
    private var shaderMatrix : Matrix? = Matrix()
    private lateinit var innerRectF : RectF
    /**
     * Inset by half the border, so a stroke centred on this rect stays inside the view; innerRectF
     * is inset by the full border and holds the image.
     */
    private lateinit var rectF : RectF

    /**
     * Width divided by height; 0 keeps the normal measuring, and any other value makes onMeasure
     * derive the height.
     */
    var ratio: Float = 0.0f
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * 边框宽度
     */
    var borderWidth: Float = 0.0f
        set(value) {
            field = value
            innerRadius = radius - (borderWidth / 2.0f)
            invalidate()
        }

    /**
     * 边框颜色
     */
    var borderColor = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 圆角
     */
    var radius: Float = 0.0f
        set(value) {
            field = value
            innerRadius = radius - (borderWidth / 2.0f)
            invalidate()
        }

    /**
     * Corner radius of the image area, kept equal to radius minus half the border; e.g. radius 20
     * and borderWidth 4 give 18.
     */
    private var innerRadius = 0.0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // The attributes are read by index, and radius is read after borderWidth so the inner
        // radius uses both values.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView)
        typedArray?.run {
            borderWidth = getDimension(1, 0f)
            borderColor = getColor(0, Color.TRANSPARENT)
            radius = getDimension(2, 0f)
            innerRadius = this@RoundCornerImageView.radius - (borderWidth / 2.0f)
            ratio = getFloat(3, 0.0f)
        }
        typedArray?.recycle()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio == 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Height comes from the given width only, e.g. width 300 with ratio 1.5 gives 200; the
            // height spec is ignored.
            setMeasuredDimension(width, round(width / ratio))
        }
    }

    override fun onDraw(canvas: Canvas) {
        val drawable : Drawable = drawable ?: return

        // With no border and no radius, the normal ImageView drawing runs and the shader path is
        // skipped.
        if (borderWidth == 0f && radius == 0f) {
            super.onDraw(canvas)
            return
        }

        strokePaint.color = borderColor
        strokePaint.strokeWidth = borderWidth

        // The shader is rebuilt on every draw, so changes to the drawable or the size appear
        // without any cache.
        fillPaint.shader = createBitmapShader(drawable)
        canvas.drawRoundRect(innerRectF, innerRadius, innerRadius, fillPaint)

        // The border is drawn after the fill so that it covers the edge of the image.
        if (borderWidth > 0) {
            canvas.drawRoundRect(rectF, radius, radius, strokePaint)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rectF = RectF(
            borderWidth / 2.0f,
            borderWidth / 2.0f,
            width - borderWidth / 2.0f,
            height - borderWidth / 2.0f
        )
        innerRectF = RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth)
    }

    private fun round(value : Float) : Int {
        return Math.round(value)
    }

    /**
     * A BitmapDrawable returns its own bitmap; any other drawable is drawn into a new bitmap,
     * which is ARGB_8888 unless the drawable reports that it is opaque.
     */
    private fun createBitmapFromDrawable(drawable: Drawable): Bitmap {

        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val config =
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565

        // A color only needs a tiny bitmap, since the CLAMP shader stretches it; other drawables
        // use their intrinsic size, or else the view size (at least 1 pixel).
        var bitmap = if (drawable is ColorDrawable) {
            Bitmap.createBitmap(
                    2,
                    2,
                    config
            )
        } else {
            Bitmap.createBitmap(
                    if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else max(width, 1),
                    if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else max(height, 1),
                    config
            )
        }

        bitmap.run {
            val canvas = Canvas(this)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }

        return bitmap
    }

    private fun createBitmapShader(drawable: Drawable) : BitmapShader {
        val bitmap = createBitmapFromDrawable(drawable)
        val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        val viewWidth = round(width - 2 * borderWidth)
        val viewHeight = round(height - 2 * borderWidth)

        // When the bitmap already matches the inner area, the matrix is only reset and no scaling
        // takes place.
        val needMatch : Boolean = (bitmapWidth >= 0 && viewWidth != bitmapWidth) ||
                (bitmapHeight >= 0 && viewHeight != bitmapHeight)

        // Center-crop scale: the larger ratio makes the bitmap cover the inner area on both axes.
        val scale = max((viewWidth / bitmapWidth.toFloat()), (viewHeight / bitmapHeight.toFloat()))

        if (bitmapWidth > 0 && bitmapHeight > 0) {
            drawable.setBounds(0,0, bitmapWidth, bitmapHeight)

            if (!needMatch) {
                shaderMatrix?.reset()
            } else if (ScaleType.FIT_XY == scaleType) {
                shaderMatrix?.setScale(viewWidth / bitmapWidth.toFloat(), viewHeight / bitmapHeight.toFloat())
                shaderMatrix?.postTranslate(borderWidth, borderWidth)
            } else {
                var dx = 0.0f
                var dy = 0.0f
                // The axis that overflows gets centred. E.g. a 200x100 area with a 100x100 bitmap:
                // scale 2, 10000 is not greater than 20000, so dy = (100 - 200) * 0.5 = -50 and
                // the image is cut evenly at the top and bottom.
                if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
                    dx = (viewWidth - bitmapWidth * scale) * 0.5f
                } else {
                    dy = (viewHeight - bitmapHeight * scale) * 0.5f
                }

                shaderMatrix?.setScale(scale, scale)
                // The translation adds the border width, so the image starts inside innerRectF and
                // not at the view's edge.
                shaderMatrix?.postTranslate(borderWidth + dx, borderWidth + dy)
            }
        } else {
            drawable.setBounds(0, 0, viewWidth, viewHeight)
            shaderMatrix?.reset()
        }

        bitmapShader.setLocalMatrix(shaderMatrix)
        return bitmapShader
    }
}

/*
 * Custom View that draws, on one row, an optional left bitmap, a first text, an optional right
 * bitmap and a smaller second text, with gaps set by attributes instead of TextView drawable
 * spacing. init sets the paints from defaults and XML attributes. onMeasure sums the pieces'
 * widths and takes the tallest piece for height, and it also caches the two paints' ascents.
 * onDraw places each piece from left to right using those cached ascents, so drawing depends on a
 * measure pass having happened first. setContent, setTextColor and setTextSize change the state
 * afterwards and request a redraw, plus a relayout when sizes can change.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.che.codriver.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 没有间隙的图文混排控件，用于处理上涨跌幅的图、数字、涨跌幅的展示等
 */
public class DrawableNoneGapTextView extends View {

  /**
   * 对齐方式，上对齐或下对齐
   */
  public static final int ALIGN_UP = 1;
  /**
   * Any stored align value other than ALIGN_DOWN takes the top-aligned branches in onDraw.
   */
  public static final int ALIGN_DOWN = 2;

  /**
   * 文字1、文字2对齐方式，默认下对齐
   */
  private int align = ALIGN_DOWN;
  /**
   * 文字1、文字2画笔
   */
  private Paint mTextPaint, mTextPaint2;
  /**
   * 文字1、文字2颜色
   */
  private int textColor, textColor2;
  /**
   * 文字1、文字2文字大小
   */
  private float textSize, textSize2;
  /**
   * 绘图的Bitmap
   */
  private Bitmap leftPicture, rightPicture;
  /**
   * 文字1、文字2有关的高度
   */
  private int fontHeight, mAscent, mAscent2;
  /**
   * 文字1、文字2文字
   */
  private String mText, mText2;
  /**
   * 文字1、文字2和第一张图间隙
   */
  private float drawablePadding;
  /**
   * 文字1、文字2之间的距离
   */
  private float text1Totext2Magring;
  private Context mContext;

  /**
   * Declares no value list, so marking a parameter with it documents the intended constants but
   * does not restrict them.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Align {
  }

  public DrawableNoneGapTextView(Context context) {
    this(context, null);
  }

  public DrawableNoneGapTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DrawableNoneGapTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The shorter constructors chain here, so init runs exactly once per instance.
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    mContext = context;

    mTextPaint = new Paint();
    mTextPaint.setStyle(Paint.Style.FILL);
    mTextPaint.setAntiAlias(true);

    mTextPaint2 = new Paint();
    mTextPaint2.setStyle(Paint.Style.FILL);
    mTextPaint2.setAntiAlias(true);

    // Defaults are set before the attributes are read, so each attribute read falls back to them.
    textColor = ContextCompat.getColor(mContext, R.color.white);
    textColor2 = ContextCompat.getColor(mContext, R.color.stock_up_color);

    textSize = getResources().getDimension(R.dimen.default_36);
    textSize2 = getResources().getDimension(R.dimen.default_14);

    if (attrs != null) {
      // 获取自定义属性
      TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.DrawableNoneGapTextView);

      textColor = a.getColor(R.styleable.DrawableNoneGapTextView_text_Color, textColor);
      textColor2 = a.getColor(R.styleable.DrawableNoneGapTextView_textColor2, textColor2);
      textSize = a.getDimension(R.styleable.DrawableNoneGapTextView_text_Size1, textSize);
      textSize2 = a.getDimension(R.styleable.DrawableNoneGapTextView_textSize2, textSize2);
      // 读取属性时自定义处理，不允许文字2大于文字1
      if (textSize2 > textSize) {
        textSize2 = textSize;
      }

      align = a.getInt(R.styleable.DrawableNoneGapTextView_align, ALIGN_DOWN);
      mText = a.getString(R.styleable.DrawableNoneGapTextView_text1);
      mText2 = a.getString(R.styleable.DrawableNoneGapTextView_text2);

      // The fallback is the field's initial 0, so both gaps are zero unless the attributes set
      // them.
      drawablePadding = a.getDimension(R.styleable.DrawableNoneGapTextView_drawablePadding, drawablePadding);
      text1Totext2Magring = a.getDimension(R.styleable.DrawableNoneGapTextView_text1Totext2Magring, text1Totext2Magring);

      Drawable drawableLeft = a.getDrawable(R.styleable.DrawableNoneGapTextView_drawableLeft);
      Drawable drawableRight = a.getDrawable(R.styleable.DrawableNoneGapTextView_drawableRight);
      if (drawableLeft != null) {
        // drawable2Bitmap casts to BitmapDrawable, so these attributes must resolve to
        // bitmap-backed drawables; any other kind throws a ClassCastException here.
        leftPicture = drawable2Bitmap(drawableLeft);
      }
      if (drawableRight != null) {
        rightPicture = drawable2Bitmap(drawableRight);
      }

      a.recycle();
    }

    // The first text is forced non-null because measureText and drawText use it unchecked. The
    // second text may stay null; every use of it checks isEmpty first.
    if (mText == null) {
      mText = "";
    }

    mTextPaint.setTextSize(textSize);
    mTextPaint.setColor(textColor);
    mTextPaint2.setTextSize(textSize2);
    mTextPaint2.setColor(textColor2);
    resetFontHeight();
  }

  private void resetFontHeight() {
    //获取画笔的矩形
    Paint.FontMetrics fm = mTextPaint.getFontMetrics();
    //获取文字高度
    fontHeight = (int) Math.ceil(fm.descent - fm.ascent);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // 文字1起始位置
    float text1StartX = getPaddingLeft();
    // The ascent is negative and is cached in measureHeight, so the baseline sits at padding top
    // plus the ascent's magnitude; for example, padding 4 and ascent -34 give 38.
    float text1StartY = getPaddingTop() - mAscent;

    float picStartX = 0.0f;
    float picStartY = 0.0f;

    // 画左图和文字1
    if (leftPicture != null) {
      // 设置第一张图和文字的间隙
      text1StartX = text1StartX + drawablePadding + leftPicture.getWidth();

      if (align == ALIGN_DOWN) {
        // Puts the picture's bottom at the text baseline. With fontHeight 43, descent 9, picture
        // height 20 and padding 4, the top is 18 and the bottom is 38, which is the baseline from
        // the example above.
        picStartY = fontHeight - mTextPaint.descent() - leftPicture.getHeight() + getPaddingTop();
      } else {
        // Top-aligned: the picture's top is offset from the padding by the descent value.
        picStartY = mTextPaint.descent() + getPaddingTop();
      }
      picStartX = getPaddingLeft();

      canvas.drawBitmap(leftPicture, picStartX, picStartY, mTextPaint);
    }
    canvas.drawText(mText, text1StartX, text1StartY, mTextPaint);

    // 画右图
    if (rightPicture != null) {
      // The right picture follows the first text's measured width plus the same drawablePadding
      // used for the left picture.
      picStartX = text1StartX + mTextPaint.measureText(mText) + drawablePadding;
      if (align == ALIGN_DOWN) {
        picStartY = fontHeight - mTextPaint.descent() - rightPicture.getHeight() + getPaddingTop();
      } else {
        picStartY = mTextPaint.descent() + getPaddingTop();
      }
      canvas.drawBitmap(rightPicture, picStartX, picStartY, mTextPaint);
    }

    // 最后画文字2
    if (!TextUtils.isEmpty(mText2)) {
      float text2StartX;
      float text2StartY;

      if (rightPicture != null) {
        // Moved past the right picture so the second text starts after it plus its own margin.
        picStartX = picStartX + rightPicture.getWidth();
        text2StartX = picStartX + text1Totext2Magring;
      } else {
        text2StartX = text1StartX + mTextPaint.measureText(mText) + text1Totext2Magring;
      }

      if (align == ALIGN_DOWN) {
        // Bottom alignment reuses the first text's ascent so both texts share one baseline. Top
        // alignment uses the second paint's ascent so the smaller text's top meets the padding.
        text2StartY = getPaddingTop() - mAscent;
      } else {
        text2StartY = getPaddingTop() - mAscent2;
      }

      canvas.drawText(mText2, text2StartX, text2StartY, mTextPaint2);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = measureWidth(widthMeasureSpec);
    int height = measureHeight(heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  /**
   * 重新测量控件宽度
   *
   * @param measureSpec
   */
  private int measureWidth(int measureSpec) {
    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);

    if (mode == MeasureSpec.EXACTLY) {
      return size;
    }
    // 默认加上颜色文字的宽度
    int defaultWidth = (int) mTextPaint.measureText(mText) + getPaddingLeft() + getPaddingRight();

    // 存在颜色文字2，增加文字2的宽度
    if (!TextUtils.isEmpty(mText2)) {
      defaultWidth += (text1Totext2Magring + mTextPaint2.measureText(mText2));
    }

    if (leftPicture != null) {
      defaultWidth += drawablePadding + leftPicture.getWidth();
    }

    if (rightPicture != null) {
      defaultWidth += drawablePadding + rightPicture.getWidth();
    }

    int widthSize = defaultWidth;
    if (mode == MeasureSpec.AT_MOST) {
      // 尺寸应该是不能超过父容器的size
      widthSize = Math.min(defaultWidth, size);
    }

    return widthSize;
  }

  /**
   * 重新测量控件高度
   *
   * @param measureSpec
   * @return
   */
  private int measureHeight(int measureSpec) {
    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);

    // Cached before the EXACTLY return, so onDraw has current ascents in every measure mode.
    mAscent = (int) mTextPaint.ascent();
    mAscent2 = (int) mTextPaint2.ascent();

    if (mode == MeasureSpec.EXACTLY) {
      // 给精确尺寸，直接返回size
      return size;
    } else {
      // 默认高度为各图标或字符中高度最大的
      int defaultHeight = (int) (mTextPaint.descent() - mAscent);

      if (leftPicture != null) {
        int leftPictureHeight = leftPicture.getHeight();
        defaultHeight = defaultHeight < leftPictureHeight ? leftPictureHeight : defaultHeight;
      }

      if (rightPicture != null) {
        int rightPictureHeight = rightPicture.getHeight();
        defaultHeight = defaultHeight < rightPictureHeight ? rightPictureHeight : defaultHeight;
      }

      defaultHeight = defaultHeight + getPaddingTop() + getPaddingBottom();

      int heightSize = defaultHeight;
      if (mode == MeasureSpec.AT_MOST) {
        // 如果是Wrap_Content，则应该选择一个较小值
        heightSize = Math.min(defaultHeight, size);
      }

      return heightSize;
    }
  }

  public String getmText() {
    return mText;
  }

  public String getmText2() {
    return mText2;
  }

  /**
   * 设置控件展示的内容
   *
   * @param text Text1内容
   * @param text2 Text2内容
   * @param left 第一张图
   * @param right 第二张图
   */
  public void setContent(String text, String text2, Bitmap left, Bitmap right) {
    mText = text;
    mText2 = text2;
    leftPicture = left;
    rightPicture = right;
    // Needed because the new text and pictures change the measured size, and the measure pass also
    // refreshes the cached ascents.
    requestLayout();    // 重新measure控件大小
    invalidate();   // 重新绘制控件
  }

  public void setContent(String text, String text2, @Align int alignType, Bitmap left, Bitmap right) {
    align = alignType;
    setContent(text, text2, left, right);
  }

  /**
   * 设置文字颜色
   *
   * @param color Text1颜色
   * @param color2 Text2颜色
   */
  public void setTextColor(int color, int color2) {
    // A color of 0 means "keep the current color", so fully transparent black cannot be set
    // through this method.
    if (color != 0) {
      textColor = color;
      mTextPaint.setColor(textColor);
    }

    if (color2 != 0) {
      textColor2 = color2;
      mTextPaint2.setColor(textColor2);
    }
    invalidate();
  }

  /**
   * 设置文字大小
   *
   * @param size Text1大小
   * @param size2 Text2大小
   */
  public void setTextSize(float size, float size2) {
    textSize = size;

    // Keeps the second text no larger than the first; for example, sizes 36 and 40 give 36 and 36.
    if (size2 > size) {
      textSize2 = size;
    } else {
      textSize2 = size2;
    }

    mTextPaint.setTextSize(textSize);
    mTextPaint2.setTextSize(textSize2);
    // fontHeight must follow the new first size, and requestLayout re-runs measure to refresh the
    // ascents that onDraw reads.
    resetFontHeight();

    requestLayout();
    invalidate();
  }

  private Bitmap drawable2Bitmap(Drawable drawable) {
    // Returns the drawable's own bitmap, with no rendering step.
    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
    return bitmapDrawable.getBitmap();
  }
}

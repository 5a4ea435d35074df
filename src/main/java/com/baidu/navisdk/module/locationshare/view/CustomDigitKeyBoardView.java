/*
 * Digit keypad that loads its key layout from an XML keyboard resource and draws every key itself
 * instead of using the stock key look. The view is its own action listener: onKey turns the digit
 * codes '0' to '9', delete and done into calls on one external OnKeyPressedListener and drops
 * every other code. onDraw fills the background, then picks a drawing routine per key from its
 * first code. The done key is drawn with a highlight color chosen from a flag the caller sets,
 * which is read at each draw.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.List;

/**
 * 自定义数字键盘
 */
public class CustomDigitKeyBoardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * Read only in drawDoneKey, so a change shows on the next redraw of the view.
     */
    private boolean mIsDoneKeyHighlight;                    //确认键是否高亮

    private Paint mKeyBoardBackgroundPaint;                 //键盘背景画笔
    private Paint mDigitKeyBackgroundPaint;                 //数字键背景画笔
    private Paint mDigitKeyLabelPaint;                      //数字键Label画笔
    private Paint mDeleteKeyBackgroundPaint;                //删除键背景画笔
    private Paint mDoneKeyBackgroundPaint;                  //确认键背景画笔
    private Paint mDoneKeyLabelPaint;                       //确认键Label画笔

    private Drawable mDeleteIcon;                           //删除键Icon
    /**
     * Added to a key's vertical center to get the text baseline that centers the label.
     */
    private float mDigitTextHeightOffset;                   //数字文字高度偏移(Label居中时的偏移)
    private float mDoneTextHeightOffset;                    //"确认"文字高度偏移

    /**
     * Optional; when null, key presses are ignored.
     */
    private OnKeyPressedListener mKeyPressedListener;     //按键按下监听

    public interface OnKeyPressedListener {
        void onDigitKeyPressed(String key);

        void onDeletePressed();

        void onDonePressed();
    }

    public CustomDigitKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * defStyle is not used. All paints are built once here so onDraw allocates no paints per
     * frame.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {

        mKeyBoardBackgroundPaint = new Paint();
        mKeyBoardBackgroundPaint.setColor(Color.parseColor("#B8B7BD"));

        mDigitKeyBackgroundPaint = new Paint();
        mDigitKeyBackgroundPaint.setColor(Color.parseColor("#FEFEFE"));

        mDigitKeyLabelPaint = new Paint();
        mDigitKeyLabelPaint.setColor(Color.parseColor("#333333"));
        mDigitKeyLabelPaint.setTextSize(ScreenUtil.getInstance().dip2px(30));
        mDigitKeyLabelPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = mDigitKeyLabelPaint.getFontMetrics();
        //垂直居中算法
        mDigitTextHeightOffset = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        mDigitKeyLabelPaint.setAntiAlias(true);

        mDeleteKeyBackgroundPaint = new Paint();
        mDeleteKeyBackgroundPaint.setColor(Color.parseColor("#FEFEFE"));
        mDeleteIcon = context.getResources().getDrawable(R.drawable.nsdk_drawable_location_share_key_board_delete);
        // Bounds start at the origin; drawDeleteKey moves the canvas to place the icon.
        mDeleteIcon.setBounds(0, 0, mDeleteIcon.getIntrinsicWidth(), mDeleteIcon.getIntrinsicHeight());

        mDoneKeyBackgroundPaint = new Paint();

        mDoneKeyLabelPaint = new Paint();
        mDoneKeyLabelPaint.setTextSize(ScreenUtil.getInstance().dip2px(23));
        mDoneKeyLabelPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = mDoneKeyLabelPaint.getFontMetrics();
        //垂直居中算法
        mDoneTextHeightOffset = (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;

        Keyboard keyboard = new Keyboard(context, R.xml.location_share_custom_keyboard);
        setKeyboard(keyboard);
        setEnabled(true);
        // Preview popups are off because the pressed state is drawn by changing the key background
        // instead.
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);

    }

    /**
     * Swipe gestures have no effect on this keypad.
     */
    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void swipeDown() {

    }

    /**
     * 重写绘制逻辑
     */
    @Override
    public void onDraw(Canvas canvas) {
        //填充背景
        drawKeyBoardBackground(canvas);

        // Each key is routed by codes[0]; any key that is neither delete nor done is drawn as a
        // digit key.
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                drawDeleteKey(key, canvas);
            } else if (key.codes[0] == Keyboard.KEYCODE_DONE) {  //完成
                drawDoneKey(key, canvas);
            } else {
                drawDigitKey(key, canvas);
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {
        Log.d("xiaoming", "onPress(), primaryCode=" + primaryCode);
    }

    @Override
    public void onRelease(int primaryCode) {
        Log.d("xiaoming", "onRelease(), primaryCode=" + primaryCode);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // primaryCode holds the character code, so '0' to '9' means 48 to 57; 53 becomes the
        // string "5".
        if (primaryCode >= '0' && primaryCode <= '9') {
            if (mKeyPressedListener != null) {
                mKeyPressedListener.onDigitKeyPressed("" + (char) primaryCode);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (mKeyPressedListener != null) {
                mKeyPressedListener.onDeletePressed();
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            if (mKeyPressedListener != null) {
                mKeyPressedListener.onDonePressed();
            }
        }
    }

    @Override
    public void onText(CharSequence text) {
        Log.d("xiaoming", "onText(), text=" + text);
    }

    /**
     * 绘制键盘背景
     */
    private void drawKeyBoardBackground(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mKeyBoardBackgroundPaint);
    }

    /**
     * 绘制删除按钮
     */
    private void drawDeleteKey(Keyboard.Key key, Canvas canvas) {
        // A pressed delete key takes the keyboard background color, so it looks sunken.
        Paint backgroundPaint = mDeleteKeyBackgroundPaint;
        if (key.pressed) {  //如果是按下状态，换一个背景色
            backgroundPaint = mKeyBoardBackgroundPaint;
        }

        //绘制背景
        canvas.drawRect(key.x, key.y + 1, key.x + key.width, key.y + key.height, backgroundPaint);

        //绘制Icon
        canvas.save();
        // Moves the origin so the icon's intrinsic-size box is centered in the key; the halves use
        // integer division.
        canvas.translate(key.x + key.width / 2 - mDeleteIcon.getIntrinsicWidth() / 2,
                key.y + key.height / 2 - mDeleteIcon.getIntrinsicHeight() / 2);
        mDeleteIcon.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制完成按钮
     */
    private void drawDoneKey(Keyboard.Key key, Canvas canvas) {
        Paint labelPaint = mDoneKeyLabelPaint;
        // Label and background colors are set on the shared paints at each draw, so the highlight
        // flag takes effect without rebuilding paints.
        labelPaint.setColor(Color.parseColor("#FFFFFF"));

        Paint backgroundPaint = mDoneKeyBackgroundPaint;
        if (mIsDoneKeyHighlight) {  //高亮状态
            backgroundPaint.setColor(Color.parseColor("#3385FF"));
        } else {  //非高亮
            backgroundPaint.setColor(Color.parseColor("#C2DAFF"));
        }
        canvas.drawRect(key.x, key.y, key.x + key.width, key.y + key.height, backgroundPaint);
        // Needs a non-null label on the done key; the baseline uses the same centering offset as
        // the digit keys.
        canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height / 2
                + mDoneTextHeightOffset, labelPaint);
    }

    /**
     * 绘制数字按键
     */
    private void drawDigitKey(Keyboard.Key key, Canvas canvas) {
        Paint backgroundPaint = mDigitKeyBackgroundPaint;
        // Keys whose first code is zero or below keep the normal background even while pressed.
        if (key.pressed && key.codes[0] > 0) {  //如果是按下状态，换一个背景色
            backgroundPaint = mKeyBoardBackgroundPaint;
        }

        //数字1、2、3键背景下移1像素
        int offsetY = (key.codes[0] == '1' || key.codes[0] == '2' || key.codes[0] == '3') ? 1 : 0;
        //绘制背景
        canvas.drawRect(key.x, key.y + offsetY, key.x + key.width, key.y + key.height, backgroundPaint);

        //绘制Label
        if (!TextUtils.isEmpty(key.label)) {
            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y + key.height / 2
                    + mDigitTextHeightOffset, mDigitKeyLabelPaint);
        }
    }

    //设置完成键状态
    public void setDoneKeyState(boolean isHighlight) {
        // Does not redraw by itself; the new state appears at the next onDraw.
        mIsDoneKeyHighlight = isHighlight;
    }

    //获取完成健状态
    public boolean getDoneKeyState() {
        return mIsDoneKeyHighlight;
    }

    //设置按键监听
    public void setKeyPressedListener(OnKeyPressedListener listener) {
        mKeyPressedListener = listener;
    }
}

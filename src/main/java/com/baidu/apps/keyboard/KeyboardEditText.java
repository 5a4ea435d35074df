/*
 * An EditText that holds a finish-key text and a finish listener for a keyboard, and can replace
 * its cursor drawable by reflection into TextView's internal editor. The cursor field differs by
 * Android release, so the code sets a single drawable field on API 28 and later and a two-slot
 * array before that.
 */
package com.baidu.apps.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class KeyboardEditText extends EditText {

    private KeyboardManager.FinishListener onClickFinishListener;
    private String finishText;

    public void setOnClickFinishListener(KeyboardManager.FinishListener onClickFinishListener) {
        this.onClickFinishListener = onClickFinishListener;
    }

    public KeyboardManager.FinishListener getOnClickFinishListener() {
        return onClickFinishListener;
    }

    /**
     * Sets the text of the finish key.
     *
     * @param finishText finish key text
     */
    public void setFinishText(String finishText) {
        this.finishText = finishText;
    }

    public String getFinishText() {
        return finishText;
    }

    public KeyboardEditText(Context context) {
        super(context, null);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as defStyleRes to the four-argument TextView constructor.
        super(context, attrs, defStyleAttr, 0);
    }


    public void setCursorColor(Drawable drawable) {
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);

            // cursor drawable (API>=28) or drawable array (API<28) of the editor
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            // If the editor is null, the getClass call below throws, the catch logs it and the
            // cursor stays unchanged.
            Object editor = editorField.get(this);
            Class<?> clazz = editor.getClass();
            //API>=28 私有属性有修改
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                //同理，由于直接属性名字被改为 mDrawableForCursor
                Field drawableForCursor = editor.getClass().getDeclaredField("mDrawableForCursor");
                drawableForCursor.setAccessible(true);
                drawableForCursor.set(editor, drawable);
            } else {
                Field mCursorDrawable = clazz.getDeclaredField("mCursorDrawable");
                mCursorDrawable.setAccessible(true);
                // Older releases hold a two-slot array, one slot for each half of a split cursor.
                Drawable.ConstantState state = drawable != null ? drawable.getConstantState() : null;
                // The second slot gets a fresh copy from the constant state, so the two halves do
                // not share bounds; with no constant state, or with a null drawable, the same
                // value fills both slots.
                mCursorDrawable.set(editor, new Drawable[]{drawable, state != null ? state.newDrawable() : drawable});
            }
        } catch (Exception e) {
            // A missing field or a failed access is only logged, so on an unexpected release the
            // call quietly keeps the default cursor.
            Log.d("skin", e.toString());
        }
    }


}

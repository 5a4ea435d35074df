/*
 * Replaces the text cursor of a KeyboardEditText with the skin drawable. It reaches TextView's
 * private mEditor object through reflection and sets its cursor field, whose name and shape depend
 * on the API level. Any reflection failure, such as a field missing on a particular platform
 * build, is caught and logged under the "skin" tag, and the cursor is left unchanged.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.apps.keyboard.KeyboardEditText;
import com.baidu.che.codriver.util.GalderaLogUtil;

import java.lang.reflect.Field;

public class CursorDrawableAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof KeyboardEditText) {
            KeyboardEditText editText = (KeyboardEditText) view;
            if (DRAWABLE_TYPE.equals(valueType)) {
                Drawable cursor = SkinManager2.getInstance().getDrawable(refId);
                try {
                    Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                    field.setAccessible(true);

                    Field editorFiled = TextView.class.getDeclaredField("mEditor");
                    editorFiled.setAccessible(true);
                    Object editor = editorFiled.get(editText);//获取mEditor的值

                    Class c = editor.getClass();
                    Field f;
                    // From API 28 the editor holds a single cursor drawable. Older levels hold a
                    // two-slot array, one slot for each half of a split cursor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        f = editor.getClass().getDeclaredField("mDrawableForCursor");
                        f.setAccessible(true);
                        f.set(editor, cursor);
                    } else {
                        f = c.getDeclaredField("mCursorDrawable");
                        f.setAccessible(true);
                        // The second slot gets a fresh instance built from the constant state, so
                        // the two slots do not share one drawable's bounds and state. When there
                        // is no constant state, the same object fills both slots.
                        Drawable.ConstantState state = cursor != null ? cursor.getConstantState() : null;
                        f.set(editor, new Drawable[]{cursor, state != null ? state.newDrawable() : cursor});
                    }
                } catch (Exception e) {
                    GalderaLogUtil.d("skin", e.toString());
                }
            }
        }
    }

}

package com.baidu.carlife.logic.skin.manager.attr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baidu.apps.keyboard.KeyboardEditText;
import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SkinAttrFactoryTest {

    @Test
    public void theCursorAttributePutsTheSkinDrawableIntoTheEditorAndUnknownNamesGiveNothing() throws Exception {
        SkinManager2.getInstance().init(RuntimeEnvironment.getApplication());
        KeyboardEditText edit = new KeyboardEditText(RuntimeEnvironment.getApplication());

        SkinAttr attr = SkinAttrFactory.create("textCursorDrawable", R.drawable.bg_focus_sp_card,
                "bg_focus_sp_card", "drawable");
        assertTrue(attr instanceof CursorDrawableAttr);
        Field editorField = TextView.class.getDeclaredField("mEditor");
        editorField.setAccessible(true);
        Object editor = editorField.get(edit);
        Field cursor = editor.getClass().getDeclaredField("mDrawableForCursor");
        cursor.setAccessible(true);
        assertNull(cursor.get(editor));

        attr.apply(edit);
        assertNotNull(cursor.get(editor));

        assertNull(SkinAttrFactory.create("textcursordrawable", 1, "x", "drawable"));
        assertFalse(SkinAttrFactory.isSkinAttr("textcursordrawable"));
    }
}

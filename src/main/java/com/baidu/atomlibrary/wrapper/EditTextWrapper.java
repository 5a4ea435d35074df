/*
 * Adapts an Android EditText into a component driven by script attributes and injected methods.
 * Setters configure the input type, font size, colours, alignment, length limit and return key.
 * Listeners installed in initView turn edits, focus changes, editor actions and key presses into
 * input, focus, blur, change, return and key events. setValue and clear raise suppressNextChange
 * around setText so the watcher skips their echo, and they reset lastValue, which the blur handler
 * compares against before emitting change. Showing and hiding the keyboard is posted to the view
 * after a delay, and when the context is an Activity a hidden keyboard blurs the field.
 */
package com.baidu.atomlibrary.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.atomlibrary.boost.bridge.RunnableUtils;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.ColorUtils;
import com.baidu.atomlibrary.util.DateTimePickerUtils;
import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.util.KeyboardUtils;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;
import com.baidu.atomlibrary.util.ThemeColorUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

public class EditTextWrapper extends ViewWrapper {

    /**
     * Accepted values of the return-key-type attribute; setReturnKeyType maps each one to an
     * EditorInfo IME action.
     */
    private interface ReturnKeys {
        static final String
                DEFAULT = "default",
                GO = "go",
                SEND = "send",
                NEXT = "next",
                SEARCH = "search",
                DONE = "done";
    }

    /**
     * Names of the events passed to triggerEvent; "key" is the name of the event fired for every
     * key down and key up.
     */
    private static final String
            BLUR_EVENT = "blur",
            FOCUS_EVENT = "focus",
            RETURN_EVENT = "return",
            CHANGE_EVENT = "change",
            INPUT_EVENT = "input",
            EVENT_KEY = "key";

    /**
     * Baseline for the change event: the text when focus arrives, or the value last written by
     * setValue or clear. The blur handler fires change only when the current text differs from it.
     */
    private String lastValue;
    private final InputMethodManager inputMethodManager;

    private int textAlign = 0;
    private int spareFlags = 0;
    /**
     * Set only while setValue or clear runs setText. TextView notifies its TextWatchers
     * synchronously inside setText, so the watcher sees the flag, skips the input event, and
     * clears it.
     */
    private boolean suppressNextChange = false;

    public EditTextWrapper(Context context, View view) {
        super(context, view);

        // Listeners are attached here, before the input method manager is looked up, so they do
        // not depend on it.
        initView();

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The keyboard listener needs an Activity. With any other context, hiding the keyboard
        // does not blur the field, and only explicit blur or focus loss fires blur and change.
        if (context instanceof Activity) {
            KeyboardUtils.setKeyboardListener((Activity) context, new KeyboardUtils.KeyboardListener() {
                @Override
                public void onKeyboardChanged(boolean shown) {
                    // When the keyboard is hidden by any means, for example the back key, the
                    // field blurs. That fires blur and, if the text was edited, change.
                    if (!shown) {
                        blurInput();
                    }
                }
            });
        }
    }

    private void initView() {
        unwrap().addTextChangedListener(new TextWatcher() {
            // Only the first callback is skipped, and only if it reports empty text. The flag is
            // cleared by the first callback.
            private boolean ignoreInitialEmpty = true;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first callback is checked against the initial-empty rule before
                // suppressNextChange. A first callback with empty text returns early, and setValue
                // and clear reset the flag themselves after setText anyway.
                if (ignoreInitialEmpty) {
                    ignoreInitialEmpty = false;
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                }

                // Consumes the one-shot flag, so text written by setValue or clear produces no
                // input event. Only user edits reach the next line.
                if (suppressNextChange) {
                    suppressNextChange = false;
                    return;
                }

                triggerEvent(INPUT_EVENT, "value", s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        unwrap().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus callbacks can arrive after the wrapper no longer holds a view; this guard
                // stops the handler from touching a missing EditText.
                if (unwrap() == null) {
                    return;
                }

                triggerEvent(hasFocus ? FOCUS_EVENT : BLUR_EVENT);

                // Gaining focus records the current text. On losing focus, change fires only if
                // the text differs. Example: focus with "ab", type "c", blur: change carries "abc"
                // and lastValue becomes "abc". Focusing and blurring without editing fires
                // nothing.
                if (hasFocus) {
                    lastValue = unwrap().getText().toString();
                } else {
                    CharSequence text = unwrap().getText();
                    if (text == null) {
                        text = "";
                    }
                    if (!text.toString().equals(lastValue)) {
                        triggerEvent(CHANGE_EVENT, "value", text.toString());
                        lastValue = unwrap().getText().toString();
                    }
                }
            }
        });

        unwrap().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the action the keyboard was configured with counts as return. With the
                // default IME_ACTION_DONE, a NEXT or SEARCH action falls to the else branch and
                // returns false, leaving it to the framework. For a matching action the event
                // carries the return-key-type string and the current text, then the keyboard is
                // hidden and true consumes the action.
                if (actionId == imeOptions) {
                    HashMap<String, Object> params = new HashMap<>(2);
                    params.put("returnKeyType", returnKeyType);
                    params.put("value", v.getText().toString());
                    triggerEvent(RETURN_EVENT, params);
                    if (parent != null) {
                        ((ViewGroupWrapper) parent).interceptFocus();
                    }
                    hideKeyboard();

                    return true;
                } else {
                    return false;
                }
            }
        });

        unwrap().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int code, KeyEvent keyEvent) {
                String action;
                // Only down and up are reported. Any other action returns false without firing an
                // event.
                switch (keyEvent.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        action = "keyDown";
                        break;
                    case KeyEvent.ACTION_UP:
                        action = "keyUp";
                        break;
                    default:
                        return false;
                }

                String keyCode;
                // keyType is a readable name for four keys and "unknown" for every other key. The
                // raw Android key code is always sent alongside it as keyCode.
                switch (code) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        keyCode = "dpadLeft";
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        keyCode = "dpadRight";
                        break;
                    case KeyEvent.KEYCODE_ENTER:
                        keyCode = "enter";
                        break;
                    case KeyEvent.KEYCODE_DEL:
                        keyCode = "delete";
                        break;
                    default:
                        keyCode = "unknown";
                        break;
                }

                HashMap<String, Object> resultMap = new HashMap<>();
                resultMap.put("keyCode", code);
                resultMap.put("keyType", keyCode);
                resultMap.put("keyAction", action);
                triggerEvent(EVENT_KEY, resultMap);

                // Returning false lets the EditText still process the key, so reporting it never
                // blocks typing or deletion.
                return false;
            }
        });

        // Every field starts as a single line and focusable by touch. Its text is vertically
        // centred, the default background is removed, and a fixed hint colour is used until
        // placeholder-color sets another.
        unwrap().setSingleLine();
        unwrap().setFocusable(true);
        unwrap().setFocusableInTouchMode(true);
        unwrap().setGravity(Gravity.CENTER_VERTICAL);//垂直居中
        unwrap().setBackground(null);
        unwrap().setHintTextColor(0xFF888888);
    }

    /**
     * Writes text from script without firing input. The change event is not fired either, because
     * lastValue is set to the same value, so a later blur sees no difference. The caret is then
     * moved to the end of the new text.
     */
    public void setValue(String value) {
        lastValue = value;
        suppressNextChange = true;
        unwrap().setText(value);
        suppressNextChange = false;
        unwrap().setSelection(unwrap().length());
    }

    @Override
    public EditText unwrap() {
        return (EditText) super.unwrap();
    }

    /**
     * A null typeValue throws NullPointerException from the string switch, while unknown strings
     * fall back to plain text. setRawInputType sets only the input type and leaves the
     * transformation method alone, which is why the password case sets
     * PasswordTransformationMethod itself.
     */
    public void setInputType(String typeValue) {// text | number | tel | email | password | url | date | time | datetime，默认 text
        int inputType;
        switch (typeValue) {
            case "number":
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case "tel":
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case "email":
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case "password":
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                unwrap().setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case "url":
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            // Date and time fields take no keyboard input and cannot receive focus. A tap opens a
            // picker instead. "datetime" only changes the input class and gets no picker.
            case "date":    //点击需要弹出该组件
            case "time":    //点击需要弹出该组件
                inputType = InputType.TYPE_NULL;
                unwrap().setFocusable(false);
                showPickerOnClick(typeValue);
                break;
            case "datetime":
                inputType = InputType.TYPE_CLASS_DATETIME;
                break;
            default:
                inputType = InputType.TYPE_CLASS_TEXT;
        }

        unwrap().setRawInputType(inputType);
    }

    /**
     * Replaces any existing click listener on the view. Each tap hides the keyboard before opening
     * the picker, and types other than date and time do nothing.
     */
    public void showPickerOnClick(final String type) {
        unwrap().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "date":
                        hideKeyboard();
                        DateTimePickerUtils.showDatePicker(mContext, null, null, EditTextWrapper.this);
                        break;
                    case "time":
                        hideKeyboard();
                        DateTimePickerUtils.showTimePicker(mContext, EditTextWrapper.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setDisabled(String disabled) {
        if (unwrap() != null) {
            unwrap().setEnabled(!ParserUtils.attrValueToBoolean(disabled));
        }
    }

    /**
     * A true value focuses the field and schedules the keyboard to show. A false value only
     * schedules the keyboard to hide; it does not clear focus.
     */
    public void setAutoFocus(String autoFocus) {
        if (unwrap() == null) {
            return;
        }

        EditText editText = unwrap();
        boolean auto = ParserUtils.attrValueToBoolean(autoFocus);
        if (auto) {
            editText.setFocusable(true);
            editText.requestFocus();
            editText.setFocusableInTouchMode(true);
            showKeyboard();
        } else
            hideKeyboard();
    }

    /**
     * Does nothing when the field is not focused. The keyboard listener in the constructor calls
     * it every time the keyboard hides, and the return key type setter also calls it. The parent's
     * interceptFocus runs before clearFocus, then the keyboard is hidden.
     */
    @MethodInject("blur")
    public void blurInput() {
        EditText view = unwrap();
        if (view == null) return;

        if (view.hasFocus()) {
            if (parent != null && parent instanceof ViewGroupWrapper)
                ((ViewGroupWrapper) parent).interceptFocus();
            view.clearFocus();
            hideKeyboard();
        }
    }

    /**
     * Does nothing if the field already has focus; otherwise it requests focus, makes the field
     * focusable and schedules the keyboard to show.
     */
    @MethodInject("focus")
    public void focus() {
        EditText editText = unwrap();
        if (editText == null) return;

        if(!editText.hasFocus()) {
            editText.requestFocus();
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            showKeyboard();
        }
    }

    @MethodInject("font-size")
    public void setFontSize(String fontSizeValue) {
        String newValue = checkIfDefault(fontSizeValue, "15sp");
        // The px test excludes rpx because "rpx" also ends in "px". Traces: "12px" is set as 12
        // raw pixels and "14sp" as 14 scaled pixels. "12rpx" skips the first three tests, drops
        // three characters and converts 12 with dpToPx and getDensity(), exactly like "12dp". Any
        // other suffix throws AttributeValueException, and a non-numeric number such as "abpx"
        // throws NumberFormatException from parseFloat.
        if (newValue.endsWith("px") && !newValue.endsWith("rpx")) {
            float fontSizePxValue = Float.parseFloat(newValue.substring(0, newValue.length() - 2));
            unwrap().setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePxValue);
        } else if (newValue.endsWith("sp")) {
            float fontSizeSpValue = Float.parseFloat(newValue.substring(0, newValue.length() - 2));
            unwrap().setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSpValue);
        } else if (newValue.endsWith("dp")) {//将dp转化为px
            float dpValue = Float.parseFloat(newValue.substring(0, newValue.length() - 2));
            float pxValue = DisplayUtils2.dpToPx(mContext, dpValue, getDensity());
            unwrap().setTextSize(TypedValue.COMPLEX_UNIT_PX, pxValue);
        } else if (newValue.endsWith("rpx")) {//按getDensity()将rpx换算为px
            float dpValue = Float.parseFloat(newValue.substring(0, newValue.length() - 3));
            float pxValue = DisplayUtils2.dpToPx(mContext, dpValue, getDensity());
            unwrap().setTextSize(TypedValue.COMPLEX_UNIT_PX, pxValue);
        } else {
            throw new AttributeValueException("invalid font-size value : " + newValue);
        }
    }

    @MethodInject("color")
    public void setTextColor2(String colorValue) {
        // An empty value restores the theme's text colour, or black when the theme supplies none.
        // Otherwise the string is parsed by ColorUtils.parseColor.
        if (valueIsEmpty(colorValue)) {
            ColorStateList myTextColor = ThemeColorUtils.getTextColor(mContext);
            if (myTextColor != null) {
                unwrap().setTextColor(myTextColor);
            } else {
                unwrap().setTextColor(Color.BLACK);
            }
        } else {
            int newValue = ColorUtils.parseColor(colorValue);
            unwrap().setTextColor(newValue);
        }
    }

    @MethodInject("placeholder-color")
    public void setPlaceholderColor(String colorValue) {
        // An empty value restores the theme's hint colour, or gray when the theme supplies none.
        // This replaces the fixed hint colour set in initView.
        if (valueIsEmpty(colorValue)) {
            ColorStateList textColorHint = ThemeColorUtils.getTextColorHint(mContext);
            if (textColorHint != null) {
                unwrap().setHintTextColor(textColorHint);
            } else {
                unwrap().setHintTextColor(Color.GRAY);
            }
        } else {
            int newValue = ColorUtils.parseColor(colorValue);
            unwrap().setHintTextColor(newValue);
        }
    }

    /**
     * Empties the text without firing input, and sets lastValue to "" so a following blur reports
     * no change.
     */
    @MethodInject("clear")
    public void clear() {
        suppressNextChange = true;
        unwrap().setText("");
        suppressNextChange = false;
        lastValue = "";
    }

    @MethodInject("text-align")
    public void setTextAlign(String value) throws AttributeValueException {
        String newValue = checkIfDefault(value, "left");
        // textAlign is a field, so when the parsed value is 0, gravity is left unchanged:
        // CENTER_VERTICAL from initView, or the last non-zero alignment. Any non-zero alignment is
        // combined with vertical centring.
        if (newValue != null) {
            textAlign = ParserUtils.attrValueToInt(ParserUtils.textAlignNames, ParserUtils.textAlignValues, newValue);
        }
        if (textAlign != 0) {
            unwrap().setGravity(textAlign | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Reads TextView's private cursor resource, tints a copy of that drawable with the parsed
     * colour, and stores it as two entries in the editor's private mCursorDrawable field. Any
     * exception is logged and not rethrown, including a missing field, a null drawable or an
     * unparsable colour.
     */
    @MethodInject("cursor-color")
    public void setCursorColor(String colorValue) {
        EditText editText = unwrap();

        try {
            //获取mCursorDrawableRes字段的内容
            Field mCursorId = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorId.setAccessible(true);
            int mCursorDrawableRes = mCursorId.getInt(editText);

            //获取mEditor对象
            Field mEditorField = TextView.class.getDeclaredField("mEditor");
            mEditorField.setAccessible(true);
            Object mEditor = mEditorField.get(editText);

            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);//获取光标Drawable
            drawable.setColorFilter(ColorUtils.parseColor(colorValue), PorterDuff.Mode.SRC_IN);//设置光标颜色
            Drawable[] drawables = {drawable, drawable};

            //设置mEditor对象的mCursorDrawable字段
            Field mCursorDrawable = mEditor.getClass().getDeclaredField("mCursorDrawable");
            mCursorDrawable.setAccessible(true);
            mCursorDrawable.set(mEditor, drawables);//设置光标Drawable
        } catch (Exception e) {
            LogUtils.error("cursorColor set Exception: " + e.getMessage());
        }
    }

    @MethodInject("max-length")
    public void setMaxLength(String value) {
        // Replaces every existing input filter with one length filter. A value that is not an
        // integer throws NumberFormatException.
        unwrap().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(Integer.parseInt(value))
        });
    }

    /**
     * Last return-key-type string, sent back in the return event. It stays null until the
     * attribute is set.
     */
    private String returnKeyType = null;
    /**
     * The IME action that the editor-action listener treats as return; it is matched against the
     * incoming actionId.
     */
    private int imeOptions = EditorInfo.IME_ACTION_DONE; // default : done

    public void setReturnKeyType(String returnKeyType) {
        if (unwrap() == null)
            return;
        // The string is stored before the switch, so an unrecognised value is still echoed in
        // return events while imeOptions keeps its previous action. A null value throws
        // NullPointerException from the switch.
        this.returnKeyType = returnKeyType;
        // 类型会对弹出键盘Enter键的样式产生影响
        switch (returnKeyType) {
            case ReturnKeys.SEND:
                imeOptions = EditorInfo.IME_ACTION_SEND;
                break;
            case ReturnKeys.NEXT:
                imeOptions = EditorInfo.IME_ACTION_NEXT;
                break;
            case ReturnKeys.SEARCH:
                imeOptions = EditorInfo.IME_ACTION_SEARCH;
                break;
            case ReturnKeys.GO:
                imeOptions = EditorInfo.IME_ACTION_GO;
                break;
            case ReturnKeys.DONE:
                imeOptions = EditorInfo.IME_ACTION_DONE;
                break;
            case ReturnKeys.DEFAULT:
                imeOptions = EditorInfo.IME_ACTION_UNSPECIFIED;
                break;
            default:
                break;
        }

        // The field is blurred before the new IME options are applied. A keyboard reads the
        // options when an input session starts, so the new return key appears the next time the
        // field is focused.
        blurInput();
        unwrap().setImeOptions(imeOptions);
    }

    @Override
    public void setAttribute(String name, String value) throws AttributeValueException {
        // Handled names are stored with storeAttribute after being applied, while other names go
        // to the superclass, which handles storing them. For disabled and autofocus, the attribute
        // being present is what matters; its value is stored but not parsed.
        switch (name) {
            case "value":
                setValue(value);
                break;
            case "placeholder":
                setPlaceholder(value);
                break;
            case "type":
                setInputType(value);
                break;
            case "disabled":
                setDisabled("true");
                break;
            case "autofocus":
                setAutoFocus("true");
                break;
            case "return-key-type":
                setReturnKeyType(value);
                break;
            case "max-length":
                setMaxLength(value);
                break;
            default:
                super.setAttribute(name, value);
                return;
        }
        storeAttribute(name, value);
    }

    @Override
    public void removeAttribute(String name) {
        // Removing disabled re-enables the field, and removing autofocus schedules the keyboard to
        // hide. Every other name, including value and type, is handed to the superclass.
        switch (name) {
            case "disabled":
                setDisabled("false");
                break;
            case "autofocus":
                setAutoFocus("false");
                break;
            default:
                super.removeAttribute(name);
                break;
        }
    }

    private void hideKeyboard() {
        if (unwrap() == null)
            return;

        // Hiding is posted 16 ms later and uses the view's window token at run time. The view is
        // read again inside run, after the delay.
        unwrap().postDelayed(
                RunnableUtils.wrap(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.hideSoftInputFromWindow(unwrap().getWindowToken(), 0);
                    }
                }),
                16);
    }

    private boolean showKeyboard() {
        if (unwrap() == null)
            return false;

        // Showing is posted 100 ms later with SHOW_IMPLICIT. The method returns true once the
        // request is scheduled, and false only when there is no view.
        unwrap().postDelayed(
                RunnableUtils.wrap(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.showSoftInput(unwrap(), InputMethodManager.SHOW_IMPLICIT);
                    }
                }),
                100);

        return true;
    }

    private void setPlaceholder(String placeholder) {
        this.unwrap().setHint(placeholder);
    }

    /**
     * Fires change with a caller-supplied value. lastValue is not updated, so a later blur still
     * compares against the old baseline.
     */
    public void emitChange(String value) {
        this.triggerEvent(CHANGE_EVENT, "value", value);
    }

}

/*
 * A row of single-character input boxes for a fixed-length code, with the box count, width, text
 * size, margins and input type read from XML attributes. Each item view comes from team_edittext:
 * child 0 is the EditText and child 1 is a marker that focus() shows only on the next empty box.
 * Entering a character moves the mark forward, and the delete key moves focus back to the last
 * filled box. Once every box holds a character, the text is joined and passed to
 * Listener.onComplete. onDelete reports whether any box still holds text. onMeasure and onLayout
 * place the items side by side in one row.
 */
package com.baidu.navi.teamtrip.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.galdera.R;
import com.baidu.navi.teamtrip.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class LionFixedInputView extends ViewGroup {

    private static final String TAG = "LionFixedInputView";
    /**
     * Filled in order by initViews and used only by onUpdateStyle; the other methods reach the
     * boxes through getChildAt.
     */
    private ArrayList<EditText> mInputBoxes = new ArrayList<>();

    private int childVerticalMargin;
    private int childHorizontalMargin;
    private String inputType;
    private int childWidth;
    private int childSize;
    private int charCount;
    private Listener listener;

    private final static String TYPE_NUMBER = "number";
    private final static String TYPE_PASSWORD = "password";
    private final static String TYPE_TEXT = "text";
    private final static String TYPE_PHONE = "phone";
    private final static String TYPE_NULL = "null";
    private static final int CHAR_COUNT = 6;

    /**
     * The box that last gained focus or was picked by focus(); getFocusedView returns it.
     */
    private EditText focused;

    public LionFixedInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by raw index into the styleable array, so each index must match the
        // attribute's position in that declaration.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LionFixedInputView);
        charCount = a.getInt(7, CHAR_COUNT); // char count
        childWidth = a.getDimensionPixelSize(6, 0); // child width
        childHorizontalMargin = a.getDimensionPixelSize(2, 0); //Horizontal margin
        childVerticalMargin = a.getDimensionPixelSize(5, 0); //vertical margin
        childSize = a.getDimensionPixelSize(4, 0); // text size
        // The input type attribute must be set, because initViews switches on this string and a
        // switch on a null String throws.
        inputType = a.getString(8); // input type
        a.recycle();
        // The boxes have to exist before focus() can mark the first empty one.
        initViews();
        focus();
    }

    /**
     * Reloads the text color and background drawable from resources on every box.
     */
    public void onUpdateStyle(boolean currentMode) {
        for (EditText editText : mInputBoxes) {
            editText.setTextColor(getResources().getColor(com.baidu.wechat.R.color.cl_text_a5_title));
            editText.setBackground(getResources().getDrawable(R.drawable.bg_team_fixed_input_edittext));
        }
    }


    private void initViews() {
        TextWatcher btnTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a change that leaves text moves on. Clearing a box does not, which is why
                // clearText calls focus() itself.
                if (s.length() != 0) {
                    focus();
                    checkAndCommit();
                }
            }
        };
        View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the EditText still handle the key after backFocus has moved
                // focus to the last filled box.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    backFocus();
                }
                return false;
            }
        };

        mInputBoxes.clear();
        for (int i = 0; i < charCount; i++) {

            // Inflated with no root, so the item's LayoutParams are set explicitly just below.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.team_edittext, null);
            EditText editText = itemView.findViewById(R.id.team_edit);
            mInputBoxes.add(editText);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(childWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            editText.setIncludeFontPadding(false);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, childSize);
            editText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            editText.setOnKeyListener(mOnKeyListener);
            // Boxes start unfocusable. backFocus makes one focusable only for as long as it takes
            // to request focus.
            setOperable(editText, false);
            // Limits each box to one character.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});

            // A type that matches no case keeps the layout's default input type. "password" only
            // masks the characters.
            switch (inputType) {
                case TYPE_NUMBER:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case TYPE_PASSWORD:
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
                case TYPE_TEXT:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case TYPE_PHONE:
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case TYPE_NULL:
                    editText.setInputType(InputType.TYPE_NULL);
                    break;
            }

            // Box ids run from 0 to charCount - 1, matching their position.
            editText.setId(i);
            editText.setEms(1);
            editText.addTextChangedListener(btnTextWatcher);
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focused = ((EditText) v);
                    }
                }
            });

            // Stops the soft keyboard from opening when a box gains focus.
            disableShowSoftInput(editText);
            addView(itemView, i);
        }
    }

    /**
     * Scans from the last box backward and focuses the last one that holds a character, placing
     * the cursor after it. For example, with boxes "1", "2", "", focus goes to the second box. If
     * every box is empty, nothing changes.
     */
    public void backFocus() {
        int count = getChildCount();
        EditText editText;
        for (int i = count - 1; i >= 0; i--) {
            editText = ((EditText) ((ViewGroup) getChildAt(i)).getChildAt(0));
            if (editText.getText().length() == 1) {
                setOperable(editText, true);
                editText.requestFocus();
                editText.setSelection(1);
                setOperable(editText, false);
                return;
            }
        }
    }

    /**
     * Hides the marker on every item, then marks and records the first empty box. When all boxes
     * are full, no marker shows and focused keeps its old value.
     */
    private void focus() {
        int count = getChildCount();
        EditText editText;
        for (int i = 0; i < count; i++) {
            ((ViewGroup) this.getChildAt(i)).getChildAt(1).setVisibility(GONE);
        }
        for (int i = 0; i < count; i++) {
            editText = ((EditText) ((ViewGroup) this.getChildAt(i)).getChildAt(0));
            if (editText.getText().length() < 1) {
                editText.requestFocus();
                focused = editText;
                ((ViewGroup) this.getChildAt(i)).getChildAt(1).setVisibility(VISIBLE);
                return;
            }
        }
    }

    private void setOperable(EditText editText, boolean isOperable) {
        editText.setFocusable(isOperable);
        editText.setFocusableInTouchMode(isOperable);
    }

    /**
     * Joins the boxes in order and stops at the first empty one. For example, with charCount 4 and
     * boxes "1","2","3","4" it sends "1234". Nothing is committed without a listener, even when
     * every box is full.
     */
    public void checkAndCommit() {
        boolean isFull = true;
        EditText editText = null;
        StringBuilder checkInStr = new StringBuilder();
        for (int i = 0; i < charCount; i++) {
            editText = ((EditText) ((ViewGroup) getChildAt(i)).getChildAt(0));
            String item = editText.getText().toString();
            if (item.length() == 0) {
                isFull = false;
                break;
            }
            checkInStr.append(item);
        }
        LogUtil.d(TAG, "checkAndCommit:" + checkInStr.toString());
        if (isFull && listener != null) {
            listener.onComplete(checkInStr.toString());
            focused = ((EditText) ((ViewGroup) getChildAt(getChildCount() - 1)).getChildAt(0));
            // Calls the override below, which disables each item view so no more input is taken
            // after completion.
            setEnabled(false);
        }
        checkDeleteEnable();
    }


    //true 可点击 false 不可点击
    public void checkDeleteEnable() {
        boolean isEmpty = false;
        EditText editText;
        for (int i = 0; i < charCount; i++) {
            editText = ((EditText) ((ViewGroup) this.getChildAt(i)).getChildAt(0));
            if (editText.getText().toString().length() != 0) {
                isEmpty = true;
                break;
            }
        }

        if (listener != null) {
            listener.onDelete(isEmpty);
        }

        focus();
    }

    public void disableShowSoftInput(EditText editText) {
        try {
            Class<EditText> cls = EditText.class;
            // setShowSoftInputOnFocus is reached by reflection. If the call fails, the stack trace
            // is printed and the box keeps its default keyboard behavior.
            Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            this.getChildAt(i).setEnabled(enable);
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onComplete(String str);

        void onDelete(boolean isFull);

    }

    /**
     * Runs focus() only when nothing has been recorded yet. It still returns null if every box is
     * full and none has gained focus.
     */
    public EditText getFocusedView() {
        if (focused == null) {
            focus();
        }
        return focused;
    }


    public void clearText() {
        int count = getChildCount();
        EditText editText;
        for (int i = 0; i < count; i++) {
            editText = ((EditText) ((ViewGroup) getChildAt(i)).getChildAt(0));
            editText.setText("");
        }

        focus();
    }

    public void setText(String str) {
        // Accepts only strings of exactly charCount characters, one per box. Each
        // setText fires the watcher, so filling the last box can trigger onComplete.
        if (str == null || str.length() != charCount) {
            return;
        }
        String valueStr = "";
        EditText editText = null;

        for (int i = 0; i < getChildCount(); i++) {
            // Each box is given exactly one character of str, in order.
            valueStr += str.charAt(i);
            editText = (EditText) ((ViewGroup) getChildAt(i)).getChildAt(0);
            editText.setText(valueStr);
            valueStr = "";
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Child LayoutParams from XML are built as LinearLayout params.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int j = 0; j < childCount; ++j) {
            View child = getChildAt(j);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // Sizes come from the first child alone, so all items are taken to be the same size. For
        // example, width 60, horizontal margin 10 and 6 boxes give (60 + 10) * 6 - 10 = 410. The
        // height is the child height plus twice the vertical margin.
        if (childCount > 0) {
            View child = getChildAt(0);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            childHeight += childVerticalMargin * 2;
            int width = (childWidth + childHorizontalMargin) * charCount - childHorizontalMargin;
            setMeasuredDimension(
                    resolveSize(width, widthMeasureSpec),
                    resolveSize(childHeight, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();
        // Child j starts at x = j * (width + margin) and is centered vertically. For example, j =
        // 2, width 60 and margin 10 give 140 to 200. Each child is made visible as it is placed.
        for (int j = 0; j < childCount; ++j) {

            View child = getChildAt(j);
            child.setVisibility(VISIBLE);
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            int cl = j * (cWidth + childHorizontalMargin);
            int ct = (getMeasuredHeight() - cHeight) / 2;
            int cr = cl + cWidth;
            int cb = ct + cHeight;
            child.layout(cl, ct, cr, cb);
        }
    }
}

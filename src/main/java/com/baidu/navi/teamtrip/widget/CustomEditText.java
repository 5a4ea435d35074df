/*
 * Wraps an EditText and an icon in a frame so the text stays read-only until the icon is tapped,
 * which turns on key input, focuses the field and shows the keyboard. When the field gains focus,
 * its current text is kept in restoreStr and the field is cleared. When it loses focus, editing is
 * turned off again and a posted task hides the keyboard unless another EditText now has focus.
 * That task then puts the old text back if the field was left empty, or calls the listener if the
 * text changed. A layout listener also removes key input when the keyboard seems closed while the
 * field has focus. Instance state bundles the children's states inside SavedState rather than
 * saving them under their own ids.
 */
package com.baidu.navi.teamtrip.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.galdera.R;
import com.baidu.navi.teamtrip.utils.LogUtil;
import com.baidu.navi.teamtrip.utils.Utils;

public class CustomEditText extends FrameLayout {

    /**
     * The inner EditText from the inflated layout; every text read and write goes through it.
     */
    private EditText content;
    /**
     * Text kept when focus arrives; it is used to revert an empty field or to detect a change on
     * focus loss, and it is null before the first focus.
     */
    private String restoreStr;
    /**
     * May be null; it is only called when the text left on blur is non-empty and differs from
     * restoreStr.
     */
    private ActionListener listener;

    public interface ActionListener {
        void onDone();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }


    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root attaches the layout, so findViewById finds both children; the
     * final setOperable(false) makes the field start out not editable.
     */
    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.view_team_custom_edittext, this);
        content = (EditText) findViewById(R.id.custom_editable_content);
        ImageView operate = (ImageView) findViewById(R.id.custom_editable_operate);

        content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    LogUtil.d("CustomEditText", "obtain focus");
                    Utils.showInputMethod(content);

                    // Keep the old text, then clear the field; for example "Team A" is stored and
                    // the user starts from an empty field.
                    restoreStr = getText();
                    setText("");
                } else {
                    LogUtil.d("CustomEditText", "lose focus");
                    setOperable(false);

                    // Posting with zero delay runs after the focus change has finished, so
                    // findFocus reports whichever view took focus next.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!(getRootView().findFocus() instanceof EditText)) {
                                Utils.hideInputMethod(content);
                                LogUtil.d("CustomEditText", "hideInputMethod");

                            }
                            // With restoreStr "Team A": an empty field gets "Team A" back and the
                            // listener is not called, "Team B" calls the listener, and typing
                            // "Team A" again does nothing.
                            if (getText().equals("")) setText(restoreStr);
                            else if (!getText().equals(restoreStr) && listener != null) listener.onDone();
                        }
                    }, 0);
                }
            }
        });

        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Only acts while this field has focus; the check runs 300 ms later so the layout
                // has settled.
                if (!content.hasFocus()) return;
                //check keyboard visibility once the layout has settled
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Rect r = new Rect();
                        content.getWindowVisibleDisplayFrame(r);
                        int screenHeight = content.getRootView().getHeight();
                        // Root height minus the bottom of the visible frame; for example 1920 -
                        // 1100 = 820, which is above 200 pixels and counts as the keyboard
                        // showing.
                        int heightDifference = screenHeight - r.bottom;
                        boolean isKeyboardShown = heightDifference > 200;
                        LogUtil.d("CustomEditText", "isShowing: " + isKeyboardShown);
                        if (!isKeyboardShown) {
                            // With no visible keyboard, key input is removed so the text can't
                            // change until the icon is tapped again.
                            content.setKeyListener(null);
                        }
                    }
                }, 300);
            }
        });

        operate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focusability has to be on before requestFocus, because a view that is not
                // focusable can't take focus.
                setOperable(true);
                content.requestFocus();
                Utils.showInputMethod(content);
            }
        });


        setOperable(false);
    }


    /**
     * Switches focusability, touch focusability and key input together; each enable installs a new
     * TextKeyListener with no capitalization and no auto-text.
     */
    private void setOperable(boolean flag) {
        content.setFocusable(flag);
        content.setFocusableInTouchMode(flag);
        content.setKeyListener(flag ? new TextKeyListener(TextKeyListener.Capitalize.NONE, false) : null);
    }

    public void setText(String value) {
        content.setText(value);
    }

    public String getText() {
        return content.getText().toString();
    }

    private void onDone() {
        setOperable(false);
        if (getText().equals("")) {
            if (!restoreStr.equals("")) setText(restoreStr);
        } else if (!getText().equals(restoreStr)) {
            if (listener != null)
                listener.onDone();
        }
    }

    public void setFilter(InputFilter[] filters) {
        content.setFilters(filters);
    }

    /**
     * Single line and a width of 8 ems make the text long enough to be cut, so the ellipsis can
     * apply.
     */
    public void setEllipsize(TextUtils.TruncateAt e) {
        content.setSingleLine(true);
        content.setMaxEms(8);
        content.setEllipsize(e);
    }

    /**
     * Hides the keyboard, then collects each child's hierarchy state into one SparseArray carried
     * by SavedState.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        LogUtil.d("CustomEditText", "onSaveInstanceState");
        Utils.hideInputMethod(content);

        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.childrenStates = new SparseArray();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).saveHierarchyState(ss.childrenStates);
        return ss;

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).restoreHierarchyState(ss.childrenStates);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state goes into the container; the children's states travel inside
        // SavedState, so each instance gets back its own children.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Carries the children's SparseArray along with the superclass state.
     */
    static class SavedState extends BaseSavedState {
        SparseArray childrenStates;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in, ClassLoader loader) {
            super(in);
            childrenStates = in.readSparseArray(loader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSparseArray(childrenStates);
        }

        /**
         * A ClassLoaderCreator hands readSparseArray a loader; the plain createFromParcel passes
         * null.
         */
        public static final ClassLoaderCreator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source, ClassLoader loader) {
                return new SavedState(source, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel source) {
                return createFromParcel(source, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}

/*
 * An on-screen keyboard dialog that types into an attached EditText. initView and show fill one
 * horizontally scrolling row of key buttons, from a fixed a–z array or a resource array of number
 * keys; the mode button swaps between them, and onInitFocus then registers the rebuilt keys with
 * FocusManager. Key, space and delete clicks edit the EditText's Editable at the cursor, and
 * keyListener handles down, clear and delete keys arriving through the focus area. A cover view
 * shown by showForbidInfo blocks input until hideForbidInfo removes it, and onShowDialog re-sends
 * a safety-state message while it shows.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;

/**
 * softInput dialog
 */
public class SoftInputDialog extends BaseDialog implements View.OnClickListener {

    private static final int MODE_LETTERS = 0, MODE_NUMBERS = 1;

    private static final String LABEL_ABC	= "abc", LABEL_123 = "123";

    /**
     * Kept across show() calls, so the keyboard reopens in the last mode chosen.
     */
    private int mMode = 0;
    private String[] letterKeys, numberKeys;

    private EditText mEditText;

    private LinearLayout keyContainer;

    private Button modeButton;
    private ImageButton deleteButton, spaceButton;

    private HorizontalScrollView keyScrollView;
    /**
     * keyWidth is the width of a focused key and also the height given to new key layout params;
     * smallKeyWidth is the width of an unfocused key.
     */
    private int keyWidth, smallKeyWidth;

    private TextView coverView;

    public SoftInputDialog(final Context context) {
        this(context, null);
    }

    /**
     * editText may be null; key clicks then change nothing until setEditText supplies one.
     */
    public SoftInputDialog(final Context context, final EditText editText) {
        super(context, null, R.style.SoftInputDialog);
        mEditText = editText;

        keyWidth = mContext.getResources().getDimensionPixelSize(R.dimen.softinput_key_size);
        smallKeyWidth = mContext.getResources().getDimensionPixelSize(R.dimen.softinput_key_small);
    }

    @Override
    protected View createDialogContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_soft_input, null);
        // Only clicks on the content root itself reach this listener, and they close the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    protected void initView() {
        letterKeys = new String[]{
                "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k",
                "l", "m", "n", "o", "p", "q", "r" ,"s", "t", "u", "v",
                "w", "x", "y", "z"};
        numberKeys = mContext.getResources().getStringArray(R.array.soft_input_num);

        keyScrollView = (HorizontalScrollView) findViewById(R.id.hsv_key);
        keyContainer = (LinearLayout) findViewById(R.id.layout_key);

        spaceButton = (ImageButton) findViewById(R.id.key_space);
        spaceButton.setOnClickListener(this);

        deleteButton = (ImageButton) findViewById(R.id.key_delete);
        deleteButton.setOnClickListener(this);

        modeButton = (Button) findViewById(R.id.btn_mode);
        modeButton.setOnClickListener(this);

        coverView = (TextView) findViewById(R.id.cover_view);

        // Enlarges the mode label from 18 to 22 while it holds focus, matching the growth of
        // focused keys.
        modeButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Button btnView = (Button) v;
                if (hasFocus) {
                    btnView.setTextSize(22);
                } else {
                    btnView.setTextSize(18);
                }
            }
        });

        findViewById(R.id.btn_hide).setOnClickListener(this);

        // Builds the row once before first display; show() rebuilds it again each time.
        updateKeyboard(mMode);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getCustomHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.softinput_keyboard_height);
    }

    public void setEditText(final EditText editText) {
        mEditText = editText;
    }

    /**
     * The label names the mode the button switches to, so letters mode shows "123". Focus moves to
     * the mode button before the old keys are removed.
     */
    private void updateKeyboard(final int mode) {
        if (mode == MODE_LETTERS) {
            modeButton.setText(LABEL_123);
            modeButton.requestFocus();
            fillKeys(letterKeys);
        } else {
            modeButton.setText(LABEL_ABC);
            modeButton.requestFocus();
            fillKeys(numberKeys);
        }
    }

    private void fillKeys(final String[] keys) {
        // Old buttons are dropped here, so a focus area built earlier still holds them until
        // onInitFocus runs again, as onClick does after a mode change.
        keyContainer.removeAllViews();

        for (int i=0;  i<keys.length; i++) {
            Button btn = (Button) View.inflate(mContext, R.layout.softinput_item, null);
            // A button inflated with no parent has no layout params, so setKeyWidth creates
            // centered params of smallKeyWidth by keyWidth.
            setKeyWidth(btn, smallKeyWidth);
            btn.setText(keys[i]);
            btn.setOnClickListener(this);
            btn.setOnFocusChangeListener(keyFocusListener);
            keyContainer.addView(btn);
        }
    }

    private View.OnFocusChangeListener keyFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if (v instanceof Button) {
                final Button key = (Button) v;
                if (hasFocus) {
                    key.setTextSize(30);
                    setKeyWidth(key, keyWidth);
                    // Only a key whose text equals the last entry of either array, such as "z" in
                    // letters mode, scrolls the row to its right edge. The scroll is posted so it
                    // runs after the wider key has been laid out.
                    if (letterKeys[letterKeys.length - 1].equals(key.getText().toString())||
                            numberKeys[numberKeys.length - 1].equals(key.getText().toString())) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                keyScrollView.scrollTo(key.getRight(), 0);
                            }
                        });
                    }
                } else {
                    key.setTextSize(20);
                    setKeyWidth(key, smallKeyWidth);
                }
            }
        }
    };

    /**
     * With existing params only the width is changed in place; otherwise new params are set. A
     * fresh key starts at smallKeyWidth by keyWidth, and focus widens it to keyWidth by keyWidth.
     */
    private void setKeyWidth(final View keyView, final int width) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) keyView.getLayoutParams();
        if (lp != null) {
            lp.width = width;
        } else {
            lp = new LinearLayout.LayoutParams(width, keyWidth);
            lp.gravity = Gravity.CENTER;
            keyView.setLayoutParams(lp);
        }
    }

    @Override
    public void show(final Screen screen) {
        // Rebuilding on each show restores the current mode's keys at their small width before the
        // dialog appears.
        updateKeyboard(mMode);
        super.show(screen);
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.btn_mode) {
            // Letters become numbers and numbers become letters; the focus area is rebuilt because
            // the key buttons were replaced.
            mMode = (mMode == MODE_LETTERS) ? MODE_NUMBERS : MODE_LETTERS;
            updateKeyboard(mMode);
            onInitFocus();
        } else if (id == R.id.btn_hide) {
            dismiss();
        } else if (null != mEditText) {
            if (id == R.id.key_space) {
                insertText(" ");
            } else if (id == R.id.key_delete) {
                deleteChar();
            } else if (v instanceof Button) {
                insertText(((Button) v).getText().toString());
            }
        }
    }

    private void insertText(final String text) {
        if (mEditText == null) {
            return ;
        }

        // A negative selection start, or one at or past the end, appends. For "ab" with the cursor
        // at 2 the text becomes "abx"; with the cursor at 1 it becomes "axb". Exceptions from the
        // Editable are swallowed, leaving the text unchanged.
        final int index = mEditText.getSelectionStart();
        final Editable editable = mEditText.getEditableText();

        try {
            if (index < 0 || index >= editable.length()) {
                editable.append(text);
            } else {
                editable.insert(index, text);
            }
        } catch (Exception e) {
        }
    }


    private void deleteChar() {
        if (mEditText == null) {
            return;
        }
        Editable editText = mEditText.getText();
        int startIndex = mEditText.getSelectionStart();
        if (editText != null && editText.length() > 0) {
            // Removes the single character before the selection start. At position 0 nothing is
            // deleted, and a selected range is not removed as a whole.
            if (startIndex > 0) {
                editText.delete(startIndex - 1, startIndex);
            }
        }
    }

    @Override
    public void onInitFocus() {
        // Each call builds a new area holding mode, delete and space, then every current key in
        // row order, and makes it the only dialog focus area.
        FocusArea mFocusArea = new FocusArea(findViewById(R.id.temp), 11, true);
        mFocusArea.addSubView(modeButton).addSubView(deleteButton).addSubView(spaceButton);
        if (null != keyContainer) {
            int count = keyContainer.getChildCount();
            for (int i=0; i<count; i++) {
                mFocusArea.addSubView(keyContainer.getChildAt(i));
            }
        }
        mFocusArea.setDefaultFocusView(modeButton);
        mFocusArea.setOnKeyListener(keyListener);

        mFocusArea.setIsDialogArea(true);
        FocusManager.getInstance().setDialogFocusAreas(new FocusItem[] { mFocusArea });
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
            // Acts only on key-down: down dismisses, clear empties the text, delete removes one
            // character. Other keys return false so other handlers receive them.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    dismiss();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_CLEAR) {
                    if (mEditText != null) {
                        mEditText.setText("");
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    deleteChar();
                    return true;
                }
            }

            return false;
        }
    };

    public void onShowDialog() {
        // Pending copies of the message are removed first, so only one stays queued.
        if(coverView.getVisibility() == View.VISIBLE){
            TouchMessageDispatcher.removeMessages(CommonParams.MSG_SPEED_FAST_SAFETY_STATE);
            TouchMessageDispatcher.dispatchWithArg(CommonParams.MSG_SPEED_FAST_SAFETY_STATE, 50, 100);
        }
    }

    /**
     * Disables the mode button and the dialog's clickability behind the cover. Before initView
     * sets coverView, this and hideForbidInfo do nothing.
     */
    public void showForbidInfo(){
        if(coverView != null) {
            modeButton.setEnabled(false);
            coverView.setVisibility(View.VISIBLE);
            setClickable(false);
        }
    }

    public void hideForbidInfo(){
        if(coverView != null) {
            // Reverses showForbidInfo: hides the cover and re-enables the mode button and clicks.
            coverView.setVisibility(View.GONE);
            modeButton.setEnabled(true);
            setClickable(true);
        }
    }

}

/*
 * Drives a custom on-screen keyboard dialog that types either into a bound EditText or, when none
 * is bound, into a web page through JavaScript. The shared instance must first receive attach(),
 * which builds the dialog and caches its key views. showForEditText then binds a field and shows
 * the dialog at once if the service's library is loaded, or only after storage permission and a
 * library-load callback. KeyClickListener routes every key press: in Chinese lowercase mode,
 * letters build a pinyin string that is searched through KeyboardService and fills ResultAdapter,
 * and its candidates are committed by tap, space or finish. hideKeyboard resets every mode and
 * releases the field.
 */
package com.baidu.apps.keyboard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.apps.KeyBoardManager;
import com.baidu.apps.KeyboardService;
import com.baidu.xiaoduos.box.keyboardlibrary.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives candidate taps from the result view as its ItemClickListener. The view fields
 * below are only valid after attach() and are replaced on each showKeyboard().
 */
public class KeyboardManager implements KeyboardResultView.ItemClickListener {

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static KeyboardManager sInstance;

    private Context mContext;
    private Activity activity;
    /**
     * True from showKeyboard until hideKeyboard; showKeyboard checks it together with the dialog
     * manager's own state before rebuilding the dialog.
     */
    private boolean mShown = false;
    /**
     * Which layout is in use: true for the number pad, false for letters; the switch keys toggle
     * it.
     */
    private boolean mNumType = false;

    // 英语字母键盘
    private TextView[] mLetterKeys;
    private TextView mSpaceKey;
    private TextView mLanguageKey;
    private TextView mFinishKey;
    private TextView mNumFinishKey;
    private ImageView mShiftKey;
    /**
     * Letters matching mLetterKeys index by index; the first mLetterSize entries are relabeled
     * when shift changes.
     */
    private char[] mLetters;
    private int mLetterSize;

    /**
     * Acts as a one-shot uppercase: it is cleared again as soon as a letter is typed directly into
     * the target.
     */
    private boolean mShiftOn = false;
    /**
     * False means letter keys feed the pinyin box instead of the target.
     */
    private boolean mEnglishMode = false;
    /**
     * True while the pinyin box holds text; it switches the letter finish key to its confirm label
     * and makes finish type the pinyin.
     */
    private boolean mConfirmMode = false;
    /**
     * Stored so that each newly built dialog gets it in initViews, and pushed to the live dialog
     * by setForbidInfo.
     */
    private boolean mForbidInfo = false;

    /**
     * Target field; null means input goes to the web page through callNativeKeyInput and
     * sendEnterKey.
     */
    private EditText mEditText;

    private KeyBoardDialog mDialog;
    private DialogManager mDialogManager;

    /**
     * One listener object shared by every key of every dialog that initViews builds.
     */
    private KeyClickListener mKeyClickListener = new KeyClickListener();

    // 候选词软键盘
    private View mLetterKeyboard;
    private View mNumKeyboard;
    private KeyboardResultView mResultKeyboard;
    /**
     * Holds the raw pinyin typed so far; its whole text is what search() receives.
     */
    private EditText mResultEditText;
    private ResultAdapter mResultAdapter;

    public static KeyboardManager getInstance() {
        if (sInstance == null)
            sInstance = new KeyboardManager();
        return sInstance;
    }

    /**
     * Must run before any other call, because bindEditText reads the activity and initViews needs
     * the context for resources. With a null dialog manager, showKeyboard builds the views but
     * shows nothing.
     */
    public void attach(Activity activity, DialogManager dm, Context context) {
        mDialogManager = dm;
        this.activity = activity;
        mContext = context;
        initViews();
    }

    public boolean isShown() {
        return mShown;
    }

    /**
     * Builds a fresh KeyBoardDialog and re-reads every key view from it, so references to the
     * previous dialog are dropped. Afterwards the keyboard is in Chinese mode with the number flag
     * off.
     */
    private void initViews() {
        mDialog = new KeyBoardDialog(mContext);

        mDialog.setOnClickListener(mKeyClickListener);
        mDialog.setResultItemClickListener(this);

        mSpaceKey = mDialog.getLetterSpaceKey();
        mLanguageKey = mDialog.getLetterLanguageKey();
        mLetterKeys = mDialog.getLetterKeys();
        mShiftKey = mDialog.getLetterShiftKey();
        mLetterSize = mDialog.getLetterSize();
        mLetters = mDialog.getLetters();
        mFinishKey = mDialog.getLetterFinishKey();
        mNumFinishKey = mDialog.getNumFinishKey();
        mLetterKeyboard = mDialog.getLetterKeyboard();
        mNumKeyboard = mDialog.getNumKeyboard();

        mResultKeyboard = mDialog.getResultKeyboard();
        mResultEditText = mDialog.getResultEditText();
        mResultAdapter = mDialog.getResultAdapter();

        setLanguage(false);
        if (this.mForbidInfo) {
            mDialog.showForbidInfo();
        }
        this.mNumType = false;
    }


    /**
     * Null clears the candidates. notifyDataSetChanged reaches KeyboardResultView through its
     * observer, which rebuilds the row from page 0.
     */
    private void setResultList(ArrayList<String> resultList) {

        mResultAdapter.setList(resultList);
        mResultAdapter.notifyDataSetChanged();
    }

    /**
     * 设置字母软键盘中西文按键的文字显示
     *
     * @param isEnglishMode 是否为西文模式
     */
    private void setLanguage(boolean isEnglishMode) {

        mEnglishMode = isEnglishMode;
        // The label has three characters, 中, / and 英, and the spans draw the active language's
        // character at 16dp with color A4 and the rest at 12dp with color A1. English mode styles
        // indexes 0 to 2 small and index 2 large. Chinese mode styles index 0 large and indexes 1
        // to 3 small.
        SpannableString str = new SpannableString("中/英");

        int textColorA1 = mContext.getResources().getColor(R.color.cl_text_a1_bgtext);
        int textColorA4 = mContext.getResources().getColor(R.color.cl_text_a4_bgtext);

        if (isEnglishMode) {

            str.setSpan(new ForegroundColorSpan(textColorA1), 0, 2, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

            str.setSpan(new ForegroundColorSpan(textColorA4), 2, 3, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

            str.setSpan(new AbsoluteSizeSpan(16, true), 2, 3, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

            mSpaceKey.setText("Space");
        } else {
            str.setSpan(new ForegroundColorSpan(textColorA4), 0, 1, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

            str.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

            str.setSpan(new ForegroundColorSpan(textColorA1), 1, 3, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);

            str.setSpan(new AbsoluteSizeSpan(12, true), 1, 3, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            mSpaceKey.setText("空格");
        }
        mLanguageKey.setText(str);
    }

    /**
     * 设置Shift键是否按下
     */
    private void setShift(boolean isShiftOn) {
        mShiftOn = isShiftOn;
        if (isShiftOn) {
            for (int i = 0; i < mLetterSize; i++) {
                // Subtracting 32 turns a lowercase ASCII letter into its uppercase form; for
                // example 'q' (113) becomes 'Q' (81). mLetters itself is never changed, so turning
                // shift off simply restores the stored letters.
                mLetterKeys[i].setText(String.valueOf((char) (mLetters[i] - 32)));
            }
            mShiftKey.setImageResource(R.drawable.input_ic_keyboard_shift_focus);
        } else {
            for (int i = 0; i < mLetterSize; i++) {
                mLetterKeys[i].setText(String.valueOf(mLetters[i]));
            }
            mShiftKey.setImageResource(R.drawable.input_ic_keyboard_shift);
        }
    }

    /**
     * 设置词库查询结果区域单击确认输入状态后完成键按钮的状态
     */
    private void setConfirmMode(boolean confirmMode) {
        mConfirmMode = confirmMode;
        // Only the letter finish key ever shows the confirm label; the number pad's finish key is
        // only reset to the finish text.
        if (confirmMode) {
            mFinishKey.setText(R.string.keyboard_confirm);
            mFinishKey.setSelected(true);
        } else {
            String finishText = mContext.getString(R.string.keyboard_finish);
            mFinishKey.setText(finishText);
            mFinishKey.setSelected(false);
            mNumFinishKey.setText(finishText);
        }
    }

    /**
     * 设置被展示为自定义数字键盘
     */
    public void setNumType(boolean isNumType) {
        // Shows exactly one of the two layouts and passes the choice to the dialog. Shift is
        // always cleared, so the letter layout comes back in lowercase.
        mNumType = isNumType;
        if (isNumType) {
            mLetterKeyboard.setVisibility(View.GONE);
            mNumKeyboard.setVisibility(View.VISIBLE);
        } else {
            mLetterKeyboard.setVisibility(View.VISIBLE);
            mNumKeyboard.setVisibility(View.GONE);
        }
        mDialog.setNumType(isNumType);
        // 重置shift
        setShift(false);
    }

    // 输入文字到mEditText
    private void inputText(String text) {
        // With no bound field, the text goes to the web page instead.
        if (mEditText == null) {
            callNativeKeyInput(true, text);
            return;
        }
        int cursorPos = mEditText.getSelectionStart();
        Editable edit = mEditText.getEditableText();
        try {
            // Inserts at the caret when it lies inside the text. A caret at the end, or -1 when
            // there is no selection, falls through to append. For "ab" with the caret at 1, typing
            // "x" gives "axb".
            if (cursorPos >= 0 && cursorPos < edit.length()) {
                edit.insert(cursorPos, text);
            } else {
                edit.append(text);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Commits pending input and reports whether anything was committed. The first candidate child,
     * which onLayout marks as selected, wins; otherwise the raw pinyin text itself is typed.
     * Returns false when both are empty, which is how the space key decides to type a real space.
     */
    private boolean commitResult() {
        String word;
        if (mResultKeyboard != null && mResultKeyboard.getChildCount() > 0) {
            word = ((TextView) mResultKeyboard.getChildAt(0)).getText().toString();
            inputText(word);
            clearResult();
            return true;
        } else if (!TextUtils.isEmpty(mResultEditText.getText().toString())) {
            word = mResultEditText.getText().toString();
            inputText(word);
            mResultEditText.setText("");
            setConfirmMode(false);
            return true;
        }
        return false;
    }

    private void clearResult() {
        // 清空候选框,重置确认按钮文本,清空候选词
        mResultEditText.setText("");
        setConfirmMode(false);
        setResultList(null);
    }

    /**
     * 设置键盘是否显示禁止输入提示信息
     */
    public void setForbidInfo(boolean forbidInfo) {
        // The flag is always stored, so the next initViews applies it; the live dialog is only
        // updated while the manager reports a dialog shown.
        mForbidInfo = forbidInfo;
        if (!hasDialogShown() || mDialog == null)
            return;
        if (forbidInfo) {
            mDialog.showForbidInfo();
        } else {
            mDialog.hideForbidInfo();
        }
    }

    public void showKeyboard() {
        // Returns only when both the local flag and the manager agree that the dialog is up;
        // otherwise the dialog is rebuilt and shown again.
        if (mShown && hasDialogShown()) {
            return;
        }
        // Rebuilding here discards any candidates, pinyin or mode left in an older dialog.
        initViews();
        if (mDialogManager != null) {
            mShown = true;
            mDialogManager.showDialogAt(mDialog, BaseDialog.DialogGravity.Bottom);
            setNumType(KeyBoardManager.instance.isKeyboardVisible());
        }
    }

    /**
     * 动态申请库文件所需的存储权限
     *
     * @return true：权限已获取，false：用户尚未授予权限
     */
    private boolean requestStoragePermission() {
        if (mContext == null) {
            return false;
        }

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Returns true only when both permissions are already held. Otherwise it starts an
        // asynchronous request and returns false at once: a later grant continues with
        // waitForLibrary from the callback, and a denial does nothing.
        if (AndPermission.hasPermissions(mContext, permissions)) {
            return true;
        }

        AndPermission.with(mContext)
                .runtime()
                .permission(permissions)
                .onGranted(new Action() {
                    @Override
                    public void onAction(Object obj) {
                        handle((List<String>) obj);
                    }

                    public void handle(List<String> data) {
                        waitForLibrary();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(@NonNull Object obj) {
                        handle((List<String>) obj);
                    }

                    public void handle(@NonNull List<String> data) {
                    }
                })
                .start();

        return false;
    }

    // 等待库文件加载完成后显示软键盘
    private void waitForLibrary() {
        // The callback's boolean argument is ignored. The keyboard is shown on the UI thread only
        // if an activity is attached and a field is still bound at that moment.
        KeyboardService.getInstance().setLoadLibCallback(new KeyboardService.LoadLibCallback() {
            @Override
            public void onLoadLib(boolean what) {

                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mEditText != null) {
                                showKeyboard();
                            }
                        }
                    });
                }

            }
        });
    }

    public void hideKeyboard() {
        // Nothing happens unless the manager reports a dialog shown. When it does, the dialog is
        // hidden, every mode returns to its default and the bound field is released.
        if (mDialogManager != null && mDialogManager.isDialogShown()) {
            mShown = false;
            mDialogManager.hideDialog(mDialog);
            clearResult();
            mNumType = false;
            setShift(false);
            setLanguage(false);
            // Clearing the field also stops a pending waitForLibrary callback from reopening the
            // keyboard.
            mEditText = null;
        }
    }

    public void bindEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        mEditText = editText;
        // Keeps the system soft keyboard from opening when the field gains focus. This needs
        // attach() first, because the activity is read on the next line.
        mEditText.setShowSoftInputOnFocus(false);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Always returns true, so KeyboardTouchListener consumes ACTION_UP. If the library is not
     * loaded yet, the keyboard appears only through the load callback: directly when permission is
     * already held, or after the user grants it.
     */
    public boolean showForEditText(EditText editText) {
        bindEditText(editText);
        if (KeyboardService.getInstance().isLoadLibSuc()) {
            showKeyboard();
        } else {
            boolean permited = requestStoragePermission();
            if (permited) {
                waitForLibrary();
            }
        }
        return true;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Types the tapped candidate, clears the pinyin, then replaces the list with words related
        // to the choice, so the next pick can follow on. The result view rebuilds through the
        // adapter's observer. Empty words are not reported to userSelected.
        TextView tv = view.findViewById(R.id.keyboard_result_item_tv);
        String word = tv.getText().toString();
        inputText(word);
        mResultEditText.setText("");
        setConfirmMode(false);
        setResultList(KeyboardService.getInstance().relateWords(word));
        if (mDialog != null)
            mDialog.setNeedGrantResultFocus(true);
        if (!TextUtils.isEmpty(word)) {
            KeyboardService.getInstance().userSelected(word);
        }
    }

    //键盘监听
    private class KeyClickListener extends BaseKeyClickListener {

        /**
         * Dispatches on the view id; ids that none of these branches match are ignored.
         */
        @Override
        public void onKeyClick(View v) {

            if (v.getId() == R.id.keyboard_q
                    || v.getId() == R.id.keyboard_w
                    || v.getId() == R.id.keyboard_e
                    || v.getId() == R.id.keyboard_r
                    || v.getId() == R.id.keyboard_t
                    || v.getId() == R.id.keyboard_y
                    || v.getId() == R.id.keyboard_u
                    || v.getId() == R.id.keyboard_i
                    || v.getId() == R.id.keyboard_o
                    || v.getId() == R.id.keyboard_p
                    || v.getId() == R.id.keyboard_a
                    || v.getId() == R.id.keyboard_s
                    || v.getId() == R.id.keyboard_d
                    || v.getId() == R.id.keyboard_f
                    || v.getId() == R.id.keyboard_g
                    || v.getId() == R.id.keyboard_h
                    || v.getId() == R.id.keyboard_j
                    || v.getId() == R.id.keyboard_k
                    || v.getId() == R.id.keyboard_l
                    || v.getId() == R.id.keyboard_z
                    || v.getId() == R.id.keyboard_x
                    || v.getId() == R.id.keyboard_c
                    || v.getId() == R.id.keyboard_v
                    || v.getId() == R.id.keyboard_b
                    || v.getId() == R.id.keyboard_n
                    || v.getId() == R.id.keyboard_m) {

                // Uses the key's current label, so shift is already reflected: 'Q' when shifted,
                // 'q' otherwise.
                String input = ((TextView) v).getText().toString();

                // 中文输入模式且非大写时作为拼音输入候选框
                if (!mEnglishMode && !mShiftOn) {
                    // The letter extends the pinyin box, the caret moves to its end and the whole
                    // pinyin string is searched again; typing n then i searches "n" and then "ni".
                    mResultEditText.append(input);
                    mResultEditText.setSelection(mResultEditText.getText().length());
                    setConfirmMode(true);
                    ArrayList<String> li = KeyboardService.getInstance().search(mResultEditText.getText()
                            .toString());
                    setResultList(li);
                } else {
                    // 英文输入模式或者大写字母时直接输入到输入框
                    inputText(input);
                    // 重置shift
                    setShift(false);
                }
            } else if (v.getId() == R.id.keyboard_0
                    || v.getId() == R.id.keyboard_1
                    || v.getId() == R.id.keyboard_2
                    || v.getId() == R.id.keyboard_3
                    || v.getId() == R.id.keyboard_4
                    || v.getId() == R.id.keyboard_5
                    || v.getId() == R.id.keyboard_6
                    || v.getId() == R.id.keyboard_7
                    || v.getId() == R.id.keyboard_8
                    || v.getId() == R.id.keyboard_9
                    || v.getId() == R.id.keyboard_char1
                    || v.getId() == R.id.keyboard_char2
                    || v.getId() == R.id.keyboard_char3
                    || v.getId() == R.id.keyboard_char4
                    || v.getId() == R.id.keyboard_char5
                    || v.getId() == R.id.keyboard_char6
                    ) {
                // Digits and symbol keys always go straight to the target, even in Chinese mode,
                // and leave any pending pinyin in place.
                String value = ((TextView) v).getText().toString();
                inputText(value);
            } else if (v.getId() == R.id.keyboard_letter_shift) {
                // shift按钮
                mShiftOn = !mShiftOn;
                setShift(mShiftOn);
                // Toggling shift also commits any pending pinyin, so an uppercase letter typed
                // next lands after it.
                commitResult();
            } else if (v.getId() == R.id.keyboard_letter_language) {
                // 中英文切换
                mEnglishMode = !mEnglishMode;
                setLanguage(mEnglishMode);
                setShift(false); // 重置shift
                // Switching language resets shift and commits pending pinyin before letters change
                // where they go.
                commitResult();
            } else if (v.getId() == R.id.keyboard_letter_delete ||
                    v.getId() == R.id.keyboard_num_delete) {
                // 输入框删除按钮
                String text = mResultEditText.getText().toString();
                // Delete works in three stages. First it drops the last pinyin letter and searches
                // again, so "ni" becomes "n". If no pinyin is left but candidates are showing,
                // such as related words after a pick, it clears them. Only then does it delete in
                // the target.
                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                    mResultEditText.setText(text);
                    mResultEditText.setSelection(text.length());
                    if (TextUtils.isEmpty(text))
                        setConfirmMode(false);
                    else
                        setConfirmMode(true);
                    ArrayList<String> li = KeyboardService.getInstance().search(text);
                    setResultList(li);
                } else if (mResultAdapter.getCount() > 0) {
                    setResultList(null);
                } else {
                    setConfirmMode(false);

                    // Without a bound field, the page receives onNativeKeyInput(false, null).
                    if (mEditText == null) {
                        callNativeKeyInput(false, null);
                        return;
                    }

                    Editable edit = mEditText.getText();
                    int cursorPos = mEditText.getSelectionStart();
                    // Removes the character before the caret; a caret at 0 or an empty field
                    // deletes nothing.
                    if (edit != null && edit.length() > 0 && cursorPos > 0) {
                        edit.delete(cursorPos - 1, cursorPos);
                    }
                }
            } else if (v.getId() == R.id.keyboard_letter_finish ||
                    v.getId() == R.id.keyboard_num_finish) {
                // 完成输入或确认输入按钮
                if (mEditText == null) {
                    // With no bound field, finish sends an Enter keydown to the page and closes
                    // the keyboard.
                    sendEnterKey();
                    hideKeyboard();
                    return;
                }

                String text = mResultEditText.getText().toString();

                // In confirm mode the raw pinyin text is typed, not the first candidate; otherwise
                // finish closes the keyboard.
                if (mConfirmMode && !TextUtils.isEmpty(text)) {
                    inputText(text);
                    clearResult();
                } else {
                    hideKeyboard();
                }
            } else if (v.getId() == R.id.keyboard_letter_space ||
                    v.getId() == R.id.keyboard_num_space) {
                // Space first commits pending input, and types a space only when nothing was
                // pending.
                if (!commitResult()) {
                    inputText(" ");
                }
            } else if (v.getId() == R.id.keyboard_letter_switch ||
                    v.getId() == R.id.keyboard_num_switch) {
                // 数字/字母键盘切换
                mNumType = !mNumType;
                // Pending input is committed before the layout changes.
                commitResult();
                setNumType(mNumType);
            } else if (v.getId() == R.id.keyboard_result_hide) {
                hideKeyboard();
            } else if (v.getId() == R.id.keyboard_result_left) {
                // Paging only moves between pages the result view has already recorded in layout.
                mResultKeyboard.toPrePage();
            } else if (v.getId() == R.id.keyboard_result_right) {
                mResultKeyboard.toNextPage();
            }
        }

    }

    // 外部获取焦点接口监听
    public interface FocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    // 键盘完成按钮监听
    public interface FinishListener {
        void onClickFinish();
    }

    /**
     * onTouch casts the touched view to EditText, so this listener must only be set on EditText
     * views; as an inner class it needs an existing KeyboardManager.
     */
    public class KeyboardTouchListener implements View.OnTouchListener {
        public KeyboardTouchListener(EditText et) {
            this(et, 0, null, null);
        }

        /**
         * Replaces the field's focus listener with one that forwards to focusListener when it is
         * non-null.
         */
        public KeyboardTouchListener(EditText et, int type,
                                     final FinishListener finishListener,
                                     final FocusChangeListener focusListener) {
            // 将焦点变化转发给外部监听
            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusListener != null)
                        focusListener.onFocusChange(v, hasFocus);
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Down binds the field and returns false, so normal touch handling continues; up shows
            // the keyboard and consumes the event.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bindEditText((EditText) v);
                    break;

                case MotionEvent.ACTION_UP:
                    return showForEditText((EditText) v);
            }
            return false;
        }
    }

    /**
     * Calls window.onNativeKeyInput in the top fragment's web view, with the key JSON-quoted:
     * typing a gives onNativeKeyInput(true, "a"), and a delete gives onNativeKeyInput(false,
     * null). Any throwable, such as a missing top fragment, is ignored.
     */
    private void callNativeKeyInput(boolean isInput, String key) {
        try {
            com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment().getWebViewManager().getWebView().evaluateJavascript("window" +
                    ".onNativeKeyInput" +
                    "(" + isInput + ", " + (key != null ? JSONObject.quote(key) : "null") + ")", null);
        } catch (Throwable e) {
        }
    }

    /**
     * Dispatches a synthetic bubbling keydown with key Enter and keyCode 13 to the page's focused
     * element. Script errors go to the page console, and failures on the Java side are ignored.
     */
    private void sendEnterKey() {
        try {
            com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment().getWebViewManager().getWebView().evaluateJavascript("" +
                    "    (function (){\n" +
                    "        try {\n" +
                    "            let event = document.createEvent('Event')\n" +
                    "            event.initEvent('keydown', true, false)\n" +
                    "            event = Object.assign(event, {\n" +
                    "                ctrlKey: false,\n" +
                    "                metaKey: false,\n" +
                    "                altKey: false,\n" +
                    "                which: 13,\n" +
                    "                keyCode: 13,\n" +
                    "                key: 'Enter',\n" +
                    "                code: 'Enter'\n" +
                    "            })\n" +
                    "            document.activeElement.dispatchEvent(event)\n" +
                    "        } catch (e) {\n" +
                    "            console.log('键盘完成输入出错：' + e)\n" +
                    "        }\n" +
                    "    })()", null);
        } catch (Throwable e) {
        }
    }

    /**
     * False when attach() supplied no dialog manager.
     */
    private boolean hasDialogShown() {
        return mDialogManager != null && mDialogManager.isDialogShown();
    }
}

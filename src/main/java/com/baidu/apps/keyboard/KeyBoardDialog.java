package com.baidu.apps.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.xiaoduos.box.keyboardlibrary.R;

/**
 * The on-screen keyboard's view: the candidate row (typed pinyin, candidates, page and hide keys), the letter
 * keyboard and the number keyboard, and a cover that blocks input while input is forbidden.
 */
public class KeyBoardDialog extends BaseDialog {
    private static final char[] LETTERS = "qwertyuiopasdfghjklzxcvbnm".toCharArray();
    private static final int[] LETTER_IDS = {
            R.id.keyboard_q, R.id.keyboard_w, R.id.keyboard_e, R.id.keyboard_r, R.id.keyboard_t, R.id.keyboard_y,
            R.id.keyboard_u, R.id.keyboard_i, R.id.keyboard_o, R.id.keyboard_p, R.id.keyboard_a, R.id.keyboard_s,
            R.id.keyboard_d, R.id.keyboard_f, R.id.keyboard_g, R.id.keyboard_h, R.id.keyboard_j, R.id.keyboard_k,
            R.id.keyboard_l, R.id.keyboard_z, R.id.keyboard_x, R.id.keyboard_c, R.id.keyboard_v, R.id.keyboard_b,
            R.id.keyboard_n, R.id.keyboard_m};
    private static final int[] OTHER_KEY_IDS = {
            R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4, R.id.keyboard_5,
            R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9, R.id.keyboard_char1,
            R.id.keyboard_char2, R.id.keyboard_char3, R.id.keyboard_char4, R.id.keyboard_char5, R.id.keyboard_char6,
            R.id.keyboard_letter_shift, R.id.keyboard_letter_language, R.id.keyboard_letter_delete,
            R.id.keyboard_letter_finish, R.id.keyboard_letter_space, R.id.keyboard_letter_switch,
            R.id.keyboard_num_delete, R.id.keyboard_num_finish, R.id.keyboard_num_space, R.id.keyboard_num_switch,
            R.id.keyboard_result_hide, R.id.keyboard_result_left, R.id.keyboard_result_right};

    private TextView[] letterKeys;
    private View letterKeyboard;
    private View numKeyboard;
    private View resultRow;
    private KeyboardResultView resultKeyboard;
    private EditText resultEditText;
    private ResultAdapter resultAdapter;
    private View forbidCover;

    public KeyBoardDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.keyboard_dialog_apps, this, false);
    }

    // Runs from BaseDialog's constructor, so the fields are set here and nowhere else.
    @Override
    protected void initView() {
        letterKeys = new TextView[LETTERS.length];
        for (int i = 0; i < LETTERS.length; i++) {
            letterKeys[i] = mContentView.findViewById(LETTER_IDS[i]);
        }
        letterKeyboard = mContentView.findViewById(R.id.keyboard_letter_layout);
        numKeyboard = mContentView.findViewById(R.id.keyboard_num_layout);
        resultRow = mContentView.findViewById(R.id.keyboard_result_row);
        resultKeyboard = mContentView.findViewById(R.id.keyboard_result_list);
        resultEditText = mContentView.findViewById(R.id.keyboard_result_input);
        forbidCover = mContentView.findViewById(R.id.keyboard_forbid_cover);
        resultAdapter = new ResultAdapter(getContext());
        resultKeyboard.setAdapter(resultAdapter);
    }

    /** Every key reports its press to the listener. */
    public void setOnClickListener(BaseKeyClickListener listener) {
        for (TextView key : letterKeys) {
            key.setOnClickListener(listener);
        }
        for (int id : OTHER_KEY_IDS) {
            mContentView.findViewById(id).setOnClickListener(listener);
        }
    }

    public void setResultItemClickListener(KeyboardResultView.ItemClickListener listener) {
        resultKeyboard.setItemClickListener(listener);
    }

    public TextView getLetterSpaceKey() {
        return mContentView.findViewById(R.id.keyboard_letter_space);
    }

    public TextView getLetterLanguageKey() {
        return mContentView.findViewById(R.id.keyboard_letter_language);
    }

    public TextView[] getLetterKeys() {
        return letterKeys;
    }

    public ImageView getLetterShiftKey() {
        return mContentView.findViewById(R.id.keyboard_letter_shift);
    }

    public int getLetterSize() {
        return LETTERS.length;
    }

    /** The letters of the letter keys, in key order, lower case. */
    public char[] getLetters() {
        return LETTERS;
    }

    public TextView getLetterFinishKey() {
        return mContentView.findViewById(R.id.keyboard_letter_finish);
    }

    public TextView getNumFinishKey() {
        return mContentView.findViewById(R.id.keyboard_num_finish);
    }

    public View getLetterKeyboard() {
        return letterKeyboard;
    }

    public View getNumKeyboard() {
        return numKeyboard;
    }

    public KeyboardResultView getResultKeyboard() {
        return resultKeyboard;
    }

    public EditText getResultEditText() {
        return resultEditText;
    }

    public ResultAdapter getResultAdapter() {
        return resultAdapter;
    }

    /** Input is forbidden: a cover lies over the keys and takes their touches. */
    public void showForbidInfo() {
        forbidCover.setVisibility(View.VISIBLE);
    }

    public void hideForbidInfo() {
        forbidCover.setVisibility(View.GONE);
    }

    /** Numbers are typed straight into the field, so the pinyin candidate row shows only with the letters. */
    public void setNumType(boolean isNumType) {
        resultRow.setVisibility(isNumType ? View.GONE : View.VISIBLE);
    }

    /** After a candidate is picked, the candidate row takes the hard-key focus. */
    public void setNeedGrantResultFocus(boolean need) {
        if (need) {
            resultKeyboard.requestFocus();
        }
    }

    @Override
    public void onInitFocus() {
        letterKeys[0].requestFocus();
    }
}

/*
 * Pair of no-argument callbacks: one for show, one for dismiss.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.galdera.R;
import com.baidu.carlife.adpter.PhoneSearchAdapter;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.Screen;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.fragment.PhoneFragment;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.galdera.logic.PhoneLogic;
import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.galdera.view.TextCallback;
import com.baidu.carlife.view.softinputphonekey.SoftInputPhoneKey;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

import java.util.List;

public class SoftInputPhoneDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The typed number. In contact mode it is capped at 40 characters, and every change, including
     * clearing it, triggers a contact search.
     */
    private EditText inputField;

    /**
     * A tap removes the last character and a long press clears the field. In contact mode it is
     * made invisible whenever the field is empty.
     */
    private ImageButton deleteButton;

    /**
     * Dials the typed number in contact mode and hangs up in call mode.
     */
    private ImageButton phoneButton;

    /**
     * The twelve keypad keys (1-9, star, 0, hash) all share one SoftInputKeyListener and are
     * added, in that order, to the keypad focus area.
     */
    private SoftInputPhoneKey keyOne;

    private SoftInputPhoneKey keyTwo;

    private SoftInputPhoneKey keyThree;

    private SoftInputPhoneKey keyFour;

    private SoftInputPhoneKey keyFive;

    private SoftInputPhoneKey keySix;

    private SoftInputPhoneKey keySeven;

    private SoftInputPhoneKey keyEight;

    private SoftInputPhoneKey keyNine;

    private SoftInputPhoneKey keyStar;

    private SoftInputPhoneKey keyZero;

    private SoftInputPhoneKey keyHash;

    /**
     * Created only in contact mode and stays null in call mode. Code that can run in both modes
     * therefore checks it for null.
     */
    private PhoneSearchAdapter suggestionAdapter;

    private ListView suggestionList;

    private boolean inCallMode;

    private View mRootView;

    private View contentView;

    /**
     * Optional. When it is not set, pressing the phone button with a non-empty number only
     * dismisses the dialog.
     */
    private PhoneFragment phoneFragment;

    /**
     * Both focus areas are built lazily in onInitFocus and set back to null in dismiss, so each
     * showing gets fresh areas.
     */
    private FocusArea rightFocusGroup;
    private ListFocusArea listFocusGroup;

    private ListScrollBar mListScrollBar;
    /**
     * Created at most once, the first time onInitFocus runs while Lexus is enabled. dismiss does
     * not clear it.
     */
    private FocusScrollBar mFocusScrollBar;

    /**
     * When a connection comes up, it hides the scroll bar if the suggestion list is not visible. A
     * disconnect changes nothing.
     */
    private LexusManager.LexusConnectListener mLexusConnectListener = new LexusManager.LexusConnectListener() {

        @Override
        public void onLexusConnected() {
            if (suggestionList.getVisibility() != View.VISIBLE) {
                mListScrollBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLexusDisConnect() {

        }
    };

    private void addLexusConnectListener() {
        LexusManager.getInstance().addConnectListener(mLexusConnectListener);
    }

    private void removeLexusConnectListener() {
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }


    /**
     * setUpDialogMode reads suggestionList, inputField and the other views assigned in initView,
     * so those must already be set when it runs here.
     */
    public SoftInputPhoneDialog(Context context, boolean inCall) {
        super(context);

        inCallMode = inCall;
        setUpDialogMode();
    }

    @Override
    protected View createDialogContentView() {
        if (DisplayUtil.isWideScreen()) {
            LogUtil2.debug("BaseDialog", "phone: show big Screen input");
            contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_soft_input_phone_big_screen, null);
        } else {
            LogUtil2.debug("BaseDialog", "phone: show normal Screen input");
            contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_soft_input_phone, null);
        }
        // Setting a listener makes the content view clickable. Taps on the dialog body are then
        // consumed there and not passed to the views behind it.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        return contentView;
    }

    @Override
    protected void initView() {
        mRootView = findViewById(R.id.ll_rootView);

        inputField = (EditText) findViewById(R.id.et_input);
        inputField.setTextColor(getColorBySkin(R.color.cl_other_c_highlight));

        deleteButton = (ImageButton) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        deleteButton.setImageDrawable(getDrawableBySkin(R.drawable.input_ic_delete));

        phoneButton = (ImageButton) findViewById(R.id.btn_phone);
        phoneButton.setOnClickListener(this);

        suggestionList = (ListView) findViewById(R.id.lv_sug);
        suggestionList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        keyOne = (SoftInputPhoneKey) findViewById(R.id.key1);
        keyTwo = (SoftInputPhoneKey) findViewById(R.id.key2);
        keyThree = (SoftInputPhoneKey) findViewById(R.id.key3);
        keyFour = (SoftInputPhoneKey) findViewById(R.id.key4);
        keyFive = (SoftInputPhoneKey) findViewById(R.id.key5);
        keySix = (SoftInputPhoneKey) findViewById(R.id.key6);
        keySeven = (SoftInputPhoneKey) findViewById(R.id.key7);
        keyEight = (SoftInputPhoneKey) findViewById(R.id.key8);
        keyNine = (SoftInputPhoneKey) findViewById(R.id.key9);
        keyStar = (SoftInputPhoneKey) findViewById(R.id.key_xing);
        keyZero = (SoftInputPhoneKey) findViewById(R.id.key0);
        keyHash = (SoftInputPhoneKey) findViewById(R.id.key_jing);

        // One listener instance serves all twelve keys. The key's tag tells it which key was
        // pressed.
        SoftInputKeyListener softInputKeyListener = new SoftInputKeyListener();

        keyOne.setSoftInputKeyListener(softInputKeyListener);
        keyTwo.setSoftInputKeyListener(softInputKeyListener);
        keyThree.setSoftInputKeyListener(softInputKeyListener);
        keyFour.setSoftInputKeyListener(softInputKeyListener);
        keyFive.setSoftInputKeyListener(softInputKeyListener);
        keySix.setSoftInputKeyListener(softInputKeyListener);
        keySeven.setSoftInputKeyListener(softInputKeyListener);
        keyEight.setSoftInputKeyListener(softInputKeyListener);
        keyNine.setSoftInputKeyListener(softInputKeyListener);
        keyStar.setSoftInputKeyListener(softInputKeyListener);
        keyZero.setSoftInputKeyListener(softInputKeyListener);
        keyHash.setSoftInputKeyListener(softInputKeyListener);

        mListScrollBar = (ListScrollBar) findViewById(R.id.listScrollBar);

        deleteButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                clearInput();
                return true;
            }
        });

        // On cancel the typed number is cleared. In contact mode this also fires the text watcher,
        // which searches with an empty string.
        setOnDialogCancelListener(new CancelCallback() {
            @Override
            public void onCancel() {
                inputField.setText("");
            }
        });
        setCanceledOnTouchOutside(true);

        phoneButton.setTag("focus_handle_self");
    }

    private PhoneLogic phoneLogic = PhoneLogic.getInstance();

    public void setPhoneFragment(PhoneFragment pf) {
        phoneFragment = pf;
    }

    private void setUpDialogMode() {

        // Contact mode wires up the suggestion list, item clicks, the length filter and the text
        // watcher. Call mode hides the list and listens for voice input characters instead.
        if (!inCallMode) {
            // 联系人模式
            suggestionAdapter = new PhoneSearchAdapter(getContext());
            suggestionList.setAdapter(suggestionAdapter);
            mListScrollBar.setListView(suggestionList, false);
            suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // A click on a suggestion dials that contact's number and closes the dialog. A
                    // null item is ignored.
                    TelePhonebookModel item = (TelePhonebookModel) parent.getItemAtPosition(position);
                    if (item != null) {
                        phoneLogic.dial(getContext(), item.num);
                        dismiss();
                    }
                }
            });

            phoneButton.setImageResource(R.drawable.ic_phone);
            DensityUtil.getInstance().setBackgroundImage(phoneButton,
                    getDrawableBySkin(R.drawable.bg_button_public_selector));

            // Limits input to 40 characters, so appends beyond that are rejected by the field.
            InputFilter[] filters = {
                new InputFilter.LengthFilter(40)
            };
            inputField.setFilters(filters);
            inputField.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // do nothing

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {
                    // do nothing
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // For example, deleting "5" from "5" gives "": the delete button is hidden,
                    // and focus returns to the keypad if the dialog is showing and no Lexus
                    // connection is available. A search for "" still starts.
                    String input = editable.toString();
                    if (TextUtils.isEmpty(input)) {
                        deleteButton.setVisibility(View.INVISIBLE);
                        // When the field becomes empty while the dialog is shown, focus is reset
                        // to the key area unless a Lexus connection is available.
                        if (isShown() && !LexusManager.getInstance().isConnectionAvailable()) {
                            onInitFocus();
                        }
                    } else {
                        deleteButton.setVisibility(View.VISIBLE);
                    }
                    // Keeps the caret after the last character whatever edit produced the change.
                    inputField.setSelection(input.length());
                    searchContacts(input);
                }
            });
        } else {
            // 通话模式
            phoneButton.setImageResource(R.drawable.phone_ic_hangup);
            DensityUtil.getInstance().setBackgroundImage(phoneButton,
                    SkinResourceHelper.getDrawable(R.drawable.com_bg_btn_rounded_rectangle_c_selector));

            findViewById(R.id.temp1).setVisibility(View.GONE);
            suggestionList.setVisibility(View.GONE);
            mListScrollBar.setVisibility(View.GONE);
            phoneLogic.addVoiceStateListener(phoneInputListener);
        }

        LexusManager.getInstance().isConnectionAvailable();
    }

    public String getInputString() {
        return inputField.getText().toString();
    }

    /**
     * The Lexus listener is added on each show to match its removal in dismiss. The skin is
     * re-applied because it may have changed while the dialog was hidden.
     */
    @Override
    public void show(Screen screen) {
        super.show(screen);
        addLexusConnectListener();
        updateSkin();
        // While Lexus is enabled, the scroll bar's visibility follows the suggestion list's
        // visibility.
        if (LexusManager.getInstance().isEnabled()) {
            if (suggestionList.getVisibility() == View.VISIBLE) {
                mListScrollBar.setVisibility(View.VISIBLE);
            } else {
                mListScrollBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the same mode-dependent choices as setUpDialogMode, so in call mode the phone button
     * keeps its hang-up background after a skin change.
     */
    private void updateSkin() {
        inputField.setTextColor(getColorBySkin(R.color.cl_other_c_highlight));
        deleteButton.setImageDrawable(getDrawableBySkin(R.drawable.input_ic_delete));
        DensityUtil.getInstance().setBackgroundImage(phoneButton, inCallMode
                ? SkinResourceHelper.getDrawable(R.drawable.com_bg_btn_rounded_rectangle_c_selector)
                : getDrawableBySkin(R.drawable.bg_button_public_selector));

        if (null != suggestionAdapter) {
            suggestionAdapter.updateView();
        }
    }

    /**
     * Clearing the input here means the next show starts empty. Setting the focus areas to null
     * forces onInitFocus to rebuild them.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        clearInput();
        listFocusGroup = null;
        rightFocusGroup = null;
        removeLexusConnectListener();
    }

    /**
     * Registered only in call mode. onCharInput treats the int as a char code, so 49 appends "1".
     * The three call-state callbacks do nothing.
     */
    private PhoneLogic.VoiceStateListener phoneInputListener = new PhoneLogic.VoiceStateListener() {

        @Override
        public void onCharInput(int currentChar) {
            inputField.append(String.valueOf((char) currentChar));
        }

        @Override
        public void onCallOffhook() {
        }

        @Override
        public void onCallIdle() {
        }

        @Override
        public void onCallRinging() {
        }
    };

    /**
     * Switches the suggestion list between the dialog width and the contact width, then asks the
     * content view to lay out again. It does nothing if the list is missing.
     */
    public void adaptScreen(boolean isBigScreen) {
        if (isBigScreen) {
            if (suggestionList != null) {
                ViewGroup.LayoutParams params = suggestionList.getLayoutParams();
                params.width = mContext.getResources().getDimensionPixelSize(
                        R.dimen.soft_input_phone_dialog_width);
                suggestionList.setLayoutParams(params);
                contentView.requestLayout();
            }
        } else {
            if (suggestionList != null) {
                ViewGroup.LayoutParams params = suggestionList.getLayoutParams();
                params.width = mContext.getResources().getDimensionPixelSize(
                        R.dimen.soft_input_phone_contact_width);
                suggestionList.setLayoutParams(params);
                contentView.requestLayout();
            }
        }
    }

    /**
     * 搜索联系人
     */
    private synchronized void searchContacts(String input) {
        suggestionAdapter.setInput(input);
        new ContactSearchTask().execute(input);
    }

    /**
     * Queries contacts on a background thread, then updates the list in onPostExecute on the main
     * thread.
     */
    public class ContactSearchTask extends AsyncTask<String, Void, List<TelePhonebookModel>> {

        @Override
        protected List<TelePhonebookModel> doInBackground(String... params) {
            return queryContacts(params);
        }

        @Override
        protected void onPostExecute(List<TelePhonebookModel> result) {
            showResults(result);
        }

        /**
         * Only the first parameter is used as the number to search for.
         */
        protected List<TelePhonebookModel> queryContacts(String... params) {
            return phoneLogic.queryContactsByNumber(params[0]);
        }

        /**
         * On null or empty results, it hides the list and scroll bar. If the list held focus,
         * focus first moves back to the keypad, because a hidden list cannot keep it.
         */
        protected void showResults(List<TelePhonebookModel> models) {

            if (null == models || models.isEmpty()) {
                if (suggestionList.hasFocus()) {
                    onInitFocus();
                }
                suggestionList.setVisibility(View.GONE);
                mListScrollBar.setVisibility(View.GONE);
            } else {
                suggestionAdapter.setContacts(models);
                // The adapter may still report zero rows after setContacts. If the focused list
                // ends up empty, focus moves back to the keypad.
                if (suggestionList.hasFocus() && suggestionAdapter.getCount() == 0) {
                    onInitFocus();
                }
                suggestionAdapter.notifyDataSetChanged();
                suggestionList.setVisibility(View.VISIBLE);
                // The scroll bar is shown only when the results fill more than one page.
                if (!mListScrollBar.isOnePage()) {
                    mListScrollBar.setVisibility(View.VISIBLE);
                }
                suggestionList.setSelection(0);
            }
        }
    }

    /**
     * In contact mode an empty number leaves the dialog open. A non-empty number goes to the
     * fragment's permission check and dial, then the dialog closes.
     */
    @Override
    public void onClick(View view) {
        // 区分按键
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_phone:
                // 呼出
                if (inCallMode) {
                    phoneLogic.hangUp();
                    dismiss();
                } else {
                    String num = inputField.getText().toString();
                    if (TextUtils.isEmpty(num))
                        return;

                    if (null != phoneFragment) {
                        phoneFragment.checkPermissionsAndDialPhone(inputField.getText().toString());
                    }
                    dismiss();
                }
                break;
            case R.id.btn_delete:
                deleteLastChar();
                break;
            default:
                break;
        }
    }

    /**
     * For example, "1380" becomes "138". An empty field is left alone. In contact mode the setText
     * call fires the text watcher, so the search runs again.
     */
    private void deleteLastChar() {
        String input = inputField.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            input = input.substring(0, input.length() - 1);
            inputField.setText(input);
        }
    }

    private void clearInput() {
        inputField.setText("");
    }

    /**
     * In call mode only the tag's first character is sent as a DTMF tone and the field is not
     * changed. In contact mode the whole tag is appended.
     */
    private class SoftInputKeyListener implements TextCallback {

        @Override
        public void onResult(String keyTag) {
            if (inCallMode) {
                // 通话模式
                phoneLogic.sendDtmf(keyTag.charAt(0));
            } else {
                inputField.append(keyTag);
            }
        }
    }

    /**
     * Called when the dialog takes focus, and again by the text watcher and showResults to pull
     * focus back to the keypad. Each call re-registers the areas with the focus manager and
     * focuses the keypad area.
     */
    @Override
    public void onInitFocus() {
        if (rightFocusGroup == null) {
            rightFocusGroup = new FocusArea(findViewById(R.id.layout_right), 10);
            // The keypad area holds fourteen views: delete, the twelve keys in keypad order, then
            // phone. Key 1 is its default focus.
            rightFocusGroup.addSubView(deleteButton)
                    .addSubView(keyOne.getFocusView())
                    .addSubView(keyTwo.getFocusView())
                    .addSubView(keyThree.getFocusView())
                    .addSubView(keyFour.getFocusView())
                    .addSubView(keyFive.getFocusView())
                    .addSubView(keySix.getFocusView())
                    .addSubView(keySeven.getFocusView())
                    .addSubView(keyEight.getFocusView())
                    .addSubView(keyNine.getFocusView())
                    .addSubView(keyStar.getFocusView())
                    .addSubView(keyZero.getFocusView())
                    .addSubView(keyHash.getFocusView())
                    .addSubView(phoneButton);
            rightFocusGroup.setDefaultFocusView(keyOne.getFocusView());
        }
        if (listFocusGroup == null) {
            listFocusGroup = new ListFocusArea(suggestionList, 8);
        }
        if (LexusManager.getInstance().isEnabled() && mFocusScrollBar == null) {
            mFocusScrollBar = new FocusScrollBar(mListScrollBar, 9);
        }
        listFocusGroup.setOnKeyListener(keyListener);
        rightFocusGroup.setOnKeyListener(keyListener);
        listFocusGroup.setIsDialogArea(true);
        rightFocusGroup.setIsDialogArea(true);
        // The scroll-bar area is registered only while Lexus is enabled, matching the condition
        // under which it was created.
        if (LexusManager.getInstance().isEnabled()) {
            FocusManager.getInstance().setDialogFocusAreas(listFocusGroup, rightFocusGroup, mFocusScrollBar);
        } else {
            FocusManager.getInstance().setDialogFocusAreas(listFocusGroup, rightFocusGroup);
        }
        FocusManager.getInstance().requestFocus(rightFocusGroup);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the dialog is not shown, every touch is intercepted, so its child views receive
        // none.
        if (!isShown()) {
            LogUtil2.debug("BaseDialog", "onInterceptTouchEvent true");
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean intercept = false;
            // Only key-down events are handled. Appended characters leave intercept false, so the
            // event is still reported as unhandled.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_0:
                        inputField.append("0");
                        break;
                    case KeyEvent.KEYCODE_1:
                        inputField.append("1");
                        break;
                    case KeyEvent.KEYCODE_2:
                        inputField.append("2");
                        break;
                    case KeyEvent.KEYCODE_3:
                        inputField.append("3");
                        break;
                    case KeyEvent.KEYCODE_4:
                        inputField.append("4");
                        break;
                    case KeyEvent.KEYCODE_5:
                        inputField.append("5");
                        break;
                    case KeyEvent.KEYCODE_6:
                        inputField.append("6");
                        break;
                    case KeyEvent.KEYCODE_7:
                        inputField.append("7");
                        break;
                    case KeyEvent.KEYCODE_8:
                        inputField.append("8");
                        break;
                    case KeyEvent.KEYCODE_9:
                        inputField.append("9");
                        break;
                    case KeyEvent.KEYCODE_STAR:
                        inputField.append("*");
                        break;
                    case KeyEvent.KEYCODE_POUND:
                        inputField.append("#");
                        break;
                    case KeyEvent.KEYCODE_NUMPAD_ADD:
                        inputField.append("+");
                        break;
                    // Clear and delete are consumed so that no other handler acts on them.
                    case KeyEvent.KEYCODE_CLEAR:
                        clearInput();
                        return true;
                    case KeyEvent.KEYCODE_DEL:
                        deleteLastChar();
                        return true;
                    // When the list is visible, left closes the dialog only if pressed on the list
                    // itself. When the list is hidden, left closes it from any view. Otherwise the
                    // key is not consumed.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (suggestionList != null && v != null) {
                            if (suggestionList.getVisibility() == View.VISIBLE) {
                                if (v.getId() == suggestionList.getId()) {
                                    dismiss();
                                    return true;
                                }
                            } else {
                                dismiss();
                                return true;
                            }
                        }
                        return false;
                    // Right is consumed, and so goes nowhere, when pressed outside the list while
                    // the adapter has no rows. In call mode the adapter is null, so right is never
                    // consumed here.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (suggestionList != null && v != null) {
                            if (v.getId() != suggestionList.getId()
                                    && suggestionAdapter != null
                                    && suggestionAdapter.getCount() == 0) {
                                return true;
                            }
                        }
                        return false;
                    default:
                        break;
                }
            }
            return intercept;
        }
    };
}

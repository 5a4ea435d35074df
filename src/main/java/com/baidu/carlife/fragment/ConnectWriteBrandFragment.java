/*
 * Collects a car brand, model and contact phone, checks them, and opens fragment type 615 with
 * them in a Bundle. A brand or model picked on an earlier screen arrives with the arguments.
 * onStart fills those values into the fields and arms a touch listener, so that tapping a filled
 * field returns to picking. submit is the only way forward and stops at the first failed check
 * with a toast. The isViolation flag, read from the arguments, decides whether that reselection
 * opens fragment type 612 or goes back.
 */
package com.baidu.carlife.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.util.PhoneNumberUtil;
import com.baidu.galdera.fragment.ConnectCarInfoFragment;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.carlife.wechat.http.NetworkUtils2;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

public class ConnectWriteBrandFragment extends ContentFragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {
    private TextView saveButton;
    private EditText brandInput;
    private EditText modeInput;
    private EditText phoneInput;

    // 由选择界面传递进来的
    private String brand = null;
    private String brandMode = null;
    /**
     * Underline views drawn beneath each input; onFocusChange recolours them to mark the field
     * being edited.
     */
    private View brandLine;
    private View modeLine;
    private View phoneLine;

    private boolean isViolation = false;//是否是从违章查询界面

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_write_brand, null);
        setCommonTitleBar(mContentView, getStringUtil(R.string.connectguide_setting_title));

        saveButton = (TextView) mContentView.findViewById(R.id.write_save);
        saveButton.setOnClickListener(this);

        brandInput = (EditText) mContentView.findViewById(R.id.write_brand);
        brandInput.setOnFocusChangeListener(this);
        brandLine = mContentView.findViewById(R.id.edit_brand_line);

        modeInput = (EditText) mContentView.findViewById(R.id.write_brandmode);
        modeInput.setOnFocusChangeListener(this);
        modeLine = mContentView.findViewById(R.id.edit_mode_line);

        phoneInput = (EditText) mContentView.findViewById(R.id.write_phone);
        phoneInput.setOnFocusChangeListener(this);
        phoneLine = mContentView.findViewById(R.id.edit_phone_line);

        setBottomBarStatus(false);

        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The picked values are nested under "show_bundle"; with no arguments or no nested bundle,
        // both fields stay empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle = bundle.getBundle("show_bundle");
        }
        // Reset on every start, so values from an earlier visit do not linger when no new
        // selection arrives.
        brand = null;
        brandMode = null;
        brandInput.setText("");
        modeInput.setText("");
        if (bundle != null) {
            brand = bundle.getString(ConnectCarInfoFragment.KEY_SELECT_BRAND);
            brandMode = bundle.getString(ConnectCarInfoFragment.KEY_SELECT_MODE);
            // The picked keys are removed after reading, so a later onStart with the same
            // arguments, such as on return from another screen, does not refill the fields.
            bundle.remove(ConnectCarInfoFragment.KEY_SELECT_BRAND);
            bundle.remove(ConnectCarInfoFragment.KEY_SELECT_MODE);

            // The key is read as "form"; a missing value or any value other than "violation"
            // clears the flag.
            String from = bundle.getString("form", null);
            if (from != null && "violation".equals(from)) {
                isViolation = true;
            } else {
                isViolation = false;
            }
            if (brand != null && !brand.equals("")) {
                brandInput.setText(brand);
                // The listener stays attached after this, but onTouch checks brand again, so a
                // field left empty on a later start keeps ordinary editing.
                brandInput.setOnTouchListener(this);
            }
            if (brandMode != null && !brandMode.equals("")) {
                modeInput.setText(brandMode);
                modeInput.setOnTouchListener(this);
            }
        }
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isNight) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setBottomBarStatus(false);
        saveButton.setBackground(getDrawableBySkin(R.drawable.bg_elipse_solid_selector));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on the finger lift; returning true consumes it, so a tap on a filled field
        // leads to reselection instead of editing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.write_brand) {
                if (brand != null && !brand.equals("")) {
                    Bundle b = new Bundle();
                    // Reselecting the brand sends showBrand true with no brand attached.
                    b.putBoolean("showBrand", true);
                    if (isViolation) {
                        showFragment(612, b);
                    } else {
                        back(b);
                    }
                    return true;
                }
            } else if (v.getId() == R.id.write_brandmode) {
                if (brandMode != null && !brandMode.equals("")) {
                    Bundle b = new Bundle();
                    // Reselecting the model passes the current brand along with showBrand false.
                    b.putString(ConnectCarInfoFragment.KEY_SELECT_BRAND, brand);
                    b.putBoolean("showBrand", false);
                    if (isViolation) {
                        showFragment(612, b);
                    } else {
                        back(b);
                    }
                    return true;
                }
            }
        }
        // Empty fields and all other actions fall through, so the EditText handles the event as
        // usual.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.write_save:
                submit();
                break;

            default:
                break;
        }
    }

    public void submit() {
        // The checks run in a fixed order: brand, model, phone present, phone format, then
        // network. The first failure shows its own toast and stops. For example, with both model
        // and phone empty, only the model tip appears.
        String brand = brandInput.getText().toString();
        if (brand == null || brand.equals("")) {
            ToastUtil.showToast(R.string.connect_car_write_brand_tips);
            return;
        }
        String mode = modeInput.getText().toString();
        if (mode == null || mode.equals("")) {
            ToastUtil.showToast(R.string.connect_car_write_mode_tips);
            return;
        }
        String phone = phoneInput.getText().toString();
        if (phone == null || phone.equals("")) {
            ToastUtil.showToast(R.string.connect_car_write_phone_tips);
            return;
        }
        // A number passes if either the mobile check or the landline check accepts it.
        if (!PhoneNumberUtil.isMobileNumber(phone) && !PhoneNumberUtil.isTelNumber(phone)) {
            ToastUtil.showToast(R.string.connect_car_write_phone_error);
            return;
        }
        boolean networkConnected = NetworkUtils2.isNetworkConnected(getContext());
        if (!networkConnected) {
            ToastUtil.showToast(R.string.im_error_default);
            return;
        }
        // These key names match the ones ConnectSolutionFragment.onStart reads: brand, brand_mode
        // and phone.
        Bundle request = new Bundle();
        request.putString("brand", brand);
        request.putString("brand_mode", mode);
        request.putString("phone", phone);
        showFragment(615, request);
        StatisticManager.onEvent("HOME_GALDERA_0010");
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Only gaining focus is handled. All three underlines go back to the normal colour, then
        // the focused field's line is highlighted. Losing focus needs no work, because the next
        // gain resets every line.
        if (focus) {
            brandLine.setBackgroundResource(R.color.cl_text_a3_content);
            modeLine.setBackgroundResource(R.color.cl_text_a3_content);
            phoneLine.setBackgroundResource(R.color.cl_text_a3_content);
            if (view.getId() == R.id.write_brand) {
                brandLine.setBackgroundResource(R.color.cl_text_a5_content);
            } else if (view.getId() == R.id.write_brandmode) {
                modeLine.setBackgroundResource(R.color.cl_text_a5_content);
            } else if (view.getId() == R.id.write_phone) {
                phoneLine.setBackgroundResource(R.color.cl_text_a5_content);
            }
        }
    }
}

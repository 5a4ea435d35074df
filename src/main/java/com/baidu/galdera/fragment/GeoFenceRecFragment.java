/*
 * Shows a geofence recommendation screen. It fills either a coffee card pair or a refuel card pair
 * from a PushMaterialModel passed in the fragment arguments, and sends every accept or decline tap
 * to a GeoFenceRecContract presenter. onInitView reads the bundle, and showModel creates the
 * presenter, gives it the model and type, then starts it. The view callbacks refreshCoffeeUIModel
 * and refreshRefuelUIModel set geoType, and updateCountDown uses geoType to choose which decline
 * button gets the countdown text. Back presses, connection changes and view restores call the
 * presenter's goBack and clear geoType, while hiding the fragment declines and hides all cards.
 */
package com.baidu.galdera.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.galdera.logic.VoiceHintView;
import com.baidu.galdera.logic.geofence.GeoFenceRecContract;
import com.baidu.galdera.logic.geofence.GeoFenceRecPresenterImpl;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;
import com.baidu.galdera.thirdpart.push.beans.RefuelPriceInfor;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.RoundCornerImageView;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.che.codriver.widget.VoiceTitleTextView;
import com.baidu.navi.fragment.ContentFragment;
import com.bumptech.glide.Glide;

import java.util.List;

public class GeoFenceRecFragment extends ContentFragment implements GeoFenceRecContract.GeoFenceRecView {
    public static final String TAG = "GeoFenceRecFragment";
    /**
     * Bundle key for the model read in initLogic; a Parcelable stored here that is not a
     * PushMaterialModel makes the cast there throw ClassCastException.
     */
    public static final String REC_MODEL = "REC_MODEL";
    /**
     * Read with getInt and passed unchanged to presenter.setType; a missing entry reads as 0.
     */
    public static final String PRE_FRAGMENT_TYPE = "PRE_FRAGMENT_TYPE"; //当前启动Fragment的类型

    /**
     * True from showLoading until onResume or the delayed runnable dismisses the loading dialog;
     * whichever runs first clears it, so the other one does nothing.
     */
    private boolean loadingPending = false;

    /**
     * Selects which decline button updateCountDown writes to; the two refresh callbacks set it,
     * and resetState returns it to NON, in which case a countdown changes no text.
     */
    private GeoType geoType = GeoType.NON;
    private enum GeoType{
        COFFEE_GEO_FENCE,
        REFUEL_GEO_FENCE,
        NON
    }

    private TextView recTitle;
    private TextView recSubTitle;
    private TextView okButton;
    private TextView notButton;
    private RoundCornerImageView recImage;
    private TextView recLocation;

    private ConstraintLayout coffeeLeftCard;
    private ConstraintLayout coffeeRightCard;

    private ConstraintLayout refuelLeftCard;
    private ConstraintLayout zsyRefuelLeftCard;
    private ConstraintLayout refuelRightCard;

    private TextView refuelTitle;
    private TextView zsyRefuelTitle;

    private LinearLayout refuelSubtitle1Layout;

    private TextView refuelOilName1;
    private TextView refuelPrice1;
    private TextView refuelPrice1Unit;
    private TextView refuelOriginal1;

    private LinearLayout refuelSubtitle2Layout;

    private TextView refuelOilName2;
    private TextView refuelPrice2;
    private TextView refuelPrice2Unit;
    private TextView refuelOriginal2;

    private TextView refuelOkButton;
    private TextView refuelNotButton;

    private CardView refuelImageCard;
    private ImageView geoFenceImage;
    private LinearLayout contentLayout;

    private ImageView voiceShutDownButton;

    private VoiceTitleTextView hintTextView;

    /**
     * Created lazily in showModel or supplied through bindPresenter; every click handler
     * dereferences it without a null check, so taps assume showModel or bindPresenter has run.
     */
    private GeoFenceRecContract.GeoFenceRecPresenter presenter;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // findViews reads every widget from mContentView, so this assignment must come before that
        // call.
        mContentView = inflater.inflate(R.layout.frag_geo_fence_rec, null);
        //关联组建
        findViews();
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops any voice hint still playing when this screen's activity is created.
        VoiceHintView.getInstance().stopVRHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If showLoading left the dialog up, resuming dismisses it and clears the flag, so the
        // 3-second runnable then skips its own dismiss.
        if(loadingPending) {
            loadingPending = false;
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-recommend on the conversation presenter is switched off on every stop;
        // onHiddenChanged does the same when hidden.
        PresenterManager.getInstance().getConversationPresenter().setAutoRecommand(false);
    }

    /*------------UI相关的逻辑------------*/

    private void findViews() {
        // Both the coffee and the refuel widgets are looked up and wired here up front; the
        // refresh callbacks later only toggle which cards are visible and fill their text.
        coffeeLeftCard = mContentView.findViewById(R.id.fence_rec_coffee_left_card);
        coffeeRightCard = mContentView.findViewById(R.id.fence_rec_coffee_right_card);

        recTitle = mContentView.findViewById(R.id.text_rec);
        recSubTitle = mContentView.findViewById(R.id.text_rec_hint);

        okButton = mContentView.findViewById(R.id.text_ok);
        notButton = mContentView.findViewById(R.id.text_not);
        recImage = mContentView.findViewById(R.id.img_rec);
        recLocation = mContentView.findViewById(R.id.text_rec_loc);

        // Accept taps (ok button, picture) call onConfirm(true); decline taps (not button,
        // shut-down icon) call onConfirm(false).
        okButton.setOnClickListener(v -> onOkClick(v));
        recImage.setOnClickListener(v -> onRecImageClick(v));
        notButton.setOnClickListener(v -> onNotClick(v));

        voiceShutDownButton = mContentView.findViewById(R.id.voice_shut_down_button);
        voiceShutDownButton.setOnClickListener(v -> onShutDownClick(v));

        hintTextView = mContentView.findViewById(R.id.hint_text_view);
        hintTextView.setText("优惠推荐");

        refuelLeftCard = mContentView.findViewById(R.id.fence_rec_refuel_left_card);
        zsyRefuelLeftCard = mContentView.findViewById(R.id.zsy_fence_rec_refuel_left_card);
        refuelRightCard = mContentView.findViewById(R.id.fence_rec_refuel_right_card);

        refuelTitle = mContentView.findViewById(R.id.text_rec_refuel);
        zsyRefuelTitle = mContentView.findViewById(R.id.zsy_text_rec_refuel);

        refuelSubtitle1Layout = mContentView.findViewById(R.id.text_rec_hint_refuel_sutitle1);

        refuelOilName1 = mContentView.findViewById(R.id.text_rec_refuel_oilname1);
        refuelPrice1 = mContentView.findViewById(R.id.text_rec_refuel_price1);
        refuelPrice1Unit = mContentView.findViewById(R.id.text_rec_refuel_price1_unit);
        refuelOriginal1 = mContentView.findViewById(R.id.text_rec_refuel_original1);

        refuelSubtitle2Layout = mContentView.findViewById(R.id.text_rec_hint_refuel_sutitle2);

        refuelOilName2 = mContentView.findViewById(R.id.text_rec_refuel_oilname2);
        refuelPrice2 = mContentView.findViewById(R.id.text_rec_refuel_price2);
        refuelPrice2Unit = mContentView.findViewById(R.id.text_rec_refuel_price2_unit);
        refuelOriginal2 = mContentView.findViewById(R.id.text_rec_refuel_original2);

        refuelOkButton = mContentView.findViewById(R.id.text_ok_refuel);
        refuelNotButton = mContentView.findViewById(R.id.text_not_refuel);

        refuelImageCard = mContentView.findViewById(R.id.rec_refuel_img);
        geoFenceImage = mContentView.findViewById(R.id.geoFenceImgv);

        // These are the default refuel layout's buttons; for category C174, refreshRefuelUIModel
        // points the same two fields at the zsy layout's buttons.
        refuelOkButton.setOnClickListener(v -> onRefuelOkClick(v));
        refuelNotButton.setOnClickListener(v -> onRefuelNotClick(v));
        refuelImageCard.setOnClickListener(v -> onRefuelImageClick(v));

        contentLayout = mContentView.findViewById(R.id.zsy_content_linearlayout);

    }

    /**
     * Each handler only passes a yes/no answer to the presenter and changes no UI itself.
     */
    private void onOkClick(View v) {
        presenter.onConfirm(true);
    }
    private void onRecImageClick(View v) {
        presenter.onConfirm(true);
    }
    private void onNotClick(View v) {
        presenter.onConfirm(false);
    }
    private void onShutDownClick(View v) {
        presenter.onConfirm(false);
    }
    private void onRefuelOkClick(View v) {
        presenter.onConfirm(true);
    }
    private void onRefuelNotClick(View v) {
        presenter.onConfirm(false);
    }
    private void onRefuelImageClick(View v) {
        presenter.onConfirm(true);
    }

    /*------------启动Fragment的相关逻辑------------*/

    @Override
    protected void onInitView() {
       initLogic();
    }

    private void initLogic() {
        // getArguments() must not be null here; only the nested show_bundle is checked, and a
        // missing bundle or model leaves the screen unfilled with no presenter created.
        Bundle bundle= getArguments().getBundle("show_bundle");
        if (bundle != null) {
            Parcelable modelData = bundle.getParcelable(REC_MODEL);
            int fragmentType = bundle.getInt(PRE_FRAGMENT_TYPE);
            PushMaterialModel pushModel = (PushMaterialModel)modelData;
            if (pushModel != null){
                showModel(fragmentType, pushModel);
            }
        }
    }

    private void showModel(int type, PushMaterialModel model) {
        // Hides the bottom bar before any card is shown.
        getNaviActivity().getmViewWrapper().setBottomBarStatus(false);
        if(presenter==null){
            presenter = new GeoFenceRecPresenterImpl(this);
        }
        if(presenter==null){
            return;
        }
        // The material is stored first, then the type-specific show call runs, then setType, and
        // start comes last. A model that is neither subtype gets no show call but is still stored,
        // typed and started.
        presenter.setPushMaterial(model);
        if(model instanceof LukinCoffeeGeoFenceRec) {
            presenter.showCoffeeRec((LukinCoffeeGeoFenceRec)model);
        } else if(model instanceof RefuelGeoFenceRec) {
            presenter.showRefuelRec((RefuelGeoFenceRec) model);
        }
        presenter.setType(type);
        presenter.start();
    }

    @Override
    public void refreshCoffeeUIModel(LukinCoffeeGeoFenceRec model) {
        // Set before the updateCountDown(5) at the end, so that first countdown lands on the
        // coffee decline button.
        geoType = GeoType.COFFEE_GEO_FENCE;
        coffeeRightCard.setVisibility(View.VISIBLE);
        coffeeLeftCard.setVisibility(View.VISIBLE);
        recTitle.setText(model.getTitle());
        recSubTitle.setText(model.getSubTitle());
        // While connected, the image is loaded with the GaldeRaContext instance instead of the
        // image view's own context.
        Context context = GalderaCoreUtil.isConnected() ? GaldeRaContext.getInstance() : recImage.getContext();
        // Skips the in-memory cache, so each show loads the picture again; the placeholder is
        // shown while loading and the error drawable if loading fails.
        Glide.with(context).load(model.getPicture()).placeholder(R.drawable.geo_fence_rec_placeholderx3).error(R.drawable.geo_fence_rec_errorx3).skipMemoryCache(true).into(recImage);
        // Brand and coupon name are joined with no separator, e.g. brand "A", name "B", distance
        // 300 gives "AB < 300m".
        String locStr = model.getCouponBrand() + model.getCouponName() + " < " + model.getDistance() + "m";
        recLocation.setText(locStr);
        // Puts the initial 5-second label on the decline button, e.g. 不用了(5s).
        updateCountDown(5);
    }

    @Override
    public void refreshRefuelUIModel(RefuelGeoFenceRec model) {
        geoType = GeoType.REFUEL_GEO_FENCE;
        refuelRightCard.setVisibility(View.VISIBLE);
        // The default left card is made visible even for C174, where the block below hides it
        // again in favour of the zsy card.
        refuelLeftCard.setVisibility(View.VISIBLE);
        refuelTitle.setText(model.getTitle());
        List<RefuelPriceInfor> priceInfors = model.getRefuelPriceInforList();
        // Only the first two price entries are shown; a null or empty list leaves both subtitle
        // rows as the layout defines them, and entries past index 1 are ignored.
        if(priceInfors!=null) {
            if(priceInfors.size()>0) {
                refuelSubtitle1Layout.setVisibility(View.VISIBLE);
                RefuelPriceInfor infor = priceInfors.get(0);
                String oilName = infor.getOilName();
                // An empty oil name or original price leaves the view's earlier text in place
                // rather than clearing it.
                if(!TextUtils.isEmpty(oilName)) {
                    refuelOilName1.setText(oilName);
                }
                String price = infor.getPrice();
                // Without a price the unit is made INVISIBLE, which keeps its space so the row
                // does not shift.
                if(!TextUtils.isEmpty(price)) {
                    refuelPrice1.setText(price);
                    refuelPrice1Unit.setVisibility(View.VISIBLE);
                } else {
                    refuelPrice1Unit.setVisibility(View.INVISIBLE);
                }
                String original = infor.getOriginal();
                if(!TextUtils.isEmpty(original)) {
                    refuelOriginal1.setText(original);
                }
            }
            // Same filling rules as the first row, applied to the second entry and the second
            // row's views.
            if(priceInfors.size()>1) {
                refuelSubtitle2Layout.setVisibility(View.VISIBLE);
                RefuelPriceInfor infor = priceInfors.get(1);
                String oilName = infor.getOilName();
                if(!TextUtils.isEmpty(oilName)) {
                    refuelOilName2.setText(oilName);
                }
                String price = infor.getPrice();
                if(!TextUtils.isEmpty(price)) {
                    refuelPrice2.setText(price);
                    refuelPrice2Unit.setVisibility(View.VISIBLE);
                } else {
                    refuelPrice2Unit.setVisibility(View.INVISIBLE);
                }
                String original = infor.getOriginal();
                if(!TextUtils.isEmpty(original)) {
                    refuelOriginal2.setText(original);
                }
            }
        }

        //在展示数据逻辑中对新版zsy加油模板布局设置
        if("C174".equals(model.mCatCode)){

            // For category code C174 the zsy card replaces the default left card: the image is
            // loaded with the activity context, the title is set again, and the content is rebuilt
            // as one 18sp white TextView per string in mContent.
            Glide.with(getActivity()).load(model.mPicture).into(geoFenceImage);
            zsyRefuelLeftCard.setVisibility(View.VISIBLE);
            refuelLeftCard.setVisibility(View.INVISIBLE);
            zsyRefuelTitle.setText(model.getTitle());
            //内容适配
            contentLayout.removeAllViews();
            // mContent must not be null here; an empty list leaves the content area empty.
            for (String str:model.mContent) {
                TextView txt = new TextView(getActivity());
                txt.setText(str);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                txt.setTextColor(Color.WHITE);
                contentLayout.addView(txt);
            }
            // The button fields now refer to the zsy layout's buttons, so later updateCountDown
            // calls write to text_not_refuel1; the default buttons keep their earlier listeners.
            refuelOkButton = mContentView.findViewById(R.id.text_ok_refuel1);
            refuelNotButton = mContentView.findViewById(R.id.text_not_refuel1);
            refuelOkButton.setOnClickListener(v -> onRefuelSecondOkClick(v));
            refuelNotButton.setOnClickListener(v -> onRefuelSecondNotClick(v));

        }
        // Runs after the C174 block, so for that category the 5-second label goes on the zsy
        // decline button.
        updateCountDown(5);
    }
    private void onRefuelSecondOkClick(View v) {
        presenter.onConfirm(true);
    }
    private void onRefuelSecondNotClick(View v) {
        presenter.onConfirm(false);
    }

    //模拟页面消失
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding counts as a decline: the presenter gets onConfirm(false), auto-recommend is
        // turned off and every card is hidden, so the next refresh shows only the cards it turns
        // on. The null checks cover a hide before the views are found.
        if (hidden) {
            if (presenter != null) {
                presenter.onConfirm(false);
            }
            PresenterManager.getInstance().getConversationPresenter().setAutoRecommand(false);
            if (coffeeLeftCard != null) {
                coffeeLeftCard.setVisibility(View.INVISIBLE);
            }

            if (coffeeRightCard != null) {
                coffeeRightCard.setVisibility(View.INVISIBLE);
            }
            if(refuelLeftCard != null){
                refuelLeftCard.setVisibility(View.INVISIBLE);
            }
            if(zsyRefuelLeftCard != null){
                zsyRefuelLeftCard.setVisibility(View.INVISIBLE);
            }
            if(refuelRightCard != null) {
                refuelRightCard.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * 处理返回按钮
     */
    @Override
    public boolean onBackPressed() {
        // Returns true, so the back press counts as handled here after the presenter's goBack.
        resetState();
        geoType = GeoType.NON;
        return true;
    }

    @Override
    public void updataConnection(boolean b) {
        super.updataConnection(b);
        // A connection change also ends the current recommendation through goBack.
        resetState();
    }

    @Override
    protected void onUpdateStyle(boolean isDay) {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    public void enterRefuleAiApp(RefuelGeoFenceRec aRefuel) {
        if(presenter!=null && aRefuel!=null) {
            // The dialog goes up before openGasStationApp is called; a null presenter or model
            // skips both.
            showLoading();
            presenter.openGasStationApp(aRefuel);
        }
    }

    private void showLoading() {
        loadingPending = true;
        LoadingDialogManager.getInstance().show("加载中...");
        // The 3000 ms fallback is posted only when the content view exists; otherwise only
        // onResume can dismiss the dialog.
        if(mContentView!=null){
            MainLooperHandler2.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is checked again because onResume may already have dismissed the
                    // dialog and cleared it.
                    if (loadingPending) {
                        loadingPending = false;
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Used by back, connection change and view restore: it tells the presenter to go back and sets
     * geoType to NON, after which updateCountDown writes to no button.
     */
    private void resetState() {
        if (presenter != null) {
            presenter.goBack();
        }
        geoType = GeoType.NON;
    }

    @Override
    public void updateNetConnection(boolean arg0) {
        // Only a lost connection is reported with a toast; true does nothing.
        if(!arg0) {
            ToastUtil2.showToast(R.string.nsdk_string_network_connect_failture);
        }
    }

    @Override
    protected void onRestoreView() {
        super.onRestoreView();
        resetState();
    }

    @Override
    public void updateCountDown(int time) {
        // Example: time 3 gives the label 不用了(3s); StringBuilder is a CharSequence, so setText
        // takes it directly.
        StringBuilder countDown = new StringBuilder("不用了(" + time + "s)");
        if(GeoType.COFFEE_GEO_FENCE == geoType) {
            notButton.setText(countDown);
        } else if(GeoType.REFUEL_GEO_FENCE == geoType) {
            refuelNotButton.setText(countDown);
        }
    }

    @Override
    public void bindPresenter(GeoFenceRecContract.GeoFenceRecPresenter presenter) {
        // Replaces whatever presenter is held; showModel builds its own only while this field is
        // still null.
        this.presenter = presenter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            // Detach is forwarded to the presenter only when one exists.
            presenter.onDetach();
        }
    }

}

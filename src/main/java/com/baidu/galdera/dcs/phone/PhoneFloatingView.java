package com.baidu.galdera.dcs.phone;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.base.BaseContentFragment2;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.galdera.logic.AutoConnectLogic;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.compat.OnItemClickListener;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.bluetoothphone.GaldeRaPhoneManagerProxy;
import com.baidu.che.codriver.module.bluetoothphone.payload.PhoneCallByNamePayload;
import com.baidu.che.codriver.module.bluetoothphone.payload.PhoneSearchPayload;
import com.baidu.che.codriver.module.bluetoothphone.payload.PhonecallByNumberPayload;
import com.baidu.che.codriver.module.bluetoothphone.payload.TokenPayload;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.sdk.manager.CancelInstructionManager;
import com.baidu.che.codriver.sdk.manager.InstructionManager;
import com.baidu.che.codriver.ui.adapter.PhoneListAdapter;
import com.baidu.che.codriver.ui.model.PhoneConversationModel;
import com.baidu.che.codriver.util.CommonUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.offline.us.DirectiveHelper;
import com.baidu.che.codriver.vr2.offline.us.UsManager;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides hosting the view, the class acts as an instruction intercept listener so a Cancel
 * directive can be answered while a confirmation is pending.
 */
public class PhoneFloatingView extends BaseContentFragment2<TokenPayload> implements InstructionManager.InstructionInterceptListener  {
    private static final String TAG = "PhoneFloatingView";
    /**
     * Current candidates, null until the first showList or showConfirm; spoken index links are
     * 1-based positions into this list and Confirm always takes element 0.
     */
    private List<ContactModel> contactModelList;
    /**
     * Key under which this panel's hyper utterances are published in setPageContextPayload and
     * cleared in unloadData.
     */
    private static String CUSTOM_KEY_BLUETOOTH = "voice_bluetooth";
    private Context mContext;
    private SwitchPageLayout mSwitchPageLayout;
    private View mRootView;
    /**
     * Kept only so show() can pass it to the base class together with the inflated root.
     */
    private Bundle bundle;

    /**
     * The layout is inflated from the presentation window's app context with no parent, so nothing
     * is attached until show() hands the root to the base class.
     */
    public PhoneFloatingView(Bundle bundle) {
        this.bundle = bundle;
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_phone, null);
    }

    /**
     * Does nothing if inflation produced no root view.
     */
    public void show() {
        if (mRootView != null) {
            onBaseViewCreated(mRootView, bundle, false);
        }
    }

    /**
     * A tapped row dials through selectItem and then records a list-click statistic.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, ContactModel contactModel, PhoneConversationModel.UIType uiType) {
            LogUtil2.d(TAG, "position = " + position + "uiType = " + uiType);
            selectItem(position, contactModel);
            StatisticsManager.getInstance().clickListItem();
        }
    };

    /**
     * A contact with an empty or null number is only logged; otherwise the number is dialed and
     * the conversation is closed with code 2, so a confirmation without a number stays open.
     */
    public void selectItem(int position, ContactModel contactModel) {
        if (TextUtils.isEmpty(contactModel.getNum())) {
            LogUtil2.e(TAG, "contact model 's number is empty or null");
            return;
        }

        AutoConnectLogic.getInstance().dial(mContext, contactModel.getNum());
        PresenterManager.getInstance().getConversationPresenter().closeConversation(2);
    }

    @Override
    protected void initView(View view) {
        mSwitchPageLayout = (SwitchPageLayout) view.findViewById(R.id.switch_page_layout);
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        select();
    }

    /**
     * Order matters: without directive and payload nothing happens, and without contact permission
     * the request is raised and the directive is dropped, so nothing is shown until a later update
     * calls select again. A directive name that matches none of the three branches still reaches
     * showInPresentation.
     */
    private void select() {
        if (mDirective == null || mPayload == null) {
            LogUtil2.d(TAG, "directive or payload is null");
            return;
        }
        if (!GaldeRaPhoneManagerProxy.getInstance().isContactAuthority()) {
            GaldeRaPhoneManagerProxy.getInstance().requestContactAuthority();
            return;
        }
        if ("PhonecallByName".equals(mDirective.getName())) { //根据联系人名字打电话
            dialNumByName(mPayload);
        } else if ("PhonecallByNumber".equals(mDirective.getName())) { //根据电话号码打电话
            dialNum(mPayload);
        } else if ("SearchPhonebook".equals(mDirective.getName())) {
            findTelNum(mPayload);
        }
        showInPresentation(mRootView);
    }

    @Override
    public void onUpdateData(Bundle bundle) {
        // Each updated bundle re-runs the whole routing in select for the new directive.
        super.onUpdateData(bundle);
        select();
    }

    @Override
    protected void unloadData() {
        super.unloadData();
        CancelInstructionManager.getInstance().unregistInterceptListener(this);
        EventBus.getDefault().unregister(this);
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_BLUETOOTH);
    }

    @Override
    protected void handlePage(boolean isNextPage) {
        super.handlePage(isNextPage);
        if (isNextPage) {
            mSwitchPageLayout.switchToNextPage();
        } else {
            mSwitchPageLayout.switchToPrevPage();
        }
    }

    @Override
    protected void handleUIMessage(UiControlMessageEvent event) {
        super.handleUIMessage(event);
        LogUtil2.i(TAG, "handleUIMessage event= " + event);
        if ("ClickLink".equals(event.getName())) {
            handleClickLink((ClickLinkPayload) event.getPayload());
        } else if ("Cancel".equals(event.getName())) {
            back();
        }
    }

    //根据联系人名字打电话
    private void dialNumByName(Payload payload) {
        PhoneCallByNamePayload phoneCallByNamePayload = (PhoneCallByNamePayload) payload;
        List<ContactModel> list = new ArrayList<>();
        if (phoneCallByNamePayload != null && phoneCallByNamePayload.candidateCallees != null
                && !phoneCallByNamePayload.candidateCallees.isEmpty()) {
            PhoneCallByNamePayload.ContactName contactName = phoneCallByNamePayload.candidateCallees.get(0);
            list.addAll(GaldeRaPhoneManagerProxy.getInstance().getContactByName(
                    contactName.contactName));
        }
        handleContactList(list);
    }

    //打电话给固定电话号码
    private void dialNum(Payload payload) {
        PhonecallByNumberPayload phonecallByNumberPayload = (PhonecallByNumberPayload) payload;
        ContactModel contactModel = new ContactModel();
        String name = "联系人";
        String num = "";
        if (phonecallByNumberPayload.callee != null) {
            if (!TextUtils.isEmpty(phonecallByNumberPayload.callee.displayName) &&
                    !TextUtils.isDigitsOnly(phonecallByNumberPayload.callee.displayName)) {
                name = phonecallByNumberPayload.callee.displayName;
            }
            if (!TextUtils.isEmpty(phonecallByNumberPayload.callee.phoneNumber)) {
                num = phonecallByNumberPayload.callee.phoneNumber;
            }
        }

        contactModel.setName(name);
        contactModel.setNum(num);
        showConfirm(contactModel);
    }

    /**
     * Unlike handleContactList, even a single match goes to showList, no multi-turn mode is set,
     * and an empty result is only logged.
     */
    private void findTelNum(Payload payload) {
        PhoneSearchPayload phoneSearchPayload = (PhoneSearchPayload) payload;
        List<ContactModel> list = new ArrayList<>();
        if (phoneSearchPayload.searchName != null) {
            list.addAll(GaldeRaPhoneManagerProxy.getInstance().getContactByName(
                    (phoneSearchPayload.searchName)));
        }
        if (list.size() == 0) {
            LogUtil2.d(TAG, "当前未找到联系人");
        } else {
            LogUtil2.d(TAG, "展示搜索到的联系人");
            showList(list);
        }
    }

    /**
     * 处理多个联系人列表
     *
     * @param list
     */
    private void handleContactList(List<ContactModel> list) {
        if (CommonUtil.isEmpty(list)) {
            LogUtil2.d(TAG, "当前未找到联系人");
        } else if (list.size() == 1) {
            LogUtil2.d(TAG, "当前仅有单独联系人，需要确认");
            showConfirm(list.get(0));
        } else {
            LogUtil2.d(TAG, "当前有多个联系人，需要选择");
            PresenterManager.getInstance().getConversationPresenter().setDuoLun();
            showList(list);
        }
    }

    /**
     * The speak directive comes first and the optional listen directive (built with 15000) second,
     * so the microphone reopens only after the prompt; both are handed to UsManager as one batch.
     */
    private void speakTTS(String tts, boolean needVoice) {
        List<Directive> directives = new ArrayList<>();
        directives.add(DirectiveHelper.createSpeakDirective(tts));
        if (needVoice) {
            directives.add(DirectiveHelper.createListenDirective(15000));
        }
        UsManager.getInstance().handleDirectives(directives);
    }

    /**
     * Looks the module up by its interface name and casts it, so the module registered under that
     * name must be a CustomUserInteractionDeviceModule.
     */
    private CustomUserInteractionDeviceModule getCustomDeviceModule() {
        return (CustomUserInteractionDeviceModule)
                VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.extensions.custom_user_interaction");
    }

    private void setPageContextPayload(List<ContactModel> contactModelList) {
        List<CustomClientContextHyperUtterace> utterances = new ArrayList<>();
        for (int i = 1; i <= contactModelList.size(); i++) {
            HashMap<String, Object> map0 = new HashMap<>();
            map0.put("index", i);
            map0.put("name", i);
            CustomClientContextHyperUtterace utterance0 = new CustomClientContextHyperUtterace();
            utterance0.url = "contact://" + i;
            utterance0.params = map0;
            utterance0.utterances = new ArrayList<>();
            utterance0.utterances.add(String.valueOf(i));
            utterances.add(utterance0);
        }
        utterances.addAll(createFilterUtterancesList(contactModelList));
        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_BLUETOOTH, utterances);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(UiControlMessageEvent event) {
        LogUtil2.d(TAG, "event.getName() = " + event.getName());
        if ("Confirm".equals(event.getName())) {
            if (contactModelList != null && !contactModelList.isEmpty()) {
                dialPhoneNum(0, contactModelList.get(0));
            }
        } else if ("Cancel".equals(event.getName())) {
            cancel();
        }
    }

    @Override
    public boolean instructionIntercept(Directive directive) {
        if ("Cancel".equals(directive.getName())) {
            cancel();
            return true;
        }
        return false;
    }

    /**
     * Speaks the cancel prompt without reopening the microphone and closes the conversation with
     * code 3.
     */
    private void cancel() {
        speakTTS(CoDriverApplication.getContext().getString(R.string.phone_presenter_cancel), false);
        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
    }

    private void handleClickLink(ClickLinkPayload clickLinkPayload) {
        try {
            URI uri = parseLinkUrl(clickLinkPayload.getUrl());
            String scheme = uri.getScheme();
            if ("contact".equals(scheme)) {
                int index = CommonUtil.toInt(
                        clickLinkPayload.getUrl().substring(clickLinkPayload.getUrl().lastIndexOf("/")+1)) - 1;

                if (index < contactModelList.size() && index >= 0) {
                    dialPhoneNum(index, contactModelList.get(index));
                } else {
                    speakTTS(CoDriverApplication.getContext().
                            getString(R.string.phone_presenter_correct_index), true);
                }
            } else if ("filter".equals(scheme)) {
                List<ContactModel> filterList = handleFilterDirective(uri, contactModelList);
                if (filterList.size() == 1) {
                    showConfirm(filterList.get(0));
                } else {
                    showList(filterList);
                }
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private static URI parseLinkUrl(String url) throws URISyntaxException {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            // Only a url that can't stand raw (a keyword with a space, e.g. a contact named
            // "John Smith") is quoted below; getPath() gives the keyword back as it was.
        }
        int schemeEnd = url.indexOf("://");
        // Without "://" there is nothing to split, so the raw parse is repeated and its
        // URISyntaxException propagates to the caller.
        if (schemeEnd < 0) {
            return new URI(url);
        }
        // The first '/' after the authority starts the path; without one, the whole remainder is
        // the authority and the path is empty.
        int pathStart = url.indexOf('/', schemeEnd + 3);
        String authority = pathStart < 0 ? url.substring(schemeEnd + 3) : url.substring(schemeEnd + 3, pathStart);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        return new URI(url.substring(0, schemeEnd), authority, path, null, null);
    }

    /**
     * The parameter shadows the field, which is only replaced at the end, after the utterances are
     * published. This path registers with EventBus but not the Cancel intercept listener, and the
     * page dots are hidden when the adapter has a single page.
     */
    public void showList(List<ContactModel> contactModelList) {
        speakTTS(String.format(CoDriverApplication.getContext().getString(
                R.string.phone_presenter_show_list), contactModelList.size()), true);
        PhoneListAdapter adapter = new PhoneListAdapter(mContext, itemClickListener,
                PhoneConversationModel.UIType.TYPE_CONTACT_NAME, contactModelList);
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(adapter);
            mSwitchPageLayout.setDotsLayoutVisibility(adapter.getPageCount() == 1 ? View.INVISIBLE : View.VISIBLE);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置页面payload，携带所有的联系人信息
        setPageContextPayload(contactModelList);
        this.contactModelList = contactModelList;
    }

    @Override
    public void onDialogClose(int position) {
        super.onDialogClose(position);
    }

    /**
     * EventBus and the intercept listener are registered together only if EventBus is not yet
     * registered, so after an earlier showList the listener is not added here. The list is
     * replaced by this one contact, so Confirm and index link 1 both dial it.
     */
    public void showConfirm(ContactModel contactModel) {
        String name = TextUtils.isEmpty(contactModel.getName()) ? "联系人" : contactModel.getName();
        String num = TextUtils.isEmpty(contactModel.getNum()) ? "" : contactModel.getNum();
        speakTTS(String.format(CoDriverApplication.getContext().
                getString(R.string.phone_presenter_show_confirm), name, num), true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            CancelInstructionManager.getInstance().registInterceptListener(this);
        }
        contactModelList = new ArrayList<>();
        contactModelList.add(contactModel);
    }

    private List<ContactModel> handleFilterDirective(URI uri, List<ContactModel> contactModelList) {
        List<ContactModel> filterList = new ArrayList<>();
        String keyWord = uri.getPath().substring(1);
        String authority = uri.getAuthority();
        LogUtil2.d(TAG, "keyWord = " + keyWord + ", authority = " + authority);
        for (ContactModel contactModel : contactModelList) {
            if ("phonePrefix".equals(authority)) {
                String phoneNum = contactModel.getNum();
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 3) {
                    String keyWord2 = phoneNum.substring(0, 3);//手机号码的前3位
                    if (keyWord2.equals(keyWord)) {
                        filterList.add(contactModel);
                    }
                }
            } else if ("phoneSuffix".equals(authority)) {
                String phoneNum = contactModel.getNum();
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 4) {
                    String keyWord2 = phoneNum.substring(phoneNum.length() - 4);//手机号码的后4位
                    if (keyWord2.equals(keyWord)) {
                        filterList.add(contactModel);
                    }
                }
            }
            else {
                String combineString = contactModel.getName() + contactModel.getNum() +
                        contactModel.getOperator() + contactModel.getProvince() + contactModel.getCity();
                if (combineString.contains(keyWord)) {
                    filterList.add(contactModel);
                }
            }
        }
        return filterList;
    }

    /**
     * Speaks a short acknowledgement through the CarLife TTS tool before dialing; selectItem can
     * still refuse a contact without a number.
     */
    private void dialPhoneNum(int index, ContactModel contactModel) {
        CarLifeAudioTool.getInstance().getTtsTool().
                speak(CoDriverApplication.getContext().getString(R.string.common_command_ok_short2));
        selectItem(index, contactModel);
    }

    private List<CustomClientContextHyperUtterace> createFilterUtterancesList(List<ContactModel> contactModelList) {
        List<CustomClientContextHyperUtterace> utterances = new ArrayList<>();
        Set<String> utterancesSet = new HashSet<>();//避免重复的utterances
        for (ContactModel contactModel : contactModelList) {
            if (!TextUtils.isEmpty(contactModel.getName())) {
                String name = contactModel.getName();
                if (!utterancesSet.contains(name)) {
                    utterances.add(createCustomClientContextHyperUtterance(
                            name,
                            "filter://" + "name/",
                            name,
                            null));
                    utterancesSet.add(name);
                }

            }
            if (!TextUtils.isEmpty(contactModel.getNum())) {
                String num = contactModel.getNum();
                // Numbers shorter than three characters give no prefix entry, and shorter than
                // four no suffix entry, matching the length checks in handleFilterDirective.
                if (num.length() >= 3) {
                    String filter = "filter://" + "phonePrefix/";
                    String utterance = contactModel.getNum().substring(0, 3);//手机号码前3位
                    if (!utterancesSet.contains(utterance)) {
                        utterances.add(createCustomClientContextHyperUtterance(
                                utterance,
                                filter,
                                utterance,
                                null));
                        utterancesSet.add(utterance);
                    }
                }
                if (num.length() >= 4) {
                    String filter = "filter://" + "phoneSuffix/";
                    String utterance = contactModel.getNum().substring(num.length() - 4);//手机号码后4位
                    if (!utterancesSet.contains(utterance)) {
                        utterances.add(createCustomClientContextHyperUtterance(
                                utterance,
                                filter,
                                utterance,
                                null));
                        utterancesSet.add(utterance);
                    }
                }
            }
            if (!TextUtils.isEmpty(contactModel.getCity())) {
                String city = contactModel.getCity();
                if (!utterancesSet.contains(city)) {
                    utterances.add(createCustomClientContextHyperUtterance(
                            city,
                            "filter://" + "city/",
                            city,
                            null));
                    utterancesSet.add(city);
                }

            }
            // Operators get two entries with the same url: the bare name and the name with "中国" in
            // front, so either phrase selects the same filter.
            if (!TextUtils.isEmpty(contactModel.getOperator())) {
                String operator = contactModel.getOperator();
                if (!utterancesSet.contains(operator)) {
                    String filter = "filter://" + "operator/";
                    utterances.add(createCustomClientContextHyperUtterance(
                            operator,
                            filter,
                            operator,
                            null));
                    utterances.add(createCustomClientContextHyperUtterance(
                            "中国" + operator,
                            filter,
                            operator,
                            null));
                    utterancesSet.add(operator);
                }
            }
            if (!TextUtils.isEmpty(contactModel.getProvince())) {
                String province = contactModel.getProvince();
                if (!utterancesSet.contains(province)) {
                    utterances.add(createCustomClientContextHyperUtterance(
                            province,
                            "filter://" + "province/",
                            province,
                            null));
                    utterancesSet.add(province);
                }

            }
            // The combined province and city value goes under allProvince; handleFilterDirective
            // has no branch for it, so it matches by substring in the joined contact text.
            if (!TextUtils.isEmpty(contactModel.getProvince()) && !TextUtils.isEmpty(contactModel.getCity())) {
                String phonePos = contactModel.getProvince() + contactModel.getCity();
                if (!utterancesSet.contains(phonePos)) {
                    utterances.add(createCustomClientContextHyperUtterance(
                            phonePos,
                            "filter://" + "allProvince/",
                            phonePos,
                            null));
                    utterancesSet.add(phonePos);
                }
            }

        }
        return utterances;
    }

    /**
     * The url is the filter prefix plus the value; params is null for every caller in this class.
     */
    private CustomClientContextHyperUtterace createCustomClientContextHyperUtterance(String text, String url, String param, HashMap<String, Object> params) {
        CustomClientContextHyperUtterace utterance =
                new CustomClientContextHyperUtterace();
        utterance.url = url + param;
        utterance.params = params;
        utterance.utterances = createGeneralUtterance(text);
        return utterance;
    }

    /**
     * An empty key returns an empty list. With 11 commands and 5 suffixes, both starting with "",
     * the first two loops only repeat strings already formed by the nested loop, so the set holds
     * at most 55 phrases, returned in no fixed order.
     */
    private List<String> createGeneralUtterance(String key) {
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        String[] commands = {"", "那个", "帮我", "帮我选", "选择", "帮我选择", "选", "打给", "打电话给", "打", "拨打"};
        String[] prefixs = {"", "的", "地", "那一个", "那个"};
        Set<String> utterances = new HashSet<>();
        for (String command : commands) {
            utterances.add(command + key);
        }
        for (String prefix : prefixs) {
            utterances.add(key + prefix);
        }
        for (String command : commands) {
            for (String prefix : prefixs) {
                utterances.add(command + key + prefix);
            }
        }
        return new ArrayList<>(utterances);
    }

}

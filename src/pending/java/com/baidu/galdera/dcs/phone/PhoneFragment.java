package com.baidu.galdera.dcs.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.dcs.base.BaseContentFragment;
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
 * Shows voice phone results. It dials a number, confirms a single contact, or lists several, and
 * registers spoken choices so follow-up speech can pick or filter entries.
 */
public class PhoneFragment extends BaseContentFragment<TokenPayload> implements InstructionManager.InstructionInterceptListener {

    private static final String TAG = "PhoneFragment";

    /**
     * Key under which this screen's spoken choices are replaced in setPageContextPayload and
     * cleared in unloadData.
     */
    private static String CUSTOM_KEY_BLUETOOTH = "voice_bluetooth";

    /**
     * Paged list container; it stays null if the layout lacks the id, so every use checks it
     * first.
     */
    private SwitchPageLayout mSwitchPageLayout;

    private List<ContactModel> contactModelList;

    /**
     * Dials only when the contact has a number; an empty or null number is just logged. After
     * dialing, the conversation is closed with type 3. position is not used.
     */
    public void selectItem(int position, ContactModel contactModel) {
        ContactModel cm = contactModel;
        if (TextUtils.isEmpty(cm.getNum())) {
            LogUtil2.e(TAG, "contact model 's number is empty or null");
            return;
        }
        // Dialing goes through the auto-connect logic with the fragment's context, and the
        // conversation is closed only after the dial request.
        AutoConnectLogic.getInstance().dialNumber(getContext(), cm.getNum());
        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
    }

    /**
     * Touch path: the adapter built in showList reports taps here. A tap dials the contact like a
     * spoken pick, but without the spoken acknowledgement that dialPhoneNum adds, and it also
     * counts the click.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, ContactModel model, PhoneConversationModel.UIType uiType) {
            LogUtil2.d(TAG, "position = " + position + "uiType = " + uiType);
            selectItem(position, model);
            StatisticsManager.getInstance().clickListItem();
        }
    };

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // A null parent means the root element's layout params from the XML are not applied.
        return inflater.inflate(R.layout.fragment_phone, null);
    }

    @Override
    protected void initView(View root) {
        mSwitchPageLayout = root.findViewById(R.id.switch_page_layout);
        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * Handles the first directive; onUpdateData repeats the same dispatch when a later directive
     * reaches this fragment.
     */
    @Override
    protected void loadData() {
        super.loadData();
        select();
    }

    private void select() {
        // Without contact permission, the request is made and this call returns without handling
        // the directive. Directive names not listed below are ignored.
        if (!GaldeRaPhoneManagerProxy.getInstance().isContactAuthority()) {
            GaldeRaPhoneManagerProxy.getInstance().requestContactAuthority();
            return;
        }
        // 根据不同指令 进行不同操作
        if ("PhonecallByName".equals(mDirective.getName())) {
            dialNumByName(mPayload);
        } else if ("PhonecallByNumber".equals(mDirective.getName())) {
            dialNum(mPayload);
        } else if ("SearchPhonebook".equals(mDirective.getName())) {
            findTelNum(mPayload);
        }
    }

    @Override
    protected void onUpdateData(Bundle extra) {
        super.onUpdateData(extra);
        select();
    }

    @Override
    protected void unloadData() {
        // Undoes what showConfirm and showList registered: the cancel interceptor, the EventBus
        // subscription and the spoken choices under the bluetooth key.
        super.unloadData();
        CancelInstructionManager.getInstance().unregistInterceptListener(this);
        EventBus.getDefault().unregister(this);
        CustomUserInteractionDeviceModule deviceModule = getCustomDeviceModule();
        deviceModule.clearHyperUtterances(CUSTOM_KEY_BLUETOOTH);
    }

    /**
     * isNext moves the paged layout one page forward, otherwise one page back; without the layout
     * only the base handling runs.
     */
    @Override
    protected void handlePage(boolean isNext) {
        super.handlePage(isNext);
        if (mSwitchPageLayout != null) {
            if (isNext) {
                mSwitchPageLayout.switchToNextPage();
            } else {
                mSwitchPageLayout.switchToPrevPage();
            }
        }
    }


    /**
     * 处理UI
     */
    @Override
    protected void handleUIMessage(UiControlMessageEvent msg) {
        super.handleUIMessage(msg);
        LogUtil2.i(TAG, "handleUIMessage event= " + msg);
        // ClickLink carries the URL of a hyper utterance registered in setPageContextPayload.
        // Cancel here only calls back(), without the spoken cancel prompt that cancel(3) plays on
        // the EventBus and interceptor paths.
        if ("ClickLink".equals(msg.getName())) {
            handleClickLink((ClickLinkPayload) msg.getPayload());
        } else if ("Cancel".equals(msg.getName())) {
            this.back();
        }
    }

    /**
     * 通过名字查找联系人打电话
     */
    private void dialNumByName(Payload payload) {
        // Only the first candidate callee is looked up. A null payload or an empty candidate list
        // ends with an empty list.
        PhoneCallByNamePayload phoneCallByNamePayload = (PhoneCallByNamePayload) payload;
        List<ContactModel> contactModelList = new ArrayList<>();
        if (phoneCallByNamePayload != null
                && phoneCallByNamePayload.candidateCallees != null
                && !phoneCallByNamePayload.candidateCallees.isEmpty()) {
            PhoneCallByNamePayload.ContactName contactName = phoneCallByNamePayload.candidateCallees.get(0);
            contactModelList.addAll(GaldeRaPhoneManagerProxy.getInstance().getContactByName(contactName.contactName));
        }
        handleContactList(contactModelList);
    }

    private void dialNum(Payload payload) {
        PhonecallByNumberPayload phonecallByNumberPayload = (PhonecallByNumberPayload) payload;
        ContactModel model = new ContactModel();

        // Fallback name when displayName is empty or digits only. The number stays "" when none is
        // given. The payload itself must be non-null.
        String name = "联系人";
        String number = "";
        if (phonecallByNumberPayload.callee != null) {
            // Example: displayName "12345" is digits only, so the contact is shown under the
            // fallback name while the number still comes from phoneNumber.
            if (!TextUtils.isEmpty(phonecallByNumberPayload.callee.displayName) && !TextUtils.isDigitsOnly
                    (phonecallByNumberPayload.callee.displayName)) {
                name = phonecallByNumberPayload.callee.displayName;
            }
            if (!TextUtils.isEmpty(phonecallByNumberPayload.callee.phoneNumber)) {
                number = phonecallByNumberPayload.callee.phoneNumber;
            }
        }
        model.setName(name);
        model.setNum(number);
        // A number call never shows a list; it goes straight to spoken confirmation.
        showConfirm(model);
    }

    private void findTelNum(Payload payload) {
        PhoneSearchPayload phoneSearchPayload = (PhoneSearchPayload) payload;
        List<ContactModel> contactModelList = new ArrayList<>();
        // A null searchName gives an empty list, which is only logged. The payload must be
        // non-null.
        if (phoneSearchPayload.searchName != null) {
            contactModelList.addAll(GaldeRaPhoneManagerProxy.getInstance().getContactByName(phoneSearchPayload
                    .searchName));
        }
        // Unlike dialNumByName, a single search hit is still shown as a list and is not sent to
        // confirmation.
        if (0 == contactModelList.size()) {
            LogUtil2.d(TAG, "当前未找到联系人");
        } else {
            LogUtil2.d(TAG, "展示搜索到的联系人");
            showList(contactModelList);
        }
    }

    /**
     * Zero matches are only logged. One match goes to confirmation. Two or more set multi-turn
     * mode and then show the list.
     */
    private void handleContactList(List<ContactModel> contactModelList) {
        if (CommonUtil.isEmpty(contactModelList)) {
            LogUtil2.d(TAG, "当前未找到联系人");
        } else if (contactModelList.size() == 1) {
            LogUtil2.d(TAG, "当前仅有单独联系人，需要确认");
            showConfirm(contactModelList.get(0));
        } else {
            LogUtil2.d(TAG, "当前有多个联系人，需要选择");
            PresenterManager.getInstance().getConversationPresenter().setDuoLun();
            showList(contactModelList);
        }
    }

    /**
     * Queues a spoken prompt through UsManager. With isListen, a listen directive follows the
     * speech so the user can answer by voice. showList and showConfirm pass true, and cancel
     * passes false.
     */
    private void speakTTS(String tts, boolean isListen) {
        List<Directive> directiveList = new ArrayList<>();
        directiveList.add(DirectiveHelper.createSpeakDirective(tts));
        if (isListen) {
            // The listen directive follows the speech, with 15 * 1000 = 15000 passed as its
            // argument.
            directiveList.add(DirectiveHelper.createListenDirective(15 * 1000));
        }
        UsManager.getInstance().handleDirectives(directiveList);
    }

    /**
     * Looks up the custom-interaction device module by its namespace string and casts it.
     * setPageContextPayload and unloadData use it to update or clear the bluetooth key.
     */
    private CustomUserInteractionDeviceModule getCustomDeviceModule() {
        return (CustomUserInteractionDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.custom_user_interaction");
    }

    /**
     * Registers what the user may say while the list is shown: position numbers first, then filter
     * keywords from createFilterUtterancesList. The update replaces whatever was under the
     * bluetooth key, so a filtered list gets fresh numbering that matches its new order.
     */
    private void setPageContextPayload(List<ContactModel> contactModelList) {
        List<CustomClientContextHyperUtterace> listUtterance = new ArrayList<>();
        for (int i = 1; i <= contactModelList.size(); i++) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("index", i);
            params.put("name", i);

            CustomClientContextHyperUtterace cg = new CustomClientContextHyperUtterace();
            cg.url = ("contact://" + i);
            cg.params = params;
            cg.utterances = new ArrayList<>();
            cg.utterances.add(String.valueOf(i));
            listUtterance.add(cg);
        }
        listUtterance.addAll(createFilterUtterancesList(contactModelList));
        CustomUserInteractionDeviceModule deviceModule = getCustomDeviceModule();
        deviceModule.updateHyperUtterances(CUSTOM_KEY_BLUETOOTH, listUtterance);
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so dialing and TTS start from
     * there. Events arrive only while this object is registered, that is, from showList or
     * showConfirm until unloadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(UiControlMessageEvent event) {
        LogUtil2.d(TAG, "event.getName() = " + event.getName());
        // Confirm dials entry 0. After showConfirm that is the confirmed contact; after showList
        // it is the first listed one.
        if ("Confirm".equals(event.getName())) {
            if (contactModelList != null && !contactModelList.isEmpty()) {
                dialPhoneNum(0, contactModelList.get(0));
            }
        } else if ("Cancel".equals(event.getName())) { // 取消
            cancel(3);
        }
    }

    @Override
    public boolean instructionIntercept(Directive directive) {
        // Returning true consumes Cancel; every other directive passes through.
        if ("Cancel".equals(directive.getName())) {  // 取消
            cancel(3);
            return true;
        }
        return false;
    }

    /**
     * Shared by the EventBus and interceptor cancel paths. It speaks the cancel prompt without
     * listening afterwards, then closes the conversation with the given type; both callers pass 3.
     */
    private void cancel(int closeType) {
        String tts = CoDriverApplication.getContext().getString(R.string.phone_presenter_cancel);
        speakTTS(tts, false);
        PresenterManager.getInstance().getConversationPresenter().closeConversation(closeType);
    }

    private void handleClickLink(ClickLinkPayload payload) {
        try {
            // The URI is used only for its scheme, and for filters its authority and path; the
            // contact index is read from the raw URL string.
            URI uri = parseLinkUrl(payload.getUrl());
            String scheme = uri.getScheme();
            if ("contact".equals(scheme)) {
                int indx = CommonUtil.toInt(payload.getUrl().substring(payload.getUrl().lastIndexOf("/") + 1)) -
                        1;
                // Example: a pick of "5" with three contacts gives indx 4. It is not dialed, and a
                // correction prompt is spoken that listens again.
                if (indx >= contactModelList.size() || indx < 0) {
                    //index out of bound.
                    speakTTS(CoDriverApplication.getContext().getString(R.string.phone_presenter_correct_index),
                            true);
                    return;
                }
                dialPhoneNum(indx, contactModelList.get(indx));
            } else if ("filter".equals(scheme)) {
                // Filters the list currently shown. One result goes to confirmation; any other
                // count, including zero, is shown as a list.
                List<ContactModel> result = handleFilterDirective(uri, contactModelList);
                if (result.size() == 1) {
                    showConfirm(result.get(0));
                } else {
                    showList(result);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a hyper-utterance URL into a URI, first as it is. If that fails, it splits the URL
     * into scheme, authority and path and uses the multi-argument constructor, which quotes
     * characters not allowed in a raw URI.
     */
    private static URI parseLinkUrl(String url) throws URISyntaxException {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            // Only a url that can't stand raw (a keyword with a space, e.g. a contact named
            // "John Smith") is quoted below; getPath() gives the keyword back as it was.
        }
        int schemeEnd = url.indexOf("://");
        // Without "://" there is nothing to split, so the raw parse is repeated and its
        // URISyntaxException propagates to handleClickLink.
        if (schemeEnd < 0) {
            return new URI(url);
        }
        int pathStart = url.indexOf('/', schemeEnd + 3);
        String authority = pathStart < 0 ? url.substring(schemeEnd + 3) : url.substring(schemeEnd + 3, pathStart);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        return new URI(url.substring(0, schemeEnd), authority, path, null, null);
    }

    /**
     * Speaks the count with a listen prompt, fills the paged layout, registers for events,
     * publishes spoken choices, then stores the list.
     */
    public void showList(List<ContactModel> contactModelList) {
        String tts = CoDriverApplication.getContext().getString(R.string.phone_presenter_show_list);
        speakTTS(String.format(tts, contactModelList.size()), true);

        PhoneListAdapter adapter = new PhoneListAdapter(getContext(), itemClickListener, PhoneConversationModel
                .UIType.TYPE_CONTACT_NAME, contactModelList);

        if (mSwitchPageLayout != null) {
            mSwitchPageLayout.setAdapter(adapter);
            // Page dots are hidden when all entries fit on one page.
            mSwitchPageLayout.setDotsLayoutVisibility(adapter.getPageCount() == 1 ? View.INVISIBLE : View
                    .VISIBLE);
        }

        // greenrobot EventBus throws if a subscriber registers twice, so a repeated showList, or a
        // showList after showConfirm, checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The utterances are built from the same list that is stored next, so spoken numbers and
        // the indexes used in handleClickLink refer to the same order.
        setPageContextPayload(contactModelList);
        this.contactModelList = contactModelList;
    }

    /**
     * Adds nothing to the base behavior; the registrations are removed in unloadData.
     */
    @Override
    public void onDialogClose(int closeType) {
        super.onDialogClose(closeType);
    }

    /**
     * Speaks name and number with a listen prompt and makes this contact the one a Confirm event
     * dials. It is reached for a number call, a single name match, or a filter that leaves one
     * contact.
     */
    public void showConfirm(ContactModel contactModel) {
        // Empty name becomes "联系人" and empty number "".
        String name = TextUtils.isEmpty(contactModel.getName()) ? "联系人" : contactModel.getName();
        String num = TextUtils.isEmpty(contactModel.getNum()) ? "" : contactModel.getNum();
        String ttsTemplate = CoDriverApplication.getContext().getString(R.string.phone_presenter_show_confirm);
        speakTTS(String.format(ttsTemplate, name, num), true);

        // The cancel interceptor is registered only together with the first EventBus registration.
        // After showList has already registered, it is not added here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            CancelInstructionManager.getInstance().registInterceptListener(this);
        }
        // Replacing the list with this single contact makes Confirm dial it.
        contactModelList = new ArrayList<>();
        contactModelList.add(contactModel);
    }

    /**
     * Filters orgList by the URL: the authority picks the rule, and the path without its leading
     * slash is the keyword. Input order is kept, and orgList itself is not changed.
     */
    private List<ContactModel> handleFilterDirective(URI uri, List<ContactModel> orgList) {
        List<ContactModel> resultList = new ArrayList<>();
        String keyword = uri.getPath().substring(1);
        String authority = uri.getAuthority();
        LogUtil2.d(TAG, "keyWord = " + keyword + ", authority = " + authority);
        for (ContactModel contactModel : orgList) {
            //前缀筛选
            if ("phonePrefix".equals(authority)) {
                String num = contactModel.getNum();
                if (!TextUtils.isEmpty(num) && num.length() >= 3) {
                    if (num.substring(0, 3).equals(keyword)) {
                        resultList.add(contactModel);
                    }
                }
                continue;
            }

            //后缀筛选
            if ("phoneSuffix".equals(authority)) {
                String num = contactModel.getNum();
                if (!TextUtils.isEmpty(num) && num.length() >= 4) {
                    if (num.substring(num.length() - 4).equals(keyword)) {
                        resultList.add(contactModel);
                    }
                }
                continue;
            }

            //关键字查询
            String fullInfo = contactModel.getName() + contactModel.getNum() + contactModel.getOperator()
                    + contactModel.getProvince() + contactModel.getCity();
            if (fullInfo.contains(keyword)) {
                resultList.add(contactModel);
            }
        }
        return resultList;
    }

    /**
     * Spoken picks and Confirm come through here. A short acknowledgement is spoken through the
     * CarLife TTS tool before selectItem dials.
     */
    private void dialPhoneNum(int indx, ContactModel contactModel) {
        CarLifeAudioTool.getInstance().getTtsTool().speak(CoDriverApplication.getContext().getString(R.string
                .common_command_ok_short2));
        selectItem(indx, contactModel);
    }

    /**
     * 动态请求参数支持
     */
    private List<CustomClientContextHyperUtterace> createFilterUtterancesList(List<ContactModel> apps) {
        List<CustomClientContextHyperUtterace> listUtterance = new ArrayList<>();
        // One keyword set is shared by all categories and contacts, so each text is registered
        // once. The first category that produces it wins: a city equal to a name keeps only the
        // name/ URL.
        Set<String> keywordSet = new HashSet<>();
        // Example: for 13812345678 and 13898765678, prefix 138 and suffix 5678 are each registered
        // once, and saying 5678 filters the list to both contacts.
        for (ContactModel contactModel : apps) {
            String keyword;

            //名字 全部
            if (!TextUtils.isEmpty(contactModel.getName())) {
                keyword = contactModel.getName();
                if (!keywordSet.contains(keyword)) {
                    listUtterance.add(createCustomClientContextHyperUtterance(keyword, "filter://" + "name/",
                            keyword, null));
                    keywordSet.add(keyword);
                }
            }

            //号码 前3位
            if (!TextUtils.isEmpty(contactModel.getNum())) {
                String num = contactModel.getNum();
                // No prefix is made below 3 digits and no suffix below 4, the same lengths that
                // handleFilterDirective checks.
                if (num.length() >= 3) {
                    String prefixRequest = "filter://" + "phonePrefix/";
                    keyword = contactModel.getNum().substring(0, 3);
                    if (!keywordSet.contains(keyword)) {
                        listUtterance.add(createCustomClientContextHyperUtterance(keyword, prefixRequest, keyword,
                                null));
                        keywordSet.add(keyword);
                    }
                }

                //号码 后4位
                if (num.length() >= 4) {
                    String suffixRequest = "filter://" + "phoneSuffix/";
                    keyword = contactModel.getNum().substring(num.length() - 4);
                    if (!keywordSet.contains(keyword)) {
                        listUtterance.add(createCustomClientContextHyperUtterance(keyword, suffixRequest, keyword,
                                null));
                        keywordSet.add(keyword);
                    }
                }
            }

            //城市 全部
            if (!TextUtils.isEmpty(contactModel.getCity())) {
                keyword = contactModel.getCity();
                if (!keywordSet.contains(keyword)) {
                    listUtterance.add(createCustomClientContextHyperUtterance(keyword, "filter://" + "city/",
                            keyword, null));
                    keywordSet.add(keyword);
                }
            }

            //运营商 中国+运营商
            if (!TextUtils.isEmpty(contactModel.getOperator())) {
                String operatorRequest = "filter://" + "operator/";
                keyword = contactModel.getOperator();
                if (!keywordSet.contains(keyword)) {
                    listUtterance.add(createCustomClientContextHyperUtterance(keyword, operatorRequest, keyword,
                            null));
                    // The operator gets two spoken forms, bare and with "中国" in front. Both point
                    // to the same filter URL.
                    listUtterance.add(createCustomClientContextHyperUtterance("中国" + keyword, operatorRequest,
                            keyword, null));
                    keywordSet.add(keyword);
                }
            }

            //省 全部
            if (!TextUtils.isEmpty(contactModel.getProvince())) {
                keyword = contactModel.getProvince();
                if (!keywordSet.contains(keyword)) {
                    listUtterance.add(createCustomClientContextHyperUtterance(keyword, "filter://" + "province/",
                            keyword, null));
                    keywordSet.add(keyword);
                }
            }

            //省+市
            if (!TextUtils.isEmpty(contactModel.getProvince()) && !TextUtils.isEmpty(contactModel.getCity())) {
                // Registered under allProvince, but filtered by the same substring test as the
                // other keyword kinds.
                keyword = contactModel.getProvince() + contactModel.getCity();
                if (!keywordSet.contains(keyword)) {
                    listUtterance.add(createCustomClientContextHyperUtterance(keyword, "filter://" +
                            "allProvince/", keyword, null));
                    keywordSet.add(keyword);
                }
            }
        }

        return listUtterance;
    }

    private CustomClientContextHyperUtterace createCustomClientContextHyperUtterance(String kw, String requestUrl,
                                                                                     String url, HashMap<String,
                                                                                             Object> params) {
        CustomClientContextHyperUtterace utterace = new CustomClientContextHyperUtterace();
        utterace.url = requestUrl + url;
        utterace.params = params;
        utterace.utterances = createGeneralUtterance(kw);
        return utterace;
    }

    /**
     * Builds every prefix × suffix combination around kw. The set removes repeats, because the
     * empty prefix and suffix already give kw, pre+kw and kw+suf. This yields at most 11 × 5 = 55
     * strings in no fixed order. An empty kw gives no utterances.
     */
    private List<String> createGeneralUtterance(String kw) {
        if (TextUtils.isEmpty(kw)) {
            return new ArrayList<>();
        }
        // 动词
        String[] prefixList = new String[]{"", "那个", "帮我", "帮我选", "选择", "帮我选择", "选", "打给", "打电话给", "打",
                "拨打"};
        // 地
        String[] suffixList = new String[]{"", "的", "地", "那一个", "那个"};

        Set<String> set = new HashSet<>();
        for (String str : prefixList) {
            set.add(str + kw);
        }

        for (String str : suffixList) {
            set.add(kw + str);
        }

        for (String pre : prefixList) {
            for (String suf : suffixList) {
                set.add(pre + kw + suf);
            }
        }

        return new ArrayList<>(set);
    }
}

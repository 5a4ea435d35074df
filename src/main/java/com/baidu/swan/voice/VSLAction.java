/*
 * Handles the /swanAPI/iov/voice/vsl scheme actions that a mini app page sends for voice control.
 * register, addVSL and unRegister parse the page's list of voice-controllable elements into
 * VSLData items and slots. They pass the items to VoiceDispatcher and the slots to AppStateSender
 * as a change notice. speak sends cleaned text to TtsManager, addVoiceConfig forwards an extra
 * string and bindOnRefresh adds a voice listener. Each sub-action reads its JSON from the "params"
 * scheme parameter, and parse errors are only logged to the console.
 */
package com.baidu.swan.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.aiapps.common.util.INoProguard;
import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.data.AppClientContext;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslContent;
import com.baidu.iov.voice.data.VoiceListener;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.runtime.SwanAppImpl;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VSLAction extends SwanAppAction {


    private static final String TAG = "VSLAction";


    private static final String MODULE_NAME = "/swanAPI/iov/voice/vsl";
    private static final String ACTION_PREFIX = MODULE_NAME + "/";
    private static final String ACTION_REGISTER = ACTION_PREFIX + "register";
    private static final String ACTION_UNREGISTER = ACTION_PREFIX + "unRegister";
    private static final String ACTION_SPEAK = ACTION_PREFIX + "speak";
    private static final String ACTION_ADD_VOICE_CONFIG = ACTION_PREFIX + "addVoiceConfig";
    private static final String ACTION_ADD_VSL = ACTION_PREFIX + "addVSL";
    private static final String ACTION_BIND_ON_REFRESH = ACTION_PREFIX + "bindOnRefresh";

    public VSLAction(SchemeDispatcher dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    /**
     * The bare module path only logs and returns true, so the scheme counts as handled without
     * doing any work.
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler,
            SwanApp swanApp) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, String
            action, SwanApp swanApp) throws JSONException {
        Log.d(TAG, "handleSubAction entity: " + entity.toString());
        // handleSource ends false only when no case here matched and the parent class also
        // declines the action.
        boolean handleSource = true;
        boolean isHandled = false;
        switch (action) {
            // Each known case sets isHandled to true even when parsing throws, so a bad payload is
            // still reported as handled and never passed to the parent.
            case ACTION_REGISTER:
                try {
                    VSL payload = parseVslRequest("register", entity);
                    VoiceDispatcher.getInstance().registerVsl(payload.vslList);
                    // remove false makes the app's stored slot list become this payload's slots.
                    notifySlots(payload.slots, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    SwanConsole.e(TAG, "params json parse error");
                }
                isHandled = true;
                break;
            case ACTION_UNREGISTER:
                try {
                    VSL payload = parseVslRequest("unRegister", entity);
                    VoiceDispatcher.getInstance().unregisterVsl(payload.vslList);
                    // remove true clears the stored slot list as a whole; the parsed slots
                    // themselves are not sent.
                    notifySlots(payload.slots, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    SwanConsole.e(TAG, "params json parse error");
                }
                isHandled = true;
                break;
            case ACTION_SPEAK:
                try {
                    Map<String, String> map = entity.getParams();
                    if (map != null && !map.isEmpty()) {
                        String json = map.get("params");
                        JSONObject vsl = new JSONObject(json);
                        VslContent speakEntity = new VslContent();
                        String content = vsl.optString("content");
                        if (content != null) {
                            // All whitespace and both quote kinds are stripped before speaking,
                            // e.g. content "Hi, it's 5 pm" becomes "Hi,its5pm".
                            content = content.replaceAll("\\s*", "");
                            content = content.replaceAll("\"", "");
                            content = content.replaceAll("'", "");
                        }
                        speakEntity.content = content;
                        // A missing openListen reads as false.
                        speakEntity.enabled = vsl.optBoolean("openListen");
                        TtsManager.getInstance().speak2(speakEntity);
                    } else {
                        SwanConsole.e("map", "entity get Params is empty");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SwanConsole.e(TAG, "params json parse error");
                }
                isHandled = true;
                break;
            case ACTION_ADD_VOICE_CONFIG:
                try {
                    Map<String, String> map = entity.getParams();
                    if (map != null && !map.isEmpty()) {
                        String json = map.get("params");
                        JSONObject object = new JSONObject(json);
                        // A missing voiceExtra reads as an empty string and is still sent,
                        // replacing any earlier extra stored for this app.
                        String extra = object.optString("voiceExtra");
                        notifyExtra(extra);
                    } else {
                        SwanConsole.e("map", "entity get Params is empty");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SwanConsole.e(TAG, "params json parse error");
                }
                isHandled = true;
                break;
            // addVSL runs the same steps as register.
            case ACTION_ADD_VSL:
                try {
                    VSL payload = parseVslRequest("addVSL", entity);
                    VoiceDispatcher.getInstance().registerVsl(payload.vslList);
                    notifySlots(payload.slots, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    SwanConsole.e(TAG, "params json parse error");
                }
                isHandled = true;
                break;
            case ACTION_BIND_ON_REFRESH:
                try {
                    Map<String, String> map = entity.getParams();
                    if (map != null && !map.isEmpty()) {
                        String json = map.get("params");
                        JSONObject data = new JSONObject(json);
                        String cb = data.optString("cb");
                        // The listener carries the page callback name and slave id. VoiceBridge
                        // later sends results to that slave when the id is non-empty, otherwise to
                        // whichever page is current.
                        VoiceListener listener = new VoiceListener();
                        listener.cb = cb;
                        listener.slaveID = data.optString("slaveId");
                        VoiceDispatcher.getInstance().addVoiceListener(listener);
                    } else {
                        SwanConsole.e("map", "entity get Params is empty");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SwanConsole.e(TAG, "params json parse error");
                }
                isHandled = true;
                break;
            default:
                isHandled = false;
                break;
        }
        // Only actions that matched no case here reach the parent class.
        if (!isHandled && !super.handleSubAction(context, entity, callbackHandler, action, swanApp)) {
            handleSource = false;
        }
        return handleSource;
    }


    /**
     * Turns a "|"-separated phrase list into a list. The text is URL-decoded as UTF-8, kept raw if
     * decoding fails, then stripped of whitespace, ASCII and full-width brackets, hyphens and
     * underscores, and split on "|". Example: "play_music|start (song)" gives ["playmusic",
     * "startsong"]. Returns null when the input is empty or nothing is left after stripping.
     */
    private List<String> splitUtterances(String utterances) {
        if (!TextUtils.isEmpty(utterances)) {
            try {
                // URLDecoder also turns "+" into a space, which the next step removes, so
                // "next+page" ends up as "nextpage".
                utterances = URLDecoder.decode(utterances, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            utterances = utterances.replaceAll("\\s*", "");
            utterances = utterances.replaceAll("\\(", "");
            utterances = utterances.replaceAll("\\)", "");
            utterances = utterances.replaceAll("（", "");
            utterances = utterances.replaceAll("）", "");
            utterances = utterances.replaceAll("-", "");
            utterances = utterances.replaceAll("\\[", "");
            utterances = utterances.replaceAll("]", "");
            utterances = utterances.replaceAll("【", "");
            utterances = utterances.replaceAll("】", "");
            utterances = utterances.replaceAll("_", "");
            if (!TextUtils.isEmpty(utterances)) {
                // split drops trailing empty strings, so "a|b|" gives two entries, while an empty
                // middle part, as in "a||b", stays as an empty string.
                String[] array = utterances.split("\\|");
                List<String> contentList = new ArrayList<>(Arrays.asList(array));
                return contentList;
            }
        }
        return null;
    }

    /**
     * Builds a VSL from the "params" JSON, shaped as {cb, data: {slaveId, list: [...]}}. Both
     * lists are attached to the payload before parsing, so the result and its lists are never
     * null. On a parse error the items read so far are kept and the rest are dropped. str only
     * labels the debug log.
     */
    public VSL parseVslRequest(String str, UnitedSchemeEntity entity) {

        VSL payload = new VSL();

        List<VSLData> vsldataList = new ArrayList<>();
        List<AppClientContext.Slot> slots = new ArrayList<>();
        payload.slots = slots;
        payload.vslList = vsldataList;

        Map<String, String> map = entity.getParams();
        // No params: the empty payload is returned.
        if (map == null || map.isEmpty()) {
            SwanConsole.e("map", "entity get Params is empty");
            return payload;
        }
        String vsl = map.get("params");
        DuerLog.debug(TAG, str + "=====>vsl json:" + vsl);
        try {
            JSONObject rootObject = new JSONObject(vsl);
            String cb = rootObject.optString("cb");
            // A missing data object or list ends parsing through the catch below, leaving both
            // lists empty.
            JSONObject jsonObject = rootObject.optJSONObject("data");
            String slaveId = jsonObject.optString("slaveId");
            JSONArray voices = jsonObject.getJSONArray("list");
            if (voices != null && voices.length() > 0) {
                for (int i = 0; i < voices.length(); i++) {
                    JSONObject item = voices.getJSONObject(i);
                    if (item != null) {
                        VSLData vslData = new VSLData();

                        vslData.id = item.optString("id");
                        vslData.resourceID = item.optString("resourceID");
                        vslData.autoListen = item.optBoolean("autolisten");

                        // The single top-level cb becomes a separate VoiceListener on every item.
                        if (!TextUtils.isEmpty(cb)) {
                            VoiceListener listener = new VoiceListener();
                            listener.cb = cb;
                            vslData.cb = listener;
                        }

                        String type = item.optString("type");
                        // the page's "click" type is registered as "button"
                        if (TextUtils.equals("click", type)) {
                            type = "button";
                        }
                        vslData.type = type;
                        // Every item shares the request's slaveId.
                        vslData.slaveID = slaveId;

                        // optString also returns a nested object as its JSON text, so "data" may
                        // be sent either as a JSON string or as an object; both are parsed the
                        // same way.
                        String d = item.optString("data");
                        if (!TextUtils.isEmpty(d)) {
                            JSONObject dataInfo = new JSONObject(d);
                            vslData.data = new VSLData.DataInfo();

                            // The name holds alternatives: the first one becomes the name and the
                            // rest become extra content. Example: "next page|page down" gives name
                            // "nextpage" and content ["pagedown"].
                            List<String> content = splitUtterances(dataInfo.optString("name"));

                            if (content != null && content.size() > 0) {
                                vslData.data.name = content.remove(0);
                                if (content.size() > 0) {
                                    vslData.addContent(content);
                                }
                            } else {
                                // If stripping leaves nothing, the raw name is kept unchanged.
                                vslData.data.name = dataInfo.optString("name");
                            }
                            vslData.data.type = dataInfo.optString("type");

                            String rawUtterances = dataInfo.optString("utterances");
                            // splitUtterances may return null here, and that null is passed on
                            // unchanged.
                            vslData.addAtterances(splitUtterances(rawUtterances));
                        }
                        String indexInfo = item.optString("indexinfo");
                        if (!TextUtils.isEmpty(indexInfo)) {
                            JSONObject indexObject = new JSONObject(indexInfo);
                            vslData.indexInfo = new VSLData.IndexInfo();
                            // An absent key stores -1000 instead of the 0 that optInt would give,
                            // which keeps it apart from a real 0. Mapping: selected to offset,
                            // index to index, index_x to prevIndex, index_y to nextIndex.
                            if (indexObject.has("selected")) {
                                vslData.indexInfo.offset = indexObject.optInt("selected");
                            } else {
                                vslData.indexInfo.offset = -1000;
                            }

                            if (indexObject.has("index")) {
                                vslData.indexInfo.index = indexObject.optInt("index");
                            } else {
                                vslData.indexInfo.index = -1000;
                            }

                            if (indexObject.has("index_x")) {
                                vslData.indexInfo.prevIndex = indexObject.optInt("index_x");
                            } else {
                                vslData.indexInfo.prevIndex = -1000;
                            }

                            if (indexObject.has("index_y")) {
                                vslData.indexInfo.nextIndex = indexObject.optInt("index_y");
                            } else {
                                vslData.indexInfo.nextIndex = -1000;
                            }

                        }

                        JSONObject slotsJson = item.optJSONObject("slot");
                        if (slotsJson != null) {
                            AppClientContext.Slot slot = new AppClientContext.Slot();
                            slot.name = slotsJson.optString("name");
                            slot.value = slotsJson.optString("value");
                            // Only slots that pass isValidate are collected; the others are
                            // dropped without a log.
                            if (slot.isValidate()) {
                                slots.add(slot);
                            }
                        }

                        // Page info follows the same -1000 rule: cur_page maps to cur, while max
                        // and min keep their names.
                        String pageinfo = item.optString("pageinfo");
                        if (!TextUtils.isEmpty(pageinfo)) {
                            JSONObject pageObject = new JSONObject(pageinfo);
                            vslData.pageInfo = new VSLData.PageInfo();
                            if (pageObject.has("cur_page")) {
                                vslData.pageInfo.cur = pageObject.optInt("cur_page");
                            } else {
                                vslData.pageInfo.cur = -1000;
                            }
                            if (pageObject.has("max")) {
                                vslData.pageInfo.max = pageObject.optInt("max");
                            } else {
                                vslData.pageInfo.max = -1000;
                            }
                            if (pageObject.has("min")) {
                                vslData.pageInfo.min = pageObject.optInt("min");
                            } else {
                                vslData.pageInfo.min = -1000;
                            }
                        }

                        String scrollinfo = item.optString("scrollinfo");
                        // Scroll info maps "by" to from and "to" to to, with -1000 for an absent
                        // key.
                        if (!TextUtils.isEmpty(scrollinfo)) {
                            JSONObject scrollObject = new JSONObject(scrollinfo);
                            vslData.scrollInfo = new VSLData.ScrollInfo();
                            if (scrollObject.has("by")) {
                                vslData.scrollInfo.from = scrollObject.optInt("by");
                            } else {
                                vslData.scrollInfo.from = -1000;
                            }
                            if (scrollObject.has("to")) {
                                vslData.scrollInfo.to = scrollObject.optInt("to");
                            } else {
                                vslData.scrollInfo.to = -1000;
                            }
                        }

                        // An item is added only after all its parts have parsed. A failure inside
                        // one item drops that item, though its slot may already be collected, and
                        // every later item.
                        vsldataList.add(vslData);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Sends the slots for the current app together with the activity's present background state;
     * remove true clears the stored list.
     */
    public void notifySlots(List<AppClientContext.Slot> slots, boolean remove) {
        AppStateSender.getInstance().notifySlotsChanged(SwanApp.current(),
                LifecycleManager.getInstance().getActivity().isBackground(),
                slots, remove);
    }

    /**
     * Sends the extra for the current app in the same way.
     */
    public void notifyExtra(String extra) {
        AppStateSender.getInstance().notifyExtraChanged(SwanApp.current(),
                LifecycleManager.getInstance().getActivity().isBackground(), extra);
    }

    /**
     * Parse result: the VSLData items go to VoiceDispatcher and the slots go to AppStateSender.
     */
    public class VSL implements INoProguard {
        public List<VSLData> vslList;
        public List<AppClientContext.Slot> slots;
    }

}

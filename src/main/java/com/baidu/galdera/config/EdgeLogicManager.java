/*
 * Keeps a JavaScript program for a page that reaches native code through a window.native object:
 * it serves the last downloaded copy from preferences and otherwise a built-in default, and
 * refreshes that copy from a remote address. setUrl is the entry point. It stores the address and
 * starts fetchScript, which requests the script and, when the body is not empty, percent-decodes
 * it and stores it under one preference key. getCachedScript reads that same key. A download only
 * changes what later calls to getCachedScript return, never a string already handed out. The
 * shared state is the url field on the static instance and that single preference entry.
 */
package com.baidu.galdera.config;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.util.PreferenceUtil2;

import java.util.Map;

/**
 * Callers reach the shared instance through getInstance, so the url field and the cached entry are
 * the same for every one of them.
 */
public class EdgeLogicManager {

    private static final String TAG = "EdgeLogicManager";
    /**
     * Created eagerly when the class is initialised, so getInstance needs no locking and never
     * returns null.
     */
    private static final EdgeLogicManager INSTANCE = new EdgeLogicManager();
    /**
     * Preference key written by cacheScript and read by getCachedScript. Changing it hides every
     * earlier download, and the default script is served until the next successful fetch.
     */
    private static final String CACHE_KEY = "edge_logic";

    /**
     * Address of the remote script. It is null until setUrl is first called. fetchScript reads
     * this field instead of taking a parameter, so it must be assigned before each fetch starts.
     */
    private String url;

    /**
     * Returns the one static instance. Every caller that goes through here shares its url and
     * cache.
     */
    public static EdgeLogicManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the address and, when it is neither null nor empty, downloads the script straight
     * away. A null or empty value still overwrites the field but starts no request, so whatever
     * script is cached stays in place. Each call with a non-empty value starts a fresh request, so
     * repeated calls mean repeated downloads.
     */
    public void setUrl(String url) {
        LogUtil2.debug(TAG, "edgeUrl = ", url);
        // Must come before fetchScript, because fetchScript builds its request from this field.
        this.url = url;
        // TextUtils.isEmpty is true for both null and "", so setUrl(null) and setUrl("") both stop
        // here without touching the cache.
        if (!TextUtils.isEmpty(url)) {
            // Each call here sends one request with no deduplication. Two quick setUrl calls with
            // different addresses each cache their own body, and the later write replaces the
            // earlier one.
            fetchScript();
        }
    }

    // Returns the cached script, or the bundled default script if none has been downloaded yet.
    public String getCachedScript() {
        // The default script sends calls to native code through window.native.request, which must
        // return a request id. bridge.call stores the promise's resolver in callbackMap under that
        // id, and native code must later call bridge.callback(id, data) to resolve it and remove
        // the entry. call resolves null instead of rejecting when the action is not a string, when
        // no id comes back, or when the request throws, so awaiting code sees null. Non-object
        // params are sent as '{}'. Native events enter through bridge.handleMessage, which runs
        // the receiveEvent handler with that name and ignores unknown names.
        String script = PreferenceUtil2.getInstance().getString(CACHE_KEY, "let VERSION = 16\n" +
                "\n" +
                "let bridge = {\n" +
                "\n" +
                "    callbackMap: new Map(),\n" +
                "\n" +
                "    callback: function (requestId, data) {\n" +
                "        let oneCallback = bridge.callbackMap.get(requestId)\n" +
                "        oneCallback && bridge.callbackMap.delete(requestId) && oneCallback(data)\n" +
                "    },\n" +
                "\n" +
                "    async call(action, params) {\n" +
                "        return new Promise(resolve => {\n" +
                "            try {\n" +
                "                if (typeof action !== 'string') {\n" +
                "                    console.log('call error')\n" +
                "                    resolve(null)\n" +
                "                    return\n" +
                "                }\n" +
                "                let paramsString\n" +
                "                if (typeof params === 'object') {\n" +
                "                    paramsString = JSON.stringify(params)\n" +
                "                } else {\n" +
                "                    paramsString = '{}'\n" +
                "                }\n" +
                "                let requestId = window.native.request(action, paramsString)\n" +
                "                if (!requestId) {\n" +
                "                    console.log('call error action=' + action)\n" +
                "                    resolve(null)\n" +
                "                    return\n" +
                "                }\n" +
                "                bridge.callbackMap.set(requestId, (data) => {\n" +
                "                    resolve(data)\n" +
                "                })\n" +
                "            } catch (e) {\n" +
                "                console.log('call error catch ' + e)\n" +
                "                resolve(null)\n" +
                "            }\n" +
                "        })\n" +
                "    },\n" +
                "\n" +
                "    handleMessage: async function (event, data) {\n" +
                "        console.log(`收到消息：${event} ${JSON.stringify(data)}`)\n" +
                "        let willDo = receiveEvent[event]\n" +
                "        willDo && willDo(data)\n" +
                "    },\n" +
                "\n" +
                "}\n" +
                "\n" +
                "let utils = {\n" +
                "    parseIntent(intentString) {\n" +
                "        if (typeof intentString !== 'string') {\n" +
                "            return null\n" +
                "        }\n" +
                "        try {\n" +
                "            let items = intentString.split(';')\n" +
                "            let intent = {}\n" +
                "            for (let one of items) {\n" +
                "                try {\n" +
                "                    let itemEntry = one.split('=')\n" +
                "                    if (!itemEntry || itemEntry.length !== 2) {\n" +
                "                        continue\n" +
                "                    }\n" +
                "                    intent[itemEntry[0]] = itemEntry[1]\n" +
                "                } catch (e) {\n" +
                "                }\n" +
                "            }\n" +
                "            return intent\n" +
                "        } catch (e) {\n" +
                "            console.log('parseIntent error' + e)\n" +
                "            return null\n" +
                "        }\n" +
                "    },\n" +
                "    findUrl(text) {\n" +
                "        if (!text) {\n" +
                "            return null;\n" +
                "        }\n" +
                "\n" +
                "        let start = text.indexOf(\"http\");\n" +
                "        if (start === -1) {\n" +
                "            return null;\n" +
                "        }\n" +
                "\n" +
                "        let end = -1\n" +
                "        for (let i = start; i < text.length; i++) {\n" +
                "            if (text[i] === '\\n' || text[i] === '\\t' || text[i] === ' ') {\n" +
                "                end = i;\n" +
                "                break;\n" +
                "            }\n" +
                "        }\n" +
                "\n" +
                "        if (end === -1) {\n" +
                "            end = text.length;\n" +
                "        }\n" +
                "        return text.substring(start, end)\n" +
                "    },\n" +
                "    async sleep(time) {\n" +
                "        return new Promise(resolve => {\n" +
                "            setTimeout(() => {\n" +
                "                resolve()\n" +
                "            }, time)\n" +
                "        })\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "let receiveEvent = {\n" +
                "    EVENT_RECEIVE_INTENT: async (data) => {\n" +
                "        let intent = data.intent\n" +
                "        if (!intent) {\n" +
                "            return;\n" +
                "        }\n" +
                "        intent = utils.parseIntent(intent)\n" +
                "        if (intent.action === 'android.intent.action.SEND') {\n" +
                "            // 收到系统分享\n" +
                "            try {\n" +
                "                await dealSystemShare(intent)\n" +
                "            } catch (e) {\n" +
                "                await bridge.call('toast', {\n" +
                "                    content: '无法处理您分享的信息'\n" +
                "                })\n" +
                "            }\n" +
                "        } else if (intent.action === 'iov.aiapps.intent.action.START') {\n" +
                "            // 启动小程序\n" +
                "            try {\n" +
                "                await startAiApp(intent)\n" +
                "            } catch (e) {\n" +
                "                await bridge.call('toast', {\n" +
                "                    content: '小程序启动失败'\n" +
                "                })\n" +
                "            }\n" +
                "        }\n" +
                "    },\n" +
                "    EVENT_DIALOG_STATUS: async (data) => {\n" +
                "        // 用户点击了确定\n" +
                "        if (data.status === 'onFirstButtonClick') {\n" +
                "            dialogOkCallback && dialogOkCallback()\n" +
                "            dialogOkCallback = null\n" +
                "        }\n" +
                "    },\n" +
                "    EVENT_LOADING_CANCEL: async (data) => {\n" +
                "\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "async function startAiApp(intent) {\n" +
                "    let galdeRaInfo = await bridge.call('getGaldeRaInfo')\n" +
                "    if (!galdeRaInfo['isDebug']) {\n" +
                "        // 非debug\n" +
                "        console.log('非DEBUG包，禁止adb启动小程序')\n" +
                "        return\n" +
                "    }\n" +
                "    let appId = intent['S.appId']\n" +
                "    let appPath = intent['S.appPath']\n" +
                "\n" +
                "    await bridge.call('startAiApp', {\n" +
                "        appId: appId,\n" +
                "        appPath: appPath,\n" +
                "    })\n" +
                "}\n" +
                "\n" +
                "let dialogOkCallback\n" +
                "\n" +
                "async function sharePositionByUid(uid) {\n" +
                "    await bridge.call('dialog', {\n" +
                "        isShow: true,\n" +
                "        title: '收到分享的地点',\n" +
                "        content: '您要查看百度地图分享过来的地址吗？',\n" +
                "        firstButtonText: '确定',\n" +
                "        secondButtonText: '取消',\n" +
                "        firstButtonHighLight: true,\n" +
                "    })\n" +
                "\n" +
                "    dialogOkCallback = async () => {\n" +
                "        await bridge.call('openNavigationTab')\n" +
                "\n" +
                "        await utils.sleep(200)\n" +
                "\n" +
                "        await bridge.call('showPositionDetail', {\n" +
                "            params: {\n" +
                "                \"incoming_type\": 9,\n" +
                "                \"search_uid\": uid,\n" +
                "            }\n" +
                "        })\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "async function sharePositionByMc(x, y, enName) {\n" +
                "    let enGeo = await bridge.call('geoTransform', {\n" +
                "        type: 'bd09mcToGcj02',\n" +
                "        x: x,\n" +
                "        y: y,\n" +
                "    })\n" +
                "\n" +
                "    console.log('enGeo是' + JSON.stringify(enGeo))\n" +
                "\n" +
                "    await bridge.call('dialog', {\n" +
                "        isShow: true,\n" +
                "        title: '收到分享的地点',\n" +
                "        content: `百度地图分享了地点：\\n${enName}，您确定要从当前位置导航过去吗？`,\n" +
                "        firstButtonText: '确定',\n" +
                "        secondButtonText: '取消',\n" +
                "        firstButtonHighLight: true,\n" +
                "    })\n" +
                "\n" +
                "    dialogOkCallback = async () => {\n" +
                "\n" +
                "        await bridge.call('loading', {\n" +
                "            isShow: true,\n" +
                "            content: '路径规划中'\n" +
                "        })\n" +
                "\n" +
                "        await bridge.call('openNavigationTab', {})\n" +
                "\n" +
                "        await utils.sleep(500)\n" +
                "\n" +
                "        await bridge.call('startNavigation', {\n" +
                "            address: enName,\n" +
                "            x: Number.parseFloat(enGeo['x']),\n" +
                "            y: Number.parseFloat(enGeo['y']),\n" +
                "        })\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "async function dealSystemShare(intent) {\n" +
                "    let galdeRaInfo = await bridge.call('getGaldeRaInfo', {})\n" +
                "    if (!galdeRaInfo['isAgreeLaunchPrivacy']) {\n" +
                "        await bridge.call('toast', {content: '请先同意隐私政策再分享'})\n" +
                "        return\n" +
                "    }\n" +
                "\n" +
                "    let shareText = intent['S.android.intent.extra.TEXT']\n" +
                "    if (!shareText) {\n" +
                "        return\n" +
                "    }\n" +
                "    let url = utils.findUrl(shareText)\n" +
                "    url = url && decodeURIComponent(url)\n" +
                "\n" +
                "    if (!url) {\n" +
                "        await bridge.call('toast', {\n" +
                "            content: '无法处理您分享的信息'\n" +
                "        })\n" +
                "        return\n" +
                "    }\n" +
                "\n" +
                "    // 开始Loading\n" +
                "    await bridge.call('loading', {\n" +
                "        isShow: true,\n" +
                "        content: '分享地点搜索中'\n" +
                "    })\n" +
                "\n" +
                "    let httpResult = await bridge.call('httpRequest', {\n" +
                "        url: url,\n" +
                "        method: 'GET',\n" +
                "        custom: {\n" +
                "            callTimeout: 5000,\n" +
                "            followRedirects: false,\n" +
                "        }\n" +
                "    })\n" +
                "\n" +
                "    // 结束Loading\n" +
                "    await bridge.call('loading', {\n" +
                "        isShow: false,\n" +
                "    })\n" +
                "\n" +
                "    if (httpResult.code !== 302) {\n" +
                "        await bridge.call('toast', {\n" +
                "            content: '加载分享信息失败，请稍后重试'\n" +
                "        })\n" +
                "        await bridge.call('reportEvent', {\n" +
                "            event: 'NAVI_BDMC_ERROR',\n" +
                "            label: JSON.stringify({code: httpResult.code, url: url, shareText: shareText}),\n" +
                "            attributes: {\n" +
                "                from: 'EDGE_LOGIC'\n" +
                "            }\n" +
                "        })\n" +
                "        return\n" +
                "    }\n" +
                "\n" +
                "    try {\n" +
                "        url = httpResult['headers']['Location']\n" +
                "        let urlParams = new URL(url).searchParams\n" +
                "\n" +
                "        console.log('链接是：' + url)\n" +
                "\n" +
                "        // 地点名解析结果\n" +
                "        let enName\n" +
                "        // 地点经纬度解析结果\n" +
                "        let enGeo\n" +
                "        // 解析方式，埋点用\n" +
                "        let reportEventId\n" +
                "\n" +
                "        let poiShareId = urlParams.get('poiShareId')\n" +
                "        if (poiShareId) {\n" +
                "            // 有shareId的情况\n" +
                "            let queryShareIdUrl = `https://map.baidu.com/userflag/share.php?act=read_share&shareId=${poiShareId}&t=${Date.now()}`\n" +
                "            let shareIdInfo = await bridge.call('httpRequest', {\n" +
                "                url: queryShareIdUrl,\n" +
                "                method: 'GET',\n" +
                "                custom: {\n" +
                "                    callTimeout: 5000,\n" +
                "                }\n" +
                "            })\n" +
                "            let body = JSON.parse(shareIdInfo['body'])\n" +
                "            try {\n" +
                "                enGeo = body['content']['point'].split('|')\n" +
                "                enName = body['content']['title']\n" +
                "            } catch (e) {\n" +
                "                await bridge.call('reportEvent', {\n" +
                "                    event: 'NAVI_BDMC_ERROR',\n" +
                "                    label: JSON.stringify({type: 'shareLink', url: queryShareIdUrl, shareText: shareText, error: e}),\n" +
                "                    attributes: {\n" +
                "                        from: 'EDGE_LOGIC'\n" +
                "                    }\n" +
                "                })\n" +
                "            }\n" +
                "            reportEventId = 'NAVI_BDMC_0003'\n" +
                "        } else {\n" +
                "            // 无shareId的情况\n" +
                "            let s = urlParams.get('s')\n" +
                "            s = new URLSearchParams(s)\n" +
                "            if (s.has('inf')) {\n" +
                "                let uid = s.get('uid')\n" +
                "                let queryInfoUrl = `https://map.baidu.com/?newmap=1&qt=inf&uid=${uid}&t=${Date.now()}`\n" +
                "                console.log('最终uid是：' + uid)\n" +
                "                let uidResult = await bridge.call('httpRequest', {\n" +
                "                    method: 'GET',\n" +
                "                    url: queryInfoUrl,\n" +
                "                    custom: {\n" +
                "                        callTimeout: 5000,\n" +
                "                    }\n" +
                "                })\n" +
                "                let body = JSON.parse(uidResult['body'])\n" +
                "                try {\n" +
                "                    enName = body['content']['name']\n" +
                "                    enGeo = [body['content']['diPointX'] / 100.0, body['content']['diPointY'] / 100.0]\n" +
                "                } catch (e) {\n" +
                "                    await bridge.call('reportEvent', {\n" +
                "                        event: 'NAVI_BDMC_ERROR',\n" +
                "                        label: JSON.stringify({type: 'queryInfo', url: queryInfoUrl, shareText: shareText, error: e}),\n" +
                "                        attributes: {\n" +
                "                            from: 'EDGE_LOGIC'\n" +
                "                        }\n" +
                "                    })\n" +
                "                }\n" +
                "                reportEventId = 'NAVI_BDMC_0001'\n" +
                "\n" +
                "            } else {\n" +
                "                let en = s.get('en')\n" +
                "                console.log('进入导航类型：' + en)\n" +
                "                en = en.split('$')\n" +
                "                enName = en[6]\n" +
                "                enGeo = en[4].split(',')\n" +
                "                reportEventId = 'NAVI_BDMC_0002'\n" +
                "            }\n" +
                "        }\n" +
                "        if (!enGeo || !enName) {\n" +
                "            await bridge.call('toast', {\n" +
                "                content: '无法处理您分享的信息。'\n" +
                "            })\n" +
                "            return\n" +
                "        }\n" +
                "\n" +
                "        // 通过墨卡托坐标分享地点\n" +
                "        await sharePositionByMc(enGeo[0], enGeo[1], enName)\n" +
                "\n" +
                "        await bridge.call('reportEvent', {\n" +
                "            event: reportEventId,\n" +
                "            attributes: {\n" +
                "                from: 'EDGE_LOGIC'\n" +
                "            }\n" +
                "        })\n" +
                "\n" +
                "    } catch (e) {\n" +
                "        console.log('解析地点错误：' + e)\n" +
                "        await bridge.call('reportEvent', {\n" +
                "            event: 'NAVI_BDMC_ERROR_CATCH',\n" +
                "            label: JSON.stringify({error: e, shareText: shareText}),\n" +
                "            attributes: {\n" +
                "                from: 'EDGE_LOGIC'\n" +
                "            }\n" +
                "        })\n" +
                "        await bridge.call('toast', {\n" +
                "            content: '加载分享信息失败，请稍后重试'\n" +
                "        })\n" +
                "    }\n" +
                "}\n" +
                "\n" +
                "async function main() {\n" +
                "    console.log(`EdgeLogic初始化本地预置完成 v${VERSION}`)\n" +
                "    document.title = `EdgeLogic-v${VERSION}`\n" +
                "    let functions = await bridge.call('getFunctions')\n" +
                "    console.log(JSON.stringify(functions))\n" +
                "}\n" +
                "\n" +
                "main()\n" +
                "\n" +
                "\n");
        return script;
    }

    /**
     * Stores the already decoded script under CACHE_KEY, replacing any earlier download. From then
     * on getCachedScript returns it instead of the default.
     */
    private void cacheScript(String script) {
        // Goes through the same PreferenceUtil2 instance and key that getCachedScript reads, so
        // the two always agree on where the script lives.
        PreferenceUtil2.getInstance().putStringApply(CACHE_KEY, script);
    }

    /**
     * Requests the script at the current url and handles the outcome only inside the callback.
     * Nothing is returned, and only a successful reply with a non-empty body changes the cache.
     */
    private void fetchScript() {
        // The url comes from the field at call time, and setUrl has already checked that it is not
        // empty.
        HttpClient2.request(url, new RequestCallback() {
            // Success path: this is the only place that leads to cacheScript.
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // The status code is only logged and plays no part in deciding whether the body is
                // cached.
                LogUtil2.debug(TAG, "statusCode = ", statusCode);
                // A null or empty body is ignored, so a blank reply never replaces the cached or
                // default script.
                if (!TextUtils.isEmpty(responseString)) {
                    // The body is percent-decoded before it is stored, so for example %0A becomes
                    // a newline. getCachedScript returns the stored text as-is, without decoding
                    // it again.
                    String responseStringDecode = Uri.decode(responseString);
                    // The decoded text replaces the cached script as a whole. No check is made
                    // that it is a valid script.
                    cacheScript(responseStringDecode);
                }
            }

            // Failure path: nothing is cached, and whatever script was stored before stays in use.
            @Override
            public void onError(String errorCode, String errorMessage) {
                // The error is only logged. No retry happens here, and a new download needs
                // another setUrl call with a non-empty address.
                LogUtil2.debug(TAG, "error = ", errorMessage);
            }

            // Cookies from the response are not used. The method exists only to satisfy
            // RequestCallback.
            @Override
            public void onCookies(Map<String, String> cookiesMap) {
            }
        });
    }
}

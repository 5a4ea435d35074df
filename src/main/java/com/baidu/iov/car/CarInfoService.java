/*
 * Supplies CarInfo by asking the user for it inside the current mini-app page. requestCarInfo
 * first looks up a CarInfo stored for the logged-in account's uid and answers at once if one is
 * found. Otherwise it does what requestCarInfoFromCache does on every call: it registers a submit
 * handler with ExtensionImp and injects a script into the top fragment's WebView that builds,
 * once, and then shows a full-screen form for plate, engine and VIN numbers. The form sends the
 * upper-cased values with action CAR_INFO_SUBMIT through swan.iovauto.extension, and the handler
 * turns the JSON it receives into CarInfo for the callback; only requestCarInfo's handler also
 * saves it under the uid. The remaining CarProvider methods return null or 0 or leave their
 * callbacks uncalled.
 */
package com.baidu.iov.car;

import android.app.Application;

import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.iov.aiapp.adapter.car.model.CarModelInfo;
import com.baidu.iov.aiapp.adapter.car.api.CarProvider;
import com.baidu.iov.miniapp.swanui.ExtensionImp;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

import org.json.JSONObject;

@Service
@Singleton
public class CarInfoService implements CarProvider {
    private static final String TAG = "IOVCar";

    /**
     * The Application is not used and nothing is set up ahead of time; each request reads storage
     * and the current page when it runs.
     */
    @Override
    public void init(Application application) {
    }

    /**
     * The answer comes only through callback.onSuccess, either right away from storage or later
     * when the form is submitted; onFailed is never called, and if the form cannot be shown no
     * answer comes at all.
     */
    @Override
    public void requestCarInfo(CarCallback<CarInfo> callback) {
        // 优先从本地读取车辆信息，如果有的话，直接返回
        CarInfo carInfo = CarInfoStorage.loadCarInfo(com.baidu.swan.account.AccountInfoManager.getInstance().getAccountInfo().uid);
        if (carInfo != null) {
            callback.onSuccess(carInfo);
            // Returning here keeps the form from being shown and leaves any submit handler
            // registered earlier with ExtensionImp as it was.
            return;
        }
        // 没有本地缓存时再通知js弹出车辆信息填写窗口
        ExtensionImp.setCarInfoSubmitCallback(new ExtensionImp.CarInfoSubmitCallback() {
            // The handler is set before the script is injected, so it is in place by the time the
            // user can press submit. The uid is read again inside this method at submit time, so
            // the data is saved under whichever account is logged in then, which may not be the
            // one looked up above.
            @Override
            public void onCarInfoSubmitted(JSONObject carInfoJson) {
                // 将车辆信息保存到本地
                CarInfoStorage.saveCarInfo(com.baidu.swan.account.AccountInfoManager.getInstance().getAccountInfo().uid, carInfoJson);
                // 转化车辆信息，返回给开发者
                CarInfo carInfo = CarInfoStorage.parseCarInfo(carInfoJson);
                callback.onSuccess(carInfo);
            }
        });
        // Looked up on every call, so the form goes into whichever swan page is on top at this
        // moment.
        com.baidu.swan.apps.core.fragment.SwanAppFragment fragment = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment();
        // Any Throwable is swallowed, for example a NullPointerException when there is no top
        // fragment, WebView manager or WebView; then no form appears and the callback never fires,
        // while the submit handler set above stays registered.
        try {
            // The script is an immediately invoked function keyed on the element id
            // 'car-info-dialog'. Its first run builds a fixed, full-screen black overlay at
            // z-index 199999 with plate, engine and VIN inputs and a submit button, appends it to
            // the body and wires the handlers. Every later run only sets display back to block, so
            // the inputs keep what was typed before and the handlers from the first run stay in
            // use. Sizes are in vw, so the layout scales with the WebView width: at 1000 px wide
            // each input is 350 px. The null second argument means no evaluation result is
            // reported back.
            fragment.getWebViewManager().getWebView().evaluateJavascript(
                    "(function () {\n" +
                            "\n" +
                            "\n" +
                            "        let carInfoDialog = document.getElementById('car-info-dialog')\n" +
                            "        if (carInfoDialog == null) {\n" +
                            "            carInfoDialog = document.createElement('div')\n" +
                            "            carInfoDialog.id = 'car-info-dialog'\n" +
                            "            carInfoDialog.innerHTML = `<div style=\"width: 100vw;height: 100vh;top: 0;z-index: 199999;position: fixed;background: #000000;\">\n" +
                            "    <div style=\"margin-left: 10vw;margin-top: 1vw\">\n" +
                            "        <span style=\"font-size: 2vw;color: #ffffff;display: inline-block;width: 10vw;text-align: center\">车牌号</span><input id=\"car-info-input-plateNumber\"\n" +
                            "            style=\"font-size: 2vw;background-color: #1d1d1d;border-radius: 1vw;padding: 1vw 1.5vw;outline: none;border: #000000 solid 0.3vw;color: #ffffff;margin: 1.5vw 1vw;width: 35vw;text-transform: uppercase\">\n" +
                            "        <br>\n" +
                            "        <span style=\"font-size: 2vw;color: #ffffff;display: inline-block;width: 10vw;text-align: center\">发动机号</span><input id=\"car-info-input-engine\"\n" +
                            "            style=\"font-size: 2vw;background-color: #1d1d1d;border-radius: 1vw;padding: 1vw 1.5vw;outline: none;border: #000000 solid 0.3vw;color: #ffffff;margin: 1.5vw 1vw;width: 35vw;text-transform: uppercase\">\n" +
                            "        <br>\n" +
                            "        <span style=\"font-size: 2vw;color: #ffffff;display: inline-block;width: 10vw;text-align: center\">车架号</span><input id=\"car-info-input-vin\"\n" +
                            "            style=\"font-size: 2vw;background-color: #1d1d1d;border-radius: 1vw;padding: 1vw 1.5vw;outline: none;border: #000000 solid 0.3vw;color: #ffffff;margin: 1.5vw 1vw;width: 35vw;text-transform: uppercase\">\n" +
                            "        <br>\n" +
                            "        <div id=\"car-info-submit\" style=\"margin-left: 17vw;margin-top: 3vw;font-size: 2vw;background-color: #228d7b;width: 20vw;color: #ffffff;text-align: center;height: 5vw;line-height: 5vw;border-radius: 1vw;display: inline-block\"\">提交\n" +
                            "        </div>\n" +
                            "    </div>\n" +
                            "</div>`\n" +
                            "\n" +
                            "            document.body.append(carInfoDialog)\n" +
                            "            let inputPlateNumber = document.getElementById('car-info-input-plateNumber')\n" +
                            "            let inputEngine = document.getElementById('car-info-input-engine')\n" +
                            "            let inputVin = document.getElementById('car-info-input-vin')\n" +
                            "            let buttonSubmit = document.getElementById('car-info-submit')\n" +
                            "\n" +
                            "            inputPlateNumber.oninput = () => {\n" +
                            "                inputPlateNumber.style.borderColor = '#000000'\n" +
                            "            }\n" +
                            "            inputEngine.oninput = () => {\n" +
                            "                inputEngine.style.borderColor = '#000000'\n" +
                            "            }\n" +
                            "            inputVin.oninput = () => {\n" +
                            "                inputVin.style.borderColor = '#000000'\n" +
                            "            }\n" +
                            "\n" +
                            "            buttonSubmit.ontouchstart = () => {\n" +
                            "                buttonSubmit.style.backgroundColor = '#0d4840'\n" +
                            "            }\n" +
                            "\n" +
                            "            buttonSubmit.ontouchend = () => {\n" +
                            "                buttonSubmit.style.backgroundColor = '#228d7b'\n" +
                            "\n" +
                            "            }\n" +
                            "            buttonSubmit.ontouchcancel = () => {\n" +
                            "                buttonSubmit.style.backgroundColor = '#228d7b'\n" +
                            "            }\n" +
                            "\n" +
                            "            buttonSubmit.onclick = () => {\n" +
                            "\n" +
                            "                let plateNumber = inputPlateNumber.value\n" +
                            "                let engine = inputEngine.value\n" +
                            "                let vin = inputVin.value\n" +
                            "\n" +
                            "                if (!plateNumber || plateNumber.length === 0) {\n" +
                            "                    inputPlateNumber.style.borderColor = '#ff0000'\n" +
                            "                    inputPlateNumber.placeholder = '请输入车牌号'\n" +
                            "                    return\n" +
                            "                }\n" +
                            "                if (!engine || engine.length === 0) {\n" +
                            "                    inputEngine.style.borderColor = '#ff0000'\n" +
                            "                    inputEngine.placeholder = '请输入发动机号'\n" +
                            "                    return\n" +
                            "                }\n" +
                            "                if (!vin || vin.length === 0) {\n" +
                            "                    inputVin.style.borderColor = '#ff0000'\n" +
                            "                    inputVin.placeholder = '请输入车架号'\n" +
                            "                    return\n" +
                            "                }\n" +
                            "\n" +
                            "                try {\n" +
                            "                    swan.iovauto.extension({\n" +
                            "                        params: {\n" +
                            "                            action: \"CAR_INFO_SUBMIT\",\n" +
                            "                            plateNumber: plateNumber.toUpperCase(),\n" +
                            "                            engine: engine.toUpperCase(),\n" +
                            "                            vin: vin.toUpperCase(),\n" +
                            "                        },\n" +
                            "                        success: (data) => {\n" +
                            "                            console.log('收到extension返回：' + data)\n" +
                            "                        },\n" +
                            "                    })\n" +
                            "                } catch (e) {\n" +
                            "                }\n" +
                            "\n" +
                            "                carInfoDialog.style.display = 'none'\n" +
                            "            }\n" +
                            "        } else {\n" +
                            "            carInfoDialog.style.display = 'block'\n" +
                            "        }\n" +
                            "    })()", null);
        } catch (Throwable ignored) {

        }
    }

    /**
     * 不读取本地缓存，直接弹出车辆信息填写窗口
     *
     * @param callback 回调
     */
    @Override
    public void requestCarInfoFromCache(CarCallback<CarInfo> callback) {
        // Registers a submit handler as requestCarInfo does, but stored info is never read, so the
        // form is shown on every call, and the submission is only parsed, with no saveCarInfo
        // call.
        ExtensionImp.setCarInfoSubmitCallback(new ExtensionImp.CarInfoSubmitCallback() {
            @Override
            public void onCarInfoSubmitted(JSONObject carInfoJson) {
                // The JSON is parsed exactly as handed to the handler; unlike requestCarInfo, no
                // account uid is read on this path.
                CarInfo carInfo = CarInfoStorage.parseCarInfo(carInfoJson);
                // As in requestCarInfo, only onSuccess is ever called, so CarInfoBridge's failure
                // branch, which answers null, is not reached from here.
                callback.onSuccess(carInfo);
            }
        });
        // Same top-fragment lookup and catch-all as requestCarInfo: with no page, fragment or
        // WebView, nothing is shown and the callback never runs.
        com.baidu.swan.apps.core.fragment.SwanAppFragment fragment = com.baidu.swan.apps.lifecycle.LifecycleManager.getInstance().getTopFragment();
        try {
            // This is the same script with the same element id, so both methods share one dialog,
            // and whichever call runs first creates it and its click handler. On submit the fields
            // are checked in the order plate, engine, VIN; the first empty one gets a red border
            // and a prompt placeholder and the submit stops, and typing in a field turns its
            // border black again. Valid values go to swan.iovauto.extension with action
            // CAR_INFO_SUBMIT, upper-cased to match the inputs' text-transform, so 'ab12' is both
            // shown and sent as 'AB12'. Errors from that call are ignored, and the dialog is
            // hidden either way.
            fragment.getWebViewManager().getWebView().evaluateJavascript(
                    "(function () {\n" +
                            "\n" +
                            "\n" +
                            "        let carInfoDialog = document.getElementById('car-info-dialog')\n" +
                            "        if (carInfoDialog == null) {\n" +
                            "            carInfoDialog = document.createElement('div')\n" +
                            "            carInfoDialog.id = 'car-info-dialog'\n" +
                            "            carInfoDialog.innerHTML = `<div style=\"width: 100vw;height: 100vh;top: 0;z-index: 199999;position: fixed;background: #000000;\">\n" +
                            "    <div style=\"margin-left: 10vw;margin-top: 1vw\">\n" +
                            "        <span style=\"font-size: 2vw;color: #ffffff;display: inline-block;width: 10vw;text-align: center\">车牌号</span><input id=\"car-info-input-plateNumber\"\n" +
                            "            style=\"font-size: 2vw;background-color: #1d1d1d;border-radius: 1vw;padding: 1vw 1.5vw;outline: none;border: #000000 solid 0.3vw;color: #ffffff;margin: 1.5vw 1vw;width: 35vw;text-transform: uppercase\">\n" +
                            "        <br>\n" +
                            "        <span style=\"font-size: 2vw;color: #ffffff;display: inline-block;width: 10vw;text-align: center\">发动机号</span><input id=\"car-info-input-engine\"\n" +
                            "            style=\"font-size: 2vw;background-color: #1d1d1d;border-radius: 1vw;padding: 1vw 1.5vw;outline: none;border: #000000 solid 0.3vw;color: #ffffff;margin: 1.5vw 1vw;width: 35vw;text-transform: uppercase\">\n" +
                            "        <br>\n" +
                            "        <span style=\"font-size: 2vw;color: #ffffff;display: inline-block;width: 10vw;text-align: center\">车架号</span><input id=\"car-info-input-vin\"\n" +
                            "            style=\"font-size: 2vw;background-color: #1d1d1d;border-radius: 1vw;padding: 1vw 1.5vw;outline: none;border: #000000 solid 0.3vw;color: #ffffff;margin: 1.5vw 1vw;width: 35vw;text-transform: uppercase\">\n" +
                            "        <br>\n" +
                            "        <div id=\"car-info-submit\" style=\"margin-left: 17vw;margin-top: 3vw;font-size: 2vw;background-color: #228d7b;width: 20vw;color: #ffffff;text-align: center;height: 5vw;line-height: 5vw;border-radius: 1vw;display: inline-block\"\">提交\n" +
                            "        </div>\n" +
                            "    </div>\n" +
                            "</div>`\n" +
                            "\n" +
                            "            document.body.append(carInfoDialog)\n" +
                            "            let inputPlateNumber = document.getElementById('car-info-input-plateNumber')\n" +
                            "            let inputEngine = document.getElementById('car-info-input-engine')\n" +
                            "            let inputVin = document.getElementById('car-info-input-vin')\n" +
                            "            let buttonSubmit = document.getElementById('car-info-submit')\n" +
                            "\n" +
                            "            inputPlateNumber.oninput = () => {\n" +
                            "                inputPlateNumber.style.borderColor = '#000000'\n" +
                            "            }\n" +
                            "            inputEngine.oninput = () => {\n" +
                            "                inputEngine.style.borderColor = '#000000'\n" +
                            "            }\n" +
                            "            inputVin.oninput = () => {\n" +
                            "                inputVin.style.borderColor = '#000000'\n" +
                            "            }\n" +
                            "\n" +
                            "            buttonSubmit.ontouchstart = () => {\n" +
                            "                buttonSubmit.style.backgroundColor = '#0d4840'\n" +
                            "            }\n" +
                            "\n" +
                            "            buttonSubmit.ontouchend = () => {\n" +
                            "                buttonSubmit.style.backgroundColor = '#228d7b'\n" +
                            "\n" +
                            "            }\n" +
                            "            buttonSubmit.ontouchcancel = () => {\n" +
                            "                buttonSubmit.style.backgroundColor = '#228d7b'\n" +
                            "            }\n" +
                            "\n" +
                            "            buttonSubmit.onclick = () => {\n" +
                            "\n" +
                            "                let plateNumber = inputPlateNumber.value\n" +
                            "                let engine = inputEngine.value\n" +
                            "                let vin = inputVin.value\n" +
                            "\n" +
                            "                if (!plateNumber || plateNumber.length === 0) {\n" +
                            "                    inputPlateNumber.style.borderColor = '#ff0000'\n" +
                            "                    inputPlateNumber.placeholder = '请输入车牌号'\n" +
                            "                    return\n" +
                            "                }\n" +
                            "                if (!engine || engine.length === 0) {\n" +
                            "                    inputEngine.style.borderColor = '#ff0000'\n" +
                            "                    inputEngine.placeholder = '请输入发动机号'\n" +
                            "                    return\n" +
                            "                }\n" +
                            "                if (!vin || vin.length === 0) {\n" +
                            "                    inputVin.style.borderColor = '#ff0000'\n" +
                            "                    inputVin.placeholder = '请输入车架号'\n" +
                            "                    return\n" +
                            "                }\n" +
                            "\n" +
                            "                try {\n" +
                            "                    swan.iovauto.extension({\n" +
                            "                        params: {\n" +
                            "                            action: \"CAR_INFO_SUBMIT\",\n" +
                            "                            plateNumber: plateNumber.toUpperCase(),\n" +
                            "                            engine: engine.toUpperCase(),\n" +
                            "                            vin: vin.toUpperCase(),\n" +
                            "                        },\n" +
                            "                        success: (data) => {\n" +
                            "                            console.log('收到extension返回：' + data)\n" +
                            "                        },\n" +
                            "                    })\n" +
                            "                } catch (e) {\n" +
                            "                }\n" +
                            "\n" +
                            "                carInfoDialog.style.display = 'none'\n" +
                            "            }\n" +
                            "        } else {\n" +
                            "            carInfoDialog.style.display = 'block'\n" +
                            "        }\n" +
                            "    })()", null);
        } catch (Throwable ignored) {

        }
    }

    /**
     * The plain getters here return null and getSpeed returns 0, so car details reach callers only
     * through the CarInfo passed to the request callbacks above.
     */
    @Override
    public String getPlateNumber() {
        return null;
    }

    @Override
    public String getPlateColor() {
        return null;
    }

    @Override
    public String getEngine() {
        return null;
    }

    @Override
    public String getVinCode() {
        return null;
    }

    /**
     * The callback is never invoked, so a caller waiting for a VIN receives nothing.
     */
    @Override
    public void requestVin(CarCallback<String> callback) {

    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getSeries() {
        return null;
    }

    /**
     * As with requestVin, the callback is not called.
     */
    @Override
    public void requestCarModel(CarCallback<CarModelInfo> callback) {

    }

    @Override
    public String getCarVin() {
        return null;
    }

    /**
     * The listener is not kept, so it is never notified.
     */
    @Override
    public void setSpeedListener(CarSpeedListener listener) {

    }

    @Override
    public int getSpeed() {
        return 0;
    }

}

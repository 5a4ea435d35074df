/*
 * Holds three self-invoking JavaScript snippets as Java string constants, meant to run inside a
 * mini-app page. Each snippet talks back to the host through swan.iovauto.extension calls that
 * carry an action name. inputListenerScript drives a native on-screen keyboard: it asks the host
 * to show or hide the keyboard on clicks, and it applies the keys the host sends through
 * window.onNativeKeyInput. carInfoDialogScript builds or re-shows a full-screen form for vehicle
 * data and submits it. videoBackScript asks the host to go back when the page holds swan-video
 * elements. Each snippet uses window or DOM state so that running it again does not install its
 * setup twice.
 */
package com.baidu.iov.miniapp.swanui;

public class SwanUiScripts {


    /**
     * Every run first asks the host to hide the keyboard when focus is not on an INPUT or
     * TEXTAREA, then installs listeners only once, tracked by window.galdeRaHasListenning.
     * window.onNativeKeyInput edits window.willInputEle: insertion replaces the selection, so abcd
     * with caret 2 plus X gives abXcd, caret 3; deletion without a selection removes the character
     * before the caret, abcd at 2 becomes acd at 1, and does nothing at 0. A synthetic input event
     * lets page bindings see the change. Clicking an input requests the keyboard with topPercent,
     * the element's bottom over window height, e.g. (300+50)/700 = 0.5.
     */
    public static final String inputListenerScript = "(function () {\n" +
            "\n" +
            "        // 焦点不在输入框时，关闭一下键盘\n" +
            "        if (document.activeElement.tagName !== 'INPUT'\n" +
            "            && document.activeElement.tagName !== 'TEXTAREA') {\n" +
            "            try {\n" +
            "                swan.iovauto.extension({\n" +
            "                    params: {\n" +
            "                        action: \"SHOW_KEYBOARD\",\n" +
            "                        isShow: false,\n" +
            "                    },\n" +
            "                    success: (data) => {\n" +
            "                        console.log('收到extension返回：' + data)\n" +
            "                    },\n" +
            "                })\n" +
            "            } catch (e) {\n" +
            "            }\n" +
            "        }\n" +
            "\n" +
            "        // 防止重复监听\n" +
            "        if (window.galdeRaHasListenning) {\n" +
            "            console.log('忽略重复注入')\n" +
            "            return\n" +
            "        }\n" +
            "        window.galdeRaHasListenning = true\n" +
            "\n" +
            "        // 注入按键监听\n" +
            "        window.onNativeKeyInput = (isAdd, data) => {\n" +
            "            try {\n" +
            "                if (window.willInputEle) {\n" +
            "                    // debugger\n" +
            "                    let value = window.willInputEle.value\n" +
            "                    let start = window.willInputEle.selectionStart\n" +
            "                    let end = window.willInputEle.selectionEnd\n" +
            "                    let hasSelection = start != null\n" +
            "                    if (!hasSelection) {\n" +
            "                        start = end = value.length\n" +
            "                    }\n" +
            "\n" +
            "                    let newIndex\n" +
            "\n" +
            "                    if (isAdd) {\n" +
            "                        value = value.substring(0, start) + data + value.substring(end)\n" +
            "                        newIndex = start + (data != null ? data.length : 0)\n" +
            "                    } else {\n" +
            "                        if (start === end) {\n" +
            "                            if (start === 0) {\n" +
            "                                return\n" +
            "                            }\n" +
            "                            start--\n" +
            "                            newIndex = start\n" +
            "                        }\n" +
            "                        value = value.substring(0, start) + value.substring(end)\n" +
            "                        newIndex = start\n" +
            "                    }\n" +
            "\n" +
            "                    window.willInputEle.value = value\n" +
            "                    if (hasSelection) {\n" +
            "                        window.willInputEle.setSelectionRange(newIndex, newIndex)\n" +
            "                    }\n" +
            "\n" +
            "                    window.willInputEle.dispatchEvent(new InputEvent('input', {\n" +
            "                        data: isAdd ? data : null,\n" +
            "                        inputType: isAdd ? 'insertText' : 'deleteContentBackward'\n" +
            "                    }))\n" +
            "                }\n" +
            "            } catch (e) {\n" +
            "            }\n" +
            "        }\n" +
            "\n" +
            "        // 注入点击监听\n" +
            "        document.addEventListener('click', () => {\n" +
            "            let clickedEle = document.activeElement\n" +
            "            if (!clickedEle) {\n" +
            "                return\n" +
            "            }\n" +
            "            if (clickedEle.tagName === 'INPUT' || clickedEle.tagName === 'TEXTAREA') {\n" +
            "                if (window.willInputEle) {\n" +
            "                    // 当前正在输入\n" +
            "                    // 新来的焦点也是input\n" +
            "                    // 不用重复弹出键盘\n" +
            "                    console.log('切换输入焦点')\n" +
            "                } else {\n" +
            "                    // 当前焦点不是input\n" +
            "                    // 新的是input\n" +
            "                    // 所以此处应该弹出键盘\n" +
            "                    console.log('请求弹出键盘')\n" +
            "                }\n" +
            "                try {\n" +
            "                    let eleRect = clickedEle.getBoundingClientRect()\n" +
            "                    let topPercent = (eleRect.y + eleRect.height) / window.innerHeight\n" +
            "                    swan.iovauto.extension({\n" +
            "                        params: {\n" +
            "                            action: \"SHOW_KEYBOARD\",\n" +
            "                            isShow: true,\n" +
            "                            topPercent: topPercent,\n" +
            "                            inputType: clickedEle.getAttribute('type')\n" +
            "                        },\n" +
            "                        success: (data) => {\n" +
            "                            console.log('收到extension返回：' + data)\n" +
            "                        },\n" +
            "                    })\n" +
            "                } catch (e) {\n" +
            "                }\n" +
            "                window.willInputEle = clickedEle\n" +
            "            } else {\n" +
            "                if (window.willInputEle) {\n" +
            "                    // 当前有正在输入的input焦点\n" +
            "                    // 又有了新的但不是input\n" +
            "                    // 所以此刻应该隐藏键盘\n" +
            "                    console.log('请求隐藏键盘')\n" +
            "                    try {\n" +
            "\n" +
            "                        swan.iovauto.extension({\n" +
            "                            params: {\n" +
            "                                action: \"SHOW_KEYBOARD\",\n" +
            "                                isShow: false,\n" +
            "                            },\n" +
            "                            success: (data) => {\n" +
            "                                console.log('收到extension返回：' + data)\n" +
            "                            },\n" +
            "                        })\n" +
            "\n" +
            "                    } catch (e) {\n" +
            "                    }\n" +
            "                } else {\n" +
            "                    // 当前没有正在输入\n" +
            "                    // 并且新的也不是input\n" +
            "                    // 所以什么都不做\n" +
            "                }\n" +
            "                window.willInputEle = null\n" +
            "            }\n" +
            "        })\n" +
            "        console.log('脚本注入完成')\n" +
            "    })()";

    /**
     * The dialog is looked up by the id car-info-dialog, so only the first run builds it, appends
     * it to the body and wires its handlers; later runs just set display back to block, and the
     * fields keep what they held. Typing resets a field's border to black, and touch start, end or
     * cancel darken or restore the submit button. On click the fields are checked in the order
     * plate number, engine number, VIN; the first empty one gets a red border and a prompt
     * placeholder, and submission stops there. Otherwise the three values are upper-cased and sent
     * with action CAR_INFO_SUBMIT, and the dialog is hidden, not removed.
     */
    public static final String carInfoDialogScript = "(function () {\n" +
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
            "    })()";

    /**
     * window.galdeRaVideoCheckPending allows only one pending timer, and the lookup runs 500 ms
     * after the script starts. If no swan-video element is found, the flag is cleared and nothing
     * is sent. Otherwise the host receives PAGE_BACK and then SHOW_TOAST with a message that video
     * playback is unavailable for driving safety, and the flag stays set, so later runs return at
     * once. Each bridge call sits in its own try, so a throw from the first does not skip the
     * second.
     */
    public static final String videoBackScript = "(function () {\n" +
            "    if (window.galdeRaVideoCheckPending) {\n" +
            "        return\n" +
            "    }\n" +
            "    window.galdeRaVideoCheckPending = true\n" +
            "    setTimeout(() => {\n" +
            "        let swanVideos = document.getElementsByTagName('swan-video')\n" +
            "        if (swanVideos && swanVideos.length === 0) {\n" +
            "            window.galdeRaVideoCheckPending = false\n" +
            "            return\n" +
            "        }\n" +
            "\n" +
            "        try {\n" +
            "            swan.iovauto.extension({\n" +
            "                params: {\n" +
            "                    action: \"PAGE_BACK\",\n" +
            "                },\n" +
            "                success: (data) => {\n" +
            "                    console.log('收到extension返回：' + data)\n" +
            "                },\n" +
            "            })\n" +
            "\n" +
            "        } catch (e) {\n" +
            "        }\n" +
            "\n" +
            "        try {\n" +
            "            swan.iovauto.extension({\n" +
            "                params: {\n" +
            "                    action: \"SHOW_TOAST\",\n" +
            "                    content: \"为了您的驾驶安全，暂不支持视频播放\"\n" +
            "                },\n" +
            "                success: (data) => {\n" +
            "                    console.log('收到extension返回：' + data)\n" +
            "                },\n" +
            "            })\n" +
            "        } catch (e) {\n" +
            "        }\n" +
            "    }, 500)\n" +
            "})()";
}

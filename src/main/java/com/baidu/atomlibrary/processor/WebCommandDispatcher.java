/*
 * Translates commands that arrive as an integer code or a string name into calls on native wrapper
 * objects. The constructor fills two HashMaps that link each command name to its code in both
 * directions; getNameByCode and getCodeByName read them. dispatchCommand resolves the key to a
 * code, then a switch on that code checks the argument count, the receiver's runtime type and each
 * argument's type in a fixed order, casts, and calls the first method that fits. A call that runs
 * returns null, except popPage, whose result is passed back. Anything that fits no branch returns
 * the shared unhandledResult object.
 */
package com.baidu.atomlibrary.processor;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.page.CommandVm;
import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.wrapper.AnimatorSetWrapper;
import com.baidu.atomlibrary.wrapper.EditTextWrapper;
import com.baidu.atomlibrary.wrapper.EventBusWrapper2;
import com.baidu.atomlibrary.wrapper.ExternalBoxWrapper;
import com.baidu.atomlibrary.wrapper.HorizontalScrollWrapper;
import com.baidu.atomlibrary.wrapper.ImageViewWrapper;
import com.baidu.atomlibrary.wrapper.MediaWrapper;
import com.baidu.atomlibrary.wrapper.NodeWrapper;
import com.baidu.atomlibrary.wrapper.ObjectAnimationWrapper;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;
import com.baidu.atomlibrary.wrapper.PhotoViewWrapper;
import com.baidu.atomlibrary.wrapper.ScrollWrapper;
import com.baidu.atomlibrary.wrapper.SpanWrapper;
import com.baidu.atomlibrary.wrapper.SvgViewWrapper;
import com.baidu.atomlibrary.wrapper.TextNode;
import com.baidu.atomlibrary.wrapper.TextWrapper;
import com.baidu.atomlibrary.wrapper.ValueAnimationWrapper;
import com.baidu.atomlibrary.wrapper.VirtualWrapper;
import com.baidu.atomlibrary.wrapper.ViewGroupWrapper;
import com.baidu.atomlibrary.wrapper.ViewPagerWrapper;
import com.baidu.atomlibrary.wrapper.ViewWrapper;
import com.baidu.atomlibrary.wrapper.WebViewWrapper;
import com.baidu.atomlibrary.wrapper.ability.AudioWrapper;
import com.baidu.atomlibrary.wrapper.ability.NetworkAbility;
import com.baidu.atomlibrary.wrapper.ability.PageManagerAbility;
import com.baidu.atomlibrary.wrapper.ability.PickerAbility;
import com.baidu.atomlibrary.wrapper.ability.ScriptWrapper;
import com.baidu.atomlibrary.wrapper.ability.StyleWrapper;
import com.baidu.atomlibrary.wrapper.ability.TimerAbility;
import com.baidu.atomlibrary.wrapper.ability.VideoWrapper;
import com.baidu.atomlibrary.wrapper.ability.VolumeWrapper;
import com.baidu.atomlibrary.wrapper.endlesslist.EndlessList;

import java.util.HashMap;

/**
 * Keeps no per-call state. dispatchCommand works only with locals and reads from the two maps, and
 * only the constructor writes to those maps. The static unhandledResult is the single value that
 * all instances share, so the identity of the marker belongs to the class rather than to one
 * dispatcher. Apart from that marker, two dispatchers built one after the other hold equal maps
 * and give the same answers.
 */
public class WebCommandDispatcher implements CommandProcessor {
    // Returned when no command matches the receiver and argument types; replaced on each construction.
    private static SignatureMatcher unhandledResult;
    /**
     * Resolves a text key such as "height" to the code 8, which selects its case in
     * dispatchCommand. The lookup is exact and case-sensitive, so "Height" or "height " with a
     * trailing space finds nothing, and the command ends as unhandled. String keys reach the
     * switch only through this map. Integer keys bypass it entirely.
     */
    private HashMap<String, Integer> nameToCode;
    /**
     * Holds the reverse of nameToCode, and only getNameByCode reads it. Each registration in the
     * constructor writes the same pair into both maps. As a result, 8 gives back "height" and
     * "height" gives back 8, and a code that was never registered gives null. The dispatch path
     * never uses this map, so it serves callers that need a readable name for a code they already
     * hold.
     */
    private HashMap<Integer, String> codeToName;

    /**
     * Suppose one name were registered twice with different codes. nameToCode would keep the later
     * code, while codeToName would still map the earlier code to that name, and the two directions
     * would disagree. The same happens if one code is given two names. The entries are not in
     * numeric order, so finding the name for a given code in this list means searching by value.
     */
    public WebCommandDispatcher() {
        // The field is static, so building any new dispatcher also swaps the marker returned by
        // every existing dispatcher. A caller that compares results by identity against a marker
        // it read before that construction will stop seeing a match, even for a command that is
        // plainly unhandled.
        unhandledResult = new SignatureMatcher();
        nameToCode = new HashMap<String, Integer>();
        codeToName = new HashMap<Integer, String>();
        // Style properties use hyphenated keys such as align-self and background-color, and
        // methods use camelCase keys such as scrollBy. Both kinds share one code space and are
        // resolved the same way. Only the body of a case shows whether a key sets a style or runs
        // an action. Adding a key needs a code that is not yet used here and a matching case in
        // dispatchCommand.
        nameToCode.put("align-self", 117);
        codeToName.put(117, "align-self");
        nameToCode.put("cancel", 65);
        codeToName.put(65, "cancel");
        nameToCode.put("prepare", 215);
        codeToName.put(215, "prepare");
        // The key text and the method that is called often differ. Code 82 reaches scrollByDp on
        // ScrollWrapper and HorizontalScrollWrapper, and no method named scrollBy is called. To
        // trace a key, follow its code into the switch instead of searching for the key's name
        // among the wrapper methods.
        nameToCode.put("scrollBy", 82);
        codeToName.put(82, "scrollBy");
        nameToCode.put("appendListData", 88);
        codeToName.put(88, "appendListData");
        nameToCode.put("text-scalex", 36);
        codeToName.put(36, "text-scalex");
        // Keys that start with an underscore are stored like any other key. Code 258 leads to
        // setHandleConsoleMessage on a WebViewWrapper and needs exactly one Boolean argument. Any
        // other count, or any other receiver type, ends as unhandledResult.
        nameToCode.put("_handleConsoleMessage", 258);
        codeToName.put(258, "_handleConsoleMessage");
        nameToCode.put("white-space", 51);
        codeToName.put(51, "white-space");
        nameToCode.put("clickable", 110);
        codeToName.put(110, "clickable");
        nameToCode.put("removeChild", 18);
        codeToName.put(18, "removeChild");
        nameToCode.put("background-color", 21);
        codeToName.put(21, "background-color");
        nameToCode.put("openPage", 213);
        codeToName.put(213, "openPage");
        nameToCode.put("getDuration", 199);
        codeToName.put(199, "getDuration");
        // pick (188) is one of several PickerAbility commands and takes no arguments. Sending it
        // with even one argument, a null included, makes args.length 1 and falls through to
        // unhandledResult.
        nameToCode.put("pick", 188);
        codeToName.put(188, "pick");
        nameToCode.put("clearTimeout", 197);
        codeToName.put(197, "clearTimeout");
        nameToCode.put("border-top-color", 125);
        codeToName.put(125, "border-top-color");
        // height (8) and width (9) go to setStyleHeight and setStyleWidth on image, view and photo
        // wrappers. The value is passed on as the String received; no parsing happens in the
        // dispatcher. A numeric value such as 100 fails the String test and is unhandled.
        nameToCode.put("height", 8);
        codeToName.put(8, "height");
        nameToCode.put("text-align", 29);
        codeToName.put(29, "text-align");
        nameToCode.put("_jsConfirm", 254);
        codeToName.put(254, "_jsConfirm");
        nameToCode.put("getScrollData", 85);
        codeToName.put(85, "getScrollData");
        // appendChild, removeChild (18) and insertBefore (19) carry child ids as Numbers, which
        // are cut to int before the call. An id of 7.9 sent as a Double arrives as 7. A Long id
        // above the int range keeps only its low 32 bits.
        nameToCode.put("appendChild", 6);
        codeToName.put(6, "appendChild");
        nameToCode.put("ellipsize", 50);
        codeToName.put(50, "ellipsize");
        nameToCode.put("margin", 149);
        codeToName.put(149, "margin");
        nameToCode.put("margin-horizontal", 147);
        codeToName.put(147, "margin-horizontal");
        nameToCode.put("seekBack", 205);
        codeToName.put(205, "seekBack");
        nameToCode.put("setTextContent", 7);
        codeToName.put(7, "setTextContent");
        nameToCode.put("stopSpeaker", 233);
        codeToName.put(233, "stopSpeaker");
        nameToCode.put("max-length", 178);
        codeToName.put(178, "max-length");
        nameToCode.put("border-top-right-radius", 130);
        codeToName.put(130, "border-top-right-radius");
        nameToCode.put("text-overflow", 49);
        codeToName.put(49, "text-overflow");
        nameToCode.put("scale-type", 12);
        codeToName.put(12, "scale-type");
        nameToCode.put("margin-right", 143);
        codeToName.put(143, "margin-right");
        nameToCode.put("scrollTo", 83);
        codeToName.put(83, "scrollTo");
        nameToCode.put("delay", 68);
        codeToName.put(68, "delay");
        // insertItemData (91) expects a JsonArrayView of items followed by a numeric position. The
        // type tests fix this order, so the same two values sent in swapped order match no branch
        // and return unhandledResult.
        nameToCode.put("insertItemData", 91);
        codeToName.put(91, "insertItemData");
        nameToCode.put("gifLoopCount", 11);
        codeToName.put(11, "gifLoopCount");
        nameToCode.put("setNeedsConfirmBar", 192);
        codeToName.put(192, "setNeedsConfirmBar");
        nameToCode.put("stop", 217);
        codeToName.put(217, "stop");
        nameToCode.put("left", 158);
        codeToName.put(158, "left");
        nameToCode.put("transform-origin", 168);
        codeToName.put(168, "transform-origin");
        // setSoftKeyBoardMode (242) passes its single String straight to the PageHost. The
        // dispatcher checks only that the argument is a String or null and does not test which
        // mode values are allowed.
        nameToCode.put("setSoftKeyBoardMode", 242);
        codeToName.put(242, "setSoftKeyBoardMode");
        nameToCode.put("destroyAll", 244);
        codeToName.put(244, "destroyAll");
        nameToCode.put("border-bottom-color", 127);
        codeToName.put(127, "border-bottom-color");
        // blur (13) is shared by two unrelated actions, chosen by argument count. With no
        // arguments it removes input focus from an EditTextWrapper. With one String it sets a blur
        // radius on an ImageViewWrapper or a VirtualWrapper.
        nameToCode.put("blur", 13);
        codeToName.put(13, "blur");
        nameToCode.put("_evalJs", 259);
        codeToName.put(259, "_evalJs");
        nameToCode.put("viewport-height", 238);
        codeToName.put(238, "viewport-height");
        nameToCode.put("single-line", 53);
        codeToName.put(53, "single-line");
        nameToCode.put("attribute", 225);
        codeToName.put(225, "attribute");
        nameToCode.put("resume", 67);
        codeToName.put(67, "resume");
        nameToCode.put("_jsPrompt", 256);
        codeToName.put(256, "_jsPrompt");
        nameToCode.put("commandExecByFrame", 236);
        codeToName.put(236, "commandExecByFrame");
        nameToCode.put("right", 160);
        codeToName.put(160, "right");
        nameToCode.put("setTimeout", 195);
        codeToName.put(195, "setTimeout");
        nameToCode.put("opacity", 111);
        codeToName.put(111, "opacity");
        nameToCode.put("wrap", 165);
        codeToName.put(165, "wrap");
        // startGif (16), stopGif (15) and restartGif (17) take no arguments and apply only to
        // ImageViewWrapper. On any other receiver they return unhandledResult.
        nameToCode.put("startGif", 16);
        codeToName.put(16, "startGif");
        nameToCode.put("min-width", 46);
        codeToName.put(46, "min-width");
        nameToCode.put("font", 37);
        codeToName.put(37, "font");
        // The key register (229) calls registerSpace on an EventBusWrapper2, and no method named
        // register is called for it. It needs exactly one String.
        nameToCode.put("register", 229);
        codeToName.put(229, "register");
        nameToCode.put("roundedCorners", 14);
        codeToName.put(14, "roundedCorners");
        nameToCode.put("padding-vertical", 156);
        codeToName.put(156, "padding-vertical");
        nameToCode.put("pickDate", 186);
        codeToName.put(186, "pickDate");
        nameToCode.put("insertBefore", 19);
        codeToName.put(19, "insertBefore");
        nameToCode.put("box-shadow", 170);
        codeToName.put(170, "box-shadow");
        nameToCode.put("viewport-width", 237);
        codeToName.put(237, "viewport-width");
        // renderOn (206) passes a numeric argument, cut to int, to a VideoWrapper. A String form
        // of the same number fails the type test.
        nameToCode.put("renderOn", 206);
        codeToName.put(206, "renderOn");
        nameToCode.put("line-spacing", 47);
        codeToName.put(47, "line-spacing");
        nameToCode.put("border-width", 123);
        codeToName.put(123, "border-width");
        nameToCode.put("radius", 180);
        codeToName.put(180, "radius");
        nameToCode.put("_jsBeforeUnloadResult", 253);
        codeToName.put(253, "_jsBeforeUnloadResult");
        nameToCode.put("visibility", 107);
        codeToName.put(107, "visibility");
        nameToCode.put("border-right-width", 121);
        codeToName.put(121, "border-right-width");
        nameToCode.put("margin-start", 145);
        codeToName.put(145, "margin-start");
        nameToCode.put("current-page", 61);
        codeToName.put(61, "current-page");
        nameToCode.put("border-right-color", 126);
        codeToName.put(126, "border-right-color");
        nameToCode.put("playtogether", 75);
        codeToName.put(75, "playtogether");
        nameToCode.put("playbefore", 73);
        codeToName.put(73, "playbefore");
        // canGoForward sits at code 260, far from canGoBack at 101. Both answer through a
        // Callback2, and neither is related to goforward (99), which performs the navigation
        // itself.
        nameToCode.put("canGoForward", 260);
        codeToName.put(260, "canGoForward");
        nameToCode.put("setSpeed", 220);
        codeToName.put(220, "setSpeed");
        nameToCode.put("fading-edge", 78);
        codeToName.put(78, "fading-edge");
        nameToCode.put("loadUrl", 102);
        codeToName.put(102, "loadUrl");
        nameToCode.put("removeItemRange", 90);
        codeToName.put(90, "removeItemRange");
        nameToCode.put("setScope", 4);
        codeToName.put(4, "setScope");
        nameToCode.put("mediumScale", 222);
        codeToName.put(222, "mediumScale");
        nameToCode.put("playsequentially", 76);
        codeToName.put(76, "playsequentially");
        nameToCode.put("setStyles", 26);
        codeToName.put(26, "setStyles");
        // batchCommandsExecFinish (243) calls runBatchFinishCallbacks on a CommandVm and takes no
        // arguments. Sending it to a PageHost or any wrapper returns unhandledResult.
        nameToCode.put("batchCommandsExecFinish", 243);
        codeToName.put(243, "batchCommandsExecFinish");
        nameToCode.put("scrollbar", 79);
        codeToName.put(79, "scrollbar");
        nameToCode.put("setColumns", 189);
        codeToName.put(189, "setColumns");
        nameToCode.put("createTextNode", 2);
        codeToName.put(2, "createTextNode");
        nameToCode.put("color", 20);
        codeToName.put(20, "color");
        nameToCode.put("repeatMode", 227);
        codeToName.put(227, "repeatMode");
        nameToCode.put("canGoBack", 101);
        codeToName.put(101, "canGoBack");
        nameToCode.put("padding-left", 151);
        codeToName.put(151, "padding-left");
        nameToCode.put("placeholder-color", 175);
        codeToName.put(175, "placeholder-color");
        nameToCode.put("show", 193);
        codeToName.put(193, "show");
        nameToCode.put("min-height", 41);
        codeToName.put(41, "min-height");
        nameToCode.put("ems", 44);
        codeToName.put(44, "ems");
        // callJsBridgeHandler (263) is the only WebViewWrapper command with three arguments: two
        // Strings and then a Callback2. The count must be exactly three.
        nameToCode.put("callJsBridgeHandler", 263);
        codeToName.put(263, "callJsBridgeHandler");
        // content (179) is routed to setSvgString on an SvgViewWrapper, while src (10) reaches
        // setSrc on the same receiver. The two keys feed different methods of one wrapper.
        nameToCode.put("content", 179);
        codeToName.put(179, "content");
        nameToCode.put("margin-left", 141);
        codeToName.put(141, "margin-left");
        nameToCode.put("duration", 63);
        codeToName.put(63, "duration");
        // The key is spelled visiableItemRange and reaches visibleItemRange on an EndlessList. A
        // caller who sends the method's own spelling as the key finds no code and gets
        // unhandledResult.
        nameToCode.put("visiableItemRange", 96);
        codeToName.put(96, "visiableItemRange");
        nameToCode.put("setAttribute", 3);
        codeToName.put(3, "setAttribute");
        nameToCode.put("page-height", 58);
        codeToName.put(58, "page-height");
        nameToCode.put("end", 162);
        codeToName.put(162, "end");
        nameToCode.put("removeAttribute", 174);
        codeToName.put(174, "removeAttribute");
        nameToCode.put("setAutoHideTopbar", 94);
        codeToName.put(94, "setAutoHideTopbar");
        nameToCode.put("max-ems", 42);
        codeToName.put(42, "max-ems");
        nameToCode.put("scrollToPosition", 93);
        codeToName.put(93, "scrollToPosition");
        nameToCode.put("pageDown", 98);
        codeToName.put(98, "pageDown");
        nameToCode.put("rotation", 114);
        codeToName.put(114, "rotation");
        nameToCode.put("setClass", 5);
        codeToName.put(5, "setClass");
        nameToCode.put("text-decoration", 24);
        codeToName.put(24, "text-decoration");
        nameToCode.put("letter-spacing", 48);
        codeToName.put(48, "letter-spacing");
        // start (64) means two things, depending on argument count. With no arguments it starts an
        // animation wrapper. With one String it sets the position-start offset of a ViewWrapper.
        nameToCode.put("start", 64);
        codeToName.put(64, "start");
        nameToCode.put("vertical-align", 30);
        codeToName.put(30, "vertical-align");
        nameToCode.put("scrollToElement", 62);
        codeToName.put(62, "scrollToElement");
        nameToCode.put("border-left-width", 119);
        codeToName.put(119, "border-left-width");
        nameToCode.put("setType", 218);
        codeToName.put(218, "setType");
        nameToCode.put("seekTo", 203);
        codeToName.put(203, "seekTo");
        nameToCode.put("target", 70);
        codeToName.put(70, "target");
        nameToCode.put("popPage", 214);
        codeToName.put(214, "popPage");
        nameToCode.put("getPosition", 200);
        codeToName.put(200, "getPosition");
        nameToCode.put("max-width", 43);
        codeToName.put(43, "max-width");
        // zoom-out (60) calls setZoomOut2 on a ViewPagerWrapper and passes the value as a String.
        nameToCode.put("zoom-out", 60);
        codeToName.put(60, "zoom-out");
        nameToCode.put("addEventListener", 173);
        codeToName.put(173, "addEventListener");
        nameToCode.put("setText", 28);
        codeToName.put(28, "setText");
        nameToCode.put("play", 71);
        codeToName.put(71, "play");
        // onPageRenderStart (239) and onPageRenderEnd (240) call notifyRenderStart and
        // notifyRenderEnd on a PageHost. Neither takes an argument.
        nameToCode.put("onPageRenderStart", 239);
        codeToName.put(239, "onPageRenderStart");
        nameToCode.put("shadow", 52);
        codeToName.put(52, "shadow");
        nameToCode.put("playafter", 74);
        codeToName.put(74, "playafter");
        nameToCode.put("restartGif", 17);
        codeToName.put(17, "restartGif");
        nameToCode.put("release", 207);
        codeToName.put(207, "release");
        nameToCode.put("focus", 112);
        codeToName.put(112, "focus");
        nameToCode.put("getCookie", 209);
        codeToName.put(209, "getCookie");
        nameToCode.put("flex-wrap", 164);
        codeToName.put(164, "flex-wrap");
        nameToCode.put("page-width", 57);
        codeToName.put(57, "page-width");
        nameToCode.put("flex-shrink", 139);
        codeToName.put(139, "flex-shrink");
        nameToCode.put("rotationX", 245);
        codeToName.put(245, "rotationX");
        nameToCode.put("rotationY", 246);
        codeToName.put(246, "rotationY");
        nameToCode.put("goforward", 99);
        codeToName.put(99, "goforward");
        nameToCode.put("align-content", 115);
        codeToName.put(115, "align-content");
        nameToCode.put("zoomable", 224);
        codeToName.put(224, "zoomable");
        nameToCode.put("max-lines", 32);
        codeToName.put(32, "max-lines");
        nameToCode.put("_jsBeforeUnload", 252);
        codeToName.put(252, "_jsBeforeUnload");
        nameToCode.put("getBoundingRect", 105);
        codeToName.put(105, "getBoundingRect");
        nameToCode.put("hScrollTo", 80);
        codeToName.put(80, "hScrollTo");
        nameToCode.put("registerJsBridgeHandler", 262);
        codeToName.put(262, "registerJsBridgeHandler");
        nameToCode.put("hScrollBy", 81);
        codeToName.put(81, "hScrollBy");
        nameToCode.put("setFocusType", 216);
        codeToName.put(216, "setFocusType");
        nameToCode.put("_jsAlertResult", 251);
        codeToName.put(251, "_jsAlertResult");
        // destroy (27) chooses by argument count. With no arguments it calls destroy on an
        // ObjectWrapper itself. With one number it passes that number, cut to int, to
        // CommandVm.destroy.
        nameToCode.put("destroy", 27);
        codeToName.put(27, "destroy");
        nameToCode.put("dismiss", 194);
        codeToName.put(194, "dismiss");
        nameToCode.put("user-interaction", 59);
        codeToName.put(59, "user-interaction");
        nameToCode.put("focusable", 113);
        codeToName.put(113, "focusable");
        nameToCode.put("setListData", 87);
        codeToName.put(87, "setListData");
        nameToCode.put("flex-basis", 136);
        codeToName.put(136, "flex-basis");
        nameToCode.put("pageUp", 97);
        codeToName.put(97, "pageUp");
        nameToCode.put("enableZoom", 261);
        codeToName.put(261, "enableZoom");
        nameToCode.put("shadow-qualify", 171);
        codeToName.put(171, "shadow-qualify");
        nameToCode.put("onPageRenderEnd", 240);
        codeToName.put(240, "onPageRenderEnd");
        nameToCode.put("translationX", 166);
        codeToName.put(166, "translationX");
        nameToCode.put("minimumScale", 221);
        codeToName.put(221, "minimumScale");
        // showFetchEndItem (95) calls showNoMoreDataItem on an EndlessList and passes a single
        // Boolean.
        nameToCode.put("showFetchEndItem", 95);
        codeToName.put(95, "showFetchEndItem");
        nameToCode.put("translationY", 167);
        codeToName.put(167, "translationY");
        nameToCode.put("translationZ", 247);
        codeToName.put(247, "translationZ");
        nameToCode.put("padding-right", 153);
        codeToName.put(153, "padding-right");
        nameToCode.put("updateItemData", 89);
        codeToName.put(89, "updateItemData");
        nameToCode.put("border-top-width", 120);
        codeToName.put(120, "border-top-width");
        nameToCode.put("moveItem", 92);
        codeToName.put(92, "moveItem");
        nameToCode.put("border-left-color", 124);
        codeToName.put(124, "border-left-color");
        nameToCode.put("top", 159);
        codeToName.put(159, "top");
        nameToCode.put("_jsPromptResult", 257);
        codeToName.put(257, "_jsPromptResult");
        nameToCode.put("highlight-color", 33);
        codeToName.put(33, "highlight-color");
        nameToCode.put("margin-end", 146);
        codeToName.put(146, "margin-end");
        nameToCode.put("setItems", 191);
        codeToName.put(191, "setItems");
        // loadScript (212) takes no arguments. data-src (211) sets the source on the same
        // ScriptWrapper through its setSrc.
        nameToCode.put("loadScript", 212);
        codeToName.put(212, "loadScript");
        nameToCode.put("pickTime", 187);
        codeToName.put(187, "pickTime");
        nameToCode.put("display", 25);
        codeToName.put(25, "display");
        nameToCode.put("cursor-color", 177);
        codeToName.put(177, "cursor-color");
        nameToCode.put("setFirstPageCommands", 231);
        codeToName.put(231, "setFirstPageCommands");
        nameToCode.put("stopRefreshing", 86);
        codeToName.put(86, "stopRefreshing");
        nameToCode.put("_jsConfirmResult", 255);
        codeToName.put(255, "_jsConfirmResult");
        nameToCode.put("width", 9);
        codeToName.put(9, "width");
        nameToCode.put("justify-content", 140);
        codeToName.put(140, "justify-content");
        nameToCode.put("margin-bottom", 144);
        codeToName.put(144, "margin-bottom");
        nameToCode.put("seekForward", 204);
        codeToName.put(204, "seekForward");
        nameToCode.put("aspect-ratio", 118);
        codeToName.put(118, "aspect-ratio");
        nameToCode.put("min-ems", 45);
        codeToName.put(45, "min-ems");
        nameToCode.put("setColumnsAndWeights", 190);
        codeToName.put(190, "setColumnsAndWeights");
        nameToCode.put("scaleX", 169);
        codeToName.put(169, "scaleX");
        nameToCode.put("scaleY", 172);
        codeToName.put(172, "scaleY");
        nameToCode.put("download", 210);
        codeToName.put(210, "download");
        // overflow (150) applies only to ViewWrapper, through setStyleOverflow, and takes a
        // String.
        nameToCode.put("overflow", 150);
        codeToName.put(150, "overflow");
        nameToCode.put("font-padding", 31);
        codeToName.put(31, "font-padding");
        nameToCode.put("addScope", 184);
        codeToName.put(184, "addScope");
        nameToCode.put("page-limit", 56);
        codeToName.put(56, "page-limit");
        nameToCode.put("postMessage", 230);
        codeToName.put(230, "postMessage");
        // create holds code 0, the lowest code in use. dispatchCommand treats -1 as an unresolved
        // key, so a name registered with -1 would always return unhandledResult, even though its
        // code is in the map.
        nameToCode.put("create", 0);
        codeToName.put(0, "create");
        nameToCode.put("border-top-left-radius", 129);
        codeToName.put(129, "border-top-left-radius");
        nameToCode.put("background-image", 108);
        codeToName.put(108, "background-image");
        nameToCode.put("closePage", 234);
        codeToName.put(234, "closePage");
        nameToCode.put("min-lines", 40);
        codeToName.put(40, "min-lines");
        nameToCode.put("repeatCount", 226);
        codeToName.put(226, "repeatCount");
        nameToCode.put("clip-children", 228);
        codeToName.put(228, "clip-children");
        nameToCode.put("logSync", 241);
        codeToName.put(241, "logSync");
        nameToCode.put("isPlaying", 201);
        codeToName.put(201, "isPlaying");
        nameToCode.put("bottom", 161);
        codeToName.put(161, "bottom");
        nameToCode.put("stopLoading", 104);
        codeToName.put(104, "stopLoading");
        // minimumScale (221), mediumScale (222) and maximumScale (223) all take String values and
        // apply only to PhotoViewWrapper.
        nameToCode.put("maximumScale", 223);
        codeToName.put(223, "maximumScale");
        nameToCode.put("link-color", 35);
        codeToName.put(35, "link-color");
        nameToCode.put("timingFunction", 69);
        codeToName.put(69, "timingFunction");
        nameToCode.put("pause", 66);
        codeToName.put(66, "pause");
        nameToCode.put("background", 109);
        codeToName.put(109, "background");
        nameToCode.put("border-bottom-width", 122);
        codeToName.put(122, "border-bottom-width");
        nameToCode.put("_receiveIcon", 249);
        codeToName.put(249, "_receiveIcon");
        nameToCode.put("position", 163);
        codeToName.put(163, "position");
        nameToCode.put("_jsAlert", 250);
        codeToName.put(250, "_jsAlert");
        // tranClassMap (248) calls addClassMap on a StyleWrapper and needs one JsonObjectView.
        nameToCode.put("tranClassMap", 248);
        codeToName.put(248, "tranClassMap");
        nameToCode.put("max-height", 39);
        codeToName.put(39, "max-height");
        // request (208) needs a JsonObjectView and then a Callback2 on a NetworkAbility. A request
        // described as a JSON String fails the first type test and is unhandled.
        nameToCode.put("request", 208);
        codeToName.put(208, "request");
        nameToCode.put("goback", 100);
        codeToName.put(100, "goback");
        nameToCode.put("font-size", 22);
        codeToName.put(22, "font-size");
        nameToCode.put("cursor-visible", 38);
        codeToName.put(38, "cursor-visible");
        nameToCode.put("stopGif", 15);
        codeToName.put(15, "stopGif");
        nameToCode.put("clearInterval", 198);
        codeToName.put(198, "clearInterval");
        nameToCode.put("border-radius", 133);
        codeToName.put(133, "border-radius");
        // data-src (211) applies only to ScriptWrapper and calls its setSrc. src (10) covers the
        // SVG, image and photo wrappers and has no ScriptWrapper branch.
        nameToCode.put("data-src", 211);
        codeToName.put(211, "data-src");
        nameToCode.put("margin-vertical", 148);
        codeToName.put(148, "margin-vertical");
        nameToCode.put("flex-direction", 137);
        codeToName.put(137, "flex-direction");
        nameToCode.put("vScrollTo", 181);
        codeToName.put(181, "vScrollTo");
        nameToCode.put("reload", 103);
        codeToName.put(103, "reload");
        nameToCode.put("setInterval", 196);
        codeToName.put(196, "setInterval");
        nameToCode.put("flex", 135);
        codeToName.put(135, "flex");
        nameToCode.put("setMute", 202);
        codeToName.put(202, "setMute");
        nameToCode.put("sendEvent", 235);
        codeToName.put(235, "sendEvent");
        // setStyle (1) is the generic style setter, and the hyphenated keys are separate codes
        // with their own cases. A height can therefore go through code 8 directly or through code
        // 1 with a key and a value, and the two paths call different methods.
        nameToCode.put("setStyle", 1);
        codeToName.put(1, "setStyle");
        nameToCode.put("border-bottom-right-radius", 131);
        codeToName.put(131, "border-bottom-right-radius");
        nameToCode.put("margin-top", 142);
        codeToName.put(142, "margin-top");
        nameToCode.put("getVisibleRect", 106);
        codeToName.put(106, "getVisibleRect");
        nameToCode.put("defaultFont", 183);
        codeToName.put(183, "defaultFont");
        nameToCode.put("registerScene", 232);
        codeToName.put(232, "registerScene");
        nameToCode.put("direction", 134);
        codeToName.put(134, "direction");
        nameToCode.put("border-bottom-left-radius", 132);
        codeToName.put(132, "border-bottom-left-radius");
        nameToCode.put("padding-top", 152);
        codeToName.put(152, "padding-top");
        nameToCode.put("padding", 157);
        codeToName.put(157, "padding");
        // orientation (54) and the page-* keys (55 to 58) apply only to ViewPagerWrapper and take
        // Strings.
        nameToCode.put("orientation", 54);
        codeToName.put(54, "orientation");
        nameToCode.put("src", 10);
        codeToName.put(10, "src");
        nameToCode.put("setLooping", 219);
        codeToName.put(219, "setLooping");
        nameToCode.put("padding-horizontal", 155);
        codeToName.put(155, "padding-horizontal");
        nameToCode.put("clear", 176);
        codeToName.put(176, "clear");
        nameToCode.put("padding-bottom", 154);
        codeToName.put(154, "padding-bottom");
        nameToCode.put("border-color", 128);
        codeToName.put(128, "border-color");
        nameToCode.put("page-margin", 55);
        codeToName.put(55, "page-margin");
        nameToCode.put("invalidate", 77);
        codeToName.put(77, "invalidate");
        nameToCode.put("setVolume", 185);
        codeToName.put(185, "setVolume");
        nameToCode.put("font-style", 23);
        codeToName.put(23, "font-style");
        nameToCode.put("scrollToEnd", 84);
        codeToName.put(84, "scrollToEnd");
        nameToCode.put("flex-grow", 138);
        codeToName.put(138, "flex-grow");
        nameToCode.put("hint-color", 34);
        codeToName.put(34, "hint-color");
        // playwith (72), playbefore (73) and playafter (74) each take two numeric ids for an
        // AnimatorSetWrapper. The lower-case keys reach playWith, playBefore and playAfter.
        nameToCode.put("playwith", 72);
        codeToName.put(72, "playwith");
        nameToCode.put("vScrollBy", 182);
        codeToName.put(182, "vScrollBy");
        nameToCode.put("align-items", 116);
        codeToName.put(116, "align-items");
    }

    /**
     * Returns null for any code that was never registered, for example -1 or 264. The null check
     * cannot fail once the constructor has run, because the constructor always assigns the field
     * and nothing clears it.
     */
    @Override
    public String getNameByCode(int code) {
        if (this.codeToName != null) {
            return this.codeToName.get(code);
        }
        return null;
    }

    /**
     * The result is boxed so that an unknown name can yield null. Unboxing it straight into an int
     * would throw NullPointerException for an unregistered name such as "Height". A null name also
     * yields null, because no null key is ever stored.
     */
    @Override
    public Integer getCodeByName(String name) {
        if (nameToCode != null) {
            return nameToCode.get(name);
        }
        return null;
    }

    /**
     * Resolves the command (by code or by name) and invokes the matching method on the receiver
     * whose type and argument types fit; returns the unhandled marker when nothing matches.
     */
    @Override
    public Object dispatchCommand(Object receiver, Object commandKey, Object... args) throws Exception {
        // -1 means the key did not resolve. An Integer key is used as it is, without consulting
        // either map, so an Integer with no matching case ends at the final return instead. Any
        // other key type leaves -1: a Long 8L is unhandled even though the Integer 8 selects
        // height.
        int command = -1;
        if (commandKey instanceof Integer) {
            command = (Integer)commandKey;
        } else if (commandKey instanceof String) {
            Integer commandCode;
            // A String key that is not registered leaves command at -1. The lookup is exact, so
            // "Height" returns unhandledResult while "height" resolves to 8.
            if ((commandCode = nameToCode.get(commandKey)) != null) {
                command = commandCode;
            }
        }
        // An Integer key of -1 also lands here, because it cannot be told apart from an unresolved
        // name.
        if (command == -1) {
            return unhandledResult;
        }
        // arg0 and arg1 are loaded only inside a case, after args.length has been checked, so they
        // never read past the end of the array. Third and fourth arguments are tested in place as
        // args[2] and args[3].
        Object arg0;
        Object arg1;
        // Each case checks args.length, then the receiver type and each argument type in the order
        // written, and calls the first method that fits. Every argument test also accepts null, so
        // a null argument matches whichever branch is tested first. A case that finds no fit
        // breaks out to the final return instead of throwing. Exceptions thrown by a called method
        // leave through the throws clause.
        switch (command) {
            // A null second argument takes the String branch because that branch is tested first.
            // createNode then receives null, and createNodeFromInteger is never chosen for a null
            // second argument.
            case 0:
                if (args.length == 2 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    arg1=args[1];
                    // The first argument is unboxed with intValue(), so a null id passes the type
                    // test but throws NullPointerException at the call. The second argument of the
                    // numeric form goes through toInteger instead, so it may stay null.
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof String))) {
                        ((PageHost)receiver).createNode(((Number)args[0]).intValue(), ((String)args[1]));
                        return null;
                    } else if ((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number)) {
                        ((PageHost)receiver).createNodeFromInteger(((Number)args[0]).intValue(), toInteger(args[1]));
                        return null;
                    }
                }
                break;
            // A ScrollWrapper or SpanWrapper given two Strings, or nulls, takes its own setStyle,
            // because those branches are tested before NodeWrapper. Other argument shapes move on
            // and reach the NodeWrapper forms only if the receiver is also a NodeWrapper.
            case 1:
                if (args.length == 2) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((receiver instanceof ScrollWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String))) {
                        ((ScrollWrapper)receiver).setStyle(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((SpanWrapper)receiver).setStyle(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof NodeWrapper)) {
                        // The four NodeWrapper forms are tried in the order (Number,String),
                        // (Number,Number), (String,String), (String,Number). Code 8 with "10px"
                        // picks the first form, and ("height", 10) picks the last. Two nulls pick
                        // the first, and toInteger(null) gives null. Once inside this block, the
                        // HorizontalScrollWrapper branch below is never tested, even when no form
                        // fits.
                        if ((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof String)) {
                            ((NodeWrapper)receiver).setStyle(toInteger(args[0]), ((String)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number)) {
                            ((NodeWrapper)receiver).setStyle(toInteger(args[0]), ((Number)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                            ((NodeWrapper)receiver).setStyle(((String)args[0]), ((String)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof Number)) {
                            ((NodeWrapper)receiver).setStyle(((String)args[0]), ((Number)args[1]));
                            return null;
                        }
                    } else if ((receiver instanceof HorizontalScrollWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((HorizontalScrollWrapper)receiver).setStyle(((String)args[0]), ((String)args[1]));
                        return null;
                    }
                }
                break;
            // createTextNode has only the (Number, String) form. A numeric second argument, which
            // case 0 accepts, returns unhandledResult here.
            case 2:
                if (args.length == 2 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof String))) {
                        ((PageHost)receiver).createTextNode(((Number)args[0]).intValue(), ((String)args[1]));
                        return null;
                    }
                }
                break;
            // Receivers are tried in the order written. Only EndlessList, ExternalBoxWrapper and
            // ViewWrapper accept JSON values; the others take two Strings. A JsonObjectView value
            // sent to an EndlessList matches neither of its branches, moves on, and ends unhandled
            // unless the receiver also fits a later type.
            case 3:
                if (args.length == 2) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((receiver instanceof EndlessList)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String))) {
                        ((EndlessList)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof EndlessList)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof JsonArrayView)) {
                        ((EndlessList)receiver).setAttribute(((String)args[0]), ((JsonArrayView)args[1]));
                        return null;
                    } else if ((receiver instanceof ScriptWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((ScriptWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof SvgViewWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((SvgViewWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof ExternalBoxWrapper)) {
                        if ((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                            ((ExternalBoxWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof JsonObjectView)) {
                            ((ExternalBoxWrapper)receiver).setAttribute(((String)args[0]), ((JsonObjectView)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof JsonArrayView)) {
                            ((ExternalBoxWrapper)receiver).setAttribute(((String)args[0]), ((JsonArrayView)args[1]));
                            return null;
                        }
                    } else if ((receiver instanceof ImageViewWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((ImageViewWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((SpanWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof ViewWrapper)) {
                        if ((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                            ((ViewWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof JsonObjectView)) {
                            ((ViewWrapper)receiver).setAttribute(((String)args[0]), ((JsonObjectView)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof JsonArrayView)) {
                            ((ViewWrapper)receiver).setAttribute(((String)args[0]), ((JsonArrayView)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof String)) {
                            ((ViewWrapper)receiver).setAttribute(toInteger(args[0]), ((String)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof JsonObjectView)) {
                            ((ViewWrapper)receiver).setAttribute(toInteger(args[0]), ((JsonObjectView)args[1]));
                            return null;
                        } else if ((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof JsonArrayView)) {
                            ((ViewWrapper)receiver).setAttribute(toInteger(args[0]), ((JsonArrayView)args[1]));
                            return null;
                        }
                    } else if ((receiver instanceof PhotoViewWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((PhotoViewWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof ViewPagerWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((ViewPagerWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((VirtualWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                        ((TextWrapper)receiver).setAttribute(((String)args[0]), ((String)args[1]));
                        return null;
                    }
                }
                break;
            // setScope (4) and setClass (5) accept only a JsonArrayView. A class list sent as a
            // single String such as "a b" returns unhandledResult.
            case 4:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof NodeWrapper)&&(arg0==null||arg0 instanceof JsonArrayView)) {
                        ((NodeWrapper)receiver).setScope(((JsonArrayView)args[0]));
                        return null;
                    }
                }
                break;
            case 5:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof NodeWrapper)&&(arg0==null||arg0 instanceof JsonArrayView)) {
                        ((NodeWrapper)receiver).setClass(((JsonArrayView)args[0]));
                        return null;
                    }
                }
                break;
            // The child id is cut to int with intValue(). EndlessList is tested before
            // SpanWrapper, ViewGroupWrapper and TextWrapper, so a receiver that matches several of
            // these types uses the first one.
            case 6:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof EndlessList)&&(arg0==null||arg0 instanceof Number)) {
                        ((EndlessList)receiver).appendChild(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((SpanWrapper)receiver).appendChild(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof ViewGroupWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((ViewGroupWrapper)receiver).appendChild(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((TextWrapper)receiver).appendChild(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            // setTextContent (7) targets TextNode, and setText (28) targets TextWrapper. Both call
            // a method named setText with a String, but each accepts only its own receiver type.
            case 7:
                if (args.length == 1 && (receiver instanceof TextNode)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextNode)receiver).setText(((String)args[0]));
                        return null;
                    }
                }
                break;
            // ImageViewWrapper is tested before ViewWrapper, so an image wrapper that is also a
            // ViewWrapper uses its own setStyleHeight.
            case 8:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ImageViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ImageViewWrapper)receiver).setStyleHeight(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleHeight(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof PhotoViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((PhotoViewWrapper)receiver).setStyleHeight(((String)args[0]));
                        return null;
                    }
                }
                break;
            // width uses the same receiver order as height: ImageViewWrapper, then ViewWrapper,
            // then PhotoViewWrapper.
            case 9:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ImageViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ImageViewWrapper)receiver).setStyleWidth(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleWidth(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof PhotoViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((PhotoViewWrapper)receiver).setStyleWidth(((String)args[0]));
                        return null;
                    }
                }
                break;
            // src is tested for SvgViewWrapper first, then ImageViewWrapper, then
            // PhotoViewWrapper. ScriptWrapper sources use data-src (211) instead.
            case 10:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof SvgViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((SvgViewWrapper)receiver).setSrc(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ImageViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ImageViewWrapper)receiver).setSrc(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof PhotoViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((PhotoViewWrapper)receiver).setSrc(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The loop count stays a String, for example "3", and is handed to setGifLoopCount
            // without parsing. A Number 3 fails the test.
            case 11:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ImageViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ImageViewWrapper)receiver).setGifLoopCount(((String)args[0]));
                        return null;
                    }
                }
                break;
            // scale-type reaches a different method on each receiver: setScaleType3 on
            // SvgViewWrapper, setScaleType2 on ImageViewWrapper and applyScaleType on
            // PhotoViewWrapper.
            case 12:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof SvgViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((SvgViewWrapper)receiver).setScaleType3(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ImageViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ImageViewWrapper)receiver).setScaleType2(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof PhotoViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((PhotoViewWrapper)receiver).applyScaleType(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 13:
                // The inner switch on args.length decides what blur means. Any length other than 0
                // or 1 hits no inner case and ends unhandled.
                switch(args.length) {
                    case 0:
                        if ((receiver instanceof EditTextWrapper)) {
                            ((EditTextWrapper)receiver).blurInput();
                            return null;
                        }
                        break;
                    case 1:
                        arg0=args[0];
                        if ((receiver instanceof ImageViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                            ((ImageViewWrapper)receiver).setStyleBlurRadius(((String)args[0]));
                            return null;
                        } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                            ((VirtualWrapper)receiver).setStyleBlurRadius(((String)args[0]));
                            return null;
                        }
                        break;
                }
                break;
            // roundedCorners (14) applies only to ImageViewWrapper and passes the String on
            // unchanged.
            case 14:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ImageViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ImageViewWrapper)receiver).setRoundedCorners(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The GIF controls 15 to 17 require an empty argument array. Sending even a null
            // argument makes args.length 1, and the call is unhandled.
            case 15:
                if (args.length == 0 && (receiver instanceof ImageViewWrapper)) {
                    ((ImageViewWrapper)receiver).stopGif();
                    return null;
                }
                break;
            case 16:
                if (args.length == 0 && (receiver instanceof ImageViewWrapper)) {
                    ((ImageViewWrapper)receiver).startGif();
                    return null;
                }
                break;
            case 17:
                if (args.length == 0 && (receiver instanceof ImageViewWrapper)) {
                    ((ImageViewWrapper)receiver).restartGif();
                    return null;
                }
                break;
            // removeChild has no EndlessList branch, unlike appendChild. Sent to an EndlessList,
            // it returns unhandledResult unless the list also fits a later type.
            case 18:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((SpanWrapper)receiver).removeChild(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof ViewGroupWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((ViewGroupWrapper)receiver).removeChild(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((TextWrapper)receiver).removeChild(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            // Both ids are cut to int and passed in the order received. VirtualWrapper appears
            // here even though case 6 gives it no appendChild branch.
            case 19:
                if (args.length == 2) {
                    arg0=args[0];
                    arg1=args[1];
                    if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number)) {
                        ((SpanWrapper)receiver).insertBefore(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    } else if ((receiver instanceof ViewGroupWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number)) {
                        ((ViewGroupWrapper)receiver).insertBefore(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number)) {
                        ((VirtualWrapper)receiver).insertBefore(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number)) {
                        ((TextWrapper)receiver).insertBefore(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            // color reaches a differently named setter per receiver: setTextColor2 for
            // EditTextWrapper, setColor for SpanWrapper and for TextWrapper.
            // EditTextWrapper is tested first.
            case 20:
                // Only a String color passes. A color sent as a Number, such as 16711680, matches
                // no branch and returns unhandledResult.
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof EditTextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((EditTextWrapper)receiver).setTextColor2(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((SpanWrapper)receiver).setColor(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            // SpanWrapper uses setBackgroundColor, while ViewWrapper and VirtualWrapper use
            // setStyleBackgroundColor. The value is a String in every branch.
            case 21:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((SpanWrapper)receiver).setBackgroundColor(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBackgroundColor(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBackgroundColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            // font-size takes a String and tests EditTextWrapper, SpanWrapper and TextWrapper in
            // that order.
            case 22:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof EditTextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((EditTextWrapper)receiver).setFontSize(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((SpanWrapper)receiver).setFontSize(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setFontSize(((String)args[0]));
                        return null;
                    }
                }
                break;
            // font-style (23) and text-decoration (24) apply only to SpanWrapper and TextWrapper.
            case 23:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((SpanWrapper)receiver).setFontStyle(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setFontStyle(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 24:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((SpanWrapper)receiver).setTextDecoration(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setTextDecoration(((String)args[0]));
                        return null;
                    }
                }
                break;
            // display goes to setDisplay on SpanWrapper and to setStyleDisplay on ViewWrapper.
            // VirtualWrapper has no display branch.
            case 25:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((SpanWrapper)receiver).setDisplay(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleDisplay(((String)args[0]));
                        return null;
                    }
                }
                break;
            // setStyles applies a whole JsonObjectView at once. ViewWrapper is tested before
            // NodeWrapper, so a ViewWrapper that is also a NodeWrapper uses its own setStyles.
            case 26:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof SpanWrapper)&&(arg0==null||arg0 instanceof JsonObjectView)) {
                        ((SpanWrapper)receiver).setStyles(((JsonObjectView)args[0]));
                        return null;
                    } else if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof JsonObjectView)) {
                        ((ViewWrapper)receiver).setStyles(((JsonObjectView)args[0]));
                        return null;
                    } else if ((receiver instanceof NodeWrapper)&&(arg0==null||arg0 instanceof JsonObjectView)) {
                        ((NodeWrapper)receiver).setStyles(((JsonObjectView)args[0]));
                        return null;
                    }
                }
                break;
            // The argument count chooses between destroying the receiver itself and destroying by
            // number through a CommandVm. Two or more arguments end unhandled.
            case 27:
                switch(args.length) {
                    case 0:
                        if ((receiver instanceof ObjectWrapper)) {
                            ((ObjectWrapper)receiver).destroy();
                            return null;
                        }
                        break;
                    case 1:
                        arg0=args[0];
                        if ((receiver instanceof CommandVm)&&(arg0==null||arg0 instanceof Number)) {
                            ((CommandVm)receiver).destroy(((Number)args[0]).intValue());
                            return null;
                        }
                        break;
                }
                break;
            // setText (28) needs a TextWrapper; a TextNode must use setTextContent (7) instead.
            case 28:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setText(((String)args[0]));
                        return null;
                    }
                }
                break;
            // text-align tests EditTextWrapper before TextWrapper.
            case 29:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof EditTextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((EditTextWrapper)receiver).setTextAlign(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setTextAlign(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The text styles from 30 to 53 each accept one String on a TextWrapper and nothing
            // else. The exceptions are the four size limits 39, 41, 43 and 46, which ViewWrapper
            // also accepts.
            case 30:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setVerticalAlign(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 31:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setFontPadding(((String)args[0]));
                        return null;
                    }
                }
                break;
            // max-lines passes the count as a String such as "2". A Number 2 fails the type test,
            // and the command ends unhandled.
            case 32:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setMaxLines(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 33:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setHighlightColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 34:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setHintColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 35:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setLinkColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            // text-scalex reaches setTextScaleX. The key is entirely lower case, so "text-scaleX"
            // resolves to nothing.
            case 36:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setTextScaleX(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 37:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setFont(((String)args[0]));
                        return null;
                    }
                }
                break;
            // cursor-visible (38) on a TextWrapper is separate from cursor-color (177), which only
            // EditTextWrapper accepts.
            case 38:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setCursorVisible(((String)args[0]));
                        return null;
                    }
                }
                break;
            // max-height (39), min-height (41), max-width (43) and min-width (46) also apply to
            // ViewWrapper, which is tested first. The min forms call setStyleMinimumHeight and
            // setStyleMinimumWidth on ViewWrapper, but setMinHeight and setMinWidth on
            // TextWrapper.
            case 39:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleMaxHeight(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setStyleMaxHeight(((String)args[0]));
                        return null;
                    }
                }
                break;
            // min-lines (40) and max-lines (32) are separate codes, and each passes its count as a
            // String.
            case 40:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setMinLines(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 41:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleMinimumHeight(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setMinHeight(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 42:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setMaxEms(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 43:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleMaxWidth(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setStyleMaxWidth(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 44:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setEms(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 45:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setMinEms(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 46:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleMinimumWidth(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof TextWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((TextWrapper)receiver).setMinWidth(((String)args[0]));
                        return null;
                    }
                }
                break;
            // line-spacing (47) and letter-spacing (48) take String values on a TextWrapper.
            case 47:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setLineSpacing(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 48:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setLetterSpacing(((String)args[0]));
                        return null;
                    }
                }
                break;
            // text-overflow (49) and ellipsize (50) are separate codes that call setTextOverflow
            // and setEllipsize.
            case 49:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setTextOverflow(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 50:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setEllipsize(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 51:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setWhiteSpace(((String)args[0]));
                        return null;
                    }
                }
                break;
            // shadow (52) is the text shadow on TextWrapper. box-shadow (170) is the counterpart
            // on ViewWrapper.
            case 52:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setShadow(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 53:
                if (args.length == 1 && (receiver instanceof TextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((TextWrapper)receiver).setSingleLine(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The ViewPagerWrapper settings 54 to 60 each take one String. page-margin calls
            // setPageMargin2, and zoom-out calls setZoomOut2.
            case 54:
                if (args.length == 1 && (receiver instanceof ViewPagerWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewPagerWrapper)receiver).setOrientation(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 55:
                if (args.length == 1 && (receiver instanceof ViewPagerWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewPagerWrapper)receiver).setPageMargin2(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 56:
                if (args.length == 1 && (receiver instanceof ViewPagerWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewPagerWrapper)receiver).setPageLimit(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 57:
                if (args.length == 1 && (receiver instanceof ViewPagerWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewPagerWrapper)receiver).setPageWidth(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 58:
                if (args.length == 1 && (receiver instanceof ViewPagerWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewPagerWrapper)receiver).setPageHeight(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 59:
                if (args.length == 1 && (receiver instanceof ViewPagerWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewPagerWrapper)receiver).setUserInteraction(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 60:
                if (args.length == 1 && (receiver instanceof ViewPagerWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewPagerWrapper)receiver).setZoomOut2(((String)args[0]));
                        return null;
                    }
                }
                break;
            // current-page takes a numeric page index, cut to int, and a Boolean. For example,
            // (2.0, true) calls setCurrentPage(2, true).
            case 61:
                if (args.length == 2 && (receiver instanceof ViewPagerWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean))) {
                        ((ViewPagerWrapper)receiver).setCurrentPage(((Number)args[0]).intValue(), ((Boolean)args[1]));
                        return null;
                    }
                }
                break;
            case 62:
                // scrollToElement has two forms, chosen by argument count. Two arguments scroll a
                // ViewPagerWrapper to a child index. Four arguments scroll a ScrollWrapper or a
                // HorizontalScrollWrapper. Three arguments match neither form.
                switch(args.length) {
                    case 2:
                        arg0=args[0];
                        arg1=args[1];
                        if ((receiver instanceof ViewPagerWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)) {
                            ((ViewPagerWrapper)receiver).scrollToChild(((Number)args[0]).intValue(), ((Boolean)args[1]));
                            return null;
                        }
                        break;
                    case 4:
                        arg0=args[0];
                        arg1=args[1];
                        // In the four-argument form both numbers are cut to int. A null in the
                        // first or fourth position passes the test but throws NullPointerException
                        // when intValue() is called.
                        if ((receiver instanceof ScrollWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)&&(args[2]==null||args[2] instanceof String)&&(args[3]==null||args[3] instanceof Number)) {
                            ((ScrollWrapper)receiver).scrollToElement(((Number)args[0]).intValue(), ((Boolean)args[1]), ((String)args[2]), ((Number)args[3]).intValue());
                            return null;
                        } else if ((receiver instanceof HorizontalScrollWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)&&(args[2]==null||args[2] instanceof String)&&(args[3]==null||args[3] instanceof Number)) {
                            ((HorizontalScrollWrapper)receiver).scrollToElement(((Number)args[0]).intValue(), ((Boolean)args[1]), ((String)args[2]), ((Number)args[3]).intValue());
                            return null;
                        }
                        break;
                }
                break;
            // duration is a String for the animation wrappers but a Number for ViewPagerWrapper,
            // truncated to int: 300.5 arrives as 300. A String duration sent to a ViewPagerWrapper
            // matches no branch. ObjectAnimationWrapper receives the value through setDuration.
            case 63:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ValueAnimationWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ValueAnimationWrapper)receiver).applyDuration(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ViewPagerWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((ViewPagerWrapper)receiver).setDuration(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof AnimatorSetWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((AnimatorSetWrapper)receiver).applyDuration(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ObjectAnimationWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ObjectAnimationWrapper)receiver).setDuration(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The inner switch separates starting an animation, which takes no arguments, from
            // setting a ViewWrapper's start offset, which takes one String.
            case 64:
                switch(args.length) {
                    case 0:
                        if ((receiver instanceof ValueAnimationWrapper)) {
                            ((ValueAnimationWrapper)receiver).start();
                            return null;
                        } else if ((receiver instanceof AnimatorSetWrapper)) {
                            ((AnimatorSetWrapper)receiver).start();
                            return null;
                        } else if ((receiver instanceof ObjectAnimationWrapper)) {
                            ((ObjectAnimationWrapper)receiver).start();
                            return null;
                        }
                        break;
                    case 1:
                        arg0=args[0];
                        if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                            ((ViewWrapper)receiver).setStylePositionStart(((String)args[0]));
                            return null;
                        }
                        break;
                }
                break;
            // cancel (65) applies to ValueAnimationWrapper, AnimatorSetWrapper and
            // ObjectAnimationWrapper, tested in that order, and takes no arguments.
            case 65:
                if (args.length == 0) {
                    if ((receiver instanceof ValueAnimationWrapper)) {
                        ((ValueAnimationWrapper)receiver).cancel();
                        return null;
                    } else if ((receiver instanceof AnimatorSetWrapper)) {
                        ((AnimatorSetWrapper)receiver).cancel();
                        return null;
                    } else if ((receiver instanceof ObjectAnimationWrapper)) {
                        ((ObjectAnimationWrapper)receiver).cancel();
                        return null;
                    }
                }
                break;
            // pause (66) covers five receiver types. VideoWrapper is tested before MediaWrapper
            // and AudioWrapper, and ObjectAnimationWrapper has no pause branch.
            case 66:
                if (args.length == 0) {
                    if ((receiver instanceof ValueAnimationWrapper)) {
                        ((ValueAnimationWrapper)receiver).pause();
                        return null;
                    } else if ((receiver instanceof VideoWrapper)) {
                        ((VideoWrapper)receiver).pause();
                        return null;
                    } else if ((receiver instanceof MediaWrapper)) {
                        ((MediaWrapper)receiver).pause();
                        return null;
                    } else if ((receiver instanceof AudioWrapper)) {
                        ((AudioWrapper)receiver).pause();
                        return null;
                    } else if ((receiver instanceof AnimatorSetWrapper)) {
                        ((AnimatorSetWrapper)receiver).pause();
                        return null;
                    }
                }
                break;
            // resume (67) exists only for ValueAnimationWrapper and AnimatorSetWrapper.
            case 67:
                if (args.length == 0) {
                    if ((receiver instanceof ValueAnimationWrapper)) {
                        ((ValueAnimationWrapper)receiver).resume();
                        return null;
                    } else if ((receiver instanceof AnimatorSetWrapper)) {
                        ((AnimatorSetWrapper)receiver).resume();
                        return null;
                    }
                }
                break;
            // delay, timingFunction (69) and target (70) go to the same three animation receivers.
            // ObjectAnimationWrapper uses setDelay, setTimingFunction and setTarget instead of
            // the apply and setTargetById names.
            case 68:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ValueAnimationWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ValueAnimationWrapper)receiver).applyDelay(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof AnimatorSetWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((AnimatorSetWrapper)receiver).applyDelay(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ObjectAnimationWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ObjectAnimationWrapper)receiver).setDelay(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 69:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ValueAnimationWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ValueAnimationWrapper)receiver).applyTimingFunction(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof AnimatorSetWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((AnimatorSetWrapper)receiver).applyTimingFunction(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof ObjectAnimationWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ObjectAnimationWrapper)receiver).setTimingFunction(((String)args[0]));
                        return null;
                    }
                }
                break;
            // target is a numeric id cut to int, so 12.0 becomes 12. A String id matches no
            // branch.
            case 70:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ValueAnimationWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((ValueAnimationWrapper)receiver).setTargetById(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof AnimatorSetWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((AnimatorSetWrapper)receiver).setTargetById(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof ObjectAnimationWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((ObjectAnimationWrapper)receiver).setTarget(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            // play depends on argument count. With no arguments it plays a VideoWrapper or an
            // AudioWrapper. With one String it plays a MediaWrapper. With one Number it passes
            // that number, cut to int, to AnimatorSetWrapper.play.
            case 71:
                switch(args.length) {
                    case 0:
                        if ((receiver instanceof VideoWrapper)) {
                            ((VideoWrapper)receiver).play();
                            return null;
                        } else if ((receiver instanceof AudioWrapper)) {
                            ((AudioWrapper)receiver).play();
                            return null;
                        }
                        break;
                    case 1:
                        arg0=args[0];
                        if ((receiver instanceof MediaWrapper)&&(arg0==null||arg0 instanceof String)) {
                            ((MediaWrapper)receiver).play(((String)args[0]));
                            return null;
                        } else if ((receiver instanceof AnimatorSetWrapper)&&(arg0==null||arg0 instanceof Number)) {
                            ((AnimatorSetWrapper)receiver).play(((Number)args[0]).intValue());
                            return null;
                        }
                        break;
                }
                break;
            // The two ids of playwith are cut to int and passed in the order received.
            case 72:
                if (args.length == 2 && (receiver instanceof AnimatorSetWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((AnimatorSetWrapper)receiver).playWith(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            case 73:
                if (args.length == 2 && (receiver instanceof AnimatorSetWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((AnimatorSetWrapper)receiver).playBefore(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            // playafter shares the two-number shape of playwith and playbefore and differs only in
            // the method it calls.
            case 74:
                if (args.length == 2 && (receiver instanceof AnimatorSetWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((AnimatorSetWrapper)receiver).playAfter(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            // playtogether (75) and playsequentially (76) take a JsonArrayView. A list sent in any
            // other form is unhandled.
            case 75:
                if (args.length == 1 && (receiver instanceof AnimatorSetWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof JsonArrayView))) {
                        ((AnimatorSetWrapper)receiver).playTogether(((JsonArrayView)args[0]));
                        return null;
                    }
                }
                break;
            case 76:
                if (args.length == 1 && (receiver instanceof AnimatorSetWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof JsonArrayView))) {
                        ((AnimatorSetWrapper)receiver).playSequentially(((JsonArrayView)args[0]));
                        return null;
                    }
                }
                break;
            // invalidate tests ScrollWrapper, then ViewWrapper, then HorizontalScrollWrapper, and
            // takes no arguments.
            case 77:
                if (args.length == 0) {
                    if ((receiver instanceof ScrollWrapper)) {
                        ((ScrollWrapper)receiver).invalidate();
                        return null;
                    } else if ((receiver instanceof ViewWrapper)) {
                        ((ViewWrapper)receiver).invalidate();
                        return null;
                    } else if ((receiver instanceof HorizontalScrollWrapper)) {
                        ((HorizontalScrollWrapper)receiver).invalidate();
                        return null;
                    }
                }
                break;
            // fading-edge (78) and scrollbar (79) accept a String on either scroll wrapper.
            case 78:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ScrollWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ScrollWrapper)receiver).setFadingEdge(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof HorizontalScrollWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((HorizontalScrollWrapper)receiver).setFadingEdge(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 79:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ScrollWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ScrollWrapper)receiver).setScrollbar(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof HorizontalScrollWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((HorizontalScrollWrapper)receiver).setScrollbar(((String)args[0]));
                        return null;
                    }
                }
                break;
            // hScrollTo (80) and hScrollBy (81) apply only to HorizontalScrollWrapper and take two
            // numbers, each cut to int.
            case 80:
                if (args.length == 2 && (receiver instanceof HorizontalScrollWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((HorizontalScrollWrapper)receiver).hScrollTo(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            case 81:
                if (args.length == 2 && (receiver instanceof HorizontalScrollWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((HorizontalScrollWrapper)receiver).hScrollBy(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            // scrollBy takes a number and a Boolean. For example, (40.6, true) calls
            // scrollByDp(40, true).
            case 82:
                if (args.length == 2) {
                    arg0=args[0];
                    arg1=args[1];
                    if ((receiver instanceof ScrollWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)) {
                        ((ScrollWrapper)receiver).scrollByDp(((Number)args[0]).intValue(), ((Boolean)args[1]));
                        return null;
                    } else if ((receiver instanceof HorizontalScrollWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)) {
                        ((HorizontalScrollWrapper)receiver).scrollByDp(((Number)args[0]).intValue(), ((Boolean)args[1]));
                        return null;
                    }
                }
                break;
            // scrollTo mirrors scrollBy but calls scrollToDp.
            case 83:
                if (args.length == 2) {
                    arg0=args[0];
                    arg1=args[1];
                    if ((receiver instanceof ScrollWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)) {
                        ((ScrollWrapper)receiver).scrollToDp(((Number)args[0]).intValue(), ((Boolean)args[1]));
                        return null;
                    } else if ((receiver instanceof HorizontalScrollWrapper)&&(arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)) {
                        ((HorizontalScrollWrapper)receiver).scrollToDp(((Number)args[0]).intValue(), ((Boolean)args[1]));
                        return null;
                    }
                }
                break;
            // scrollToEnd takes a single Boolean. A null passes the test and is handed on as null.
            case 84:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ScrollWrapper)&&(arg0==null||arg0 instanceof Boolean)) {
                        ((ScrollWrapper)receiver).scrollToEnd(((Boolean)args[0]));
                        return null;
                    } else if ((receiver instanceof HorizontalScrollWrapper)&&(arg0==null||arg0 instanceof Boolean)) {
                        ((HorizontalScrollWrapper)receiver).scrollToEnd(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // dispatchCommand returns null here, so getScrollData can deliver its data only
            // through the Callback2 argument.
            case 85:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ScrollWrapper)&&(arg0==null||arg0 instanceof Callback2)) {
                        ((ScrollWrapper)receiver).getScrollData(((Callback2)args[0]));
                        return null;
                    } else if ((receiver instanceof HorizontalScrollWrapper)&&(arg0==null||arg0 instanceof Callback2)) {
                        ((HorizontalScrollWrapper)receiver).getScrollData(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            // Codes 86 to 98 act only on an EndlessList, and each checks the exact argument count
            // before testing types.
            case 86:
                if (args.length == 0 && (receiver instanceof EndlessList)) {
                    ((EndlessList)receiver).stopRefreshing();
                    return null;
                }
                break;
            // setListData (87) and appendListData (88) both take a JsonArrayView and then a
            // Boolean.
            case 87:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof JsonArrayView)&&(arg1==null||arg1 instanceof Boolean))) {
                        ((EndlessList)receiver).setListData(((JsonArrayView)args[0]), ((Boolean)args[1]));
                        return null;
                    }
                }
                break;
            case 88:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof JsonArrayView)&&(arg1==null||arg1 instanceof Boolean))) {
                        ((EndlessList)receiver).appendListData(((JsonArrayView)args[0]), ((Boolean)args[1]));
                        return null;
                    }
                }
                break;
            // updateItemData takes the item as a JsonObjectView first and the position second, cut
            // to int.
            case 89:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof JsonObjectView)&&(arg1==null||arg1 instanceof Number))) {
                        ((EndlessList)receiver).updateItemData(((JsonObjectView)args[0]), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            // removeItemRange and moveItem (92) take two numbers, each cut to int, passed in the
            // order received.
            case 90:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((EndlessList)receiver).removeItemRange(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            case 91:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof JsonArrayView)&&(arg1==null||arg1 instanceof Number))) {
                        ((EndlessList)receiver).insertItemData(((JsonArrayView)args[0]), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            case 92:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((EndlessList)receiver).moveItem(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            // scrollToPosition calls scrollToPosition2 with an int position and a Boolean.
            case 93:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean))) {
                        ((EndlessList)receiver).scrollToPosition2(((Number)args[0]).intValue(), ((Boolean)args[1]));
                        return null;
                    }
                }
                break;
            // setAutoHideTopbar takes a Number, cut to int, not a Boolean.
            case 94:
                if (args.length == 1 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Number))) {
                        ((EndlessList)receiver).setAutoHideTopbar(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            case 95:
                if (args.length == 1 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((EndlessList)receiver).showNoMoreDataItem(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // visibleItemRange reports through the Callback2 argument, and dispatchCommand returns
            // null.
            case 96:
                if (args.length == 1 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Callback2))) {
                        ((EndlessList)receiver).visibleItemRange(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            // pageUp (97) and pageDown (98) take a String and then a Callback2.
            case 97:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof Callback2))) {
                        ((EndlessList)receiver).pageUp(((String)args[0]), ((Callback2)args[1]));
                        return null;
                    }
                }
                break;
            case 98:
                if (args.length == 2 && (receiver instanceof EndlessList)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof Callback2))) {
                        ((EndlessList)receiver).pageDown(((String)args[0]), ((Callback2)args[1]));
                        return null;
                    }
                }
                break;
            // Codes 99 to 104 control a WebViewWrapper. The lower-case keys goforward and goback
            // reach goForward and goBack, and canGoBack (101) answers through its Callback2 (queryCanGoBack).
            case 99:
                if (args.length == 0 && (receiver instanceof WebViewWrapper)) {
                    ((WebViewWrapper)receiver).goForward();
                    return null;
                }
                break;
            case 100:
                if (args.length == 0 && (receiver instanceof WebViewWrapper)) {
                    ((WebViewWrapper)receiver).goBack();
                    return null;
                }
                break;
            case 101:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof WebViewWrapper)&&(arg0==null||arg0 instanceof Callback2)) {
                        ((WebViewWrapper)receiver).queryCanGoBack(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            // loadUrl passes the String to the WebViewWrapper unchanged.
            case 102:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof WebViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((WebViewWrapper)receiver).loadUrl(((String)args[0]));
                        return null;
                    }
                }
                break;
            // reload (103) and stopLoading (104) take no arguments.
            case 103:
                if (args.length == 0 && (receiver instanceof WebViewWrapper)) {
                    ((WebViewWrapper)receiver).reload();
                    return null;
                }
                break;
            case 104:
                if (args.length == 0 && (receiver instanceof WebViewWrapper)) {
                    ((WebViewWrapper)receiver).stopLoading();
                    return null;
                }
                break;
            // getBoundingRect is offered to ViewWrapper and VirtualWrapper, while getVisibleRect
            // (106) is ViewWrapper only. Both answer through Callback2.
            case 105:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof Callback2)) {
                        ((ViewWrapper)receiver).getBoundingRect(((Callback2)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof Callback2)) {
                        ((VirtualWrapper)receiver).getBoundingRect(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            case 106:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Callback2))) {
                        ((ViewWrapper)receiver).getVisibleRect(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            // visibility applies only to ViewWrapper; VirtualWrapper has no branch here.
            case 107:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleVisibility(((String)args[0]));
                        return null;
                    }
                }
                break;
            // background-image (108), background (109), clickable (110) and opacity (111) go to
            // ViewWrapper first, then VirtualWrapper, each with one String. opacity reaches
            // setStyleAlpha.
            case 108:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBackgroundImage(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBackgroundImage(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 109:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBackground(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBackground(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 110:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleClickable(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleClickable(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 111:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleAlpha(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleAlpha(((String)args[0]));
                        return null;
                    }
                }
                break;
            // focus uses the argument count. With none it focuses an EditTextWrapper. With one
            // String it sets the focus style of a ViewWrapper.
            case 112:
                switch(args.length) {
                    case 0:
                        if ((receiver instanceof EditTextWrapper)) {
                            ((EditTextWrapper)receiver).focus();
                            return null;
                        }
                        break;
                    case 1:
                        arg0=args[0];
                        if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                            ((ViewWrapper)receiver).setStyleFocus(((String)args[0]));
                            return null;
                        }
                        break;
                }
                break;
            // focusable calls setStyleFocusable on a ViewWrapper or a VirtualWrapper.
            case 113:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleFocusable(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleFocusable(((String)args[0]));
                        return null;
                    }
                }
                break;
            // rotation reaches setStyleRotation. rotationX (245) and rotationY (246) are separate
            // codes and apply to ViewWrapper only.
            case 114:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleRotation(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleRotation(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The flexbox alignment keys 115 to 118 apply only to ViewWrapper and take a String
            // value.
            case 115:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleAlignContent(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 116:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleAlignItems(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 117:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleAlignSelf(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 118:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleAspectRatio(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The border width keys, border-left-width (119) to border-width (123), call
            // setStyleBorderLeft, Top, Right, Bottom and All. Each tests ViewWrapper first, then
            // VirtualWrapper.
            case 119:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderLeft(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderLeft(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 120:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderTop(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderTop(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 121:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderRight(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderRight(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 122:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderBottom(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderBottom(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 123:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderAll(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderAll(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The border colors 124 to 128 apply to ViewWrapper only, unlike the widths and radii,
            // which also reach VirtualWrapper.
            case 124:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleBorderLeftColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 125:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleBorderTopColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 126:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleBorderRightColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 127:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleBorderBottomColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 128:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleBorderAllColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The corner radii 129 to 133 reach ViewWrapper, then VirtualWrapper. border-radius
            // (133) calls setStyleBorderAllRadius.
            case 129:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderTopLeftRadius(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderTopLeftRadius(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 130:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderTopRightRadius(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderTopRightRadius(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 131:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderBottomRightRadius(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderBottomRightRadius(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 132:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderBottomLeftRadius(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderBottomLeftRadius(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 133:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setStyleBorderAllRadius(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setStyleBorderAllRadius(((String)args[0]));
                        return null;
                    }
                }
                break;
            // direction and the flex keys 134 to 140 take a String and apply only to ViewWrapper.
            case 134:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleDirection(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 135:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleFlex(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 136:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleFlexBasis(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 137:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleFlexDirection(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 138:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleFlexGrow(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 139:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleFlexShrink(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 140:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleJustifyContent(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The margins 141 to 149 apply only to ViewWrapper. margin (149) calls
            // setStyleMarginAll, and the horizontal and vertical forms have their own setters.
            case 141:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginLeft(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 142:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginTop(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 143:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginRight(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 144:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginBottom(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 145:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginStart(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 146:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginEnd(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 147:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginHorizontal(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 148:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginVertical(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 149:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleMarginAll(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 150:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleOverflow(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The paddings 151 to 157 follow the same pattern as the margins; padding (157) calls
            // setStylePaddingAll.
            case 151:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePaddingLeft(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 152:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePaddingTop(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 153:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePaddingRight(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 154:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePaddingBottom(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 155:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePaddingHorizontal(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 156:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePaddingVertical(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 157:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePaddingAll(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The position offsets left, top, right, bottom and end (158 to 162) call the
            // setStylePosition setters. start (64) joins this group only when it has one argument.
            case 158:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePositionLeft(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 159:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePositionTop(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 160:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePositionRight(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 161:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePositionBottom(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 162:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePositionEnd(((String)args[0]));
                        return null;
                    }
                }
                break;
            // position (163) sets the position type through setStylePositionType, separately from
            // the offsets.
            case 163:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStylePositionType(((String)args[0]));
                        return null;
                    }
                }
                break;
            // flex-wrap (164) and wrap (165) are distinct keys that call setStyleFlexWrap and
            // setStyleWrap.
            case 164:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleFlexWrap(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 165:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleWrap(((String)args[0]));
                        return null;
                    }
                }
                break;
            // translationX (166), translationY (167), transform-origin (168) and scaleX (169)
            // reach ViewWrapper first, then VirtualWrapper. translationZ (247) is ViewWrapper
            // only.
            case 166:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setTranslationX(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setTranslationX(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 167:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setTranslationY(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setTranslationY(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 168:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setTransformOrigin(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setTransformOrigin(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 169:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setScaleX(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setScaleX(((String)args[0]));
                        return null;
                    }
                }
                break;
            // box-shadow and shadow-qualify (171) apply only to ViewWrapper.
            case 170:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setBoxShadow(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 171:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setShadowQualify(((String)args[0]));
                        return null;
                    }
                }
                break;
            // scaleY has code 172, not next to scaleX at 169, but it routes the same way.
            case 172:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewWrapper)receiver).setScaleY(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setScaleY(((String)args[0]));
                        return null;
                    }
                }
                break;
            // addEventListener takes only the event name as a String; no handler object passes
            // through this call.
            case 173:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).addEventListener(((String)args[0]));
                        return null;
                    }
                }
                break;
            // removeAttribute applies to ViewWrapper only, while setAttribute (3) reaches many
            // receiver types.
            case 174:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).removeAttribute(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The input-field settings 175 to 178 apply only to EditTextWrapper. max-length passes
            // the limit as a String such as "20".
            case 175:
                if (args.length == 1 && (receiver instanceof EditTextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((EditTextWrapper)receiver).setPlaceholderColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            // clear (176) takes no arguments.
            case 176:
                if (args.length == 0 && (receiver instanceof EditTextWrapper)) {
                    ((EditTextWrapper)receiver).clear();
                    return null;
                }
                break;
            case 177:
                if (args.length == 1 && (receiver instanceof EditTextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((EditTextWrapper)receiver).setCursorColor(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 178:
                if (args.length == 1 && (receiver instanceof EditTextWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((EditTextWrapper)receiver).setMaxLength(((String)args[0]));
                        return null;
                    }
                }
                break;
            // content and radius (180) apply to SvgViewWrapper only.
            case 179:
                if (args.length == 1 && (receiver instanceof SvgViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((SvgViewWrapper)receiver).setSvgString(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 180:
                if (args.length == 1 && (receiver instanceof SvgViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((SvgViewWrapper)receiver).setRadius(((String)args[0]));
                        return null;
                    }
                }
                break;
            // vScrollTo (181) and vScrollBy (182) apply only to ScrollWrapper. They call
            // scrollVerticalTo and scrollVerticalBy with two numbers, each cut to int.
            case 181:
                if (args.length == 2 && (receiver instanceof ScrollWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((ScrollWrapper)receiver).scrollVerticalTo(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            case 182:
                if (args.length == 2 && (receiver instanceof ScrollWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((ScrollWrapper)receiver).scrollVerticalBy(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            // StyleWrapper takes defaultFont as a String, addScope (184) as a String and a
            // JsonArrayView, and tranClassMap (248) as a JsonObjectView.
            case 183:
                if (args.length == 1 && (receiver instanceof StyleWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((StyleWrapper)receiver).setDefaultFont(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 184:
                if (args.length == 2 && (receiver instanceof StyleWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof JsonArrayView))) {
                        ((StyleWrapper)receiver).addScope(((String)args[0]), ((JsonArrayView)args[1]));
                        return null;
                    }
                }
                break;
            // setVolume needs exactly four arguments: String, Number, String, Callback2. The
            // number goes through doubleValue(), so 0.75 stays 0.75 instead of being cut to 0 as
            // the int conversions elsewhere would do.
            case 185:
                if (args.length == 4 && (receiver instanceof VolumeWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof Number)&&(args[2]==null||args[2] instanceof String)&&(args[3]==null||args[3] instanceof Callback2))) {
                        ((VolumeWrapper)receiver).setVolume(((String)args[0]), ((Number)args[1]).doubleValue(), ((String)args[2]), ((Callback2)args[3]));
                        return null;
                    }
                }
                break;
            // pickDate (186) and pickTime (187) each take three Strings, which are not parsed
            // here.
            case 186:
                if (args.length == 3 && (receiver instanceof PickerAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)&&(args[2]==null||args[2] instanceof String))) {
                        ((PickerAbility)receiver).pickDate(((String)args[0]), ((String)args[1]), ((String)args[2]));
                        return null;
                    }
                }
                break;
            case 187:
                if (args.length == 3 && (receiver instanceof PickerAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)&&(args[2]==null||args[2] instanceof String))) {
                        ((PickerAbility)receiver).pickTime(((String)args[0]), ((String)args[1]), ((String)args[2]));
                        return null;
                    }
                }
                break;
            case 188:
                if (args.length == 0 && (receiver instanceof PickerAbility)) {
                    ((PickerAbility)receiver).pick();
                    return null;
                }
                break;
            // setColumns takes a count cut to int. setColumnsAndWeights (190) adds a
            // JsonArrayView, and setItems (191) takes a number, a JsonArrayView and another
            // number.
            case 189:
                if (args.length == 1 && (receiver instanceof PickerAbility)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Number))) {
                        ((PickerAbility)receiver).setColumns(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            case 190:
                if (args.length == 2 && (receiver instanceof PickerAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof JsonArrayView))) {
                        ((PickerAbility)receiver).setColumnsAndWeights(((Number)args[0]).intValue(), ((JsonArrayView)args[1]));
                        return null;
                    }
                }
                break;
            case 191:
                if (args.length == 3 && (receiver instanceof PickerAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof JsonArrayView)&&(args[2]==null||args[2] instanceof Number))) {
                        ((PickerAbility)receiver).setItems(((Number)args[0]).intValue(), ((JsonArrayView)args[1]),((Number)args[2]).intValue());
                        return null;
                    }
                }
                break;
            // setNeedsConfirmBar passes a String, not a Boolean. show (193) and dismiss (194) take
            // no arguments.
            case 192:
                if (args.length == 1 && (receiver instanceof PickerAbility)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PickerAbility)receiver).setNeedsConfirmBar(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 193:
                if (args.length == 0 && (receiver instanceof PickerAbility)) {
                    ((PickerAbility)receiver).show();
                    return null;
                }
                break;
            case 194:
                if (args.length == 0 && (receiver instanceof PickerAbility)) {
                    ((PickerAbility)receiver).dismiss();
                    return null;
                }
                break;
            // setTimeout (195) and setInterval (196) each take two numbers cut to int.
            // clearTimeout (197) and clearInterval (198) take one.
            case 195:
                if (args.length == 2 && (receiver instanceof TimerAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((TimerAbility)receiver).setTimeout(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            case 196:
                if (args.length == 2 && (receiver instanceof TimerAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Number))) {
                        ((TimerAbility)receiver).setInterval(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
                        return null;
                    }
                }
                break;
            case 197:
                if (args.length == 1 && (receiver instanceof TimerAbility)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Number))) {
                        ((TimerAbility)receiver).clearTimeout(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            case 198:
                if (args.length == 1 && (receiver instanceof TimerAbility)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Number))) {
                        ((TimerAbility)receiver).clearInterval(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            // getDuration (199), getPosition (200) and isPlaying (201) are VideoWrapper queries
            // answered through Callback2, and dispatchCommand returns null.
            case 199:
                if (args.length == 1 && (receiver instanceof VideoWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Callback2))) {
                        ((VideoWrapper)receiver).getDuration(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            case 200:
                if (args.length == 1 && (receiver instanceof VideoWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Callback2))) {
                        ((VideoWrapper)receiver).getPosition(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            case 201:
                if (args.length == 1 && (receiver instanceof VideoWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Callback2))) {
                        ((VideoWrapper)receiver).isPlaying(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            // setMute tests VideoWrapper before AudioWrapper, each with one Boolean.
            case 202:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof VideoWrapper)&&(arg0==null||arg0 instanceof Boolean)) {
                        ((VideoWrapper)receiver).setMute(((Boolean)args[0]));
                        return null;
                    } else if ((receiver instanceof AudioWrapper)&&(arg0==null||arg0 instanceof Boolean)) {
                        ((AudioWrapper)receiver).setMute(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // seekTo converts differently per receiver: VideoWrapper gets intValue(), while
            // AudioWrapper gets doubleValue() through seekToSeconds. Sending 12.8 passes 12 to a video
            // and 12.8 to an audio.
            case 203:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof VideoWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((VideoWrapper)receiver).seekTo(((Number)args[0]).intValue());
                        return null;
                    } else if ((receiver instanceof AudioWrapper)&&(arg0==null||arg0 instanceof Number)) {
                        ((AudioWrapper)receiver).seekToSeconds(((Number)args[0]).doubleValue());
                        return null;
                    }
                }
                break;
            // seekForward (204) and seekBack (205) take an amount cut to int, a Boolean and a
            // Callback2, and apply to VideoWrapper only.
            case 204:
                if (args.length == 3 && (receiver instanceof VideoWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)&&(args[2]==null||args[2] instanceof Callback2))) {
                        ((VideoWrapper)receiver).seekForward(((Number)args[0]).intValue(), ((Boolean)args[1]), ((Callback2)args[2]));
                        return null;
                    }
                }
                break;
            case 205:
                if (args.length == 3 && (receiver instanceof VideoWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof Boolean)&&(args[2]==null||args[2] instanceof Callback2))) {
                        ((VideoWrapper)receiver).seekBack(((Number)args[0]).intValue(), ((Boolean)args[1]), ((Callback2)args[2]));
                        return null;
                    }
                }
                break;
            case 206:
                if (args.length == 1 && (receiver instanceof VideoWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Number))) {
                        ((VideoWrapper)receiver).renderOn(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            // release tests VideoWrapper before AudioWrapper and takes no arguments.
            case 207:
                if (args.length == 0) {
                    if ((receiver instanceof VideoWrapper)) {
                        ((VideoWrapper)receiver).release();
                        return null;
                    } else if ((receiver instanceof AudioWrapper)) {
                        ((AudioWrapper)receiver).release();
                        return null;
                    }
                }
                break;
            // The NetworkAbility commands 208 to 210 each pair their input with a Callback2.
            // getCookie and download take a String first.
            case 208:
                if (args.length == 2 && (receiver instanceof NetworkAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof JsonObjectView)&&(arg1==null||arg1 instanceof Callback2))) {
                        ((NetworkAbility)receiver).request(((JsonObjectView)args[0]), ((Callback2)args[1]));
                        return null;
                    }
                }
                break;
            case 209:
                if (args.length == 2 && (receiver instanceof NetworkAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof Callback2))) {
                        ((NetworkAbility)receiver).getCookie(((String)args[0]), ((Callback2)args[1]));
                        return null;
                    }
                }
                break;
            case 210:
                if (args.length == 2 && (receiver instanceof NetworkAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof Callback2))) {
                        ((NetworkAbility)receiver).download(((String)args[0]), ((Callback2)args[1]));
                        return null;
                    }
                }
                break;
            // ScriptWrapper accepts data-src with one String and loadScript (212) with none.
            case 211:
                if (args.length == 1 && (receiver instanceof ScriptWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ScriptWrapper)receiver).setSrc(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 212:
                if (args.length == 0 && (receiver instanceof ScriptWrapper)) {
                    ((ScriptWrapper)receiver).loadScript();
                    return null;
                }
                break;
            // openPage takes a numeric id, cut to int, and a JsonObjectView, and returns null like
            // most cases.
            case 213:
                if (args.length == 2 && (receiver instanceof PageManagerAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof JsonObjectView))) {
                        ((PageManagerAbility)receiver).openPage(((Number)args[0]).intValue(), ((JsonObjectView)args[1]));
                        return null;
                    }
                }
                break;
            // popPage is the only case that hands back the called method's result, so a caller may
            // receive a value here other than null or unhandledResult.
            case 214:
                if (args.length == 2 && (receiver instanceof PageManagerAbility)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Number)&&(arg1==null||arg1 instanceof JsonObjectView))) {
                        return ((PageManagerAbility)receiver).popPage(((Number)args[0]).intValue(), ((JsonObjectView)args[1]));
                    }
                }
                break;
            // The AudioWrapper commands 215 to 220 pass Strings to prepare, setFocusType and
            // setType, a Boolean to setLooping and a number to setSpeed.
            case 215:
                if (args.length == 1 && (receiver instanceof AudioWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((AudioWrapper)receiver).prepare(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 216:
                if (args.length == 1 && (receiver instanceof AudioWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((AudioWrapper)receiver).setFocusType(((String)args[0]));
                        return null;
                    }
                }
                break;
            // stop tests MediaWrapper before AudioWrapper and takes no arguments.
            case 217:
                if (args.length == 0) {
                    if ((receiver instanceof MediaWrapper)) {
                        ((MediaWrapper)receiver).stop();
                        return null;
                    } else if ((receiver instanceof AudioWrapper)) {
                        ((AudioWrapper)receiver).stop();
                        return null;
                    }
                }
                break;
            case 218:
                if (args.length == 1 && (receiver instanceof AudioWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((AudioWrapper)receiver).setType(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 219:
                if (args.length == 1 && (receiver instanceof AudioWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((AudioWrapper)receiver).setLooping(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // setSpeed goes through floatValue(), which keeps fractions, so 1.5 stays 1.5.
            case 220:
                if (args.length == 1 && (receiver instanceof AudioWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Number))) {
                        ((AudioWrapper)receiver).setSpeed(((Number)args[0]).floatValue());
                        return null;
                    }
                }
                break;
            // The PhotoViewWrapper scale and zoom settings 221 to 224 take Strings and call the
            // matching apply methods.
            case 221:
                if (args.length == 1 && (receiver instanceof PhotoViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PhotoViewWrapper)receiver).applyMinimumScale(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 222:
                if (args.length == 1 && (receiver instanceof PhotoViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PhotoViewWrapper)receiver).applyMediumScale(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 223:
                if (args.length == 1 && (receiver instanceof PhotoViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PhotoViewWrapper)receiver).applyMaximumScale(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 224:
                if (args.length == 1 && (receiver instanceof PhotoViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PhotoViewWrapper)receiver).applyZoomable(((String)args[0]));
                        return null;
                    }
                }
                break;
            // attribute chooses by argument count. Two Strings set a float attribute on an
            // ObjectAnimationWrapper. Three Strings go to ValueAnimationWrapper.addAttribute or to
            // ObjectAnimationWrapper.setFloatRangeAttribute.
            case 225:
                switch(args.length) {
                    case 2:
                        arg0=args[0];
                        arg1=args[1];
                        if ((receiver instanceof ObjectAnimationWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)) {
                            ((ObjectAnimationWrapper)receiver).setFloatAttribute(((String)args[0]), ((String)args[1]));
                            return null;
                        }
                        break;
                    case 3:
                        arg0=args[0];
                        arg1=args[1];
                        if ((receiver instanceof ValueAnimationWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)&&(args[2]==null||args[2] instanceof String)) {
                            ((ValueAnimationWrapper)receiver).addAttribute(((String)args[0]), ((String)args[1]), ((String)args[2]));
                            return null;
                        } else if ((receiver instanceof ObjectAnimationWrapper)&&(arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)&&(args[2]==null||args[2] instanceof String)) {
                            ((ObjectAnimationWrapper)receiver).setFloatRangeAttribute(((String)args[0]), ((String)args[1]), ((String)args[2]));
                            return null;
                        }
                        break;
                }
                break;
            // repeatCount and repeatMode (227) apply only to ValueAnimationWrapper and keep the
            // value as a String.
            case 226:
                if (args.length == 1 && (receiver instanceof ValueAnimationWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ValueAnimationWrapper)receiver).applyRepeatCount(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 227:
                if (args.length == 1 && (receiver instanceof ValueAnimationWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ValueAnimationWrapper)receiver).applyRepeatMode(((String)args[0]));
                        return null;
                    }
                }
                break;
            // clip-children tests ViewGroupWrapper before VirtualWrapper.
            case 228:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof ViewGroupWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((ViewGroupWrapper)receiver).setClipChildren(((String)args[0]));
                        return null;
                    } else if ((receiver instanceof VirtualWrapper)&&(arg0==null||arg0 instanceof String)) {
                        ((VirtualWrapper)receiver).setClipChildren(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 229:
                if (args.length == 1 && (receiver instanceof EventBusWrapper2)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((EventBusWrapper2)receiver).registerSpace(((String)args[0]));
                        return null;
                    }
                }
                break;
            // postMessage takes a JsonObjectView on an EventBusWrapper2. On a PageHost the test
            // accepts any argument, null included, so any single value reaches
            // PageHost.postMessage unchanged.
            case 230:
                if (args.length == 1) {
                    arg0=args[0];
                    if ((receiver instanceof EventBusWrapper2)&&(arg0==null||arg0 instanceof JsonObjectView)) {
                        ((EventBusWrapper2)receiver).postMessage(((JsonObjectView)args[0]));
                        return null;
                    } else if ((receiver instanceof PageHost)&&(arg0==null||arg0 instanceof Object)) {
                        ((PageHost)receiver).postMessage(args[0]);
                        return null;
                    }
                }
                break;
            // The PageHost commands 231 to 242 each need one exact argument count and type;
            // setFirstPageCommands, for example, takes a String.
            case 231:
                if (args.length == 1 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PageHost)receiver).setFirstPageCommands(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 232:
                if (args.length == 1 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof JsonObjectView))) {
                        ((PageHost)receiver).registerScene(((JsonObjectView)args[0]));
                        return null;
                    }
                }
                break;
            // stopSpeaker (233) and closePage (234) take no arguments.
            case 233:
                if (args.length == 0 && (receiver instanceof PageHost)) {
                    ((PageHost)receiver).stopSpeaker();
                    return null;
                }
                break;
            case 234:
                if (args.length == 0 && (receiver instanceof PageHost)) {
                    ((PageHost)receiver).closePage();
                    return null;
                }
                break;
            case 235:
                if (args.length == 1 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PageHost)receiver).sendEvent(((String)args[0]));
                        return null;
                    }
                }
                break;
            // commandExecByFrame takes a Boolean. The String "true" fails the test, and the
            // command is unhandled.
            case 236:
                if (args.length == 1 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((PageHost)receiver).commandExecByFrame(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // viewport-width (237) and viewport-height (238) pass numbers cut to int.
            case 237:
                if (args.length == 1 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Number))) {
                        ((PageHost)receiver).setViewportWidth(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            case 238:
                if (args.length == 1 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Number))) {
                        ((PageHost)receiver).setViewportHeight(((Number)args[0]).intValue());
                        return null;
                    }
                }
                break;
            case 239:
                if (args.length == 0 && (receiver instanceof PageHost)) {
                    ((PageHost)receiver).notifyRenderStart();
                    return null;
                }
                break;
            case 240:
                if (args.length == 0 && (receiver instanceof PageHost)) {
                    ((PageHost)receiver).notifyRenderEnd();
                    return null;
                }
                break;
            // logSync (241) hands its String to the PageHost.
            case 241:
                if (args.length == 1 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PageHost)receiver).logSync(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 242:
                if (args.length == 1 && (receiver instanceof PageHost)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((PageHost)receiver).setSoftKeyBoardMode(((String)args[0]));
                        return null;
                    }
                }
                break;
            // The CommandVm commands 243 and 244 take no arguments. destroy (27) with one number
            // also goes to a CommandVm.
            case 243:
                if (args.length == 0 && (receiver instanceof CommandVm)) {
                    ((CommandVm)receiver).runBatchFinishCallbacks();
                    return null;
                }
                break;
            case 244:
                if (args.length == 0 && (receiver instanceof CommandVm)) {
                    ((CommandVm)receiver).destroyAll();
                    return null;
                }
                break;
            case 245:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleRotationX(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 246:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setStyleRotationY(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 247:
                if (args.length == 1 && (receiver instanceof ViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((ViewWrapper)receiver).setTranslationZ(((String)args[0]));
                        return null;
                    }
                }
                break;
            // tranClassMap calls addClassMap with one JsonObjectView.
            case 248:
                if (args.length == 1 && (receiver instanceof StyleWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof JsonObjectView))) {
                        ((StyleWrapper)receiver).addClassMap(((JsonObjectView)args[0]));
                        return null;
                    }
                }
                break;
            // The underscore-prefixed WebView keys (249 to 258) each take one Boolean, except
            // _jsPromptResult, which takes a Boolean and a String. Key names differ from method
            // names: _jsAlert calls setJsAlert, _jsAlertResult calls jsAlertResult and
            // _receiveIcon calls setReceiveIcon.
            case 249:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).setReceiveIcon(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            case 250:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).setJsAlert(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // Each result code follows its setter code: 250 then 251, 252 then 253, 254 then 255,
            // and 256 then 257.
            case 251:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).jsAlertResult(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            case 252:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).setJsBeforeUnload(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            case 253:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).jsBeforeUnloadResult(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            case 254:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).setJsConfirm(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            case 255:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).jsConfirmResult(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            case 256:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).setJsPrompt(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // booleanValue() is called explicitly, so a null first argument passes the type test
            // but throws NullPointerException here.
            case 257:
                if (args.length == 2 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof Boolean)&&(arg1==null||arg1 instanceof String))) {
                        ((WebViewWrapper)receiver).jsPromptResult(((Boolean)args[0]).booleanValue(), ((String)args[1]));
                        return null;
                    }
                }
                break;
            case 258:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).setHandleConsoleMessage(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // _evalJs passes its String to evalJs unchanged.
            case 259:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((WebViewWrapper)receiver).evalJs(((String)args[0]));
                        return null;
                    }
                }
                break;
            // canGoForward calls queryCanGoForward with a Callback2 and answers the same way as
            // canGoBack (101).
            case 260:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Callback2))) {
                        ((WebViewWrapper)receiver).queryCanGoForward(((Callback2)args[0]));
                        return null;
                    }
                }
                break;
            // enableZoom takes a Boolean and passes it to setEnableZoom.
            case 261:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof Boolean))) {
                        ((WebViewWrapper)receiver).setEnableZoom(((Boolean)args[0]));
                        return null;
                    }
                }
                break;
            // registerJsBridgeHandler takes a handler name as a String. callJsBridgeHandler (263)
            // takes two Strings and a Callback2.
            case 262:
                if (args.length == 1 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    if (((arg0==null||arg0 instanceof String))) {
                        ((WebViewWrapper)receiver).registerJsBridgeHandler(((String)args[0]));
                        return null;
                    }
                }
                break;
            case 263:
                if (args.length == 3 && (receiver instanceof WebViewWrapper)) {
                    arg0=args[0];
                    arg1=args[1];
                    if (((arg0==null||arg0 instanceof String)&&(arg1==null||arg1 instanceof String)&&(args[2]==null||args[2] instanceof Callback2))) {
                        ((WebViewWrapper)receiver).callJsBridgeHandler(((String)args[0]), ((String)args[1]), ((Callback2)args[2]));
                        return null;
                    }
                }
                break;
        }
        // Reached by every case that breaks without a match and by any Integer code that has no
        // case. An unhandled command never throws here.
        return unhandledResult;
    }

    // Converts a Number argument to Integer, truncating like intValue(); null stays null.
    private static Integer toInteger(Object value) {
        // Used for the keys of NodeWrapper.setStyle and ViewWrapper.setAttribute and for the
        // second argument of createNodeFromInteger, so a null there reaches the method as null
        // instead of throwing. The conversion follows intValue(): 2.9 becomes 2, and a Long
        // 4294967297 becomes 1, keeping the low 32 bits. Every caller checks instanceof Number
        // first, so the cast does not fail.
        return value == null ? null : Integer.valueOf(((Number) value).intValue());
    }
}

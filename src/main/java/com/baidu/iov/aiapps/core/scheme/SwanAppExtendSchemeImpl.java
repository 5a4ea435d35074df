/*
 * Plugs this app's custom scheme actions and API module maps into the scheme framework. regActions
 * lets the primary facade extension and then the secondary one register their actions on the
 * dispatcher. It then registers each local action, every one built with that same dispatcher. The
 * two module getters each create a new generated modules provider per call and forward the API
 * context to it. They return its map for webview bindings and for V8 bindings respectively.
 */
package com.baidu.iov.aiapps.core.scheme;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.iov.aiapps.core.scheme.action.AccountAction;
import com.baidu.iov.aiapps.core.scheme.action.CarControlAction;
import com.baidu.iov.aiapps.core.scheme.action.CarInfoAction;
import com.baidu.iov.aiapps.core.scheme.action.CitySelectAction;
import com.baidu.iov.aiapps.core.scheme.action.ClickInnerAction;
import com.baidu.iov.aiapps.core.scheme.action.ExtensionAction;
import com.baidu.iov.aiapps.core.scheme.action.GetCarInfoAction;
import com.baidu.iov.aiapps.core.scheme.action.HideModalAction;
import com.baidu.iov.aiapps.core.scheme.action.IovCommonAction;
import com.baidu.iov.aiapps.core.scheme.action.IovConfigAction;
import com.baidu.iov.aiapps.core.scheme.action.IovModalAction;
import com.baidu.iov.aiapps.core.scheme.action.IovStatisticAction;
import com.baidu.iov.aiapps.core.scheme.action.LocationTagAction;
import com.baidu.iov.aiapps.core.scheme.action.MapAction;
import com.baidu.iov.aiapps.core.scheme.action.OpenNavigationAction;
import com.baidu.iov.aiapps.core.scheme.action.PayConfigAction;
import com.baidu.iov.aiapps.core.scheme.action.QuitSelfAction;
import com.baidu.iov.aiapps.core.scheme.action.RegisterBackListenerAction;
import com.baidu.iov.aiapps.core.scheme.action.RegisterSkinCallbackAction;
import com.baidu.iov.aiapps.core.scheme.action.RegisterTtsListenerAction;
import com.baidu.iov.aiapps.core.scheme.action.SendVpaAction;
import com.baidu.iov.aiapps.core.scheme.action.ShowCountDownDialogAction;
import com.baidu.iov.aiapps.core.scheme.action.StopTtsAction;
import com.baidu.iov.aiapps.core.scheme.action.TitleBarConfigAction;
import com.baidu.iov.aiapps.core.scheme.hide.HidePhoneAction;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.api.SwanApi$$ModulesProvider;
import com.baidu.swan.apps.api.base.SwanApiContext;
import com.baidu.swan.apps.extension.scheme.ISwanAppExtendScheme;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.facade.scheme.FacadeSchemeProvider;
import com.baidu.swan.voice.VSLAction;
import com.baidu.swan.voice.VoiceDispatcher;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Keep
@Service
@Singleton
public class SwanAppExtendSchemeImpl implements ISwanAppExtendScheme {

    @Override
    public void regActions(SchemeDispatcher dispatcher) {
        // Order of registration: primary extension, then secondary extension, then the local
        // actions listed below in sequence.
        FacadeSchemeProvider.getPrimaryExtension().regActions(dispatcher);
        FacadeSchemeProvider.getSecondaryExtension().regActions(dispatcher);

        dispatcher.registerAction(new OpenNavigationAction(dispatcher));
        dispatcher.registerAction(new MapAction(dispatcher));
        dispatcher.registerAction(new HidePhoneAction(dispatcher));
        dispatcher.registerAction(new IovConfigAction(dispatcher));
        dispatcher.registerAction(new ClickInnerAction(dispatcher));
        dispatcher.registerAction(new GetCarInfoAction(dispatcher));
        dispatcher.registerAction(new IovStatisticAction(dispatcher));
        dispatcher.registerAction(new IovCommonAction(dispatcher));
        dispatcher.registerAction(new StopTtsAction(dispatcher));
        dispatcher.registerAction(new PayConfigAction(dispatcher));
        dispatcher.registerAction(new CarInfoAction(dispatcher));
        dispatcher.registerAction(new CitySelectAction(dispatcher));
        dispatcher.registerAction(new CarControlAction(dispatcher));
        dispatcher.registerAction(new AccountAction(dispatcher));
        dispatcher.registerAction(new TitleBarConfigAction(dispatcher));
        dispatcher.registerAction(new LocationTagAction(dispatcher));
        dispatcher.registerAction(new IovModalAction(dispatcher));
        dispatcher.registerAction(new HideModalAction(dispatcher));
        // One skin-callback instance is used twice. It is set as VoiceDispatcher's skin listener
        // and is also registered as an action below, so voice-side skin events and scheme calls
        // reach the same object.
        RegisterSkinCallbackAction registerSkinCallbackAction = new RegisterSkinCallbackAction(dispatcher);
        VoiceDispatcher.getInstance().setSkinListener(registerSkinCallbackAction);
        dispatcher.registerAction(new VSLAction(dispatcher));
        dispatcher.registerAction(registerSkinCallbackAction);
        dispatcher.registerAction(new QuitSelfAction(dispatcher));
        dispatcher.registerAction(new ShowCountDownDialogAction(dispatcher));
        dispatcher.registerAction(new RegisterBackListenerAction(dispatcher));
        dispatcher.registerAction(new RegisterTtsListenerAction(dispatcher));
        dispatcher.registerAction(new SendVpaAction(dispatcher));
        dispatcher.registerAction(new ExtensionAction(dispatcher));
    }

    @Nullable
    @Override
    public Map<String, Object> getWebviewApiModules(@NonNull SwanApiContext delegate) {
        // A fresh provider is created on every call; nothing is cached here. The same holds for
        // the V8 getter below.
        return new SwanApi$$ModulesProvider().getWebviewApiModules(delegate);
    }

    @Nullable
    @Override
    public Map<String, Object> getV8ApiModules(@NonNull SwanApiContext delegate) {
        return new SwanApi$$ModulesProvider().getV8ApiModules(delegate);
    }
}

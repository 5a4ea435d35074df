package com.baidu.iov.aiapps.core.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwanAppExtendSchemeImplTest {

    private final SchemeDispatcher dispatcher = new SchemeDispatcher();
    private final List<String> answers = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void register() {
        ExtendSchemeProvider.getInstance().regActions(dispatcher);
    }

    private UnitedSchemeEntity call(String path, String params) throws Exception {
        UnitedSchemeEntity entity = new UnitedSchemeEntity(Collections.singletonMap("params", params));
        assertTrue(dispatcher.dispatch(context, path, entity, (id, result) -> answers.add(result)));
        return entity;
    }

    @Test
    public void carControlAnswersTheAskedFieldsAndRefusesAnEmptyList() throws Exception {
        call("/swanAPI/iov/carControl/getCarControlInfo", "{\"req\":{\"appId\":\"a\",\"data\":\"speed, oilPct,tyre\"}}");
        JSONObject answer = new JSONObject(answers.get(0));
        assertEquals(0, answer.getInt("status"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals(2, data.length());
        assertEquals(-1, data.getInt("oilPct"));

        call("/swanAPI/iov/carControl/getCarControlInfo", "{\"req\":{\"appId\":\"a\",\"data\":\"\"}}");
        assertEquals(1001, new JSONObject(answers.get(1)).getInt("status"));
    }

    @Test
    public void titleBarConfigWithNoOpenPageStoresTheFailureWithoutCallingBack() throws Exception {
        UnitedSchemeEntity entity = call("/swanAPI/iov/ui/titlebar/setTitleBarConfig", "{\"data\":{\"showBackIcon\":true}}");
        assertEquals(1001, entity.result.getInt("status"));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void ttsListenerWithoutDataAnswersOnlyTheFailure() throws Exception {
        call("/swanAPI/iov/registerTtsListener", "{}");
        assertEquals(1, answers.size());
        assertEquals(1001, new JSONObject(answers.get(0)).getInt("status"));
    }

    @Test
    public void skinCallbackWithoutParamsStoresTheFailure() throws Exception {
        UnitedSchemeEntity entity = call("/swanAPI/iov/registerSkinCallback", null);
        assertEquals("{\"status\":1001}", String.valueOf(entity.result));
    }

    @Test
    public void navigationWithoutAPlaceIsRefused() throws Exception {
        call("/swanAPI/iov/map/openNavigation", "");
        assertEquals(202, new JSONObject(answers.get(0)).getInt("status"));
    }

    @Test
    public void anExtensionCallIsAnsweredOnceWithSuccess() throws Exception {
        call("/swanAPI/iov/extension", "{\"action\":\"OPEN_PAGE\"}");
        assertEquals(1, answers.size());
        assertEquals(0, new JSONObject(answers.get(0)).getInt("status"));
    }
}

package com.baidu.che.codriver.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.protocol.data.nlp.CarlifeTrainListData;
import com.baidu.che.codriver.ui.model.TrainListConversationModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The voice train list: tapping a ticket answers with that train, as choosing it by voice does. */
@RunWith(RobolectricTestRunner.class)
public class GalderaTrainListAdapterTest {

    @After
    public void tearDown() {
        CarLifeAudioTool.getInstance().setTtsTool(null);
    }

    @Test
    public void tappingATicketSpeaksThatTrain() {
        List<Object> spoken = new ArrayList<>();
        CarLifeAudioTool.getInstance().setTtsTool((ITtsTool) Proxy.newProxyInstance(ITtsTool.class.getClassLoader(),
                new Class<?>[]{ITtsTool.class}, (proxy, method, args) -> {
                    if ("speak".equals(method.getName())) {
                        spoken.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false
                            : method.getReturnType() == int.class ? 0 : null;
                }));
        CarlifeTrainListData data = new Gson().fromJson("{departureDate:'2024-05-01',trainTickets:["
                + "{trainNo:'G1',departureTime:'08:00',departureStation:'北京南',arrivalTime:'12:00',"
                + "arrivalStation:'上海虹桥',trainSeats:[{seatName:'二等座',price:553,ticketsRemainingNumer:30}]}]}",
                CarlifeTrainListData.class);
        GalderaTrainListAdapter adapter = new GalderaTrainListAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new TrainListConversationModel(data));

        ViewGroup page = (ViewGroup) adapter.getPageView(0);
        page.getChildAt(0).performClick();

        assertEquals(1, spoken.size());
        assertEquals("G1次列车08:00从北京南出发，12:00到达上海虹桥", spoken.get(0));
    }
}

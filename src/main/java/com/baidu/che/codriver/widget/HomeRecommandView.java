package com.baidu.che.codriver.widget;

import android.content.Context;
import android.widget.TextView;

import com.baidu.carlife.thirdpart.push.beans.GeoFenceRecOfLeaving;
import com.baidu.carlife.thirdpart.push.beans.Greeting;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;

/** The home page's pushed recommendation: the spoken text (tts) of the message's first item; empty without one. */
public class HomeRecommandView extends TextView {

    public HomeRecommandView(Context context) {
        super(context);
    }

    public void init(PushMessageModel model) {
        if (model == null || model.getPushContent() == null || model.getPushContent().getItems() == null
                || model.getPushContent().getItems().isEmpty()) {
            setText("");
            return;
        }
        PushMaterialModel item = model.getPushContent().getItems().get(0);
        String tts = null;
        if (item instanceof Greeting) {
            tts = ((Greeting) item).getTts();
        } else if (item instanceof LukinCoffeeGeoFenceRec) {
            tts = ((LukinCoffeeGeoFenceRec) item).getTts();
        } else if (item instanceof RefuelGeoFenceRec) {
            tts = ((RefuelGeoFenceRec) item).getTts();
        } else if (item instanceof GeoFenceRecOfLeaving) {
            tts = ((GeoFenceRecOfLeaving) item).getTts();
        }
        setText(tts == null ? "" : tts);
    }
}

/*
 * Shows the POI list in a separate PoiActivity instead of returning an inline view, and keeps the
 * payload so getPoipayload can return it. onCreateView always returns null. The page methods
 * always return false and do nothing.
 */
package com.baidu.che.codriver.module.poi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.ui.PoiActivity;
import com.baidu.duer.dcs.util.message.Payload;

public class PoiViewImpl implements IPoiBridge {
    private Context mContext;
    private PoiPayload mPayload;

    public PoiViewImpl(Context context) {
        mContext = context;
    }

    @Override
    public boolean switchToPrevPage() {
        return false;
    }

    @Override
    public boolean switchToNextPage() {
        return false;
    }

    @Override
    public boolean switchToCurrentPage(int pageCount) {
        return false;
    }

    @Override
    public PoiPayload getPoipayload() {
        return mPayload;
    }

    @Override
    public View onCreateView(Payload payload) {
        View view = null;
        // The payload is stored before the null check, so a null payload clears the stored one and
        // starts no activity.
        mPayload = (PoiPayload) payload;
        if (payload != null) {
            Intent intent = new Intent(mContext, PoiActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity; with
            // MULTIPLE_TASK, each call can open another task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mContext.startActivity(intent);
        }
        return view;
    }

    @Override
    public void onRelease() {

    }
}

package com.baidu.che.codriver.module.poi;

import android.view.View;

import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.duer.dcs.util.message.Payload;

/**
 * The place list's view, as its presenter drives it.
 */
public interface IPoiBridge {
    View onCreateView(Payload payload);

    void onRelease();

    boolean switchToPrevPage();

    boolean switchToNextPage();

    boolean switchToCurrentPage(int pageCount);

    PoiPayload getPoipayload();
}

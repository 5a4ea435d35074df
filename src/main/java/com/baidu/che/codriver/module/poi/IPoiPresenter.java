package com.baidu.che.codriver.module.poi;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The place list's presenter: shows a RenderPoiList answer.
 */
public interface IPoiPresenter {
    void showPoiList(Payload payload);
}

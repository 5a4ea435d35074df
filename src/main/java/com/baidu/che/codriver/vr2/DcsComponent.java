package com.baidu.che.codriver.vr2;

import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.List;

/**
 * What the offline understanding hands its directives to, and where it reads the device state.
 */
public interface DcsComponent {
    void handleDirective(Directive directive);

    List<ClientContext> collectClientContext();
}

package com.baidu.che.codriver.module;

import com.baidu.duer.dcs.util.message.Directive;

public interface IDirectiveHandler {
    void handleDirective(Directive directive);
}

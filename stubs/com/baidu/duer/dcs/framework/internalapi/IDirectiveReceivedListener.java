// Stand-in for the DuerOS SDK's directive listener (the maker's SDK, not served).
package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.util.message.Directive;

public interface IDirectiveReceivedListener {
    void onDirective(Directive directive);
}

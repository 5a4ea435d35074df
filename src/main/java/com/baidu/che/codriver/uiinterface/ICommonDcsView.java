package com.baidu.che.codriver.uiinterface;

import com.baidu.duer.dcs.util.message.Directive;

/**
 * Where the co-driver's cards are shown: the kind of card screen is chosen first, then a directive
 * is shown in it.
 */
public interface ICommonDcsView {
    void updateDcsViewType(DcsFragmentType fragmentType);

    void show(Directive directive);

    /** Takes the card screen away. */
    void hide();
}

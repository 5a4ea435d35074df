package com.baidu.che.codriver.module;

import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.uiinterface.DcsFragmentType;
import com.baidu.che.codriver.uiinterface.ICommonDcsView;
import com.baidu.duer.dcs.util.message.Directive;

/**
 * The presenter of the card screens: a device module chooses the kind of card screen, then shows a
 * directive in it, on the view the app attached. Without a view nothing is shown.
 */
public class CommonViewPresenter extends BasePresenter<ICommonDcsView> {

    public CommonViewPresenter updateDcsViewType(DcsFragmentType fragmentType) {
        ICommonDcsView view = getView();
        if (view != null) {
            view.updateDcsViewType(fragmentType);
        }
        return this;
    }

    public void show(Directive directive) {
        ICommonDcsView view = getView();
        if (view != null) {
            view.show(directive);
        }
    }
}

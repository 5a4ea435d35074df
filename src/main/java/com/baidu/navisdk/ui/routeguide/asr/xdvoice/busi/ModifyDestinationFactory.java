package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

/** The voice destination changers of the two pages: guidance's and (once asked) light navigation's. */
public class ModifyDestinationFactory {
    private static final ModifyDestinationFactory INSTANCE = new ModifyDestinationFactory();
    private AbstractModifyDestination mNavModDes;

    public static ModifyDestinationFactory getInstance() {
        return INSTANCE;
    }

    public synchronized AbstractModifyDestination getNavModDes() {
        if (mNavModDes == null) {
            mNavModDes = new NavModifyDestination();
        }
        return mNavModDes;
    }
}

/*
 * Serves as the base for DCS device modules, which after their own handling forward each directive
 * to the CarLife message dispatcher. handleDirective is final: it drops a null directive with an
 * error log, runs the subclass's handleDirectiveInner, then dispatches. Dispatching copies the
 * directive's namespace, name and payload into a DcsMsgEntry. The dispatcher is fetched once, in
 * the constructor, from the CarLifeMsgTool singleton.
 */
package com.baidu.che.codriver.module.galdera;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.carlife.msgcenter.CarLifeMsgTool;
import com.baidu.che.codriver.carlife.msgcenter.IMsgDispatcher;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;

public abstract class GalderaDeviceModule extends BaseDeviceModule {
    public static final String TAG = "GalderaDeviceModule";
    protected IMsgDispatcher mMsgDispatcher;

    public GalderaDeviceModule(String namespace, IMessageSender messageSender) {
        super(namespace, messageSender);
        // Resolved once per module and kept in a protected field, so subclasses can use the same
        // dispatcher.
        mMsgDispatcher = CarLifeMsgTool.getInstance().getMsgDispatcher();
    }

    @Override
    public final void handleDirective(Directive directive) throws HandleDirectiveException {
        if (directive == null) {
            LogUtil2.e(TAG, "directive is null");
            return;
        }
        handleDirectiveInner(directive);
        dispatchDirective(directive);
    }

    public abstract void handleDirectiveInner(Directive directive) throws HandleDirectiveException;

    private void dispatchDirective(Directive directive) {
        DcsMsgEntry entry = new DcsMsgEntry();
        entry.namespace = directive.header.getNamespace();
        entry.name = directive.header.getName();
        entry.content = directive.payload;

        // Passes an anonymous callback that overrides no methods, so this class takes no action on
        // the dispatch result.
        mMsgDispatcher.dispatchMsg(entry, new IMsgDispatcher.MsgDispatcherCallback() {
        });
    }
}

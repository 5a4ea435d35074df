/*
 * Routes offline NLU results and UI link clicks to registered bots and delivers the directives
 * those bots build. handleNluResult tries four stages in order: directives from the UI
 * controller's context, the UI controller with the last bot, the highest-scoring bot, and finally
 * the first bot listing the card type. The bot that handles a result becomes mLastBot. It earns a
 * 20-point bonus in later scoring and is dropped by a main-looper timer 30 minutes after its last
 * selection. Directives are queued in DirectiveDispatcher, sorted on a background executor, then
 * posted to the main thread for the listeners and then the DcsComponent. init must run before any
 * directive is delivered.
 */
package com.baidu.che.codriver.vr2.offline.us;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.baidu.che.codriver.dcs.payload.ClickedPayLoad;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.util.ExecutorHolder;
import com.baidu.che.codriver.utils.CLog;
import com.baidu.che.codriver.vr2.DcsComponent;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.offline.us.base.BaseBot;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.interrupt.InterruptConfig;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.Payload;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 离线UI Skill管理
 *
 */
public class UsManager implements UIController.DispatchBotListener {
    private static final String TAG = UsManager.class.getSimpleName();
    /**
     * Eagerly created singleton; the private constructor means getInstance is the only way to
     * reach it.
     */
    private static UsManager INSTANCE = new UsManager();
    private DcsComponent mDcsComponent;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, the delay before mBotExpiredRunnable runs.
     */
    private static final int BOT_EXPIRED_TIME = 30 * 60 * 1000;
    /**
     * Registration order matters: on a score tie the earliest bot wins, and card-type dispatch
     * takes the first bot that accepts.
     */
    private ArrayList<BaseBot> mTotalBot = new ArrayList<>();
    /**
     * Listeners see each directive, in registration order, before mDcsComponent handles it.
     */
    private List<IDirectiveReceivedListener> mDirectiveReceivedListeners = new LinkedList<>();
    private UIController mUIController;
    private DirectiveDispatcher mDirectiveDispatcher;
    /**
     * Bot that handled the most recent result. It is written under synchronized(this) in both
     * selection paths and in the expiry runnable.
     */
    private BaseBot mLastBot;
    /**
     * Runs on the main looper once no bot has been selected for BOT_EXPIRED_TIME. It resets that
     * bot's multi-turn state and clears mLastBot, so the next scoring gives no bonus.
     */
    private Runnable mBotExpiredRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (UsManager.this) {
                if (mLastBot != null) {
                    mLastBot.restMultiInteractionState();
                }
                mLastBot = null;
            }
        }
    };
    /**
     * Bound to the main looper, so the expiry timer and the final directive delivery run on the UI
     * thread whatever thread the caller is on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private UsManager() {
        mUIController = new UIController();
        mDirectiveDispatcher = new DirectiveDispatcher();
        // Registers this as the UIController's callback, so its link dispatch reaches dispatchBot
        // and getBotDirectiveList below.
        mUIController.setDispatchBotListener(this);
    }

    public void init(DcsComponent DcsComponent) {
        // Must be set before any directive is dispatched or any link click arrives, because
        // dispatchDirectives and obtainCurrentClientContexts call mDcsComponent directly.
        mDcsComponent = DcsComponent;
    }

    public static UsManager getInstance() {
        return INSTANCE;
    }

    public void addBot(BaseBot bot) {
        // Duplicate check uses equals, so adding the same bot twice has no effect.
        if (!mTotalBot.contains(bot)) {
            mTotalBot.add(bot);
        }
    }

    public boolean replaceAndAddBot(BaseBot bot) {
        // Replaces the first bot whose list contains every entry of the new bot's list. The new
        // bot goes to the end of the list, not to the old bot's position. For example, old
        // ["a","b"] with new ["a"] is replaced, but new ["a","c"] is not, and then nothing is
        // added and false is returned.
        boolean replaced = false;
        for (BaseBot oldBot : mTotalBot) {
            if (oldBot.getCarTypeList() != null && oldBot.getCarTypeList().containsAll(bot.getCarTypeList())) {
                removeBot(oldBot);
                addBot(bot);
                replaced = true;
                // Required: the list was just changed, so continuing the for-each loop would throw
                // ConcurrentModificationException.
                break;
            }
        }
        return replaced;
    }

    public void removeBot(BaseBot bot) {
        mTotalBot.remove(bot);
    }

    public String sendEvent(Event event, IResponseListener listener) {
        CLog.d(TAG, "event = " + event.toString());
        // Only link-click events get any handling here; both outcomes return an empty string.
        if (handleLinkClickEvent(event)) {
            return "";
        }
        return "";
    }

    private void resetBotExpiredTime(boolean botChanged) {
        // Removing before re-posting keeps a single pending expiry, so the 30-minute window
        // restarts at each handled result.
        mHandler.removeCallbacks(mBotExpiredRunnable);
        mHandler.postDelayed(mBotExpiredRunnable, BOT_EXPIRED_TIME);
        // 切换bot的时候，把所有的bot多轮操作初始化
        if (botChanged) {
            for (BaseBot bot : mTotalBot) {
                if (bot != mLastBot) {
                    bot.restMultiInteractionState();
                }
            }
        }
    }

    /**
     * UsManager 的入口
     */
    public boolean handleNluResult(final NluResult offlineNluResult, List<ClientContext> contexts) {
        // Each stage returns true as soon as it handles the result; false means no stage did.
        CLog.d(TAG, "offlineNluResult:" + offlineNluResult.toString());
        String cardType = offlineNluResult.getCardType();
        List<Directive> directives = mUIController.handleNluResultWithUiContext(offlineNluResult, contexts);
        // Assumes a non-null list. A non-empty list wins outright and is delivered with resetBot
        // true.
        if (!directives.isEmpty()) {
            handleDirectiveList(directives);
            return true;
        }
        // This stage applies only to card types the UIController lists. On success, the last bot's
        // own directive list is delivered.
        if (mUIController.getCarTypeList().contains(cardType)) {
            if (mUIController.handleNluResult(offlineNluResult, mLastBot, contexts)) {
                handleDirectiveList(mLastBot.getDcsDirectiveList());
                return true;
            }
        }
        if (handleNluResultByBotScore(offlineNluResult, contexts)) {
            return true;
        }
        return handleNluResultByCardType(offlineNluResult, contexts);
    }

    /**
     * 处理Directive列表
     */
    private void handleDirectiveList(final List<Directive> directives) {
        // While long ASR is active, the voice request is ended first and dispatch happens only in
        // onSucceed; otherwise dispatch is immediate. resetBot true clears mLastBot's list once it
        // has been queued.
        CLog.d(TAG, "handleDirectiveList isLongAsr:" + InterruptConfig.isLongAsr);
        if (InterruptConfig.isLongAsr) {
            CLog.d(TAG, "long asr,endVoiceRequest");
            VrManager2.getInstance().getDcsSdk().getVoiceRequest().endVoiceRequest(new IVoiceRequestListener() {
                @Override
                public void onSucceed() {
                    dispatchDirectives(directives, true);
                }
            });
        } else {
            dispatchDirectives(directives, true);
        }
    }

    public void handleDirectives(final List<Directive> directives) {
        // Same flow as handleDirectiveList, but resetBot false leaves mLastBot's directive list
        // untouched.
        CLog.d(TAG, "handleDirectives isLongAsr:" + InterruptConfig.isLongAsr);
        if (InterruptConfig.isLongAsr) {
            CLog.d(TAG, "long asr,endVoiceRequest");
            VrManager2.getInstance().getDcsSdk().getVoiceRequest().endVoiceRequest(new IVoiceRequestListener() {
                @Override
                public void onSucceed() {
                    dispatchDirectives(directives, false);
                }
            });
        } else {
            dispatchDirectives(directives, false);
        }
    }

    public void unBlockDirective() {
        CLog.d(TAG, "unBlockDirective");
        mDirectiveDispatcher.unblockDirective();
    }

    public void interruptDirective() {
        CLog.d(TAG, "interruptDirective");
        // Clearing comes first, so the dispatcher ends with an empty queue and no longer blocked.
        mDirectiveDispatcher.clearAllDirective();
        mDirectiveDispatcher.unblockDirective();
    }

    private void dispatchDirectives(final List<Directive> directives, final boolean resetBot) {
        // A null or empty list is ignored. Queuing happens on the caller's thread; the split runs
        // on the shared executor.
        if (directives != null && !directives.isEmpty()) {
            mDirectiveDispatcher.addDirectiveList(directives);
            ExecutorHolder.getExecutorInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The bot's list is cleared only after it was handed to mDirectiveDispatcher,
                    // so the bot starts its next turn empty.
                    if (mLastBot != null && resetBot) {
                        mLastBot.clearDirectives();
                    }
                    List<Directive> speakDirectives = mDirectiveDispatcher.removeBeforeSpeakDirective();
                    // If removeBeforeSpeakDirective yields directives, they go out first, followed
                    // by getBlockDirectiveList; otherwise getUnBlockDirectiveList is delivered.
                    // Both posts use the same main handler, so they run in posting order.
                    if (speakDirectives != null && speakDirectives.size() > 0) {
                        dispatchDirectives(speakDirectives);
                        List<Directive> blockDirectives = mDirectiveDispatcher.getBlockDirectiveList();
                        dispatchDirectives(blockDirectives);
                    } else {
                        List<Directive> blockDirectives = mDirectiveDispatcher.getUnBlockDirectiveList();
                        dispatchDirectives(blockDirectives);
                    }
                }
            });
        }
    }

    private void dispatchDirectives(final List<Directive> directives) {
        // Posted to the main thread. Each directive, in list order, goes to every listener and
        // then to mDcsComponent.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Directive directive : directives) {
                    if (mDirectiveReceivedListeners != null && !mDirectiveReceivedListeners.isEmpty()) {
                        for (IDirectiveReceivedListener listener : mDirectiveReceivedListeners) {
                            listener.onDirective(directive);
                        }
                    }
                    mDcsComponent.handleDirective(directive);
                }
            }
        });
    }

    private boolean handleNluResultByBotScore(NluResult offlineNluResult, List<ClientContext> contexts) {
        if (mTotalBot.isEmpty()) {
            return false;
        }
        // maxScore starts at 0 and the comparison is strict. Bots scoring 0 or less never win, and
        // a tie keeps the lower index. For example, A scores 50 and B scores 40 but is mLastBot
        // (+20 = 60), so B is chosen.
        int maxIndex = 0;
        int maxScore = 0;
        final int botSize = mTotalBot.size();
        for (int index = 0; index < botSize; index++) {
            BaseBot bot = mTotalBot.get(index);
            if (bot != null) {
                int score = bot.getScore(offlineNluResult, contexts) + getContextScore(bot);
                if (score > maxScore) {
                    maxScore = score;
                    maxIndex = index;
                }
            }
        }
        // No bot scored above zero, so the caller falls through to card-type dispatch.
        if (maxScore == 0) {
            return false;
        }
        // Only the top bot is tried; if it declines, this returns false rather than trying the
        // runner-up.
        if (mTotalBot.get(maxIndex).handleNluResult(offlineNluResult, contexts)) {
            synchronized (this) {
                boolean botChanged = false;
                if (mLastBot != mTotalBot.get(maxIndex)) {
                    botChanged = true;
                }
                if (botChanged) {
                    mLastBot = mTotalBot.get(maxIndex);
                }
                resetBotExpiredTime(botChanged);
                handleDirectiveList(mLastBot.getDcsDirectiveList());
                return true;
            }
        }
        return false;
    }

    /**
     * 将NLU结果给到对应的Bot
     * card type 应该保证唯一，如果card type没有被任何一个Bot接受则丢弃
     */
    private boolean handleNluResultByCardType(NluResult offlineNluResult, List<ClientContext> contexts) {
        // Takes the first bot, in registration order, whose list contains the card type and whose
        // handleNluResult returns true. Bots that decline do not stop the search, and bots with a
        // null list are skipped.
        String cardType = offlineNluResult.getCardType();
        for (BaseBot bot : mTotalBot) {
            if (bot.getCarTypeList() != null) {
                if (bot.getCarTypeList().contains(cardType))
                    if (bot.handleNluResult(offlineNluResult, contexts)) {
                        // 记录bot
                        boolean botChanged = false;
                        synchronized (this) {
                            if (mLastBot != bot) {
                                botChanged = true;
                            }
                            if (botChanged) {
                                mLastBot = bot;
                            }
                        }
                        // Called after mLastBot is updated, so the other bots' multi-turn state is
                        // reset relative to the new bot.
                        resetBotExpiredTime(botChanged);
                        handleDirectiveList(bot.getDcsDirectiveList());
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * 分发UI事件
     */
    public boolean handleLinkClickEvent(Event event) {
        // Handles only ClickedPayLoad payloads. An unparsable URL is printed and yields false.
        Payload payload = event.getPayload();
        if (payload instanceof ClickedPayLoad) {
            ClickedPayLoad clickedPayLoad = (ClickedPayLoad) payload;
            URI uri;
            try {
                uri = new URI(clickedPayLoad.url);
                CLog.d(TAG, uri.toString());
                // The URL host is the bot id: a URL with host "abc" goes to the bot whose
                // getBotHost() equals "abc". An opaque URI has a null host, hence the null check.
                if ("dueros".equals(uri.getScheme())) {
                    String botId = uri.getHost();
                    if (botId != null && dispatchBot(botId, clickedPayLoad.url)) {
                        List<Directive> directiveList = getBotDirectiveList(botId);
                        handleDirectiveList(directiveList);
                    }
                    // Any URL with this scheme counts as handled, even when no bot accepted it, so
                    // the caller does nothing further with it.
                    return true;
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        mDirectiveReceivedListeners.add(listener);
    }

    public void removeDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        mDirectiveReceivedListeners.remove(listener);
    }

    /**
     * 收集context
     */
    private List<ClientContext> obtainCurrentClientContexts() {
        // Collected fresh on each call, so each bot sees the current device context.
        return mDcsComponent.collectClientContext();
    }

    /**
     * 将链接点击分发给对应的Bot
     */
    @Override
    public boolean dispatchBot(@NonNull String botId, String url) {
        CLog.d(TAG, "botId = " + botId + ",url = " + url);
        // Several bots may share a host; each match is tried in order until one accepts the click.
        for (BaseBot bot : mTotalBot) {
            if (botId.equals(bot.getBotHost())) {
                if (bot.handleLinkClickEvent(url, obtainCurrentClientContexts())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public List<Directive> getBotDirectiveList(String botId) {
        CLog.d(TAG, "botId = " + botId);
        // Returns the first matching bot's own list object, or a new empty list when no host
        // matches.
        for (BaseBot bot : mTotalBot) {
            if (botId.equals(bot.getBotHost())) {
                return bot.getDcsDirectiveList();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 取出每轮对话的分数
     */
    private int getContextScore(BaseBot bot) {
        synchronized (this) {
            // The 20-point bonus lets the current bot win close calls. For example, getScore 35 +
            // 20 = 55 beats another bot's 50.
            if (mLastBot == bot) {
                return 20;
            }
            return 0;
        }
    }
}

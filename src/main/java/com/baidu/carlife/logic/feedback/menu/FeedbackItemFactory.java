/*
 * Builds the click behaviour for each row of the feedback menu. A position key is mapped to a
 * title-row presenter, and its click action is a Task2. Each presenter's getClickAction picks a
 * task from the current connection or driving state. The task's background step either posts UI
 * work to the main thread or hands off to DrivingAwareFragmentTask, which switches the screen
 * fragment. The fragment given to the constructor is shared by all the presenters and is used only
 * to open the common-question web page.
 */
package com.baidu.carlife.logic.feedback.menu;

import com.baidu.carlife.R;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.custom.CustomDrivingState;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.carlife.logic.settings.holder.TitleItemHolder;
import com.baidu.carlife.logic.settings.model.SettingItem;
import com.baidu.carlife.logic.task.fragment.DrivingAwareFragmentTask;
import com.baidu.carlife.mvp.Task2;
import com.baidu.carlife.arch.contract.ItemContract;
import com.baidu.carlife.arch.item.ObservableListAdapter;
import com.baidu.carlife.arch.util.AppExecutors;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

public class FeedbackItemFactory extends ObservableListAdapter<SettingItem> {

    /**
     * Row keys that getPresenter matches positions against, so a position other than -1, 0 or 1
     * throws.
     */
    private static final int TYPE_DRIVING_CHECK = -1;
    private static final int TYPE_COMMON_QUESTION = 0;
    private static final int TYPE_CONNECTION_FEEDBACK = 1;

    private static final int TYPE_UNUSED = -1;

    /**
     * Host fragment that supplies openWebView and string lookup; it must be non-null before a
     * common-question click task runs.
     */
    private ContentFragment fragment;

    @Override
    public ItemContract.ItemPresenter getPresenter(int position) {
        switch (position) {
            case TYPE_COMMON_QUESTION:
                return new TitleItemHolder() {
                    @Override
                    protected Task2<Void, Void> getClickAction() {
                        // The statistic event is recorded each time a click action is requested,
                        // before any connection state is checked.
                        StatisticManager.onEvent("FEEDBACK_0002","FEEDBACK_0002");
                        return new Task2<Void, Void>() {
                            @Override
                            public void doInBackground(Void _o) {
                                // The connection check runs when the task executes, not when the
                                // click action is built. While connected, the web page is not
                                // opened and the block toast is shown instead.
                                if (GaldeRaSdk.getInstance().isConnected()) {
                                    LexusManager.getInstance().showBlockToastAlways();
                                } else {
                                    // openWebView works on the view hierarchy, so it is posted to
                                    // the main thread instead of running in the background step.
                                    AppExecutors.getInstance().executeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            FeedbackItemFactory.this.fragment.openWebView(0, 567,
                                                        FeedbackItemFactory.this.fragment.getStringUtil(R.string.home_more_common_question),
                                                        "http://support.example/static/web/problems/android.html");
                                            }
                                        });

                                }
                            }
                        };
                    }
                };

            case TYPE_DRIVING_CHECK:
                return new TitleItemHolder() {
                    @Override
                    protected Task2<Void, Void> getClickAction() {
                        // The driving state is read once, when the click action is built. If
                        // either source reports driving, the task that runs later shows the
                        // pending toasts and goes back, even if driving has ended by then.
                        if (CustomDrivingState.getInstance().isDriving() || DrivingStateManager.getInstance().isDriving()) {
                            return new Task2<Void, Void>() {
                                @Override
                                public void doInBackground(Void _o) {
                                    AppExecutors.getInstance().executeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The two toast sources are checked independently, so
                                            // both can show before back() leaves the current
                                            // screen.
                                            if (CustomDrivingState.getInstance().hasPendingToast()) {
                                                CustomDrivingState.getInstance().showPendingToast();
                                            }
                                            if (DrivingStateManager.getInstance().isCustomEnabled()) {
                                                DrivingStateManager.getInstance().showPendingToast();
                                            }
                                            PresentationManager.getInstance().back();
                                        }
                                    });
                                }
                            };
                        }
                        // Parked path: fragment type 609 goes through DrivingAwareFragmentTask,
                        // which replaces the switch with a toast when the SDK is connected.
                        return new DrivingAwareFragmentTask(609, null);
                    }
                };


            case TYPE_CONNECTION_FEEDBACK:
                return new TitleItemHolder() {
                    @Override
                    protected Task2<Void, Void> getClickAction() {
                        StatisticManager.onEvent("FEEDBACK_0003","FEEDBACK_0003");
                        // Unlike the common-question row, this row reads the connection state when
                        // the click action is built, so the choice between toast and fragment is
                        // fixed at that moment.
                        if (GaldeRaSdk.getInstance().isConnected()) {
                            return new Task2<Void, Void>() {
                                @Override
                                public void doInBackground(Void _o) {
                                    AppExecutors.getInstance().executeOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LexusManager.getInstance().showBlockToastAlways();
                                        }
                                    });
                                }
                            };
                        }
                        // When not connected, fragment type 537 is opened;
                        // DrivingAwareFragmentTask only intercepts type 609, so this switch is
                        // never replaced by its toast.
                        return new DrivingAwareFragmentTask(537, null);
                    }
                };


            default: {
                throw new IllegalArgumentException("position out of bound");
            }
        }
    }

    public FeedbackItemFactory(ContentFragment fragment) {
         this.fragment = fragment;
    }
}

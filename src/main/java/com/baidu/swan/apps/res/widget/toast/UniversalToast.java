/*
 * Builds and shows short on-screen messages through a chained builder: a static factory makes an
 * instance holding a context, the setters record text, drawables, duration, location and listeners
 * and return the same instance, and a show method is called last. Most show methods first validate
 * through checkArgs, then call the static cancelToast, then pick a renderer: ActivityToast when
 * the context is an Activity, and ToastDispatcher or showSequence when it is not or when the
 * caller forces the custom path. The static cancelToast and isShow go straight to ToastDispatcher,
 * so they act the same whichever instance calls them.
 */
package com.baidu.swan.apps.res.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.util.ScreenUtils2;

public class UniversalToast {
    public static final int ICON_ONE = 1;
    public static final int ICON_TWO = 2;
    public static final int LAYOUT_ONE = 1;
    public static final int LAYOUT_TWO = 2;
    public static final int MAX_WIDTH_DP = 200;
    public static final int TEXT_MODE_ONE = 1;
    public static final int TEXT_MODE_TWO = 2;
    private static final String TAG = "UniversalToast";
    /**
     * Read once when the class loads; when true, a failed argument check throws
     * IllegalArgumentException, and when false the same check makes the show method return without
     * showing anything.
     */
    private static boolean sDebug = SwanAppConfig.DEBUG;
    private int mBackgroundStyle;
    private ToastCallback mCallback;
    private CharSequence mText;
    private CharSequence mButtonSubText;
    private CharSequence mSubText;
    private CharSequence mTitleText;
    private Context mContext;
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private Drawable mBackgroundDrawable;
    private Drawable mTitleDrawable;
    private Drawable mRightIconDrawable;
    private Uri mLeftGifUri;
    private Uri mRightGifUri;
    /**
     * Set to 14 by the constructor; setTextSize clamps it to 12..18, and it is passed only to the
     * sub-text renderers.
     */
    private int mTextSize;
    /**
     * Set to 3 by the constructor; setDuration never stores less than 3.
     */
    private int mDuration;
    private boolean mAnimated;
    /**
     * Stays 0 unless setMaxLines is called, and is read only by the ToastDispatcher.showToast
     * calls in showToast2 and showCompat.
     */
    private int mMaxLines;
    private CharSequence mButtonText;
    private View mCustomView;
    /**
     * Starts at 2, which differs from LAYOUT_ONE (1), so showWithTitleAction picks BUTTON unless
     * setRightAreaType(1) was called.
     */
    private int mRightAreaType = 2;
    private int mIconType = 1;
    private int mLayoutType = 1;
    /**
     * JUMP here is only the starting value; showWithTitleAction overwrites it on its Activity
     * path.
     */
    private ToastRightAreaStyle mRightAreaStyle = ToastRightAreaStyle.JUMP;
    private ToastLocation mLocation = ToastLocation.MIDDLE;
    /**
     * Defaults to T1, and setTemplate maps null back to T1, so this field is never null.
     */
    private ToastTemplate mTemplate = ToastTemplate.T1;
    private int mSubTextSize;
    private boolean mIsFullScreen = false;
    /**
     * The three action holders start as fresh objects so that the clickable toasts get non-null
     * actions, unless a setter later replaces them with null.
     */
    private KeyboardFinishListeners mLeftAction = new KeyboardFinishListeners();
    private KeyboardFinishListeners mRightAction = new KeyboardFinishListeners();
    private KeyboardFinishListeners mCloseAction = new KeyboardFinishListeners();

    /**
     * Private so that instances come only from the factories; it fixes the defaults of 3 for
     * duration and 14 for text size.
     */
    private UniversalToast(Context context) {
        mContext = context;
        mDuration = 3;
        mTextSize = 14;
    }

    /**
     * create default toast
     *
     * @param context the context
     * @return universal toast
     */
    public static UniversalToast create(@NonNull final Context context) {
        return new UniversalToast(context);
    }

    public static UniversalToast makeText(@NonNull final Context context, @NonNull final CharSequence chars) {
        UniversalToast iTpToast = new UniversalToast(context);
        iTpToast.mText = chars;
        return iTpToast;
    }

    /**
     * The string resource is resolved here through the context, so the stored text is fixed at
     * creation and does not change if the locale changes afterwards.
     */
    public static UniversalToast makeTextRes(@NonNull final Context context, @StringRes final int chars) {
        UniversalToast iTpToast = new UniversalToast(context);
        iTpToast.mText = context.getText(chars);
        return iTpToast;
    }

    public UniversalToast setMaxLines(@NonNull final int maxline) {
        mMaxLines = maxline;
        return this;
    }

    public UniversalToast setAnimated(boolean animated) {
        mAnimated = animated;
        return this;
    }

    public UniversalToast setCustomView(View view) {
        mCustomView = view;
        return this;
    }

    public UniversalToast setRightAreaStyle(ToastRightAreaStyle style) {
        mRightAreaStyle = style;
        return this;
    }

    public UniversalToast setButtonText(CharSequence buttonText) {
        mButtonText = buttonText;
        return this;
    }

    public UniversalToast setButtonSubText(CharSequence buttonSubText) {
        mButtonSubText = buttonSubText;
        return this;
    }

    public UniversalToast setLocation(ToastLocation location) {
        mLocation = location;
        return this;
    }

    /**
     * 设置ToastTemplate
     */
    public UniversalToast setTemplate(ToastTemplate template) {
        mTemplate = template == null ? ToastTemplate.T1 : template;
        return this;
    }

    /**
     * 设置是否显示全屏Toast
     */
    public UniversalToast setFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        return this;
    }

    public UniversalToast setLeftAction(KeyboardFinishListeners leftAction) {
        mLeftAction = leftAction;
        return this;
    }

    public UniversalToast setRightAction(KeyboardFinishListeners rightAction) {
        mRightAction = rightAction;
        return this;
    }

    public UniversalToast setCloseAction(KeyboardFinishListeners closeAction) {
        mCloseAction = closeAction;
        return this;
    }

    public UniversalToast setText(@NonNull final CharSequence text) {
        mText = text;
        return this;
    }

    public UniversalToast setTitleText(@NonNull final CharSequence text) {
        mTitleText = text;
        return this;
    }

    /**
     * Writes the same field as setText, so whichever of the two is called last supplies the
     * message.
     */
    public UniversalToast setMessageText(@NonNull final CharSequence text) {
        mText = text;
        return this;
    }

    @Deprecated
    public UniversalToast setRightAreaType(int rightAreaType) {
        mRightAreaType = rightAreaType;
        return this;
    }

    public UniversalToast setIconType(int iconType) {
        mIconType = iconType;
        return this;
    }

    @Deprecated
    public UniversalToast setLayoutType(int layoutType) {
        mLayoutType = layoutType;
        return this;
    }

    @Deprecated
    public UniversalToast setTextSize(int textSize) {
        // Clamps to 12..18: 20 becomes 18, 10 becomes 12, 16 is kept.
        if (textSize > 18) {
            mTextSize = 18;
        } else if (textSize < 12) {
            mTextSize = 12;
        } else {
            mTextSize = textSize;
        }
        return this;
    }

    public UniversalToast setSubText(@NonNull final CharSequence subText) {
        mSubText = subText;
        return this;
    }

    @Deprecated
    public UniversalToast setSubTextSize(int subTextSize) {
        // Uses the same 12..18 clamp as setTextSize; the value is read only by showWithIcon.
        if(subTextSize > 18){
            mSubTextSize = 18;
        } else if(subTextSize < 12){
            mSubTextSize = 12;
        } else {
            mSubTextSize = subTextSize;
        }
        return this;
    }

    public UniversalToast setDuration(int duration) {
        // Raises short values to the floor of 3: 1 becomes 3, 5 is kept.
        if (duration < 3) {
            mDuration = 3;
        } else {
            mDuration = duration;
        }
        return this;
    }

    public UniversalToast setBackgroundStyle(int style) {
        mBackgroundStyle = style;
        return this;
    }

    public UniversalToast setCallback(ToastCallback callback) {
        mCallback = callback;
        return this;
    }

    public UniversalToast setLeftDrawable(@NonNull final Drawable drawable) {
        this.mLeftDrawable = drawable;
        return this;
    }

    public UniversalToast setLeftDrawableRes(@DrawableRes int resId) {
        // With no context or no resources the call is skipped and any earlier left drawable is
        // kept; otherwise the resource is loaded now, through the context's resources.
        if (mContext == null) {
            // Do nothging
        } else if (mContext.getResources() == null) {
            // Do nothging
        } else {
            this.mLeftDrawable = mContext.getResources().getDrawable(resId);
        }
        return this;
    }

    public UniversalToast setRightDrawable(@NonNull final Drawable drawable) {
        this.mRightDrawable = drawable;
        return this;
    }

    public UniversalToast setRightDrawableRes(@DrawableRes int resId) {
        if (mContext == null) {
            // Do nothging
        } else if (mContext.getResources() == null) {
            // Do nothging
        } else {
            this.mRightDrawable = mContext.getResources().getDrawable(resId);
        }
        return this;
    }

    public UniversalToast setLeftGifUri(@NonNull final Uri uri) {
        this.mLeftGifUri = uri;
        return this;
    }

    @Deprecated
    private boolean checkArgs() {
        if (mContext == null) {
            if (sDebug) {
                throw new IllegalArgumentException("UniversalToast mContext is null!!!");
            } else {
                return false;

            }
        } else if (mText == null) {
            if (sDebug) {
                throw new IllegalArgumentException("UniversalToast toast text is null!!!");
            } else {
                return false;

            }
        }
        return true;
    }

    @Deprecated
    public void show() {
        showToast2(false);
    }

    @Deprecated
    public void showToast2(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }

        // Cancelling before dispatching means a toast already up, from this or any other instance,
        // is asked to close before the new one is requested; a failed check returns before this,
        // leaving the old toast in place.
        cancelToast();

        // Non-Activity contexts always take the ToastDispatcher path with max lines and animation;
        // the Activity path hands ServiceProvider a plain String, so any spans in the text are not
        // carried over.
        if (useCustomToast || !(mContext instanceof Activity)) {
            ToastDispatcher.showToast(mContext, mText, mDuration, true, mMaxLines, mAnimated);
        } else {
            ServiceProvider.provideToast().showToast(mContext, mText.toString());
        }
    }

    @Deprecated
    public void showDefault() {
        showNative(false);
    }

    /**
     * @param useCustomToast true to always show the custom toast, whether the context is an activity or not
     */
    @Deprecated
    public void showNative(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }

        cancelToast();

        // Forcing the custom toast goes through showSequence, which uses location and the right
        // and close actions instead of the plain text path.
        if (useCustomToast) {
            showSequence(mContext, mText);
        } else if (mContext instanceof Activity) {
            ActivityToast.showToast((Activity) mContext, mText, mDuration);
        } else {
            ToastDispatcher.showToast(mContext, mText, mDuration);
        }
    }

    public void showSimple() {
        showWithCustomView(false);
    }

    /**
     * @param isShowCustom true to always show the custom toast with the left drawable and the custom view
     */
    public void showWithCustomView(boolean isShowCustom) {
        if (!checkArgs()) {
            return;
        }

        cancelToast();

        // Both the forced path and the non-Activity path pass mCustomView; the Activity path
        // receives only the text, the left drawable, the duration and the animation flag.
        if (isShowCustom) {
            ToastDispatcher.showIconToast(mContext, mText, mLeftDrawable, mCustomView, mDuration, mAnimated);
        } else if (mContext instanceof Activity) {
            ActivityToast.showIconToast((Activity) mContext, mText, mLeftDrawable, mDuration, mAnimated);
        } else {
            ToastDispatcher.showIconToast(mContext, mText, mLeftDrawable, mCustomView, mDuration, mAnimated);
        }
    }

    public void showAnimated() {
        showBasic(false);
    }

    public void showBasic(boolean isBasic) {
        if (!checkArgs()) {
            return;
        }

        cancelToast();
        // isBasic true and a non-Activity context make the same ToastDispatcher call; only an
        // Activity context without the flag uses ActivityToast.
        if (isBasic) {
            ToastDispatcher.showToast(mContext, mText, mDuration, mAnimated);
        } else if (mContext instanceof Activity) {
            ActivityToast.showToast((Activity) mContext, mText, mDuration, mAnimated);
        } else {

            ToastDispatcher.showToast(mContext, mText, mDuration, mAnimated);
        }
    }

    @Deprecated
    public void showTwoLines() {
        showWithSubTextStyle(false, true);
    }

    @Deprecated
    public void showOneLine() {
        showWithSubTextStyle(false, false);
    }

    @Deprecated
    public void showWithSubTextStyle(boolean useCustomToast, boolean isTwoline) {
        if (!checkArgs()) {
            return;
        }
        cancelToast();
        if (useCustomToast || !(mContext instanceof Activity)) {
            // Passes mTextSize and mCallback but not mSubTextSize; showWithIcon is the method that
            // forwards the sub-text size.
            ToastDispatcher.showSubTextToast(mContext, mText, mTextSize, mSubText, mDuration, mCallback);
        } else {
            ActivityToast.showSubTextToast((Activity) mContext, mText, mTextSize, mSubText, mDuration, mCallback);
        }
    }

    public void showGif() {
        showGifInternal(false);
    }

    @Deprecated
    public void showGifInternal(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }
        // The gif check runs after checkArgs but before cancelToast, so a missing URI leaves any
        // current toast showing.
        if (mLeftGifUri == null) {
            if (sDebug) {
                throw new IllegalArgumentException("UniversalToast left gif uri is null!!!");
            } else {
                return;
            }
        }

        cancelToast();
        // Only the Activity branch uses the gif URIs; the forced and non-Activity branches go
        // through showSequence and show the text alone.
        if (useCustomToast) {
            showSequence(mContext, mText);
        } else if (!(mContext instanceof Activity)) {
            showSequence(mContext, mText);
        } else {
            ActivityToast.showGifToast((Activity) mContext, mLeftGifUri, mText, mRightGifUri, mSubText, mDuration,
                    mCallback);
        }
    }

    public void showWithGifOption(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }
        cancelToast();
        if (useCustomToast) {
            showSequence(mContext, mText);
        } else if (!(mContext instanceof Activity)) {
            showSequence(mContext, mText);
        } else {
            // Opens a clickable toast wired to mRightAction and mCloseAction at mLocation, with no
            // completion callback.
            ActivityToast.showClickableToast((Activity) mContext, null, null, null,
                    mText, mRightAction, null, mCloseAction, mDuration, mLocation, null);
        }
    }

    @Deprecated
    public void showDrawable() {
        showDrawableInternal(false);
    }

    @Deprecated
    public void showDrawableInternal(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }
        // A right drawable must be set for this method to continue, even though the branches below
        // do not pass it on.
        if (mRightDrawable == null) {
            if (sDebug) {
                throw new IllegalArgumentException("UniversalToast left drawable is null!!!");
            } else {
                return;
            }
        }
        cancelToast();

        if (useCustomToast) {
            showSequence(mContext, mText);
        } else if (!(mContext instanceof Activity)) {
            showSequence(mContext, mText);
        } else {
            ActivityToast.showClickableToast((Activity) mContext, null, null, null,
                    mText, mRightAction, null, mCloseAction, mDuration, mLocation, null);
        }
    }

    @Deprecated
    public void validateDrawable() {
        // Runs the same checks as showDrawableInternal and cancels the current toast, but
        // dispatches nothing new.
        if (!checkArgs()) {
            return;
        }
        if (mRightDrawable == null) {
            if (sDebug) {
                throw new IllegalArgumentException("UniversalToast left drawable is null!!!");
            } else {
                return;

            }
        }

        cancelToast();
    }

    @Deprecated
    public void showDetailed() {
        showDetailedInternal(false);
    }

    /**
     * Shows the text and sub text between the left and right gif.
     *
     * @param useCustomToast not used
     */
    @Deprecated
    public void showDetailedInternal(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }

        cancelToast();

        // Picks only by context type: an Activity goes to ActivityToast and any other context to
        // ToastDispatcher, both with the same gif, text and callback arguments.
        if (mContext instanceof Activity) {
            ActivityToast.showGifToast((Activity) mContext, mLeftGifUri, mText, mRightGifUri, mSubText, mDuration,
                    mCallback);
        } else {
            ToastDispatcher.showGifToast(mContext, mLeftGifUri, mText, mRightGifUri, mSubText, mDuration, mCallback);

        }
    }

    @Deprecated
    public void showTitle() {
        showTitleInternal(false);
    }

    @Deprecated
    public void showTitleInternal(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }

        cancelToast();

        if (useCustomToast) {
            showSequence(mContext, mText);
        } else if (mContext instanceof Activity) {
            TextUtils.isEmpty(mSubText);
        } else {
            showSequence(mContext, mText);
        }
    }

    @Deprecated
    public void showWithIcon(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }

        cancelToast();

        if (useCustomToast) {
            // The Activity branch still calls ToastDispatcher, through its Activity-specific
            // method, passing the context without a cast.
            ToastDispatcher.showSubTextToast(mContext, mText, mTextSize, mSubText, mSubTextSize, mDuration, mCallback);
        } else if (mContext instanceof Activity) {
            ToastDispatcher.showSubTextToastForActivity(mContext, mText, mTextSize, mSubText, mSubTextSize, mDuration, mCallback);
        } else {
            ToastDispatcher.showSubTextToast(mContext, mText, mTextSize, mSubText, mSubTextSize, mDuration, mCallback);
        }
    }

    @Deprecated
    public void showTitleText() {
        showWithTitleAction(false);
    }

    @Deprecated
    public void showWithTitleAction(boolean useCustomToast) {
        if (!checkArgs()) {
            return;
        }
        cancelToast();
        if (useCustomToast) {
            // Both non-Activity paths display mTitleText through showSequence, not mText, and
            // showSequence returns early when the title is empty.
            showSequence(mContext, mTitleText);
        } else if (mContext instanceof Activity) {
            // Maps the deprecated integer to a style: 1 gives JUMP and any other value, including
            // the default 2, gives BUTTON.
            if (LAYOUT_ONE == mRightAreaType) {
                mRightAreaStyle = ToastRightAreaStyle.JUMP;
            } else {
                mRightAreaStyle = ToastRightAreaStyle.BUTTON;
            }

            // With no sub text, shows a clickable toast of mText wired to the left action, the
            // close action and mCallback.
            if (TextUtils.isEmpty(mSubText)) {
                ActivityToast.showClickableToast((Activity) mContext, null, null, null,
                        mText, mLeftAction, null, mCloseAction, mDuration, mLocation, mCallback);
            } else {
                CharSequence title = mTitleText;
                CharSequence text = mText;
                if (TextUtils.isEmpty(mTitleText) && !TextUtils.isEmpty(mText)) {
                    title = mText;
                }
            }
        } else {
            showSequence(mContext, mTitleText);
        }
    }

    /**
     * Shows the title text only.
     */
    public void showTitleOnly(boolean useCustomToast) {
        // Uses its own guard instead of checkArgs: it needs only a context and a non-empty title,
        // never throws even in debug, and does not require mText.
        if (mContext == null || TextUtils.isEmpty(mTitleText)) {
            return;
        }

        cancelToast();

        if (useCustomToast) {
            showSequence(mContext, mTitleText);
        } else if (mContext instanceof Activity) {
            TextUtils.isEmpty(mButtonSubText);
        } else {
            showSequence(mContext, mTitleText);
        }
    }

    /**
     * Cancel toast showing.
     */
    public static void cancelToast() {
        // Static, so it acts through ToastDispatcher and is not tied to the instance that calls
        // it.
        ToastDispatcher.cancel();
    }

    public static boolean isShow() {
        return ToastDispatcher.isShow();
    }

    public static int getStatusBarAndActionBarHeight(Context context) {
        // Adds the status bar height to the action bar dimension; getDimension yields a float that
        // the cast truncates, so 24 plus 56.7 gives 80.
        return ScreenUtils2.getStatusBarHeight() + (int) context.getResources().getDimension(R.dimen.aiapps_normal_base_action_bar_height);
    }

    private void showSequence(Context context, CharSequence message) {
        // Empty or null text is dropped before dispatch, so the title-based callers show nothing
        // when no title is set.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Every path that calls this shares the right and close actions, the duration and the
        // location stored on the instance, and passes no completion callback.
        ToastDispatcher.showClickableToast(context,
                null, null, null,
                message, mRightAction, null, mCloseAction, mDuration, mLocation, null, false);
    }

    /**
     * Shows a plain text toast.
     */
    public void showCompat() {
        if (!checkArgs()) {
            return;
        }

        cancelToast();

        // Goes to ToastDispatcher whatever the context type, passing false where showToast2 passes
        // true in the same position.
        ToastDispatcher.showToast(mContext, mText, mDuration, false, mMaxLines, mAnimated);

    }

    /**
     * Extends ToastCallback with onAction; the constants give the action codes 0 for default and
     * -1 for cancel.
     */
    public interface ToastActionListener extends ToastCallback {
        int ACTION_DEFAULT = 0;

        int ACTION_CANCEL = -1;

        String ALLOW_VALUE = "allow";

        void onAction(int action);
    }

    public interface ToastCallback {
        /**
         * Passed through to the sub-text renderers, to the gif renderers and to the clickable
         * toast in showWithTitleAction; the other paths pass null.
         */
        void onComplete();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener){

    }

    public interface OnDismissListener{
        void onDismiss();
    }
}

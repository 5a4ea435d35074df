/*
 * A full-screen, centred dialog built from the iov_complex_dialog layout and filled in through its
 * nested builder. The builder's constructor creates the dialog, links itself back through
 * setBuilder, and looks up the child views once into ComplexDialogViews. Each setter writes into
 * those views and returns the builder for chaining. setLayoutData maps one LayoutData item onto
 * the setters, and showDialog shows the dialog and returns it. The confirm and cancel listeners
 * run the caller's callback first and then dismiss the dialog.
 */
package com.baidu.iov.compenent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.iov.aiapp.adapter.ui.api.DialogService;
import com.baidu.iov.aiapp.adapter.ui.model.LayoutData;
import com.baidu.iov.galdera.componet.dialog.BaseDialog;
import com.baidu.iov.lib_iov_component.R;

import java.util.List;

/**
 * 互动控件diaog
 */
public class IOVComplexDialog extends BaseDialog {

    private static final String TAG = "IOVComplexDialog";

    /**
     * Set by the ComplexDialogBuilder constructor. It stays null when the dialog is constructed
     * directly.
     */
    private ComplexDialogBuilder builder;

    public IOVComplexDialog(@NonNull final Context context) {
        super(context);
        init();
    }

    public IOVComplexDialog(@NonNull final Context context, final int themeResId) {
        super(context, themeResId);
        init();
    }

    protected IOVComplexDialog(@NonNull final Context context,
                               final boolean cancelable,
                               @Nullable final OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public void setBuilder(ComplexDialogBuilder builder) {
        this.builder = builder;
    }

    public ComplexDialogBuilder getBuilder() {
        return builder;
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Every constructor runs this, so the content view is already inflated when the builder
     * searches the decor view for child views.
     */
    private void init() {
        setContentView(R.layout.iov_complex_dialog);
        // The window is sized to MATCH_PARENT in both directions after setContentView, so the
        // dialog fills the screen with its content centred.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static class ComplexDialogBuilder {

        private IOVComplexDialog dialog;

        private ComplexDialogViews views;

        private Context mContext;

        public ComplexDialogBuilder(final Context context) {
            // Order matters here: the dialog's constructor has already inflated the layout, so the
            // views can be found in its decor view. mContext is assigned only afterwards, so
            // createDialog must use its parameter, not the field.
            dialog = createDialog(context);
            dialog.setBuilder(this);
            views = new ComplexDialogViews(dialog.getWindow().getDecorView());

            mContext = context;
        }

        public ComplexDialogBuilder setTitle(LayoutData.LayoutItem.LayoutSummary summary) {
            // With no summary or empty text, the title row is kept but its height is set to
            // noTitleDialogTopMargin, leaving only top spacing. The title TextView keeps its
            // layout text. The cast requires titleLayout to sit inside a LinearLayout.
            if (summary == null || TextUtils.isEmpty(summary.text)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) views.titleLayout.getLayoutParams();
                layoutParams.height = mContext.getResources()
                        .getDimensionPixelSize(R.dimen.noTitleDialogTopMargin);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                views.titleLayout.setLayoutParams(layoutParams);
            } else {
                views.mTitle.setText(summary.text);
            }

            return this;
        }

        public ComplexDialogBuilder setImage(Bitmap picBitmap) {
            // A null or recycled bitmap leaves the picture as it was. Setting a recycled bitmap
            // would fail when the view draws.
            if (picBitmap != null && !picBitmap.isRecycled()) {
                views.picture.setImageBitmap(picBitmap);
            }
            return this;
        }

        public ComplexDialogBuilder setImageUrl(String imageUrl) {
            // The image is loaded into the picture view by the image loader. setLayoutData only
            // calls this with a non-empty URL.
            com.baidu.iov.image.ImageLoader2.load(mContext, views.picture, imageUrl);
            return this;
        }

        public ComplexDialogBuilder setProjectText(String projectText) {
            views.project.setText(projectText);
            return this;
        }

        /**
         * Each label with non-empty text becomes a new TextView appended to descriptionLayout,
         * while null or empty labels are skipped. Nothing is removed first, so a second call adds
         * its labels after the first set.
         */
        public ComplexDialogBuilder setDescriptions(List<LayoutData.LayoutItem.LayoutLabel> descriptionTexts) {
            if (views == null || views.descriptionLayout == null || descriptionTexts == null) {
                return this;
            }
            for (int i = 0; i < descriptionTexts.size(); i++) {
                if (descriptionTexts.get(i) == null || TextUtils.isEmpty(descriptionTexts.get(i).text)) {
                    continue;
                }
                TextView descriptionText = new TextView(mContext);
                descriptionText.setText(descriptionTexts.get(i).text);
                // textColor must be a string Color.parseColor accepts, such as "#RRGGBB" or a
                // colour name. Otherwise the call throws and the remaining labels are not added.
                descriptionText.setTextColor(Color.parseColor(descriptionTexts.get(i).textColor));
                // Every label is drawn at 20 sp, because resolveTextSize ignores its argument.
                descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        resolveTextSize(descriptionTexts.get(i).textSize));
                // A label with maxLines 3 keeps 3, while 0 or -2 becomes MIN_LINES, which is 1.
                descriptionText.setMaxLines(clampMaxLines(descriptionTexts.get(i).maxLines));
                descriptionText.setIncludeFontPadding(false);
                views.descriptionLayout.addView(descriptionText);
                // The layout params are read only after addView, because the TextView has none
                // until LinearLayout gives it defaults. The 16 bottom margin is raw pixels, not
                // dp.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) descriptionText.getLayoutParams();
                layoutParams.bottomMargin = 16;
                descriptionText.setLayoutParams(layoutParams);
            }
            return this;
        }

        private int clampMaxLines(int maxLines) {
            return maxLines > 0 ? maxLines : MIN_LINES;
        }

        private static final int DEFAULT_TEXT_SIZE = 20;

        /**
         * The string argument is not parsed, so any value, null included, gives DEFAULT_TEXT_SIZE.
         */
        private int resolveTextSize(String textSize) {
            // 不解析传入值, 固定返回默认字号
            return DEFAULT_TEXT_SIZE;
        }

        /**
         * Null or empty text keeps whatever the layout already shows.
         */
        public ComplexDialogBuilder setRightText(String text) {
            if (views != null && views.rightText != null && !TextUtils.isEmpty(text)) {
                views.rightText.setText(text);
            }

            return this;
        }

        public ComplexDialogBuilder setRightDescriptionText(String text) {
            if (views != null && views.rightDescriptionText != null && !TextUtils.isEmpty(text)) {
                views.rightDescriptionText.setText(text);
            }

            return this;
        }

        /**
         * Unlike setCancelText, an empty value here leaves the button text unchanged rather than
         * falling back to a default string.
         */
        public ComplexDialogBuilder setConfirmText(String confirm) {
            if (views != null && views.mConfirmBtn != null && !TextUtils.isEmpty(confirm)) {
                views.mConfirmBtn.setText(confirm);
            }

            return this;
        }

        public ComplexDialogBuilder setCancelText(String cancel) {
            if (views != null && views.mCancelBtn != null) {
                if (TextUtils.isEmpty(cancel)) {
                    // An empty cancel label falls back to the R.string.cancel resource.
                    views.mCancelBtn.setText(mContext.getResources().getString(R.string.cancel));
                } else {
                    views.mCancelBtn.setText(cancel);
                }
            }

            return this;
        }

        /**
         * Returns the same dialog instance the builder created in its constructor.
         */
        public IOVComplexDialog showDialog() {
            dialog.show();
            return dialog;
        }

        private static final int MIN_LINES = 1;

        public ComplexDialogBuilder setConfirmListener(final DialogService.ComplexDialogCallback callback) {
            if (views != null && views.mConfirmBtn != null) {
                // Any earlier click listener on the button is replaced.
                views.mConfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null callback the click does nothing, and the dialog is not
                        // dismissed either. Otherwise onConfirm runs before the dismissal.
                        if (callback != null) {
                            callback.onConfirm();
                            dialog.dismissDialog();
                        }
                    }
                });
            }
            return this;
        }

        public ComplexDialogBuilder setCancelListener(final DialogService.ComplexDialogListener listener) {
            if (views != null && views.mCancelBtn != null) {
                views.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pattern as the confirm button: dismissal happens only when a
                        // listener was given, and only after onCancel returns.
                        if (listener != null) {
                            listener.onCancel();
                            dialog.dismissDialog();
                        }
                    }
                });
            }

            return this;
        }

        /**
         * Only layoutData itself is null-checked. item and its link, title, subtitle,
         * description, footer and caption must be non-null, or a NullPointerException is
         * thrown.
         */
        public ComplexDialogBuilder setLayoutData(LayoutData layoutData) {
            // A null layoutData leaves the builder unchanged. Of the item's parts, only labels is
            // checked for null.
            if (layoutData == null) {
                return this;
            }
            setTitle(layoutData.item.summary);
            if (!TextUtils.isEmpty(layoutData.item.link.url)) {
                setImageUrl(layoutData.item.link.url);
            }
            if (!TextUtils.isEmpty(layoutData.item.title.text)) {
                setProjectText(layoutData.item.title.text);
            }
            if (layoutData.item.labels != null) {
                setDescriptions(layoutData.item.labels);
            }
            if (!TextUtils.isEmpty(layoutData.item.subtitle.text)) {
                setRightText(layoutData.item.subtitle.text);
            }
            if (!TextUtils.isEmpty(layoutData.item.description.text)) {
                setRightDescriptionText(layoutData.item.description.text);
            }
            // An empty footer gives the confirm button R.string.ok, and an empty caption below
            // gives the cancel button R.string.cancel, so both buttons always get a label.
            if (!TextUtils.isEmpty(layoutData.item.footer.text)) {
                setConfirmText(layoutData.item.footer.text);
            } else {
                setConfirmText(mContext.getResources().getString(R.string.ok));
            }
            if (!TextUtils.isEmpty(layoutData.item.caption.text)) {
                setCancelText(layoutData.item.caption.text);
            } else {
                setCancelText(mContext.getResources().getString(R.string.cancel));
            }
            return this;
        }

        private static final int DEFAULT_LINES = 3;

        private IOVComplexDialog createDialog(Context context) {
            return new IOVComplexDialog(context);
        }

        /**
         * Holds the child views found by ID in the dialog's decor view. A view missing from the
         * layout leaves its field null, and the builder's null checks then skip it.
         */
        public static class ComplexDialogViews {
            TextView mTitle;
            /**
             * 标题 ll
             */
            LinearLayout titleLayout;
            /**
             * 互动控件图片
             */
            ImageView picture;
            /**
             * 互动控件文字
             */
            TextView project;
            LinearLayout descriptionLayout;
            TextView extraText;
            TextView extraDescription;
            double ratio;
            /**
             * 互动控件 右侧文字
             */
            TextView rightText;
            /**
             * 互动控件 右侧文字描述
             */
            TextView rightDescriptionText;
            /**
             * 互动管理 确认按钮
             */
            Button mConfirmBtn;
            /**
             * 互动管理 取消按钮
             */
            Button mCancelBtn;

            public ComplexDialogViews(View view) {
                mTitle = view.findViewById(R.id.iov_complex_dialog_title);
                titleLayout = view.findViewById(R.id.iov_complex_dialog_ll_title);
                picture = view.findViewById(R.id.iov_complex_dialog_pic);
                project = view.findViewById(R.id.iov_complex_dialog_project);
                descriptionLayout = view.findViewById(R.id.iov_complex_dialog_description);
                rightText = view.findViewById(R.id.iov_complex_dialog_right_text);
                rightDescriptionText = view.findViewById(R.id.iov_complex_dialog_right_description_text);
                // The confirm action is wired to the left button ID and cancel to the right one.
                mConfirmBtn = view.findViewById(R.id.confirmation_btn_left_tv);
                mCancelBtn = view.findViewById(R.id.confirmation_btn_right_tv);
            }
        }
    }
}

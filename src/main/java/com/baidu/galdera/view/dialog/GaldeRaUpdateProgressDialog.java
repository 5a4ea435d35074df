/*
 * Shows an update in progress: the constructor inflates a layout, binds the progress bar and text
 * views, then passes the view to diyContent. Callers push a title, a percentage, finished and
 * total sizes and a bar value through the setters, each applied to its view.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.galdera.R;

public class GaldeRaUpdateProgressDialog extends CommonDialog {
    private ProgressBar mProgress = null;
    private TextView hasFinishedText = null;
    private TextView mPercent = null;
    private TextView updateTitleView = null;

    /**
     * E.g. 12 and 50 produce "已完成: 12M/50M"; values are shown as given, with no unit conversion.
     */
    private String hasFinishedFormat = "已完成: %dM/%dM";
    /**
     * The doubled percent sign prints a literal percent, so 45 becomes "45%".
     */
    private String percentFormat = "%d%%";

    public GaldeRaUpdateProgressDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.galdera_update_progress_dialog, null);
        mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
        hasFinishedText = (TextView) view.findViewById(R.id.has_finished);
        mPercent = (TextView) view.findViewById(R.id.percent);
        updateTitleView = (TextView) view.findViewById(R.id.update_title);
        diyContent(view);
    }

    public void setUpdateTitle(String title) {
        // A missing title view makes this a no-op.
        if (updateTitleView != null) {
            updateTitleView.setText(title);
        }
    }

    public void setUpdateTitle(int resId) {
        setUpdateTitle(mContext.getString(resId));
    }

    public void setPercent(int percent) {
        // Unlike setUpdateTitle, this and the other setters do not check their views for null.
        mPercent.setText(String.format(percentFormat, percent));
    }

    public void setHasFinished(int hasFinished, int total) {
        hasFinishedText.setText(String.format(hasFinishedFormat, hasFinished, total));
    }

    public void setProgress(int progress) {
        mProgress.setProgress(progress);
    }
}

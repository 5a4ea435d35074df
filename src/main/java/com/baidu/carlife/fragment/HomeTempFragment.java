/*
 * Shows a placeholder page whose background is either a bitmap snapshot of another view or a fixed
 * drawable resource. refreshShotView draws the given view into a bitmap in an AsyncTask and, on
 * completion, applies it to the content view or keeps it pending until onCreateContentView runs. A
 * pending snapshot takes precedence over the resource and is cleared once applied.
 */
package com.baidu.carlife.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.navi.fragment.ContentFragment;

public class HomeTempFragment extends ContentFragment {

    /**
     * Holds a snapshot that arrived before the content view existed; cleared after use so it is
     * applied once.
     */
    private Drawable backgroundDrawable;
    /**
     * 0 means no fallback resource.
     */
    private int mResId = 0;

    public HomeTempFragment(int resId) {
        mResId = resId;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = new View(getContext());
        if (backgroundDrawable != null){
            mContentView.setBackground(backgroundDrawable);
            backgroundDrawable = null;
        } else if (mResId != 0) {
            mContentView.setBackgroundResource(mResId);
        }
        return mContentView;
    }

    public boolean refreshShotView(View view) {
        // A view not yet laid out is rejected before any task starts; true means only that capture
        // was started.
        if (view.getHeight() <= 0 || view.getWidth() <= 0) {
            LogUtil2.debug("mtg", "refreshShotView error");
            return false;
        }
        ScreenshotTask task = new ScreenshotTask();
        task.execute(new View[]{view});

        return true;
    }

    public class ScreenshotTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return captureView((View[]) params);
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            // The cast selects the Integer overload below, which passes the values on to
            // AsyncTask's own onProgressUpdate.
            onProgressUpdate((Integer[]) values);
        }

        @Override
        protected void onPostExecute(Object result) {
            applyBackground((Drawable) result);
        }

        protected Drawable captureView(View... params) {
            View view = params[0];
            if (view.getHeight() < 0 || view.getWidth() < 0) {
                return null;
            }
            // The bitmap matches the view size; RGB_565 uses two bytes per pixel, so 1080 by 720
            // takes 1,555,200 bytes.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                    view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            return new BitmapDrawable(getResources(), bitmap);
        }

        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        protected void applyBackground(Drawable result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            backgroundDrawable = result;
            // With a content view the snapshot is applied now; otherwise it waits for
            // onCreateContentView.
            if (mContentView != null) {
                mContentView.setBackground(backgroundDrawable);
                backgroundDrawable = null;
            }
        }
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean isDay) {

    }

}

package com.baidu.galdera.focus2;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A focus item made of several views (addSubView):
 * the knob keys walk through the shown sub-views; past the last (or before the first) the
 * area's NoFocusAreaListeners may take the key (e.g. to turn a page), else the focus goes on to
 * the next (previous) item of FocusManager.
 */
public class FocusArea extends FocusItem {

    /** Told when the knob leaves the area's sub-views: forward (300) past the last, or back before the first; true = the key was handled. */
    public interface NoFocusAreaListener {
        boolean onNoFocus(boolean forward);
    }

    private final ArrayList<View> mSubViews = new ArrayList<>();
    private final List<NoFocusAreaListener> mNoFocusListeners = new ArrayList<>();
    private View mDefaultFocusView;
    private View mCurrentFocusView;
    private boolean mDefaultViewFirst;
    private View.OnKeyListener mOnKeyListener;

    public FocusArea(View view, int position) {
        super(view, position);
    }

    public FocusArea(View view, int position, boolean isNeedRequestFocus) {
        super(view, position, isNeedRequestFocus);
    }

    public FocusArea addSubView(View view) {
        if (view != null && !mSubViews.contains(view)) {
            mSubViews.add(view);
            view.setFocusable(true);
            view.setOnKeyListener(this);
        }
        return this;
    }

    /** After a skin change: the area sets no background of its own on its sub-views, so there is nothing to reset. */
    public void resetViewBackground() {
    }

    public ArrayList<View> getSubViews() {
        return mSubViews;
    }

    /** Binds this area again as the key listener of each of its views (HomeMoreFragment refills an existing area). */
    public void reSetOnKeyListener() {
        for (View view : mSubViews) {
            view.setOnKeyListener(this);
        }
    }

    /** Asked first for each key on the area's views (e.g. a keyboard closing on D-pad down). */
    public void setOnKeyListener(View.OnKeyListener listener) {
        mOnKeyListener = listener;
    }

    public void clearView() {
        mSubViews.clear();
        mDefaultFocusView = null;
        mCurrentFocusView = null;
    }

    public FocusArea setDefaultFocusView(View view) {
        mDefaultFocusView = view;
        return this;
    }

    public View getDefaultFocusView() {
        return mDefaultFocusView;
    }

    /** true: each grant starts at the default view instead of the view focused last. */
    public void setDefaultViewFirst(boolean defaultViewFirst) {
        mDefaultViewFirst = defaultViewFirst;
    }

    public void setCurrentFocusView(View view) {
        mCurrentFocusView = view;
    }

    public View getCurrentFocusView() {
        return mCurrentFocusView;
    }

    public void addNoFocusAreaListener(NoFocusAreaListener listener) {
        if (listener != null) {
            mNoFocusListeners.add(listener);
        }
    }

    @Override
    public boolean hasFocus() {
        for (View view : mSubViews) {
            if (view.hasFocus()) {
                return true;
            }
        }
        return super.hasFocus();
    }

    private List<View> shownSubViews() {
        List<View> shown = new ArrayList<>();
        for (View view : mSubViews) {
            if (view.isShown()) {
                shown.add(view);
            }
        }
        return shown;
    }

    private boolean focusView(View view) {
        if (view == null || !view.isShown() || !view.requestFocus()) {
            return false;
        }
        mCurrentFocusView = view;
        return true;
    }

    /** The shown sub-view after the given one, null past the last (or for a view not in the area). */
    public View getNextView(View view) {
        List<View> shown = shownSubViews();
        int index = shown.indexOf(view);
        return index >= 0 && index + 1 < shown.size() ? shown.get(index + 1) : null;
    }

    /** The shown sub-view before the given one, null before the first. */
    public View getPreviousView(View view) {
        List<View> shown = shownSubViews();
        int index = shown.indexOf(view);
        return index > 0 ? shown.get(index - 1) : null;
    }

    @Override
    public boolean grantFocus() {
        if (mSubViews.isEmpty()) {
            return super.grantFocus();
        }
        if (mDefaultViewFirst && focusView(mDefaultFocusView)) {
            return true;
        }
        if (focusView(mCurrentFocusView) || focusView(mDefaultFocusView)) {
            return true;
        }
        return grantFocus(true);
    }

    @Override
    public boolean grantFocus(boolean inOrder) {
        List<View> shown = shownSubViews();
        if (shown.isEmpty()) {
            return mSubViews.isEmpty() && super.grantFocus();
        }
        if (mDefaultViewFirst && focusView(mDefaultFocusView)) {
            return true;
        }
        return focusView(inOrder ? shown.get(0) : shown.get(shown.size() - 1));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (mOnKeyListener != null && mOnKeyListener.onKey(v, keyCode, event)) {
            return true;
        }
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN || (keyCode != 300 && keyCode != 301)
                || mSubViews.isEmpty()) {
            return super.onKey(v, keyCode, event);
        }
        boolean forward = keyCode == 300;
        View neighbour = forward ? getNextView(v) : getPreviousView(v);
        if (neighbour != null) {
            return focusView(neighbour);
        }
        for (NoFocusAreaListener listener : mNoFocusListeners) {
            if (listener.onNoFocus(forward)) {
                return true;
            }
        }
        return super.onKey(v, keyCode, event);
    }
}

package com.baidu.mapframework.app.fpstack;

import androidx.fragment.app.Fragment;

/** A page of a Task's stack: a fragment under a tag, told about back presses before its task goes back. */
public abstract class BasePage extends Fragment implements Page {
    private String mPageTag;
    private Task mTask;

    public String getPageTag() {
        return mPageTag;
    }

    public void setPageTag(String pageTag) {
        mPageTag = pageTag;
    }

    public void setTask(Task task) {
        mTask = task;
    }

    /** True when the page used the back press itself; false lets its task go back. */
    public boolean onBackPressed() {
        return false;
    }

    /** Whether the page's own enter/exit animations (getCustomAnimations) replace the task's. */
    public boolean shouldOverrideCustomAnimations() {
        return false;
    }

    /** Enter, exit, pop enter and pop exit animation ids; null: none of its own. */
    public int[] getCustomAnimations() {
        return null;
    }

    public String getPageLogTag() {
        return getClass().getSimpleName();
    }
}

package com.baidu.mapframework.app.fpstack;

import android.content.Intent;
import android.os.Bundle;

import java.util.Stack;

/** A stack of pages shown in one container: opening pages by tag and going back through them. */
public interface Task {
    String getTaskTag();

    void setTaskTag(String tag);

    Stack<Page> getPageStack();

    TaskManager getTaskManager();

    void onShowDefaultContent(Intent intent);

    void navigateTo(String fragmentTag, String pageTag, Bundle bundle);

    void navigateTo(String fragmentTag, String pageTag, String key, Bundle bundle);

    boolean handleBack(Bundle bundle);

    boolean goBackToScene(String taskTag, Bundle extras);

    void finish();

    boolean goBack(Bundle bundle);

    boolean goBack();
}

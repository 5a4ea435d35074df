package com.baidu.mapframework.common.util;

import android.os.AsyncTask;

/**
 * The map framework's background task: work in doInBackground, the result on the main thread.
 */
public abstract class BaiduMapAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

}

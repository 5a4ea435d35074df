/*
 * Shows one scene card: it reads the MainItem passed as the "resource" extra, picks a fragment by
 * its category code, and registers itself with the SceneMainController singleton while resumed so
 * the controller can forward confirm, cancel and finish to it. Fragments report clicks back
 * through onFragmentInteraction as scene URIs, which become controller confirm or cancel calls.
 * The activity finishes itself on stop. On destroy it clears the controller's showing flag and
 * listener and, unless the controller already ended the event, reports a SYSTEM dismissal.
 */
package com.baidu.che.codriver.ui.scenes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.ui.scenes.fragments.AudioSceneSceneFragment;
import com.baidu.che.codriver.ui.scenes.fragments.BaseSceneFragment;
import com.baidu.che.codriver.ui.scenes.fragments.MobileSearchSceneFragment;
import com.baidu.che.codriver.ui.scenes.fragments.MusicSceneFragment;
import com.baidu.che.codriver.ui.scenes.fragments.OnFragmentInteractionListener;
import com.baidu.che.codriver.ui.scenes.fragments.CouponsFragment;
import com.baidu.xiaoduos.scenesdk.bean.MainItem;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SceneActivity extends Activity implements SceneOperationListener, OnFragmentInteractionListener {
    
    private static final String TAG = "SceneActivity";
    /**
     * Set by onFinish; true means the controller already finished the scene event, so onDestroy
     * must not report a second, SYSTEM dismissal.
     */
    private boolean hasResult = false;
    /**
     * Scene item from the launching intent; if the extra is missing it stays null, which skips
     * both fragment loading and the resume TTS.
     */
    private MainItem resource;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.d(TAG, "scene");
        setContentView(R.layout.activity_scene);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The key "resource" must match the extra name SceneMainController uses when it starts
        // this activity.
        resource = (MainItem) getIntent().getSerializableExtra("resource");
        loadFragment();
    }

    private void loadFragment() {
        // Without a resource no fragment is added, and the content container stays empty.
        if (null == resource) {
            LogUtil2.e(TAG, "resource == null");
            return;
        }
        LogUtil2.d(TAG, "cat code = " + resource.getCatCode());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Category codes map to fragments, e.g. "C104" gives MusicSceneFragment; these are the
        // codes the controller sends here as cards. Any other code commits an empty transaction.
        if (resource.getCatCode().equals("C104")) {
            transaction.replace(R.id.content_fragment, MusicSceneFragment.newInstance(resource));
        } else if (resource.getCatCode().equals("C105")) {
            transaction.replace(R.id.content_fragment, AudioSceneSceneFragment.newInstance(resource));
        } else if (resource.getCatCode().equals("C102")) {
            transaction.replace(R.id.content_fragment, CouponsFragment.newInstance(resource));
        } else if (resource.getCatCode().equals("C123")) {
            transaction.replace(R.id.content_fragment, MobileSearchSceneFragment.newInstance(resource));
        }
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil2.d(TAG, "SceneActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil2.d(TAG, "SceneActivity");
        // Marks the scene as showing before speaking, so the finish callback in speakTTS sees it
        // as still showing; this also subscribes the controller to voice events.
        SceneMainController.getInstance().setIsShowing(true);
        if (null != resource) {
            SceneMainController.getInstance().speakTTS(resource.getTts());
        }
        // Registered on every resume; finishSceneEvent clears it again.
        SceneMainController.getInstance().setOperationListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil2.d(TAG, "SceneActivity");
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the card never outlives leaving the foreground; onDestroy then
        // does the dismissal bookkeeping.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil2.d(TAG, "SceneActivity");
        
        SceneMainController.getInstance().setIsShowing(false);
        SceneMainController.getInstance().setOperationListener(null);

        // When the controller drove the finish through onFinish(true), no second report is made;
        // otherwise, for example when the user leaves the screen, the event ends as SYSTEM.
        if (!hasResult) {
            SceneMainController.getInstance().finishSceneEvent(SceneStatusReport.DismissType.SYSTEM);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        LogUtil2.d(TAG, "SceneActivity uri = " + uri.toString());
        String scheme = uri.getScheme();
        if (!"scene".equals(scheme)) {
            return;
        }
        String url = uri.getAuthority();
        if ("confirm".equals(url)) {
            SceneMainController.getInstance().confirm(SceneStatusReport.InteractType.CLICK);
        } else if ("cancel".equals(url)) {
            SceneMainController.getInstance().cancel(SceneStatusReport.InteractType.CLICK, true);
        }
    }

    @Override
    public void onFinish(boolean flag) {
        // Stores the flag for onDestroy before finishing.
        this.hasResult = flag;
        finish();
    }

    @Override
    public void onConfirm() {
        // Forwards to whatever fragment currently fills the content container, and only when it is
        // a BaseSceneFragment.
        Fragment current = getFragmentManager().findFragmentById(R.id.content_fragment);
        if (current instanceof BaseSceneFragment) {
            ((BaseSceneFragment) current).onConfirm();
        }
    }

    @Override
    public void onCancel() {
        Fragment current = getFragmentManager().findFragmentById(R.id.content_fragment);
        if (current instanceof BaseSceneFragment) {
            ((BaseSceneFragment) current).onCancel();
        }
    }
}

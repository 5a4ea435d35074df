/*
 * Moves an activity's content onto a secondary display through a Presentation, and leaves a fading
 * mask with a back button on the original screen. The expected order is createPresentation, then
 * showPresentation, then attachActivity, which re-parents the first child of the activity's decor
 * view into the presentation's decor view. stopDisplay(false) moves that view back, and every
 * stopDisplay call dismisses the presentation. The manager is a lazily created singleton that
 * keeps the presentation, the moved view and the attached activity between these calls.
 * onTouchEvent and injectInputEvent forward events to the presentation, and the nested
 * GaldeRaConfig is a separate singleton that reads a JSON config file.
 */
package galdera.multi.screen;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Presentation;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.InputEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import galdera.multi.BaseScreenActivity;
import galdera.multi.MultiScreenManager;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.iov.miniapp.swanui.R;
import com.baidu.searchbox.process.ipc.util.ProcessUtils;
import com.baidu.swan.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小程序sdk presentation逻辑
 */
public class SwanDisplayManager {
    /**
     * Set by createPresentation once the id passes the positive check, even if no display has that
     * id.
     */
    private int displayId = 0;
    private Presentation presentation;
    private FragmentManager fragmentManager;
    private Activity activity;
    //模拟屏根视图
    private View maskView = null;
    /**
     * True between showPresentation and the next dismiss; isPresentationShown also requires
     * presentation to be non-null.
     */
    private boolean presentationShown = false;
    private SwanActivityService swanService;
    /**
     * Set when attachActivity runs before SwanActivityService has registered; setSwanService
     * clears it once a presentation exists.
     */
    private boolean pendingAttach;
    private ImageView maskLogo;

    private SwanDisplayManager() {
    }

    public static SwanDisplayManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }


    public void startSwanService(Context context) {
        context.startService(new Intent(context, SwanActivityService.class));
    }


    /**
     * Starts the service whenever no FragmentManager has been set, even if the id check below then
     * fails. Id 0, the default display, and negative ids return false. Any previous presentation
     * is dismissed first, so at most one exists at a time. The display is looked up through
     * GaldeRaContext, while the presentation is built with the caller's context. The new
     * presentation is not shown here.
     */
    public boolean createPresentation(Context context, int displayId) {
        if (fragmentManager == null) {
            //启动小程序服务
            startSwanService(context);
        }
        if (displayId <= 0) {
            return false;
        }
        if (null != presentation) {
            presentation.dismiss();
            presentation = null;
            presentationShown = false;
        }


        DisplayManager mDisplayManager = (DisplayManager) GaldeRaContext.getInstance().getSystemService(Context.DISPLAY_SERVICE);

        this.displayId = displayId;
        Display mDisplay = mDisplayManager.getDisplay(this.displayId);
        if (mDisplay == null) {
            return false;
        }

        Presentation usePresentation = new BasePresentation(context, mDisplay);
        presentation = usePresentation;
        return true;
    }

    public void showPresentation() {
        if (presentation != null) {
            presentation.show();
            presentationShown = true;
        }
    }

    /**
     * Needs createPresentation to have succeeded first, since presentation is dereferenced without
     * a check.
     */
    public void attachActivity(BaseScreenActivity activity) {
        LogUtil2.debug(MultiScreenManager.TAG, "进程：" + ProcessUtils.getCurProcessName());
        this.activity = activity;
        moveContentToPresentation((ViewGroup) (activity.getWindow().getDecorView()));
    }

    /**
     * container is the activity's decor view, and its first child is the whole content tree. The
     * tree is detached and the decor is emptied, the presentation decor's current first child is
     * removed, the tree is added to the presentation, and the emptied activity decor then receives
     * the mask. A View can have only one parent, so each removal must come before its addView.
     */
    private void moveContentToPresentation(ViewGroup container) {
        //先把原始activity的视图移动到虚拟屏幕上
        maskView = container.getChildAt(0);

        if (maskView == null) {
            return;
        }
        ViewParent parent = maskView.getParent();
        if (parent != null) {
            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.removeView(maskView);
            parentGroup.removeAllViews();
            parentGroup.invalidate();
        }

        ViewGroup presentationDecorView = (ViewGroup) (presentation.getWindow().getDecorView());
        View oldView = presentationDecorView.getChildAt(0);
        if (oldView.getParent() != null) {
            ViewGroup oldViewParent = (ViewGroup) oldView.getParent();
            oldViewParent.removeView(oldView);
            ((ViewGroup) (presentation.getWindow().getDecorView())).removeAllViews();
        }
        ((ViewGroup) (presentation.getWindow().getDecorView())).addView(maskView);
        maskView.invalidate();
        presentation.getWindow().getDecorView().invalidate();
        //再给原界面添加阴影遮罩
        addMaskView((ViewGroup) parent);
        if (swanService == null) {
            pendingAttach = true;
        }
    }

    /**
     * Returns 0 when the presentation has no window, and also before layout has given the decor a
     * size; presentation must be non-null.
     */
    public int getWidth() {
        if (presentation.getWindow() == null) {
            return 0;
        }
        ViewGroup decorView = (ViewGroup) (presentation.getWindow().getDecorView());
        return decorView.getWidth();
    }

    /**
     * Same rules as getWidth, applied to the height.
     */
    public int getHeight() {
        if (presentation.getWindow() == null) {
            return 0;
        }
        ViewGroup decorView = (ViewGroup) (presentation.getWindow().getDecorView());
        return decorView.getHeight();
    }

    //显示阴影遮罩
    private void addMaskView(ViewGroup maskContainer) {
        final ViewGroup maskLayout = (ViewGroup) LayoutInflater.from(maskContainer.getContext()).inflate(R.layout.swan_mask_view, null);
        maskLogo = (ImageView) maskLayout.findViewById(R.id.mask_logo);
        if (MixModeChecker.getInstance().isMix4Samsung()) {
            maskLogo.setImageResource(R.drawable.mask_logo_swan_samsung);
        }
        View backBtn = maskLayout.findViewById(R.id.mask_back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.debug(VivoCarLinkManager.TAG, "moveTaskToBack MaskView btn");
                activity.moveTaskToBack(true);
            }
        });
        maskContainer.addView(maskLayout);
        maskContainer.invalidate();
        fadeChildren(maskLayout);
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                //重新开始渐隐
                fadeChildren(maskLayout);
                return false;
            }
        });
    }


    //对所有子View执行渐隐动画
    private void fadeChildren(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int index = 0 ; index < childCount ; index ++) {
            View child = viewGroup.getChildAt(index);
            if (child instanceof ViewGroup) {
                fadeChildren((ViewGroup) child);
            }
            fadeView(child);
        }
    }

    //渐隐动画
    private void fadeView(View v) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 1f, 0.2f);
        alpha.setDuration(5 * 1000);
        alpha.setRepeatCount(0);
        alpha.setRepeatMode(ObjectAnimator.RESTART);
        alpha.setStartDelay(0);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.start();
    }

    //同步触摸事件到presentation
    public void onTouchEvent(MotionEvent ev) {
        presentation.onTouchEvent(ev);
    }

    /**
     * With isFinish false, the content tree is detached from the presentation and put back as the
     * sole child of the activity's decor, which replaces the mask; this needs an attached
     * activity. With isFinish true the tree stays where it is. In both cases the presentation is
     * dismissed and dropped, so createPresentation must be called again before the next show.
     */
    public void stopDisplay(boolean isFinish) {
        LogUtil2.debug(MultiScreenManager.TAG, "停止虚拟屏幕，isFinish：" + isFinish + "；进程：" + ProcessUtils.getCurProcessName());
        if (!isFinish) {
            LogUtil2.debug(MultiScreenManager.TAG, "恢复UI，null != decorView：" + (maskView == null ? false : true));
            if (maskView != null) {
                if (maskView.getParent() != null) {
                    ((ViewGroup) (maskView.getParent())).removeView(maskView);
                }
                ViewGroup currDecorView = (ViewGroup) (activity.getWindow().getDecorView());
                currDecorView.removeAllViews();
                currDecorView.addView(maskView);
                currDecorView.invalidate();
            }
        }

        //设置Presentation不可见
        if (presentation != null) {
            presentation.dismiss();
            presentation = null;
            presentationShown = false;
        }

    }

    public boolean isPresentationShown() {
        boolean presentationExist = presentation != null && presentationShown;
        return presentationExist;
    }

    public ViewGroup getMaskView() {
        if (isPresentationShown()) {
            return (ViewGroup) maskView;
        }
        return null;
    }

    /**
     * The cast holds because createPresentation only ever stores a BasePresentation.
     */
    public void injectInputEvent(final InputEvent event) {
        if (presentation != null) {
            ((BasePresentation) presentation).injectInputEvent(event, true);
        }
    }

    /**
     * Called from SwanActivityService.onCreate; pendingAttach is cleared only when a presentation
     * already exists.
     */
    public void setSwanService(SwanActivityService swanService) {
        this.swanService = swanService;
        if (pendingAttach) {
            if (presentation != null) {
                pendingAttach = false;
            }
        }
    }

    /**
     * The instance is created when getInstance first touches this class, and JVM class
     * initialization makes that happen once across threads.
     */
    private static class SingletonHolder {
        private static SwanDisplayManager instance = new SwanDisplayManager();
    }

    /**
     * Read-only view of galdera.config in the app's files directory, loaded once per process on
     * the first getInstance call; later changes to the file are not picked up.
     */
    public static final class GaldeRaConfig {
        private static final String TAG = "GaldeRaConfUtil";
        private JSONObject mJsonObject = new JSONObject();

        /**
         * Reads galdera.config once. A missing, empty or unparseable file leaves the empty object,
         * so lookups fall back to their defaults.
         */
        private GaldeRaConfig() {

            File saveFile = new File(GaldeRaContext.getInstance().getFilesDir(), "galdera.config");
            if (saveFile.exists() && saveFile.length() > 0) {
                String content = FileUtils.readFileData(saveFile);
                if (!TextUtils.isEmpty(content)) {
                    try {
                        LogUtil2.debug("GaldeRaConfUtil", "loadData=" + content);
                        mJsonObject = new JSONObject(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        /**
         * Returns a new list on each call holding the KEY_VIDEO_MINI_APPS entries as strings,
         * skipping any entry getString rejects; the list is empty when the key is missing or is
         * not an array.
         */
        public List<String> getVideoMiniApps() {
            List<String> appids = new ArrayList<>();
            if (mJsonObject != null) {
                JSONArray array = mJsonObject.optJSONArray("KEY_VIDEO_MINI_APPS");
                if (array != null && array.length() > 0) {
                    for (int index = 0 ; index < array.length() ; index ++) {
                        try {
                            String appId = array.getString(index);
                            appids.add(appId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return appids;
        }

        public static GaldeRaConfig getInstance() {
            return ConfigHolder.instance;
        }


        static class ConfigHolder {
            private static final GaldeRaConfig instance = new GaldeRaConfig();
        }

    }
}

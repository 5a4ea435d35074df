package com.baidu.navisdk.module.ugc.routereport;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The route error report panel: one row per kind of route problem; a tap sends that problem (type and its general
 * subtype, type x 10) for the scene to the navigation server (HttpURLManager "route_report") and says whether it
 * arrived. The page that shows the panel hears its actions through the wrapper callback.
 */
public class BNRouteReportController {
    private static final BNRouteReportController INSTANCE = new BNRouteReportController();
    private static final int[] TYPES = {BNRouteReportConstants.TYPE_ROUTE_BLOCKED, BNRouteReportConstants.TYPE_ROUTE_FORBIDDEN,
            BNRouteReportConstants.TYPE_ROUTE_NEW, BNRouteReportConstants.TYPE_ROUTE_OPENED,
            BNRouteReportConstants.TYPE_ROUTE_NAME, BNRouteReportConstants.TYPE_DEST_ERROR,
            BNRouteReportConstants.TYPE_ROUTE_PAY, BNRouteReportConstants.TYPE_VOICE_PROBLEM,
            BNRouteReportConstants.TYPE_ROUTE_COMPLAIN};
    private static final String[] TITLES = {"道路不通", "道路禁行", "新增道路", "道路已开通", "道路名称有误", "终点有误",
            "收费有误", "语音播报有误", "路线不合理"};

    private BNRouteReportCallback mCallback;

    public static BNRouteReportController getInstance() {
        return INSTANCE;
    }

    public void registerWrapperCallback(BNRouteReportCallback callback) {
        mCallback = callback;
    }

    /** The panel for the scene (BNRouteReportConstants.RouteReportScene). */
    public View createRouteResultReportErrorPanel(final Activity activity, final int scene) {
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < TYPES.length; i++) {
            TextView row = new TextView(activity);
            row.setText(TITLES[i]);
            final int type = TYPES[i];
            row.setOnClickListener(v -> report(activity, scene, type));
            panel.addView(row);
        }
        return panel;
    }

    private void report(final Activity activity, int scene, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("scene", String.valueOf(scene));
        params.put("type", String.valueOf(type));
        params.put("sub_type", String.valueOf(type * 10));
        BNHttpCenter.getInstance().post(HttpURLManager.getInstance().getUsedUrl("route_report"), params,
                new BNHttpTextResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        TipTool.onCreateToastDialog(activity, "反馈成功");
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable error) {
                        TipTool.onCreateToastDialog(activity, "反馈失败，请稍后再试");
                    }
                }, null);
    }

    /** The panel is gone: its page no longer hears it. */
    public void onDestroy() {
        mCallback = null;
    }

    /** What the panel asks of the page that shows it (13: open the report's own page). */
    public interface BNRouteReportCallback {
        void onAction(int what);
    }
}

/*
 * Base for the highway service-area panels. The constructor inflates the subclass layout and calls
 * initView before the subclass constructor body or its field initializers run. mLastData caches
 * the last bean a subclass accepted, so needRefresh can skip redraws for unchanged data, and
 * dispose clears it to force one. show, hide and getVisibility use mRootView, which is set only
 * when inflatLayoutId returns a positive id.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview.highway;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean;
import com.baidu.navisdk.util.jar.JarUtils;

public abstract class BNServiceAreaBasePanel {
    public static final int LOCATION_TOP = 0;
    public static final int LOCATION_BOTTOM = 1;

    protected ViewGroup mRootView;

    // 服务区设施类型的图标优先级
    protected int[] mServiceAreaIconPriority = new int[]{8, 1, 2, 32, 64, 128, 16, 256, 4};

    protected BNServiceAreaBean mLastData;

    public BNServiceAreaBasePanel(Context context) {
        // inflatLayoutId and initView are called from here, so subclass overrides cannot rely on
        // subclass fields being set yet.
        if (inflatLayoutId() > 0) {
            mRootView = (ViewGroup) JarUtils.inflate(context, inflatLayoutId(), null);
            initView(mRootView);
        }
    }

    public BNServiceAreaBean getData() {
        return mLastData;
    }

    public View getView() {
        return mRootView;
    }

    public void show() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRootView.setVisibility(View.GONE);
    }

    public int getVisibility() {
        return mRootView.getVisibility();
    }

    public abstract void updateData(BNServiceAreaBean nsdServiceAreaNodeData);

    protected abstract ViewGroup.LayoutParams getLayoutParams();

    public abstract int inflatLayoutId();

    /**
     * 使用inflate之后的view进行初始化，不要做inflate的操作
     */
    protected abstract void initView(View view);

    public abstract int getHeight();

    /**
     * A type of 1 gets the toll-station icon. Otherwise the first service type is mapped, and if
     * there is none or it has no icon, the park icon is used.
     */
    protected int switchSingleTypeIcon(final BNServiceAreaBean nsdServiceAreaNodeData) {
        int iconId = -1;
        if (nsdServiceAreaNodeData.getType() == 1) {
            iconId = R.drawable.nsdk_drawable_rg_hw_service_toll_station;
        } else if (!nsdServiceAreaNodeData.getServiceAreaType().isEmpty()) {
            iconId = getIconRes(nsdServiceAreaNodeData.getServiceAreaType().get(0));
        }
        if (iconId == -1) {
            iconId = R.drawable.nsdk_drawable_rg_hw_service_park;
        }
        return iconId;
    }

    /**
     * Returns -1 for any code with no icon, and callers check for it.
     */
    protected int getIconRes(int nServiceType) {
        int iconId = -1;
        switch (nServiceType) {
            case 4:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_gas;
                break;
            case 2:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_charging_station;
                break;
            case 8:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_park;
                break;
            case 16:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_garage;
                break;
            case 32:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_diningroom;
                break;
            case 64:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_toilet;
                break;
            case 128:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_shop;
                break;
            case 256:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_recreation;
                break;
            case 1:
                iconId = R.drawable.nsdk_drawable_rg_hw_service_petrol_station;
                break;
            default:
                break;
        }
        return iconId;
    }

    public void dispose() {
        mLastData = null;
    }

    /**
     * Returns true when nothing is cached or the id, type or name differs, so the first update
     * always redraws.
     */
    protected boolean needRefresh(BNServiceAreaBean serviceAreaBean) {
        return mLastData == null
                || !mLastData.getId().equals(serviceAreaBean.getId())
                || mLastData.getType() != serviceAreaBean.getType()
                || mLastData.getName() != serviceAreaBean.getName();
    }

    public abstract String getTag();
}

/*
 * Fills a grid of report categories from the presenter and sends taps back to it. The cell count,
 * each cell's icon and each cell's title all come from the presenter by position. A tap passes the
 * cell's position to the presenter's gotoUploadView. The cell layout is chosen by the orientation
 * given at construction. Each cell view keeps a ViewHolder as its tag, and that holder carries the
 * current position, so the one shared click listener can tell which cell was tapped.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.utils.UgcUiUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class NaviMainGvAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private UgcReportNaviMainContract.Presenter mPresenter;
    /**
     * Compared only against Configuration.ORIENTATION_PORTRAIT, so any other value picks the
     * landscape layout; it is set once and never updated, so the adapter does not follow later
     * orientation changes.
     */
    private int mOrientation;// 屏幕方向

    NaviMainGvAdapter(UgcReportNaviMainContract.Presenter mPresenter, Context context, int orientation) {
        this.mContext = context;
        this.mPresenter = mPresenter;
        mOrientation = orientation;
    }

    @Override
    public int getCount() {
        // With no presenter the grid is empty; getView calls the presenter without a null check
        // and relies on this guard.
        if (mPresenter == null) {
            return 0;
        }
        return mPresenter.parentItemsGvSize();
    }

    @Override
    public Object getItem(int position) {
        // Placeholder values: cell data is never read through getItem but fetched from the
        // presenter inside getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                view = JarUtils.inflate(mContext, R.layout.nsdk_layout_ugc_report_child_gride_item, null);
            } else {
                view = JarUtils.inflate(mContext, R.layout.nsdk_layout_ugc_report_child_gride_item_land, null);
            }

            if (view == null) {
                return null;
            }
            holder = new ViewHolder();

            holder.mChildIView = (ImageView) view.findViewById(R.id.ugc_report_child_iview);
            holder.mChildName = (TextView) view.findViewById(R.id.ugc_report_child_tview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Written on every bind, recycled views included, so a tap reports the position the view
        // shows now rather than the one it was created for.
        holder.position = position;

        // The click effect and listener are attached on every bind; this adapter is the listener
        // for every cell.
        UgcUiUtil.addDrawableClickEffect(view, holder.mChildIView, 0x33ffffff);
        view.setOnClickListener(this);

        mPresenter.parentItemsGvOnlineImageLoader(position, holder.mChildIView);

        holder.mChildName.setText(mPresenter.getParentItemsGvTextTile(position));

        return view;
    }

    @Override
    public void onClick(View view) {
        try {
            // A view without a ViewHolder tag would throw here; the catch prints the exception
            // instead of letting the tap crash.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (mPresenter != null) {
                mPresenter.gotoUploadView(holder.position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the icon and title views so that findViewById runs only when a cell view is first
     * inflated.
     */
    class ViewHolder {
        public int position;
        ImageView mChildIView;
        TextView mChildName;
    }
}

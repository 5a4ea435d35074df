/*
 * Shows a list of UgcBaseDataModel entries in a RecyclerView, one cell per entry, with an icon
 * looked up from the entry's type and its title as text. Taps go back to the owner through
 * ItemClickListener as the tapped position. The cell layout is chosen for each created holder from
 * the orientation given to the constructor. ViewHolder finds the icon and text views once, so
 * binding only has to fill them.
 */
package com.baidu.navisdk.module.ugc.report.ui.innavi.mayi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcBaseDataModel;
import com.baidu.navisdk.module.ugc.utils.UgcImageLoaderUtils;
import com.baidu.navisdk.module.ugc.utils.UgcUiUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

public class UgcMayiRecyclerAdapter extends RecyclerView.Adapter<UgcMayiRecyclerAdapter.ViewHolder> {
    private Context context;
    private int mOrientation;
    private ArrayList<UgcBaseDataModel> ugcMayiList;
    private ItemClickListener itemClickListener;

    public UgcMayiRecyclerAdapter(Context context, int orientation, ArrayList<UgcBaseDataModel> ugcMayiList, ItemClickListener itemClickListener) {
        this.context = context;
        this.mOrientation = orientation;
        this.ugcMayiList = ugcMayiList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Orientation 1 selects the portrait cell, and every other value selects the landscape
        // cell.
        if(mOrientation==1) {
            view = JarUtils.inflate(context, R.layout.nsdk_layout_ugc_report_navi_mayi_recycler_item, null);
        }else{
            view = JarUtils.inflate(context, R.layout.nsdk_layout_ugc_report_navi_mayi_recycler_item_land, null);
        }
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount, so a null list is never indexed
        // here.
        UgcBaseDataModel mayiData = ugcMayiList.get(position);
        UgcImageLoaderUtils.updateUgcMayiViewOffline(mayiData.type, holder.imageView);
        holder.textView.setText(mayiData.title);
        // The listener captures the position at bind time. Each rebind of a recycled holder
        // replaces it with a listener for the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
        UgcUiUtil.addDrawableClickEffect(holder.itemView,holder.imageView, 0x33FFFFFF);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (ugcMayiList == null) ? 0 : ugcMayiList.size();
    }

    /**
     * Callback through which the adapter reports the position of a tapped cell to the screen that
     * owns the list.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.ugc_report_navi_mayi_item_iv);
            textView = (TextView) itemView.findViewById(R.id.ugc_report_navi_mayi_item_tv);
        }
    }

    /**
     * Only the list reference is replaced and no change notification is sent here, so the caller
     * must refresh the adapter before the RecyclerView shows the new entries.
     */
    public void setData(ArrayList<UgcBaseDataModel> ugcMayiList) {
        this.ugcMayiList = ugcMayiList;
    }
}

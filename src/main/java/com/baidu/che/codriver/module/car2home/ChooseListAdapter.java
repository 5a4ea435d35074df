/*
 * Fills a RecyclerView with one row per appliance, showing its group, name, brand and an on/off
 * icon, and flips the device's power state when its row is tapped. The open state comes from the
 * turnOnState attribute value "on" in any letter case, or from the local isOpen flag. A tap either
 * toggles that local flag, or writes the new attribute value and sends it to Car2HomeManager, and
 * then every row is redrawn. The adapter's own OnClickListener and selection index work apart from
 * that row handler.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.car2home.payload.attribute.BaseAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备选择列表适配器
 */

public class ChooseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public static final String TAG = "ChooseListAdapter";
    private Context mContext;

    /**
     * setData replaces this list rather than copying it, and a null list is shown as zero rows.
     */
    private List<Appliance> mDataItems;
    private int mSelectItem = 0;

    public ChooseListAdapter(Context context) {
        mContext = context;
        mDataItems = new ArrayList<Appliance>();
        this.mContext = context;
    }

    /**
     * Takes the caller's list as it is; later changes to that list appear only after another
     * notify call.
     */
    public void setData(List<Appliance> dataItems) {
        mDataItems = dataItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c2h_device_choose_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        // A null list cannot reach this point, because getItemCount reports 0 rows for it.
        if (!mDataItems.isEmpty()) {
            Appliance appliance = mDataItems.get(position);
            if (appliance != null) {
                deviceHolder.locationText.setText(appliance.groupName);
                deviceHolder.nameText.setText(appliance.friendlyName);
                deviceHolder.brandText.setText(appliance.botName);

                // A row shows closed only when both the attribute and the local flag say off; if
                // either one reports on, the row shows open and selected.
                if ((!isOpen(appliance) && false == appliance.isOpen)) {
                    deviceHolder.stateIcon.setImageResource(R.drawable.car_home_device_closed);
                    deviceHolder.itemView.setSelected(false);
                } else {
                    deviceHolder.stateIcon.setImageResource(R.drawable.car_home_device_open);
                    deviceHolder.itemView.setSelected(true);
                }

                // The appliance is stored as the row's tag and read back when the row is tapped.
                deviceHolder.itemView.setTag(appliance);
                deviceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Object tag = view.getTag();
                        toggleDeviceStatus((Appliance) tag);
                        // Redraws every row after each tap so the icon shows the toggled state.
                        notifyDataSetChanged();
                    }
                });
            }

        }
        // Holders are marked non-recyclable, so rows are not reused for other positions.
        holder.setIsRecyclable(false);
    }

    /**
     * The local isOpen holds the new state, not the old one. For example, a value of "ON" becomes
     * "off" and false is sent, while an empty value or "off" becomes "on" and true is sent.
     */
    private void toggleDeviceStatus(Appliance appliance) {
        if (null == appliance.attributes) {
            LogUtil2.error(TAG, "appliance.attributes is null");
            // Without attributes only the local flag flips, and nothing is sent to the manager.
            appliance.isOpen = !appliance.isOpen;
            return;
        }
        BaseAttribute attribute = appliance.attributes.turnOnState;
        if (null == attribute) {
            LogUtil2.error(TAG, "turnOnState is null");
            appliance.isOpen = !appliance.isOpen;
            return;
        }
        boolean isOpen = TextUtils.isEmpty(attribute.value) || !attribute.value.toLowerCase().equals("on");
        attribute.value = isOpen ? "on" : "off";
        Car2HomeManager.getInstance().setDeviceState(appliance, isOpen);
    }

    /**
     * True only when turnOnState exists and its value equals "on" in any letter case.
     */
    boolean isOpen(Appliance appliance) {
        if (null == appliance.attributes) {
            return false;
        }
        BaseAttribute attribute = appliance.attributes.turnOnState;
        if (null == attribute) {
            return false;
        }
        return !TextUtils.isEmpty(attribute.value) && attribute.value.toLowerCase().equals("on");
    }

    @Override
    public int getItemCount() {
        if (mDataItems == null) {
            return 0;
        }
        return mDataItems.size();
    }

    public void setSelectItem(int position) {
        this.mSelectItem = position;
        notifyDataSetChanged();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView locationText;
        public ImageView stateIcon;

        public TextView brandText;
        public TextView nameText;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            locationText = itemView.findViewById(R.id.deviceLocation);
            stateIcon = itemView.findViewById(R.id.iv_state);

            brandText = itemView.findViewById(R.id.deviceBrand);
            nameText = itemView.findViewById(R.id.deviceName);
        }
    }

    public interface OnItemClickListener {
        void onClick(int pos, String pkg);
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Expects the tag of v to be a Pair of position and package name, and a listener set
        // through setOnItemClickListener; neither is checked.
        Pair<Integer, String> pair = (Pair<Integer, String>) v.getTag();
        itemClickListener.onClick(pair.first, pair.second);

        setSelectItem(pair.first);
    }
}

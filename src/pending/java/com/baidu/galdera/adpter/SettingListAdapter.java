/*
 * Binds a settings list whose rows either carry a switch or show a direction arrow, with each
 * row's text taken from a string array resource. getItemId turns a visible position into an array
 * index, and getView picks the row kind from that position and from whether GaldeRaSdk reports the
 * presentation showing. The voice switch hands its change to a background VoiceToggleThread, while
 * the switch at position 1 and the route record switch write straight to GaldeRaSdk and
 * TrackConfigUtil. Outside code makes the list rebind through the SettingEventListener registered
 * with VrManager and the activity.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.galdera.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.view.SwitchButton;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.track.common.TrackConfigUtil;

/**
 * Settings rows backed by a string array whose index 1 is shown only while the presentation screen
 * is showing. Switch rows read their state from AppInfo, GaldeRaSdk and TrackConfigUtil, not from
 * the array.
 */
public class SettingListAdapter extends BaseAdapter {
    private String[] items;
    private Context mContext;
    /**
     * Forwards outside refresh requests to this adapter's notifyDataSetChanged; the constructor
     * hands this same instance to VrManager and BaseFragment.mActivity.
     */
    private SettingEventListener settingEventListener;

    /**
     * Held by each VoiceToggleThread for its whole run, so two quick toggles are applied one after
     * the other instead of interleaving their reads and writes of the wake-up state.
     */
    private Object voiceLock = new Object();

    private class SettingViewHolder {
        TextView nameText;
        SwitchButton switchButton;
        ImageView directionIcon;
        View redPoint;
    }

    private static final String TAG = "ab";

    public SettingListAdapter(Context ctx, int arrayId) {
        mContext = ctx;
        settingEventListener = new SettingEventListener() {
            @Override
            public void notifyDataSetChanged() {
                SettingListAdapter.this.notifyDataSetChanged();
            }
        };
        items = mContext.getResources().getStringArray(arrayId);
        VrManager.getInstance().setOnSettingEventListener(settingEventListener);
        BaseFragment.mActivity.setOnSettingEventListener(settingEventListener);
    }

    /**
     * When the presentation is hidden one row is dropped, so a 5-entry array yields 4 rows. The
     * count is read live on each call, but rows rebind only after the list is notified.
     */
    @Override
    public int getCount() {
        if (GaldeRaSdk.getInstance().isPresentationShowing()) {
            return items.length;
        } else {
            return items.length - 1;
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Maps a visible position to its index in items, skipping index 1 while the presentation is
     * hidden: hidden, positions 0, 1, 2, 3 give indices 0, 2, 3, 4; showing, each position is its
     * own index. getView uses this value as the array index for row text.
     */
    @Override
    public long getItemId(int i) {
        if (i == 0) {
            return 0;
        } else {
            if (GaldeRaSdk.getInstance().isPresentationShowing()) {
                return i;
            } else {
                return i+1;
            }
        }
    }

    /**
     * Swaps the strings without calling notifyDataSetChanged, so rows keep their old text until
     * something refreshes the list.
     */
    public void updateItems(int arrayId) {
        items = mContext.getResources().getStringArray(arrayId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SettingViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_list_item, viewGroup, false);
            holder = new SettingViewHolder();
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_item_name);
            holder.switchButton = (SwitchButton) convertView.findViewById(R.id.sw_voice_wakeup);
            holder.directionIcon = (ImageView)convertView.findViewById(R.id.iv_direction_icon);
            holder.redPoint = convertView.findViewById(R.id.red_point);
            convertView.setTag(holder);
        }
        holder = (SettingViewHolder) convertView.getTag();
        // Clears any listener left on a recycled switch, so the setChecked calls below cannot fire
        // a previous row's listener and change the wrong setting.
        holder.switchButton.setOnCheckedChangeListener(null);

        LogUtil2.debug(TAG, "button  status >>>"+ isVoiceEnabled());
        if (GaldeRaSdk.getInstance().isPresentationShowing()) {
            switch (position) {
                case 0:
                case 1:           //语音和语音键唤醒
                case 4:
                    holder.switchButton.setVisibility(View.VISIBLE);
                    holder.directionIcon.setVisibility(View.GONE);
                    // Taps on the switch itself do nothing; only setChecked moves it.
                    holder.switchButton.setClickable(false);
                    if (position == 0)
                    {
                        // Attaching before setChecked causes no change here, because
                        // voiceSwitchListener returns early when the new state equals
                        // isVoiceEnabled(), which is exactly the value being set.
                        holder.switchButton.setOnCheckedChangeListener(voiceSwitchListener);
                        holder.switchButton.setChecked(isVoiceEnabled());
                    }
                    else if(position == 1)
                    {
                        // wakeUpSwitchListener has no such guard, so the state is set before it
                        // is attached.
                        holder.switchButton.setChecked(GaldeRaSdk.getInstance().isScreenInitialized());
                        holder.switchButton.setOnCheckedChangeListener(wakeUpSwitchListener);
                    }
                    else if(position == 4)
                    {
                        // routeRecordSwitchListener likewise returns when the value equals the
                        // stored flag, so binding writes no setting.
                        holder.switchButton.setOnCheckedChangeListener(routeRecordSwitchListener);
                        holder.switchButton.setChecked(TrackConfigUtil.getInstance().getRouteRecordFlag());
                    }
                    break;
                // Arrow rows return early and skip the shared label lines after the switch
                // statement; case 2 and default bind the same way.
                case 2:
                    holder.directionIcon.setVisibility(View.VISIBLE);
                    holder.switchButton.setVisibility(View.GONE);
                    holder.nameText.setText(items[(int)getItemId(position)]);
                    holder.nameText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
                    return convertView;
                default:
                    holder.directionIcon.setVisibility(View.VISIBLE);
                    holder.switchButton.setVisibility(View.GONE);
                    holder.nameText.setText(items[(int)getItemId(position)]);
                    holder.nameText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
                    return convertView;
            }
        } else {
            // With the presentation hidden, position 3 maps to index 4, the same route record row
            // that sits at position 4 while it is showing; position 1 here maps to index 2 and
            // gets an arrow.
            switch (position) {
                case 0:         //语音唤醒
                case 3:
                    holder.switchButton.setVisibility(View.VISIBLE);
                    holder.directionIcon.setVisibility(View.GONE);
                    holder.switchButton.setClickable(false);
                    if (position == 0)
                    {
                        holder.switchButton.setOnCheckedChangeListener(voiceSwitchListener);
                        LogUtil2.debug(TAG, "button checked >>>" + isVoiceEnabled());
                        holder.switchButton.setChecked(isVoiceEnabled());
                    }
                    else if(position == 3)
                    {
                        holder.switchButton.setOnCheckedChangeListener(routeRecordSwitchListener);
                        holder.switchButton.setChecked(TrackConfigUtil.getInstance().getRouteRecordFlag());
                    }
                    break;
                case 2:
                    holder.directionIcon.setVisibility(View.VISIBLE);
                    holder.switchButton.setVisibility(View.GONE);
                    holder.nameText.setText(items[(int)getItemId(position)]);
                    holder.nameText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
                    return convertView;
                default:
                    holder.directionIcon.setVisibility(View.VISIBLE);
                    holder.switchButton.setVisibility(View.GONE);
                    holder.nameText.setText(items[(int)getItemId(position)]);
                    holder.nameText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
                    return convertView;
            }
        }
        // Reached only by switch rows after break; sets their label from the mapped index, so
        // hidden position 3 reads items[4].
        holder.nameText.setText(items[(int)getItemId(position)]);
        holder.nameText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        return convertView;
    }

    private boolean isVoiceEnabled() {
        return AppInfo.getInstance().isVoiceWakeUpEnabled();
    }

    /**
     * Applies a voice wake-up change off the UI thread; checkBox is the switch that fired and
     * isChecked the state it moved to.
     */
    private class VoiceToggleThread extends Thread{
        CompoundButton checkBox;
        boolean isChecked;

        public VoiceToggleThread(CompoundButton checkBox, boolean isChecked) {
            this.checkBox = checkBox;
            this.isChecked = isChecked;
        }

        @Override
        public void run() {
            synchronized (voiceLock) {
                // When VrManager reports wake-up disabled, the request is refused: a checked
                // switch is reset on its UI thread through post and the stored flag is cleared,
                // and in either case the method returns without changing VrManager's wake-up
                // setting.
                if (VrManager.getInstance().isDisableWakeUp()) {
                    if (checkBox.isChecked()) {
                        checkBox.post(new Runnable() {
                            @Override
                            public void run() {
                                checkBox.setChecked(false);
                            }
                        });
                        AppInfo.getInstance().setVoiceWakeUpEnabled(false);
                    }
                    return;
                }

                // Checked again under the lock because an earlier thread may already have stored
                // this state after the listener made its own check.
                if (isChecked != isVoiceEnabled())
                {
                    // setWakeUpEnabled, the stored flag and the toast run on this worker thread,
                    // while starting or stopping wake-up is posted to the switch's UI thread.
                    VrManager.getInstance().setWakeUpEnabled(isChecked);
                    if (isChecked) {
                        AppInfo.getInstance().setVoiceWakeUpEnabled(isChecked);
                        ToastUtil2.showToast(R.string.voice_open, Toast.LENGTH_SHORT);
                        checkBox.post(new Runnable() {
                            @Override
                            public void run() {
                                VrManager.getInstance().startWakeUp();
                            }
                        });
                    }
                    else
                    {
                        AppInfo.getInstance().setVoiceWakeUpEnabled(isChecked);
                        ToastUtil2.showToast(R.string.voice_close, Toast.LENGTH_SHORT);
                        checkBox.post(new Runnable() {
                            @Override
                            public void run() {
                                VrManager.getInstance().stopWakeUp();
                            }
                        });
                    }
                }
            }
        }

    }

    private CompoundButton.OnCheckedChangeListener voiceSwitchListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Returns when the state already matches, so getView's setChecked starts no
                    // thread.
                    if (checked == isVoiceEnabled()) {
                        return;
                    }
                    new VoiceToggleThread(compoundButton, checked).start();
                }
    };

    private CompoundButton.OnCheckedChangeListener wakeUpSwitchListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Writes every change straight to GaldeRaSdk with no comparison, so it runs
                    // even when the value is unchanged.
                    GaldeRaSdk.getInstance().setLocked(checked);
                }
            };


    private CompoundButton.OnCheckedChangeListener routeRecordSwitchListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked==TrackConfigUtil.getInstance().getRouteRecordFlag()) {
                        return;
                    }
                    TrackConfigUtil.getInstance().setRouteRecordFlag(checked);
                }
            };

    /**
     * Callback handed to VrManager and the activity so they can make the adapter rebind its rows.
     */
    public interface SettingEventListener {
        void notifyDataSetChanged();
    }
}

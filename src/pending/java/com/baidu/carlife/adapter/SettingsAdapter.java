/*
 * Builds a settings list whose rows come from a string array resource; each row shows either a
 * switch or a direction icon. Whether voice wakeup is supported decides both the row count and the
 * mapping from row position to title index, which getItemId computes and getView uses to set each
 * title. Switch rows are bound to one of three listeners, for voice, wakeup and route recording.
 * The voice listener hands its change to a background thread that holds a shared lock. A callback
 * registered with the voice manager and the activity refreshes the list when they report changes.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.voice.VoiceManager;
import com.baidu.carlife.config.SettingsManager;
import com.baidu.carlife.util.BitmapDownloader;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.carlife.view.SwitchButton;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.track.common.TrackConfigUtil;

public class SettingsAdapter extends BaseAdapter {
	/**
	 * Implemented by the adapter's own field below, which calls notifyDataSetChanged so that every
	 * visible row is bound again.
	 */
	public interface ChangeCallback {
		void onChanged();
	}

	private String[] titles;
	private Context context;
	/**
	 * Monitor shared by all VoiceSwitchThread instances, so voice toggles are applied one at a
	 * time.
	 */
	private Object lock = new Object();
	private ChangeCallback changeCallback = new ChangeCallback() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}
	};

	public SettingsAdapter(Context context, int titleR) {
		super();
		this.context = context;
		titles = this.context.getResources().getStringArray(titleR);
		// Registration happens in the constructor, so the adapter receives change callbacks as
		// soon as it exists.
		VoiceManager.getInstance().addChangeCallback(changeCallback);
		BaseFragment.mActivity.addChangeCallback(changeCallback);
	}

	@Override
	public int getCount() {
		// Without wakeup support the list shows one row fewer than there are titles; for example,
		// 6 titles give 5 rows.
		if (SettingsManager.getInstance().isWakeupSupported()) {
			return titles.length;
		} else {
			return titles.length - 1;
		}
	}

	@Override
	public Object getItem(int i) {
		// Rows carry no data object; getView reads titles through getItemId instead.
		return null;
	}

	@Override
	public long getItemId(int i) {
		// Without wakeup support the title at index 1 is skipped
		if (i == 0) {
			return 0;
		} else {
			// Worked example: with wakeup, rows 0 to 4 use titles 0 to 4; without it, rows 0, 1,
			// 2, 3 use titles 0, 2, 3, 4.
			if (SettingsManager.getInstance().isWakeupSupported()) {
				return i;
			} else {
				return i + 1;
			}
		}
	}
	
	/**
	 * Replaces the titles without notifying the list, so visible rows change only on the next
	 * bind, while getCount uses the new array length at once.
	 */
	public void refreshTitles(int titleR){
		titles = this.context.getResources().getStringArray(titleR);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.setting_list_item, viewGroup, false);
			ItemHolder itemHolder = new ItemHolder();
			itemHolder.titleText = (TextView) view.findViewById(R.id.tv_item_name);
			itemHolder.switchView = (SwitchButton) view.findViewById(R.id.sw_voice_wakeup);
			itemHolder.iconView = (ImageView) view.findViewById(R.id.iv_direction_icon);
			itemHolder.redPointView = view.findViewById(R.id.red_point);
			view.setTag(itemHolder);
		}

		ItemHolder itemHolder = (ItemHolder)view.getTag();
		// Clears the listener left on a reused row first, so icon rows keep no listener and no
		// stale listener fires during the setChecked calls below.
		itemHolder.switchView.setOnCheckedChangeListener(null);

		if (SettingsManager.getInstance().isWakeupSupported()) {
			switch (i) {
				case 0:
					itemHolder.switchView.setVisibility(View.VISIBLE);
					itemHolder.iconView.setVisibility(View.GONE);
					itemHolder.switchView.setClickable(false);
					itemHolder.switchView.setOnCheckedChangeListener(voiceListener);
					// The voice listener is attached before setChecked, so the change this causes
					// hits the listener's equality check and does nothing.
					itemHolder.switchView.setChecked(isVoiceOn());
					break;
				case 1:
					itemHolder.switchView.setVisibility(View.VISIBLE);
					itemHolder.iconView.setVisibility(View.GONE);
					itemHolder.switchView.setClickable(false);
					itemHolder.switchView.setOnCheckedChangeListener(wakeupListener);
					// wakeupListener has no equality check, so this setChecked may call
					// setWakeupEnabled with the value already stored.
					itemHolder.switchView.setChecked(SettingsManager.getInstance().isWakeupEnabled());
					break;
				case 2:
					itemHolder.iconView.setVisibility(View.VISIBLE);
					itemHolder.switchView.setVisibility(View.GONE);
					itemHolder.titleText.setText(titles[(int)getItemId(i)]);
					itemHolder.titleText.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
					return view;
				// There is no case 3 in this branch, so row 3 falls to the default icon row, and
				// the route-record switch sits at row 4, which maps to title 4.
				case 4:
					itemHolder.switchView.setVisibility(View.VISIBLE);
					itemHolder.iconView.setVisibility(View.GONE);
					itemHolder.switchView.setClickable(false);
					itemHolder.switchView.setOnCheckedChangeListener(routeRecordListener);
					itemHolder.switchView.setChecked(TrackConfigUtil.getInstance().getRouteRecordFlag());
					break;
				default:
					itemHolder.iconView.setVisibility(View.VISIBLE);
					itemHolder.switchView.setVisibility(View.GONE);
					itemHolder.titleText.setText(titles[(int) getItemId(i)]);
					itemHolder.titleText.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
					return view;
			}
		} else {
			// There is no case 1 in this branch, so row 1 becomes an icon row showing title 2. The
			// route-record switch moves up to row 3, which still maps to title 4.
			switch (i) {
				case 0:
					itemHolder.switchView.setVisibility(View.VISIBLE);
					itemHolder.iconView.setVisibility(View.GONE);
					itemHolder.switchView.setClickable(false);
					itemHolder.switchView.setOnCheckedChangeListener(voiceListener);
					itemHolder.switchView.setChecked(isVoiceOn());
					break;
				case 2:
					itemHolder.iconView.setVisibility(View.VISIBLE);
					itemHolder.switchView.setVisibility(View.GONE);
					itemHolder.titleText.setText(titles[(int)getItemId(i)]);
					itemHolder.titleText.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
					return view;
				case 3:
					itemHolder.switchView.setVisibility(View.VISIBLE);
					itemHolder.iconView.setVisibility(View.GONE);
					itemHolder.switchView.setClickable(false);
					itemHolder.switchView.setOnCheckedChangeListener(routeRecordListener);
					itemHolder.switchView.setChecked(TrackConfigUtil.getInstance().getRouteRecordFlag());
					break;
				default:
					itemHolder.iconView.setVisibility(View.VISIBLE);
					itemHolder.switchView.setVisibility(View.GONE);
					itemHolder.titleText.setText(titles[(int) getItemId(i)]);
					itemHolder.titleText.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
					return view;
			}
		}

		// Reached only by the switch cases that break, because the icon cases have already set
		// their title and returned.
		itemHolder.titleText.setText(titles[(int)getItemId(i)]);
		itemHolder.titleText.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
		return view;
	}

	private boolean isVoiceOn() {
		return GaldeRaSettings.getInstance().isVoiceEnabled();
	}

	/**
	 * Cached in each row's tag when the row is inflated, so later binds skip findViewById.
	 */
	private class ItemHolder {
		TextView titleText;
		SwitchButton switchView;
		ImageView iconView;
		View redPointView;
	}

	private CompoundButton.OnCheckedChangeListener voiceListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Returns early when the switch already matches the stored setting, which is what
			// happens when getView sets the switch itself.
			if (isChecked == isVoiceOn()) {
				return;
			}
			// Each toggle starts a new thread, and that thread posts its UI work back through the
			// button.
			new VoiceSwitchThread(buttonView, isChecked).start();
		}

    private class VoiceSwitchThread extends Thread {
      CompoundButton switchButton;
      boolean checked;

      public VoiceSwitchThread(CompoundButton buttonView, boolean isChecked) {
        switchButton = buttonView;
        checked = isChecked;
      }

      @Override
      public void run() {
        // Holding the lock lets only one toggle run at a time. Re-reading isVoiceOn inside the
        // lock means a second thread with the same target value finds nothing to do.
        synchronized (lock) {
          // When voice is unavailable the request is refused. If the switch reads as checked, the
          // stored setting is cleared and the switch is unchecked on the UI thread through post.
          if (VoiceManager.getInstance().isVoiceUnavailable()) {
            if (switchButton.isChecked()) {
              GaldeRaSettings.getInstance().setVoiceEnabled(false);
              switchButton.post(new Runnable() {
                @Override
                public void run() {
                  switchButton.setChecked(false);
                }
              });
            }
            return;
          }
          if (checked != isVoiceOn()) {
            // The voice manager is told first, then the stored setting is updated and a toast
            // shown, and finally startVoice or stopVoice is posted to the button's thread.
            VoiceManager.getInstance().setVoiceEnabled(checked);
            if (checked) {
              GaldeRaSettings.getInstance().setVoiceEnabled(checked);
              ToastUtil.showToast(R.string.voice_open, 0);
              switchButton.post(new Runnable() {
                @Override
                public void run() {
                  VoiceManager.getInstance().startVoice();
                }
              });
            } else {
              GaldeRaSettings.getInstance().setVoiceEnabled(checked);
              ToastUtil.showToast(R.string.voice_close, 0);
              switchButton.post(new Runnable() {
                @Override
                public void run() {
                  VoiceManager.getInstance().stopVoice();
                }
              });
            }
          }
        }
      }
		}
	};

	private CompoundButton.OnCheckedChangeListener wakeupListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			SettingsManager.getInstance().setWakeupEnabled(isChecked);
		}
	};

	private CompoundButton.OnCheckedChangeListener routeRecordListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Returns early when the stored flag already matches, so the setChecked calls in
			// getView cause no writes.
			if (isChecked == TrackConfigUtil.getInstance().getRouteRecordFlag()) {
				return;
			}
			TrackConfigUtil.getInstance().setRouteRecordFlag(isChecked);
		}
	};
}

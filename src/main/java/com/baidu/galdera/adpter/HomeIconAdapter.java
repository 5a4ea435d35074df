/*
 * Turns parallel title and icon arrays into home icon items, one per index up to the shorter
 * array. The mode passed at construction decides which positions are disabled while
 * PresentationManager reports driving. It also decides whether the first item can show a red
 * point. getView and isEnabled both ask isItemEnabled, so a disabled item is dimmed and also
 * refuses clicks.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.logic.GameInfo;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.DensityUtil;
import com.baidu.galdera.util.SkinResourceHelper;
import com.baidu.galdera.view.PressTextView;

public class HomeIconAdapter extends BaseAdapter {
    private Context mContext;
    private String[] titles;
    private int[] icons;
    /**
     * One of the MODE_ constants; MODE_RED_POINT and MODE_RESERVED never disable items.
     */
    private int mode;
    public static final int MODE_ALL_DISABLED = 0;
    public static final int MODE_PARTIAL_DISABLED = 1;
    public static final int MODE_RED_POINT = 2;
    public static final int MODE_RESERVED = 3;
    
    public HomeIconAdapter(Context context, String[] title, int[] icon, int mode) {
        mContext = context;
        titles = title;
        icons = icon;
        this.mode = mode;
    }

    /**
     * Leaves titles and icons null, so getCount returns 0 until both setters have been called.
     */
    public HomeIconAdapter(Context context, int mode) {
        mContext = context;
        this.mode = mode;
    }

    public void setIcons(int[] iconArray) {
        icons = iconArray;
    }
    
    public void setTitles(String[] titleArray) {
          titles = titleArray;
    }

    @Override
    public int getCount() {
        if(titles == null || icons == null){
            return 0;
        }
        // Uses the shorter array so no position runs past either one; 5 titles and 4 icons give 4
        // items.
        return titles.length <= icons.length ? titles.length : icons.length ;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data object; callers work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup p) {
        PressTextView tv;
        // The PressTextView itself is the tag, so recycled rows skip the lookup.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_big_icon_item, p, false);
            tv = (PressTextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(tv);
        } else {
            tv = (PressTextView) convertView.getTag();
        }
        
        // set title
        if(position >= 0 && position < titles.length) {
            tv.setText(titles[position]);
        }
        // set skin
        DensityUtil.getInstance().setBackgroundImage(convertView, SkinResourceHelper.getDrawable(R.drawable.home_bg_item_selector));
        
        tv.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_bgtext));
        if( position >= 0 && position < icons.length) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, SkinResourceHelper.getDrawable(icons[position]), null, null);
        }
        
        if (!isItemEnabled(position)) {
            convertView.setAlpha(0.5f);
            tv.setAlpha(0.5f);
        } else {
            convertView.setAlpha(1);
            tv.setAlpha(1);
        }

        // Applies only in MODE_RED_POINT. The point goes on position 0 alone, when GaldeRaSdk is
        // not connected and GameInfo reports news; every other row clears it.
        if (mode == MODE_RED_POINT) {
            if (!GaldeRaSdk.getInstance().isConnected()
                    && GameInfo.getInstance().getHasNews() && position == 0) {
                bindRedPoint(tv, true);
            } else {
                bindRedPoint(tv, false);
            }
        }
        return convertView;
    }

    public void bindRedPoint(PressTextView tv, boolean hasRed) {
        tv.setNeedRedPoint(hasRed);
        tv.setPageType(2);
        tv.requestLayout();
    }

    @Override
    public boolean isEnabled(int position) {
        return isItemEnabled(position);
    }

    /**
     * While driving, MODE_ALL_DISABLED disables every item and MODE_PARTIAL_DISABLED disables
     * positions 1 to 3. When not driving, or in the other modes, every item is enabled.
     */
    private boolean isItemEnabled(int position) {
        if (PresentationManager.getInstance().getNaviFragmentManager().isDriving()) {
            if (mode == MODE_ALL_DISABLED) {
                return false;
            }

            if (mode == MODE_PARTIAL_DISABLED) {
                if (position == 1 || position == 2 || position == 3) {
                    return false;
                }
            }
        }

        return true;
    }
}

/*
 * Supplies a fixed set of discover cards (parking, fuel or charging, rescue, food, and optionally
 * violations) to a list-type view, building each card in getView through bindCard. The number of
 * cards depends on the static HomeDiscoverFragment.mViolationSwitch: when it is on there are five
 * positions, position 3 becomes the violations card and food moves to position 4. updateEnabled
 * and setStatus change the shared mEnabled, electric and placeholderText fields and then call
 * notifyDataSetChanged, so every card is rebound. Each card gets a card-specific tag number while
 * enabled, or -1 while disabled, and its driving-state look comes from either the head-unit
 * connection or the navigation fragment manager.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.fragment.HomeDiscoverFragment;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.view.DiscoverCardView;

public class CardAdapter extends BaseAdapter {

    /**
     * Description text used only by the violations card; it starts as "- -" and is replaced by any
     * non-null text passed to setStatus.
     */
    private String placeholderText;
    /**
     * Tag given to every card while mEnabled is false, in place of that card's own number.
     */
    private int unsetTag;
    private Context mContext;
    private boolean mEnabled;
    /**
     * Card height in pixels, read from resources once and used only when a card has no layout
     * params yet.
     */
    private int mItemHeight;
    /**
     * Chooses the charging card over the fuel card at position 1.
     */
    private boolean electric;

    /**
     * Card width in pixels, paired with mItemHeight when new layout params are built.
     */
    public int itemWidth;

    public CardAdapter(Context context, int itemWidth, boolean electricStatus) {
        this.placeholderText = "- -";
        this.unsetTag = -1;
        this.mEnabled = true;
        this.mContext = context;
        this.mItemHeight = this.mContext.getResources().getDimensionPixelSize(R.dimen.discover_item_height);
        this.itemWidth = itemWidth;
        this.electric = electricStatus;
    }


    @Override
    public int getCount() {
        // The switch is read on every call, so the list sees a change to it only when it asks for
        // the count again, for example after notifyDataSetChanged.
        return HomeDiscoverFragment.mViolationSwitch ? 5 : 4;
    }

    @Override
    public Object getItem(int position) {
        // Cards are not backed by data objects: getItem always returns null and getItemId always
        // returns 0, so callers must go by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoverCardView card;

        // A recycled view is cast to DiscoverCardView because this adapter only ever creates that
        // type.
        if (convertView == null) {
            card = new DiscoverCardView(this.mContext);
        } else {
            card = (DiscoverCardView) convertView;
        }

        // Binding runs on every call so that a reused card takes the content for its new position.
        this.bindCard(card, position);
        ViewGroup.LayoutParams lp = card.getLayoutParams();
        // Existing params are kept, so only a fresh card gets itemWidth by mItemHeight.
        if (lp == null) {
            lp = new AbsListView.LayoutParams(this.itemWidth, this.mItemHeight);
        }
        card.setLayoutParams(lp);

        return card;
    }

    public void updateEnabled(boolean enabled, String text, boolean electric) {
        // If the enabled state is unchanged, this returns without a refresh and the text and
        // electric values passed in are dropped.
        if (this.mEnabled == enabled) {
            return;
        }
        this.mEnabled = enabled;
        this.setStatus(text, electric);
    }

    /**
     * A null txt keeps the current placeholder, but electric is always applied and the whole list
     * is rebound.
     */
    public void setStatus(String txt, boolean electric) {
        if (txt != null) {
            this.placeholderText = txt;
        }
        this.electric = electric;
        this.notifyDataSetChanged();
    }

    /**
     * The type parameter is the list position: 0 is parking (tag 1); 1 is charging (tag 5) or fuel
     * (tag 2); 2 is rescue (tag 3); 3 is violations (tag 6) when the switch is on, otherwise food
     * (tag 4); 4 is food (tag 4). Any other position gets no content but still gets the background
     * and the driving-state handling.
     */
    private void bindCard(DiscoverCardView card, int type) {
        if (card == null) {
            LogUtil2.debug("brinorix", "HomeDiscoverFragment --updateAdapter Card is null");
            return;
        }

        if (type == 0) {
            card.setCardIcon(SkinManager2.getInstance().getDrawable(R.drawable.home_ic_parking));
            card.setCardName(this.getStringUtil(R.string.home_discovery_zcw));
            card.setCardDescription(this.getStringUtil(R.string.home_discovery_parking_description));
            if (this.mEnabled) {
                card.setTagInt(1);
            } else {
                card.setTagInt(this.unsetTag);
            }
        } else if (type == 1) {
            card.setCardIcon(SkinManager2.getInstance().getDrawable(R.drawable.home_ic_fuel));
            if (this.electric) {
                card.setCardName(this.getStringUtil(R.string.home_discovery_qcd));
                card.setCardDescription(this.getStringUtil(R.string.home_discovery_charge_description));
                if (this.mEnabled) {
                    card.setTagInt(5);
                } else {
                    card.setTagInt(this.unsetTag);
                }
            } else {
                card.setCardName(this.getStringUtil(R.string.home_discovery_qjy));
                card.setCardDescription(this.getStringUtil(R.string.home_discovery_fuel_description));
                if (this.mEnabled) {
                    card.setTagInt(2);
                } else {
                    card.setTagInt(this.unsetTag);
                }
            }
        } else if (type == 2) {
            card.setCardIcon(SkinManager2.getInstance().getDrawable(R.drawable.home_ic_rescue));
            card.setCardName(this.getStringUtil(R.string.home_discovery_hjy));
            card.setCardDescription(this.getStringUtil(R.string.home_discovery_rescue_description));
            if (this.mEnabled) {
                card.setTagInt(3);
            } else {
                card.setTagInt(this.unsetTag);
            }
        } else if (type == 3){
            // With the switch on, this slot shows violations and uses placeholderText as its
            // description, while food is served from position 4 instead.
            if (HomeDiscoverFragment.mViolationSwitch){
                card.setCardIcon(SkinManager2.getInstance().getDrawable(R.drawable.violation_icon));
                card.setCardName(this.getStringUtil(R.string.home_discovery_violations));
                card.setCardDescription(placeholderText);
                if (this.mEnabled) {
                    card.setTagInt(6);
                } else {
                    card.setTagInt(this.unsetTag);
                }
            } else {
                card.setCardIcon(SkinManager2.getInstance().getDrawable(R.drawable.home_ic_food));
                card.setCardName(this.getStringUtil(R.string.home_discovery_zms));
                card.setCardDescription(this.getStringUtil(R.string.home_discovery_food_description));
                if (this.mEnabled) {
                    card.setTagInt(4);
                } else {
                    card.setTagInt(this.unsetTag);
                }
            }
        } else if(type==4){
            card.setCardIcon(SkinManager2.getInstance().getDrawable(R.drawable.home_ic_food));
            card.setCardName(this.getStringUtil(R.string.home_discovery_zms));
            card.setCardDescription(this.getStringUtil(R.string.home_discovery_food_description));
            if (this.mEnabled) {
                card.setTagInt(4);
            } else {
                card.setTagInt(this.unsetTag);
            }
        }

        card.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.discover_card_background));
        // When the driving state is ignored, nothing driving-related is touched, so a recycled
        // card keeps its earlier driving look or enabled state.
        if(!DrivingStateManager.getInstance().isDrivingStateIgnored()){
            if(LexusManager.getInstance().isConnectionAvailable()){ // in head unit mode only the rescue and violation cards follow its driving state
                // Cards are matched by comparing their displayed name with the resource strings.
                // For example, while driving on the head unit the rescue card gets
                // setDriving(true) and the parking card gets false.
                if(LexusManager.getInstance().isDriving() && (this.getStringUtil(R.string.home_discovery_hjy).equals(card.getCardName())
                        || this.getStringUtil(R.string.home_discovery_violations).equals(card.getCardName()))) {
                    card.setDriving(true);
                }else{
                    card.setDriving(false);
                }
            }else {
                // Without the head-unit connection, every card is disabled while the navigation
                // fragment manager reports driving, and enabled otherwise.
                if (PresentationManager.getInstance().getNaviFragmentManager().isDriving()) {
                    card.setEnabled(false);

                } else {
                    card.setEnabled(true);
                }
            }
        }
    }

    /**
     * Falls back to an empty string when mContext is null.
     */
    public String getStringUtil(int id) {
        if (this.mContext != null) {
            return this.mContext.getResources().getString(id);
        }
        return "";
    }
}

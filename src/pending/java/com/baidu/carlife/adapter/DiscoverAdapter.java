/*
 * Builds the home screen's discover cards (parking, fuel or charging, rescue, violations and food)
 * as DiscoverCardView items sharing one width and height. The static
 * HomeDiscoverFragment.showViolation flag decides the layout. With the flag set there are 5 cards,
 * violations at position 3 and food at 4; without it there are 4, with food at 3. bindCard fills
 * each card's icon, title, description and integer tag from the shared fields enabled, electric
 * and emptyText. updateState and updateText change those fields, then call notifyDataSetChanged so
 * every card is bound again.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baidu.carlife.R;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.custom.CarConnectionManager;
import com.baidu.carlife.fragment.HomeDiscoverFragment;
import com.baidu.carlife.logic.skin.manager.core.SkinManager;
import com.baidu.galdera.view.DiscoverCardView;

public class DiscoverAdapter extends BaseAdapter {
    /**
     * Width in pixels given to cards that have no layout params yet.
     */
    public int cardWidth;
    private Context context;
    private int itemHeight;
    /**
     * Description of the violations card; updateText replaces it only with a non-null value.
     */
    private String emptyText = "- -";
    /**
     * Chooses the charging card over the fuel card at position 1.
     */
    private boolean electric;

    /**
     * Tag given to every card while the adapter is disabled, in place of its category number.
     */
    private int unselectedTag = -1;
    private boolean enabled = true; // item is enabled

    public DiscoverAdapter(Context context, int cardWidth, boolean e) {
        this.context = context;
        itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.discover_item_height);
        this.cardWidth = cardWidth;
        this.electric = e;
    }

    @Override
    public int getCount() {
        // This count must agree with bindCard, which reads the same flag to decide what position 3
        // shows.
        return HomeDiscoverFragment.showViolation ? 5 : 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every card reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Only cards this method created are recycled, so the cast relies on the list handing
            // back DiscoverCardView instances.
            convertView = new DiscoverCardView(context);
        }
        DiscoverCardView card = (DiscoverCardView) convertView;
        bindCard(card, position);

        ViewGroup.LayoutParams lp = convertView.getLayoutParams();
        // Existing layout params are kept; cardWidth and itemHeight apply only to a card without
        // params.
        if (lp == null) {
            lp = new AbsListView.LayoutParams(cardWidth, itemHeight);
        }
        convertView.setLayoutParams(lp);
        return convertView;
    }

    public void updateState(boolean e, String defaultText, boolean eVehicle) {
        // An unchanged state returns early and also skips the text and type update. For example,
        // updateState(true, "x", true) while already enabled leaves emptyText as it was.
        if (enabled == e) {
            return;
        }
        enabled = e;
        updateText(defaultText, eVehicle);
    }

    public void updateText(String defaultText, boolean eVehicle) {
        // A null text keeps the previous one, while the electric flag is always overwritten.
        if (null != defaultText) {
            emptyText = defaultText;
        }
        electric = eVehicle;
        // update Adapter
        this.notifyDataSetChanged();
    }

    private void bindCard(DiscoverCardView card, int position) {
        if (card == null) {
            Logger.debug("brinorix", "HomeDiscoverFragment --updateAdapter Card is null");
            return;
        }
        // Tags while enabled: parking 1, fuel 2, rescue 3, food 4, charging 5, violations 6.
        if (0 == position) {
            card.setIcon(SkinManager.getInstance()
                    .getDrawable2(R.drawable.home_ic_parking));
            card.setTitle(getString2(R.string.home_discovery_zcw));
            card.setDescription(getString2(R.string.home_discovery_parking_description));
            if (enabled) {
                card.setTagInt(1);
            } else {
                card.setTagInt(unselectedTag);
            }
        } else if (1 == position) {
            card.setIcon(SkinManager.getInstance()
                    .getDrawable2(R.drawable.home_ic_fuel));
            if (electric) {
                card.setTitle(getString2(R.string.home_discovery_qcd));
                card.setDescription(getString2(R.string.home_discovery_charge_description));
                if (enabled) {
                    card.setTagInt(5);
                } else {
                    card.setTagInt(unselectedTag);
                }
            } else {
                card.setTitle(getString2(R.string.home_discovery_qjy));
                card.setDescription(getString2(R.string.home_discovery_fuel_description));
                if (enabled) {
                    card.setTagInt(2);
                } else {
                    card.setTagInt(unselectedTag);
                }
            }
        } else if (2 == position) {
            card.setIcon(SkinManager.getInstance()
                    .getDrawable2(R.drawable.home_ic_rescue));
            card.setTitle(getString2(R.string.home_discovery_hjy));
            card.setDescription(getString2(R.string.home_discovery_rescue_description));
            if (enabled) {
                card.setTagInt(3);
            } else {
                card.setTagInt(unselectedTag);
            }
        } else if (3 == position) {
            // With the flag off, position 3 shows the food card, and position 4 is only reached
            // when the flag is on.
            if (HomeDiscoverFragment.showViolation) {
                card.setIcon(SkinManager.getInstance()
                        .getDrawable2(R.drawable.violation_icon));
                card.setTitle(getString2(R.string.home_discovery_violations));
                card.setDescription(emptyText);
                if (enabled) {
                    card.setTagInt(6);
                } else {
                    card.setTagInt(unselectedTag);
                }
            } else {
                card.setIcon(SkinManager.getInstance()
                        .getDrawable2(R.drawable.home_ic_food));
                card.setTitle(getString2(R.string.home_discovery_zms));
                card.setDescription(getString2(R.string.home_discovery_food_description));
                if (enabled) {
                    card.setTagInt(4);
                } else {
                    card.setTagInt(unselectedTag);
                }
            }
        } else if (4 == position) {
            card.setIcon(SkinManager.getInstance()
                    .getDrawable2(R.drawable.home_ic_food));
            card.setTitle(getString2(R.string.home_discovery_zms));
            card.setDescription(getString2(R.string.home_discovery_food_description));
            if (enabled) {
                card.setTagInt(4);
            } else {
                card.setTagInt(unselectedTag);
            }
        }
        // The background is fetched from the skin on each bind, so a skin change takes effect on
        // the next refresh.
        card.setBackground(SkinManager.getInstance()
                .getDrawable2(R.drawable.discover_card_background));
        // The enabled state changes only while no car is connected: disabled when driving,
        // otherwise enabled. When connected, setEnabled is not called, so a recycled card keeps
        // its earlier state.
        if (!CarConnectionManager.getInstance().isConnected()) {
            if (PresentationManager.getInstance().getNaviFragmentManager()
                    .isDriving()) {
                card.setEnabled(false);
            } else {
                card.setEnabled(true);
            }
        }
    }

    /**
     * Returns an empty string when no context is held.
     */
    public String getString2(int id) {
        if (context != null) {
            return context.getResources().getString(id);
        }
        return "";
    }
}

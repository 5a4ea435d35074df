/*
 * Backs a fixed-size grid of service cards. Each card's index in the cards list is also the index
 * of its child view in gridLayout. Public updaters find a card by its type string, change the
 * model first, and then change the matching child view if one exists. Disabled cards are drawn at
 * 0.2 alpha. The one exemption is the Baidu Map card, which stays enabled while the adapter is not
 * driving and ConnectManager2 is not ready.
 */
package com.baidu.galdera.apps;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.model.KeyServiceCard;
import com.baidu.carlife.view.AdapterGridLayout;
import com.baidu.carlife.view.MoreServiceCardView;

import java.util.HashSet;
import java.util.List;

public class MoreServiceCardAdapter extends AdapterGridLayout.GridAdapter {
    @Override
    public Object getItem(int i) {
        return getCard(i);
    }
    private List<KeyServiceCard> cards;
    private int columnCount;
    private int mRowCount;
    private AdapterGridLayout gridLayout;
    /**
     * Types that are currently disabled. getView also consults this set, so views it rebuilds
     * later get the same dimming.
     */
    private HashSet<String> disabledTypes = new HashSet<>();

    private boolean driving = false;

    public MoreServiceCardAdapter(AdapterGridLayout gridLayout, List<KeyServiceCard> cards, int rowCount, int columnCount) {
        this.gridLayout = gridLayout;
        this.cards = cards;
        this.mRowCount = rowCount;
        this.columnCount = columnCount;
    }

    /**
     * Looks the card up by type through indexOf and returns the child at the same index. It
     * returns null when no card matches or there is no grid.
     */
    public MoreServiceCardView getCardView(String key) {
        int pos = indexOf(key);
        if (pos == -1 || gridLayout == null) {
            return null;
        }
        return (MoreServiceCardView) gridLayout.getChildAt(pos);
    }

    public void updateCardRes(String key, int iconRes, int titleRes) {
        int pos = indexOf(key);
        if (pos == -1) {
            return;
        }
        cards.get(pos).updateRes(iconRes, titleRes);
        if (gridLayout != null) {
            MoreServiceCardView view = (MoreServiceCardView) gridLayout.getChildAt(pos);
            if (view != null) {
                // A card that has both an icon URL and a title keeps showing the remote icon, and
                // the resource ids are applied only when the card lacks one of them.
                if (!TextUtils.isEmpty(cards.get(pos).getIconUrl()) && !TextUtils.isEmpty(cards.get(pos).getTitle())) {
                    view.refreshIcon(cards.get(pos).getIconUrl(), cards.get(pos).getTitle());
                } else {
                    view.setRes(iconRes, titleRes);
                }
            }
        }
    }

    public void updateCardIcon(String key, String iconUrl, String title) {
        int pos = indexOf(key);
        if (pos == -1) {
            return;
        }
        cards.get(pos).setIconUrl(iconUrl);
        cards.get(pos).setTitle(title);
        if (gridLayout != null) {
            MoreServiceCardView view = (MoreServiceCardView) gridLayout.getChildAt(pos);
            if (view != null) {
                view.refreshIcon(iconUrl, title);
            }
        }
    }

    /**
     * Needs the grid to be populated already, because each child view is dimmed or restored
     * without a null check. The incoming set is copied into the field, so later changes to the
     * caller's set are not seen.
     */
    public void setDisabledTypes(HashSet<String> disabledTypes) {
        if (cards == null || cards.size() == 0 || gridLayout == null) {
            return;
        }
        this.disabledTypes.clear();
        this.disabledTypes.addAll(disabledTypes);
        for (int i = 0; i < cards.size(); i++) {
            KeyServiceCard card = cards.get(i);
            // A card is disabled when its type is in the set, unless isCardExempt spares it. Every
            // other card is explicitly re-enabled, so types removed from the set come back.
            if (disabledTypes.contains(card.getType()) && !isCardExempt(card)) {
                card.disable();
                MoreServiceCardView view = (MoreServiceCardView) gridLayout.getChildAt(i);
                view.setAlpha(0.2f);
            } else {
                card.enable();
                MoreServiceCardView view = (MoreServiceCardView) gridLayout.getChildAt(i);
                view.setAlpha(1f);
            }
        }
    }

    public void enableAll() {
        if (cards == null || cards.size() == 0 || gridLayout == null) {
            return;
        }
        disabledTypes.clear();
        for (int i = 0; i < cards.size(); i++) {
            cards.get(i).enable();
            MoreServiceCardView view = (MoreServiceCardView) gridLayout.getChildAt(i);
            view.setAlpha(1f);
        }
    }


    public void setDriving(boolean driving) {
        this.driving = driving;
    }

    /**
     * Returns true only while not driving, with the connection not ready, for a card whose type is
     * APP_BAIDU_MAP or whose title is 百度地图.
     */
    private boolean isCardExempt(KeyServiceCard card) {
        if (driving) {
            return false;
        }

        if (ConnectManager2.getInstance().getReady()) {
            return false;
        }

        if ("APP_BAIDU_MAP".equals(card.getType())) {
            return true;
        }

        if ("百度地图".equals(card.getTitle())) {
            return true;
        }

        return false;
    }

    /**
     * The red dot is set on both the model and the view, so getView shows it again when it
     * rebuilds the card.
     */
    public void setCardBadge(String type, boolean show) {
        int pos = indexOf(type);
        if (pos != -1) {
            cards.get(pos).showBadge(show);
            if (gridLayout != null) {
                MoreServiceCardView view = (MoreServiceCardView) gridLayout.getChildAt(pos);
                view.setRedPointVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getRowCount() {
        return mRowCount;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    public KeyServiceCard getCard(int position) {
        return cards.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreServiceCardView view = null;
        if (convertView == null) {
            view = new MoreServiceCardView(parent.getContext());
            view.setLayoutParams(generateDefaultLayoutParams());
        } else {
            view = (MoreServiceCardView) convertView;
        }
        KeyServiceCard card = getCard(position);
        // Third-party cards prefer the remote icon and otherwise fall back to their drawable.
        // Other cards use the URL only when getUpdateRes is true, and otherwise use their resource
        // ids.
        if ("APP_THIRD".equals(card.getType())) {
            if (!TextUtils.isEmpty(card.getIconUrl())) {
                view.refreshIcon(card.getIconUrl(), card.getTitle());
            } else {
                view.setRes(card.getIconDrawable(), card.getTitle());
            }
        } else if (card.getUpdateRes() && !TextUtils.isEmpty(card.getIconUrl())) {
            view.refreshIcon(card.getIconUrl(), card.getTitle());
        } else {
            view.setRes(card.getIconRes(), card.getTitleRes());
        }
        // An exempt card is always fully opaque, even when it is marked disabled or its type is in
        // the disabled set.
        if ((!disabledTypes.contains(card.getType()) && !card.getDisabled()) || isCardExempt(card)) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.2f);
        }
        view.setRedPointVisibility(card.getShowPoint() ? View.VISIBLE : View.GONE);
        LogUtil2.debug("MoreServiceCardAdapter", "getView= " + position);
        return view;
    }

    /**
     * Returns the first card whose type equals the argument, so when types are duplicated only the
     * earliest card is ever updated. It returns -1 when nothing matches or the list is empty.
     */
    private int indexOf(String type) {
        if (cards == null || cards.size() == 0) {
            return -1;
        }
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getType().equals(type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns 0 for every position, so item ids cannot tell cards apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

}

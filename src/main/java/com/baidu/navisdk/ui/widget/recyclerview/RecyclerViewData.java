package com.baidu.navisdk.ui.widget.recyclerview;

import java.util.ArrayList;

/**
 * The data one card list of the route result page shows (one per planned route: ETA, details and
 * footer cards).
 */
public class RecyclerViewData {
    private ArrayList<BaseCardData> cardList = new ArrayList<>();

    /** Adds a card; a missing one (null) is kept out. */
    public void add(BaseCardData card) {
        if (card != null) {
            cardList.add(card);
        }
    }

    public ArrayList<BaseCardData> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<BaseCardData> cardList) {
        this.cardList = cardList;
    }
}

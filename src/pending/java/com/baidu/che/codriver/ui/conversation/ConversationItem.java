/*
 * Base of every conversation row. A message is attached with setData, and getView either creates a
 * view through createView or reuses the given one, then binds the message into it. createItem maps
 * a message type to the row subclass that renders it. Subclasses supply getType and bindView, and
 * most override createView with their own layout.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.View;

import com.baidu.che.codriver.ui.card.BaseMessage;

public abstract class ConversationItem {
    /**
     * The message that bindView renders. It stays null until setData is called, and subclasses
     * read it through getData.
     */
    private BaseMessage data;

    /**
     * Types with no case, such as TYPE_NULL, reach default, where the exception is logged and a
     * NormalAskItem is returned instead of failing. A null type throws NullPointerException from
     * the switch itself.
     */
    public static ConversationItem createItem(BaseMessage.MessageType type) {
        switch (type) {
            case TYPE_NORMAL_ASK:
                return new NormalAskItem();
            case TYPE_IMAGE_SEARCH:
                return new ImageSearchItem();
            case TYPE_BAIKE:
                return new BaikeItem();
            case TYPE_NORMAL_REQ:
                return new NormalReqItem();
            case TYPE_NLP_WEATHER:
                return new NlpWeatherItem();
            case TYPE_NLP_STOCK:
                return new StockItem();
            case TYPE_MUSIC_LIST:
                return new MusicListItem();
            case TYPE_NEARBY:
                return new NearbyItem();
            case TYPE_ROUTE:
                return new RouteItem();
            case TYPE_NLP_MULTIMOVIE:
                return new NlpMultiMovieItem();
            case TYPE_CARD_MOVIE:
                return new CardMovieItem();
            case TYPE_MUSIC:
                return new MusicItem();
            case TYPE_WIKI:
                return new WikiItem();
            case TYPE_PHONE:
                return new PhoneItem();
            case TYPE_CAR_INQUIRY_SEARCH:
                return new CarInquiryItem();
            case TYPE_GUIDE_TASK:
                return new VoiceGuideTaskItem();
            case TYPE_GUIDE:
                return new VoiceGuideItem();
            case TYPE_TRAIN_LIST_SEARCH:
                return new TrainListItem();
            case TYPE_PLANE_TICKET_LIST_SEARCH:
                return new PlaneTicketListItem();
            default:
                try {
                    throw new IllegalArgumentException("not a conversation item type");
                } catch (Exception e) {
                    e.printStackTrace();
                    return new NormalAskItem();
                }
        }
    }

    abstract BaseMessage.MessageType getType();

    abstract void bindView(View convertView);

    /**
     * By default the parent itself becomes the row view; subclasses that show their own layout
     * override this.
     */
    View createView(View parent) {
        return parent;
    }

    /**
     * A non-null convertView must have been created earlier by the same subclass, because bindView
     * casts it. It is rebound with the current data rather than rebuilt.
     */
    public View getView(View parent, View convertView) {
        View itemView = convertView;
        if(convertView == null) {
            itemView = createView(parent);
        }
        bindView(itemView);
        return itemView;
    }

    public void setData(BaseMessage data) {
        this.data = data;
    }

    public BaseMessage getData() {
        return this.data;
    }
}

/*
 * Mutable CardMessage holding a text message and a card with title, description and link; both
 * fields start null and are filled only through setters.
 */
package com.baidu.imc.impl.message;

import com.baidu.imc.data.CardMessage;

public class Message2 implements CardMessage {

    private String message = null;
    private MessageCard card = null;

    @Override
    public CardMessage.Card getCard() {
        // Delegates to getMessageCard, so callers through the interface get the same MessageCard
        // instance passed to setCard, or null if none was set.
        return this.getMessageCard();
    }

    public MessageCard getMessageCard() {
        return card;
    }

    public void setCard(MessageCard card) {
        this.card = card;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Plain holder of card fields; each getter returns null until its setter is called.
     */
    public static class MessageCard implements CardMessage.Card {
        private String description;
        private String title;
        private String link;

        @Override
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}

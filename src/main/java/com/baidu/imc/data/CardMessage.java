package com.baidu.imc.data;

/**
 * An IM message that carries a text and a card (title, description, link).
 */
public interface CardMessage {

    Card getCard();

    String getMessage();

    interface Card {

        String getDescription();

        String getTitle();

        String getLink();
    }
}

package com.baidu.che.codriver.dcs.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Payload of the screen's RenderCard directive: a text or standard card (title, text, image), a list card (items
 * with title, text and image) or an image list card, and the card's token.
 */
public class RenderCardPayload extends Payload {
    public enum Type {
        TextCard, StandardCard, ListCard, ImageListCard
    }

    public Type type;
    public String token;
    public String title;
    public String content;
    public ImageStructure image;
    public List<ListItem> list;
    public List<ImageStructure> imageList;

    public static class ImageStructure {
        public String src;
    }

    public static class ListItem {
        public String title;
        public String content;
        public ImageStructure image;
    }
}

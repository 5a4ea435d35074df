package com.baidu.che.codriver.protocol.data.nlp;

import java.util.List;

/**
 * The cinema/film search answer of the speech understanding (films showing, several films), held by the cinema card:
 * the films (name, score, poster url) and the page of them the card shows.
 */
public class CinemaData {

    public List<CinemaBean> list;

    public int curPage;

    public static class CinemaBean {
        public String name;
        public String score;
        public String post;
    }
}

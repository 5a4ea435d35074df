package com.baidu.che.codriver.protocol.data.nlp;

import java.util.List;

/**
 * The single film answer of the speech understanding, held by the film card: title, show time, genres, directors,
 * actors and the poster's address.
 */
public class CardMovieData {
    public String name;
    public String showTime;
    public List<String> type;
    public List<String> director;
    public List<String> actor;
    public String post;
}

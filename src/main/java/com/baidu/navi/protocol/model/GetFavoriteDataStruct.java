package com.baidu.navi.protocol.model;

/** The data of the get-favourites command: its result carries "favoriteList", a JSON array text. */
public class GetFavoriteDataStruct extends DataStruct {
}

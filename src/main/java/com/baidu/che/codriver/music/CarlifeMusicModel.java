package com.baidu.che.codriver.music;

/**
 * A song as the voice assistant lists it (search results, "play the n-th one"): name, artist and album, as in
 * MusicModel.
 */
public class CarlifeMusicModel extends MusicModel {
}

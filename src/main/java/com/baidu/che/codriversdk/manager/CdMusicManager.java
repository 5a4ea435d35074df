package com.baidu.che.codriversdk.manager;

import com.baidu.che.codriversdk.INoProguard;

/**
 * The music player an app offers to the voice assistant ("music.tool" commands).
 */
public class CdMusicManager implements INoProguard {

    /** Plays what the assistant asks for; each call answers whether it was done. */
    public interface MusicTool extends INoProguard {
        boolean searchMusic(MusicModel model);

        boolean play();

        boolean pause();

        boolean prev();

        boolean next();

        boolean exit();

        boolean switchMode(int mode);

        boolean change();
    }

    /** A music search the assistant sends (JSON). */
    public static class MusicModel implements INoProguard {
    }
}

package gamebox;

/**
 * The game menu's entries: debug info, member centre, start recording, screen capture, my
 * recordings, game circle, picture quality, exit and feedback.
 */
public interface RecordMenuListener {
    void onDebug();

    void onMember();

    void onRecord();

    void onCapture();

    void onMyRecord();

    void onGameCircle();

    void onResolution();

    void onExit();

    void onGameFeedback();
}

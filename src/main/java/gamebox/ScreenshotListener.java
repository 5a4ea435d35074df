/*
 * Callback that receives the file path of a detected screenshot.
 */
package gamebox;

public interface ScreenshotListener {
    void onScreenshot(String path);
}

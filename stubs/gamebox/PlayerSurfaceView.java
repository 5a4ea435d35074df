package gamebox;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.brivitor.playsdk.widget.PlayerEventHandler;

/**
 * Stands in for the cloud-play SDK's video view (a GL view that draws the decoded stream from a
 * texture): here a plain view that owns the texture the decoder writes to and hands the touches and
 * keys made on it to the play fragment's handler. Nothing is drawn.
 */
public class PlayerSurfaceView extends View {
    public VideoRenderer renderer = new VideoRenderer();
    private PlayerEventHandler eventHandler;

    public PlayerSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The decoder's output texture (the SDK's renderer draws from it). */
    public static final class VideoRenderer {
        public int program = -1;
        public SurfaceTexture surfaceTexture;
    }

    public void setPlayerEventHandler(PlayerEventHandler handler) {
        eventHandler = handler;
    }

    public SurfaceTexture getSurfaceTexture() {
        if (renderer.surfaceTexture == null) {
            renderer.surfaceTexture = new SurfaceTexture(0);
        }
        return renderer.surfaceTexture;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
    }

    public void requestRender() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (eventHandler != null) {
            eventHandler.setOnTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (eventHandler != null) {
            eventHandler.setOnKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (eventHandler != null) {
            eventHandler.setOnKeyUp(keyCode, event);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

package com.baidu.swan.videoplayer.callback;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.baidu.swan.videoplayer.SwanVideoView;

/**
 * Implementation for TextureView.SurfaceTextureListener
 */
public final class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {

    private static final String TAG = "SurfaceTextureCallback";
    private static final boolean DEBUG = false;

    private final SwanVideoView videoView;

    // we create SurfaceTexture and save it in first called
    private SurfaceTexture mSurfaceTexture;
    // we use TextureView to display video, see comments below in onSurfaceTextureAvailable
    private TextureView mTextureView;
    /**
     * This is the value returned from onSurfaceTextureDestroyed. False, the default, lets the
     * TextureView release the texture. True leaves it alive for reuse here.
     */
    private boolean retainSurface = false;

    /**
     * Constructor of class SurfaceTextureCallback
     *
     * @param videoView   SwanVideoView
     * @param textureView TextureView in SwanVideoView
     */
    public SurfaceTextureCallback(SwanVideoView videoView, TextureView textureView) {
        this.videoView = videoView;
        mTextureView = textureView;
    }


    /**
     * Sets the value returned from onSurfaceTextureDestroyed
     *
     * @param retainSurface value returned when the surface texture is destroyed
     */
    public void setRetainSurface(final boolean retainSurface) {
        this.retainSurface = retainSurface;
    }

    // Called by system, when a SurfaceTexture is ready for use.
    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        // onSurfaceTextureAvailable may be called many times,
        // so the first SurfaceTexture is kept and set back on the TextureView
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            // The player gets a Surface wrapping this texture. While a texture is retained,
            // later textures are never passed to the player.
            videoView.setSurface(new Surface(surfaceTexture));
        } else {
            // The saved texture is still usable here only if onSurfaceTextureDestroyed returned
            // true, see setRetainSurface.
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture,
                                            final int width, final int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        // Returning true means the TextureView will not release the texture, so its owner must
        // release it.
        if (!retainSurface) {
            mSurfaceTexture = null;
        }
        return retainSurface;
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }
}

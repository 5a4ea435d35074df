// Stand-in for the feed video player library's layer container (the maker's player library is not here): the
// player's view; the kernel layer lies at the bottom and the other layers stack above it.
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.player.BaseVideoPlayer;
import com.baidu.searchbox.player.event.VideoEvent;

import java.util.ArrayList;
import java.util.List;

public class LayerContainer extends FrameLayout {
    private final List<Layer> mLayers = new ArrayList<>();

    public LayerContainer(Context context) {
        super(context);
    }

    /** The container needs nothing of its player. */
    public void bindPlayer(BaseVideoPlayer player) {
    }

    public void attachKernelLayer(KernelLayer kernelLayer) {
        put(kernelLayer, 0, null);
    }

    public void addLayer(Layer layer) {
        addLayer(layer, null);
    }

    public void addLayer(Layer layer, FrameLayout.LayoutParams params) {
        put(layer, mLayers.size(), params);
    }

    /** Goes under the layers added so far, just above the kernel layer. */
    public void insertLayer(Layer layer, FrameLayout.LayoutParams params) {
        put(layer, !mLayers.isEmpty() && mLayers.get(0) instanceof KernelLayer ? 1 : 0, params);
    }

    private void put(Layer layer, int index, FrameLayout.LayoutParams params) {
        View view = layer.attachContext(getContext());
        mLayers.add(index, layer);
        addView(view, index, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void detachLayer(Layer layer) {
        if (mLayers.remove(layer)) {
            removeView(layer.getContentView());
        }
    }

    public void dispatchEvent(VideoEvent event) {
        for (Layer layer : new ArrayList<>(mLayers)) {
            layer.onVideoEvent(event);
        }
    }

    /** The layers keep their views while the container is out of its parent. */
    public void onContainerDetach() {
    }

    public void release() {
        removeAllViews();
        mLayers.clear();
    }
}

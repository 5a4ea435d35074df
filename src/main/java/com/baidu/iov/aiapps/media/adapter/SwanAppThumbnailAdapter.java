/*
 * Binds a RecyclerView strip of thumbnails for media models. Each row shows a downsized image, a
 * badge for VideoModel items and a selection mark when the model equals selectedModel.
 * setMediaModels replaces the list and selects its only entry when it holds exactly one.
 * setCurrentSelectedModel moves the selection, refreshes only the rows of the old and new model,
 * and returns the new index. Every accessor tolerates a null list.
 */
package com.baidu.iov.aiapps.media.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.swan.apps.media.chooser.model.MediaModel;
import com.baidu.swan.apps.media.chooser.model.VideoModel;
import com.baidu.iov.aiapps.media.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * ThumbnailAdapter
 *
 */
public class SwanAppThumbnailAdapter extends RecyclerView.Adapter<SwanAppThumbnailAdapter.ThumbnailHolder> {
    /**
     * Compared with equals, so it can match a row even when the instance differs; it may also be
     * absent from the list.
     */
    private MediaModel selectedModel;
    /**
     * Pixel size from a dimension resource, used as both resize bounds.
     */
    private int thumbnailSize;

    private ArrayList<MediaModel> mediaModels;

    /**
     * SwanAppThumbnailAdapter
     *
     * @param context context
     */
    public SwanAppThumbnailAdapter(Context context) {

        thumbnailSize = context.getResources().getDimensionPixelSize(R.dimen.swanapp_preview_thumbnail);
    }

    /**
     * getMediaModels
     *
     * @return mediaModels
     */
    public ArrayList<MediaModel> getMediaModels() {
        return mediaModels;
    }

    /**
     * setMediaModels
     *
     * @param mediaModels mediaModels
     */
    public void setMediaModels(ArrayList<MediaModel> mediaModels) {
        this.mediaModels = mediaModels;
        // Only a one-item list is auto-selected; otherwise the previous selection is kept, even if
        // it is no longer in the new list.
        if (mediaModels != null && mediaModels.size() == 1) {
            this.selectedModel = mediaModels.get(0);
        }

        notifyDataSetChanged();
    }

    /**
     * setCurrentSelectedModel
     *
     * @param model model
     * @return currentIndex
     */
    public int setCurrentSelectedModel(MediaModel model) {
        // A null list returns 0 rather than -1 and leaves the selection unchanged.
        if (mediaModels == null) {
            return 0;
        }
        int currentIndex = -1;
        MediaModel pretModel = this.selectedModel;
        this.selectedModel = model;
        // status counts matching rows, and the loop stops once both the old and new rows are
        // found. If the model is not in the list the method returns -1, but the selection is still
        // set.
        for (int i = 0, count = mediaModels.size(), status = 0; i < count; i++) {
            if (pretModel != null && pretModel.equals(mediaModels.get(i))) {
                notifyItemChanged(i);
                status++;
            }

            if (model != null && model.equals(mediaModels.get(i))) {
                notifyItemChanged(i);
                status++;
                currentIndex = i;
            }

            if (status >= 2) {
                break;
            }
        }
        return currentIndex;
    }

    /**
     * getItem
     *
     * @param position position
     * @return MediaModel
     */
    public MediaModel getItem(int position) {
        // Out-of-range positions and a null list give null instead of throwing.
        if (mediaModels == null || position < 0 || position >= mediaModels.size()) {
            return null;
        }
        return mediaModels.get(position);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.swanapp_thumbnail_drag_item, parent, false);
        return new ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        if (mediaModels == null) {
            return;
        }
        MediaModel model = mediaModels.get(position);
        // The controller set at the end of this method replaces the image from this call.
        holder.photoView.setImageURI(Uri.fromFile(new File(model.getPath())));

        holder.videoIcon.setVisibility(model instanceof VideoModel ? View.VISIBLE : View.GONE);
        // Exactly the rows equal to selectedModel show the selection mark.
        holder.selectedView.setVisibility(model.equals(selectedModel) ? View.VISIBLE : View.GONE);

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(
                Uri.fromFile(new File(model.getPath())));
        // Decodes within a square of the thumbnail size.
        requestBuilder.setResizeOptions(new ResizeOptions(thumbnailSize, thumbnailSize));
        requestBuilder.setLocalThumbnailPreviewsEnabled(true);

        // Autoplay is off, so animated files stay still in the strip.
        AbstractDraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.photoView.getController()).setAutoPlayAnimations(false)
                        .setImageRequest(requestBuilder.build()).build();
        holder.photoView.setController(draweeController);
    }

    @Override
    public int getItemCount() {
        if (mediaModels == null) {
            return 0;
        }
        return mediaModels.size();
    }

    class ThumbnailHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView photoView;
        private View selectedView;
        private View videoIcon;

        ThumbnailHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.drag_photo_view);
            videoIcon = itemView.findViewById(R.id.album_thumbnail_video);
            selectedView = itemView.findViewById(R.id.album_thumbnail_selected);
        }
    }
}

/*
 * Feeds a paged view one image per page from a search result. The page count comes from the
 * result's image list. Each page inflates an item layout whose network image view loads that
 * image's large URL. The selected page index is read from and written to the result object itself.
 * setSearchResult must be called before any paging method, since each of them reads the result.
 */
package com.baidu.che.codriver.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.adapter.AdapterDataProvider;
import com.baidu.che.codriver.util.ImageLoaderUtil;
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.vr.command.SearchResult;

public class ImageSearchAdapter implements View.OnClickListener,AdapterDataProvider {
    private Context context;

    private SearchResult searchResult;

    /**
     * One image per page, so pages and images match one to one.
     */
    private int pageSize = 1;
    private int currentPage = 0;

    public ImageSearchAdapter(Context context) {
        this.context = context;
    }

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getPageCount() {
        // Float division followed by a ceiling: 5 images over a page size of 1 give 5 pages, and a
        // page size of 2 would give ceil(2.5) = 3.
        return (int) Math.ceil((float)searchResult.imageData.list.size() / pageSize);
    }

    @Override
    public View getPageView(int position) {
        // Inflated with no parent, so the caller attaches the returned view.
        ViewGroup target = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_imagesearch, null);
        NetworkImageView networkImageView = (NetworkImageView) target.findViewById(R.id.imageView);
        // The same placeholder shows while the image loads and when the load fails.
        networkImageView.setDefaultImageResId(R.drawable.image_search_placeholder);
        networkImageView.setErrorImageResId(R.drawable.image_search_placeholder);
        // position indexes the image list directly, so it must lie between 0 and the list size
        // minus one.
        networkImageView.setImageUrl(searchResult.imageData.list.get(position).bigImage, ImageLoaderUtil.getImageLoader());
        Logger.e("sanba", "imagesearchurl:" +searchResult.imageData.list.get(position).smailImage);
        markLoaded();
        return target;
    }

    @Override
    public void setCurrentIndex(int position) {
        // Stored on the shared result, so any holder of the same SearchResult sees the selected
        // index.
        searchResult.currentIndex = position;
    }

    @Override
    public int getCurrentIndex() {
        return searchResult.currentIndex;
    }

    private void markLoaded() {
        
    }
}

/*
 * Shows image-search results as a paged list in switch_page_layout, titled with the result text.
 * On each bind the stored message, which must be a SearchResult, feeds a new ImageSearchAdapter.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.vr.command.SearchResult;
import com.baidu.che.codriver.widget.ImageSearchAdapter;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class ImageSearchItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_IMAGE_SEARCH;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        // A stored message of any other class throws ClassCastException here.
        SearchResult result = (SearchResult) getData();
        // set adapter
        ImageSearchAdapter adapter = new ImageSearchAdapter(convertView.getContext());
        adapter.setSearchResult(result);
        switchPageLayout.setAdapter(adapter);
        // The title comes from the same SearchResult that feeds the adapter, so the heading always
        // matches the rows shown.
        switchPageLayout.setTitle(result.text);
    }
}

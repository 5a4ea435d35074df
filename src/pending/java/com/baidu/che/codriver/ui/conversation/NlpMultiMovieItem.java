/*
 * Shows multi-movie (cinema) results as a paged list in switch_page_layout. Each bind feeds a new
 * CinemaAdapter from the CinemaMessage's cinemaData. The title states the count only for larger
 * result sets.
 */
package com.baidu.che.codriver.ui.conversation;

import android.view.LayoutInflater;
import android.view.View;

import com.baidu.galdera.R;
import com.baidu.che.codriver.protocol.data.nlp.CinemaData;
import com.baidu.che.codriver.ui.adapter.CinemaAdapter;
import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.che.codriver.ui.card.CinemaMessage;
import com.baidu.che.codriver.widget.SwitchPageLayout;

public class NlpMultiMovieItem extends ConversationItem {
    @Override
    BaseMessage.MessageType getType() {
        return BaseMessage.MessageType.TYPE_NLP_MULTIMOVIE;
    }

    @Override
    View createView(View parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_page_layout, null);
    }

    @Override
    void bindView(View convertView) {
        SwitchPageLayout switchPageLayout = (SwitchPageLayout) convertView;
        CinemaAdapter adapter = new CinemaAdapter(convertView.getContext());
        // The stored message must be a CinemaMessage, or the cast throws ClassCastException.
        CinemaMessage msg = (CinemaMessage)getData();
        CinemaData cinemaData = msg.cinemaData;
        adapter.setData(cinemaData);
        switchPageLayout.setAdapter(adapter);
        // With 5 cinemas, the title is multi_movie_title formatted with 5. With 3 or fewer, it is
        // get_these_results. cinemaData and its list must be non-null here.
        if (cinemaData.list.size() > 3) {
            switchPageLayout.setTitle(convertView.getContext().getString(R.string.multi_movie_title,
                    cinemaData.list.size()));
        } else {
            switchPageLayout.setTitle(convertView.getContext().getString(R.string.get_these_results));
        }
    }
}

/*
 * Home-page map card that inflates a layout with three navigation entries and four voice-command
 * bubbles, all using this fragment as their click listener. Tapping a bubble sends its current
 * text to CodriverAdapter as a query. refreshBubbleData empties all four bubbles.
 */
package com.baidu.carlife.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.codriver.adapter.CodriverAdapter;
import com.baidu.carlife.radio.request.EmptyRequest;
import com.baidu.navi.fragment.ContentFragment;

public class HomeMapFragment extends ContentFragment implements View.OnClickListener{

    private TextView homeNavText;
    private TextView companyNavText;
    private TextView voiceNavText;
    private TextView voiceCommand1Text;
    private TextView voiceCommand2Text;
    private TextView voiceCommand3Text;
    private TextView voiceCommand4Text;
    private EmptyRequest radioModel;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the root element's layout attributes are not applied by this
        // call.
        mContentView = inflater.inflate(R.layout.homepage_map_fragment,null);
        homeNavText = (TextView)mContentView.findViewById(R.id.homepage_nav_home);
        companyNavText = (TextView)mContentView.findViewById(R.id.homepage_nav_company);
        voiceNavText = (TextView)mContentView.findViewById(R.id.homepage_nav_voice);
        homeNavText.setOnClickListener(this);
        companyNavText.setOnClickListener(this);
        voiceNavText.setOnClickListener(this);

        // The ids v_c, v_c1, v_c2 and v_c3 map in order to commands 1 to 4, and onClick relies on
        // the same pairing.
        voiceCommand1Text = (TextView)mContentView.findViewById(R.id.v_c);
        voiceCommand2Text = (TextView)mContentView.findViewById(R.id.v_c1);
        voiceCommand3Text = (TextView)mContentView.findViewById(R.id.v_c2);
        voiceCommand4Text = (TextView)mContentView.findViewById(R.id.v_c3);
        voiceCommand1Text.setOnClickListener(this);
        voiceCommand2Text.setOnClickListener(this);
        voiceCommand3Text.setOnClickListener(this);
        voiceCommand4Text.setOnClickListener(this);
        return mContentView;
    }

    @Override
    protected void onInitView() {
        radioModel = new EmptyRequest();

    }

    @Override
    protected void onUpdateStyle(boolean isDarkUi) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.homepage_nav_home:
            case R.id.homepage_nav_company:
            case R.id.homepage_nav_voice:
                break;
            case R.id.v_c:
                // Sends whatever the bubble currently shows. After refreshBubbleData this is an
                // empty string.
                CodriverAdapter.getInstance().sendQuery(voiceCommand1Text.getText().toString());
                break;
            case R.id.v_c1:
                CodriverAdapter.getInstance().sendQuery(voiceCommand2Text.getText().toString());
                break;
            case R.id.v_c2:
                CodriverAdapter.getInstance().sendQuery(voiceCommand3Text.getText().toString());
                break;
            case R.id.v_c3:
                CodriverAdapter.getInstance().sendQuery(voiceCommand4Text.getText().toString());
                break;

        }
    }
    /**
     * Needs the views assigned in onCreateContentView; calling it earlier would hit null fields.
     */
    public void refreshBubbleData() {
        voiceCommand1Text.setText("");
        voiceCommand2Text.setText("");
        voiceCommand3Text.setText("");
        voiceCommand4Text.setText("");
    }

}

/*
 * Shows a voice-usage help page as an expandable list in which each group is a command category
 * from string resources and each group has exactly one child with its content text. Expanding a
 * group collapses all the others. Focus setup links the title-bar back button, the list, and
 * optionally a scroll bar. When the page was opened by voice and voice control is not enabled,
 * destroying it asks the dialog manager's delegate to go back to the previous screen, and the
 * driving state closes the page.
 */
package com.baidu.carlife.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.navi.fragment.ContentFragment;
import com.brinorix.FocusScrollBar;
import com.brinorix.ListScrollBar;

/**
 * 语音使用指南
 */
public class VoiceHelpFragment extends ContentFragment implements View.OnClickListener {
    /** Show-bundle key: true when a voice command opened this page. */
    public static final String KEY_CREATED_BY_VOICE = "created_by_voice";

    private ImageView backButton;
    private TextView mTvTitle;
    private ExpandableListView helpListView;
    private ListScrollBar mListScrollBar;
    private HelpListAdapter adapter;
    /**
     * Used by the adapter's field initializers to load the string arrays; the adapter's views are
     * inflated from getContext() instead.
     */
    private Context mContext = GaldeRaContext.getInstance();
    private ListFocusArea mFocusListView;
    private FocusScrollBar mFocusScrollBar;

    /**
     * -1 means no group; both values are set by the adapter's expand and collapse callbacks.
     */
    private int expandedGroup = -1;
    private int  collapsedGroup = -1;
    private boolean createdByVoice;

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_voice_help, null);
        // initView runs first because initData uses the views it looks up.
        initView(view);
        initData();
        return view;
    }

    @Override
    protected void onInitView() {
        // getBoolean returns false when the key is missing, so only an explicit true marks the
        // page as voice-created.
        createdByVoice = mShowBundle != null && mShowBundle.getBoolean(KEY_CREATED_BY_VOICE);
    }

    private void initView(View view) {
        backButton = (ImageView) view.findViewById(R.id.btn_back);
        mTvTitle = (TextView) view.findViewById(R.id.title_text);
        mListScrollBar = (ListScrollBar)view.findViewById(R.id.listScrollBar);
        helpListView = (ExpandableListView) view.findViewById(R.id.help_expendlistview);
        if(mTvTitle != null) {
            mTvTitle.setText(R.string.home_more_voice);
        }
    }

    private void initData() {
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        // Without the list no adapter is set, and onInitFocusAreas also returns early in that
        // case.
        if (helpListView == null) {
            return;
        }
        adapter = new HelpListAdapter();
        helpListView.setAdapter(adapter);

        helpListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                //收缩其他组
                int groupCount = helpListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i) {// 除了被点击的组,其他组都折叠
                        helpListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.btn_back){
            back();
        }
    }

    @Override
    public void onInitFocusAreas() {
        // The title area is rebuilt on each call, while the list and scroll-bar areas are cached.
        FocusArea mFocusUpArea = new FocusArea(mContentView.findViewById(R.id.title_layout), 2);
        mFocusUpArea.addSubView(mContentView.findViewById(R.id.btn_back));
        // Returning here skips both focus registration and the superclass step.
        if (helpListView == null){
            return;
        }
        if (mFocusListView == null) {
            mFocusListView = new ListFocusArea(helpListView, 4);
        }

        // The scroll-bar area is created once, when scroll-bar focus is enabled, and then the list
        // is registered first; without it, the title bar comes first.
        if (CustomManager.getInstance().isScrollBarFocusEnabled() && mFocusScrollBar == null) {
            mFocusScrollBar = new FocusScrollBar(mListScrollBar, 5);
        }

        if (CustomManager.getInstance().isScrollBarFocusEnabled()) {
            FocusManager.getInstance().setFocusAreas(mFocusListView, mFocusUpArea,
                    mFocusScrollBar);
        } else {
            FocusManager.getInstance().setFocusAreas(mFocusUpArea, mFocusListView);
        }
        // Initial focus always goes to the list, whichever order the areas were registered in.
        FocusManager.getInstance().requestFocus(mFocusListView);

        super.onInitFocusAreas();
    }

    @Override
    public void driving() {
        super.driving();

        // The page is closed before the driving state is reported.
        back();
        DrivingStateManager.getInstance().onDriving();
    }

    @Override
    protected void onUpdateStyle(boolean isDay) {
    }

    @Override
    protected void onUpdateOrientation(int orientation) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        boolean dcsInGaldeRa = VoiceControlPresenter.getInstance().isVoiceEnabled();
        GalderaLogUtil.i("Framework", "isCreateByVoice = " + createdByVoice + ", dcsInGaldeRa = " + dcsInGaldeRa);
        // The cast requires DialogManager's delegate to be a GalderaViewWrapper, and throws
        // otherwise.
        if (createdByVoice && !dcsInGaldeRa) {
            ((GalderaViewWrapper)DialogManager.getInstance().getDelegate()).backToPrevious();
        }
    }

    class HelpListAdapter extends BaseExpandableListAdapter {
        /**
         * The arrays are read once, when the adapter is built; the group count is the title count,
         * and tips and contents are indexed by group position, each checked against its own
         * length, so a shorter array gives empty text instead of failing.
         */
        String[] groupTitles = mContext.getResources().getStringArray(R.array.voice_help_types);
        String[] groupTips = mContext.getResources().getStringArray(R.array.voice_help_types_tip);
        String[] childContents = mContext.getResources().getStringArray(R.array.voice_help_types_content);

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean flag, View contentView, ViewGroup parent) {
            ChildViewHolder holder;
            // A new child view is inflated on every call and the passed view is ignored, so no
            // holder is kept.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.help_page_child, null);
            holder = new ChildViewHolder();
            holder.childText = (TextView) contentView.findViewById(R.id.child_text);
            if (groupPosition >= 0 && groupPosition < childContents.length) {
                holder.childText.setText(childContents[groupPosition]);
            } else {
                holder.childText.setText("");
            }
            return contentView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group has exactly one child, its content text.
            return 1;
        }

        @Override
        public Object getGroup(int id) {
            return id;
        }

        @Override
        public int getGroupCount() {
           return groupTitles.length;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup parent) {
            GroupViewHolder holder = null;
            // Group rows are reused: the holder is stored as the view's tag on first inflate and
            // read back afterward.
            if (contentView == null) {
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.help_page_group, null);
                holder = new GroupViewHolder();
                holder.divider = (ImageView) contentView.findViewById(R.id.divider);
                holder.groupText = (TextView) contentView.findViewById(R.id.group_text);
                holder.groupTextTwo = (TextView) contentView.findViewById(R.id.group_text_two);
                holder.groupArrow = (ImageView) contentView.findViewById(R.id.group_down);
                contentView.setTag(holder);
            } else {
                holder = (GroupViewHolder) contentView.getTag();
            }

            // The first group has no divider, and every later one gets a dark-blue divider colored
            // by the skin manager.
            if (groupPosition == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.divider.setBackgroundColor(SkinManager2.getInstance().getColor(R.color.color_dark_blue));
            }

            // A negative position clears both texts.
            if (groupPosition >= 0) {
                if (groupPosition < groupTitles.length) {
                    holder.groupText.setText(groupTitles[groupPosition].toString());
                } else {
                    holder.groupText.setText("");
                }

                if (groupPosition < groupTips.length) {
                    holder.groupTextTwo.setText(groupTips[groupPosition]);
                } else {
                    holder.groupTextTwo.setText("");
                }
            } else {
                holder.groupText.setText("");
                holder.groupTextTwo.setText("");
            }

            // Expanded groups show the pull-up arrow and collapsed ones the drop-down arrow; the
            // collapsed branch sets the tip text again with the same value chosen above.
            if (isExpanded) {
                holder.groupArrow.setImageDrawable(getResources().getDrawable(R.drawable.com_ic_pullup));
            } else {
                if (groupPosition >= 0 && groupPosition < groupTips.length) {
                    holder.groupTextTwo.setText(groupTips[groupPosition]);
                } else {
                    holder.groupTextTwo.setText("");
                }
                holder.groupArrow.setImageDrawable(getResources().getDrawable(R.drawable.com_ic_dropdown));
            }

            return contentView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            // Expanding a group clears the collapsed marker and collapsing clears the expanded
            // one, so at most one of the two is set.
            collapsedGroup = -1;
            expandedGroup = groupPosition;
            System.out.println("onGroupExpanded");
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            expandedGroup = -1;
            collapsedGroup = groupPosition;
            System.out.println("onGroupCollapsed");
        }

    }

    class GroupViewHolder {
        ImageView divider;
        TextView groupText;
        TextView groupTextTwo;
        ImageView groupArrow;
    }

    class ChildViewHolder {
        TextView childText;
    }
}

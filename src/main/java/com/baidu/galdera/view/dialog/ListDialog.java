/*
 * Builds a navigation dialog whose body is a single ListView, and exposes chainable setters for
 * both the dialog frame and the list. The dialog is inflated from navi_dialog_listview, and
 * initView binds the list. The list setters then configure that bound view, so the dialog must be
 * initialised before they are called. Plain string lists are shown through the inner
 * TextItemAdapter, which renders one text row per string and styles the final row differently.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.navisdk.ui.util.BNStyleManager;

import java.util.ArrayList;

public class ListDialog extends NaviDialog {

    /**
     * Each override below only delegates to NaviDialog and returns this typed as ListDialog, so a
     * call chain can continue into list-specific setters such as setAdapter.
     */
    @Override
    public ListDialog setTitleText(String title) {
        super.setTitleText(title);
        return this;
    }

    @Override
    public ListDialog setTitleText(int id) {
        super.setTitleText(id);
        return this;
    }

    @Override
    public ListDialog setFirstBtnText(String text) {
        super.setFirstBtnText(text);
        return this;
    }
    
    @Override
    public ListDialog setSecondBtnText(String text) {
        super.setSecondBtnText(text);
        return this;
    }

    @Override
    public ListDialog setFirstBtnText(int id) {
        super.setFirstBtnText(id);
        return this;
    }
    
    @Override
    public ListDialog setSecondBtnText(int id) {
        super.setSecondBtnText(id);
        return this;
    }

    @Override
    public ListDialog setContent(View view) {
        super.setContent(view);
        return this;
    }
    
    @Override
    public ListDialog setContentList(View view) {
        super.setContentList(view);
        return this;
    }
    
    @Override
    public ListDialog setOnFirstBtnClickListener(ButtonClickListener l) {
        super.setOnFirstBtnClickListener(l);
        return this;
    }

    @Override
    public ListDialog setOnSecondBtnClickListener(ButtonClickListener l) {
        super.setOnSecondBtnClickListener(l);
        return this;
    }

    @Override
    public ListDialog setContentWidth(int width) {
        super.setContentWidth(width);
        return this;
    }
    
    @Override
    public ListDialog setContentHeight(int height) {
        super.setContentHeight(height);
        return this;
    }
    
    @Override
    public ListDialog setFirstBtnEnabled(boolean enable) {
    	super.setFirstBtnEnabled(enable);
    	return this;
    }
    
    @Override
    public ListDialog setSecondBtnEnabled(boolean enable) {
    	super.setSecondBtnEnabled(enable);
    	return this;
    }
    
    @Override
    public ListDialog setListTitleText(String title) {
        super.setListTitleText(title);
        return this;
    }
    
    /**
     * Stays null until initView binds it from R.id.list_view.
     */
    private ListView listView;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        // Inflated with no parent view, and the layout must contain the R.id.list_view that
        // initView looks up.
        return LayoutInflater.from(mContext).inflate(R.layout.navi_dialog_listview, null);
    }

    @Override
    protected int getCustomWidth() {
        // Returns the resource dimension converted to whole pixels for the current screen density.
        return mContext.getResources().getDimensionPixelSize(R.dimen.common_dialog_navi);
    }

    /**
     * Does not call super.initView, so this class binds only listView. The list setters below all
     * use listView and depend on this having run.
     */
    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.list_view);
    }

    public ListDialog setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }
    
    /**
     * 返回list view
     */
    public ListView getListView() {
        return this.listView;
    }

    public ListDialog setItemClickListener(AdapterView.OnItemClickListener l) {
        listView.setOnItemClickListener(l);
        return this;
    }

    public ListDialog setListWidth(int width) {
        // The cast requires the list's parent in the layout to supply FrameLayout.LayoutParams, or
        // it throws ClassCastException. Setting the params back makes the list lay itself out
        // again with the new width.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.width = width;
        listView.setLayoutParams(params);
        return this;
    }

    public ListDialog setListHeight(int height) {
        // Same cast rule as setListWidth, applied to the height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
        return this;
    }

    public ListDialog setListSelection(int pos) {
        // Positions the list so the row at pos is selected or scrolled to.
        listView.setSelection(pos);
        return this;
    }
    
    /**
     * Replaces any adapter set earlier. Unlike the other list setters it returns nothing, so it
     * cannot be chained.
     */
    public void setListAdapter(ArrayList<String> textAry){
        TextItemAdapter adapter = new TextItemAdapter(textAry);
        listView.setAdapter(adapter);
    }
    
    /**
     * A non-static inner class, so the getContext call in getView resolves to the enclosing
     * dialog's context.
     */
    public class TextItemAdapter extends BaseAdapter{
        private ArrayList<String> items = new ArrayList<String>();
        public TextItemAdapter(ArrayList<String> ary){
            // Copies the strings into its own list, so later changes to the caller's list do not
            // reach the rows. A null list throws NullPointerException here.
            for(int i = 0; i < ary.size(); i++){
                items.add(ary.get(i));
            }
        }
        
        @Override
        public int getCount() {
            // An empty list yields 0 rows.
            if (items != null && items.size() > 0) {
                return items.size();
            }
            return 0;
        }
        
        @Override
        public Object getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            if (items == null || position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            // View-holder pattern: a new row stores its TextView as the tag, and a recycled row
            // reads it back, which skips findViewById.
            if(convertView == null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.tv_iv_list_item, null);
                textView = (TextView) convertView.findViewById(R.id.text_view);
                convertView.setTag(textView);
            }else{
                textView = (TextView) convertView.getTag();
            }
            
            if (items != null && position >= 0 && position < items.size()) {
                textView.setText(items.get(position));
            }
            
            // Only the last row gets the _chang background and the others get _middle, while the
            // text colour is the same in both branches. With 3 items, position 2 takes the first
            // branch and positions 0 and 1 take the second. Both branches set a background, so a
            // recycled row never keeps the background of its previous position.
            if(position == getCount()-1){
                textView.setTextColor(BNStyleManager.getColor(R.color.nsdk_string_rg_comment_dialog_title));
                convertView.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_common_dialog_chang));
            }else{
                textView.setTextColor(BNStyleManager.getColor(R.color.nsdk_string_rg_comment_dialog_title));
                convertView.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.nsdk_common_dialog_middle));
            }
            return convertView;
        }
    } 
}

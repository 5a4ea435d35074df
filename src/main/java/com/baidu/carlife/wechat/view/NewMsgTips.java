/*
 * Builds a new-message popup from an inflated layout and gives the caller its root view and
 * buttons; the caller adds the view to a parent and handles the clicks. getView hides the root
 * before returning it, and showMessage fills the icon, name and content and makes it visible
 * again. The confirm button's label follows the Type passed to showMessage or setType, and getType
 * tells a click handler which action the popup was shown for.
 */
package com.baidu.carlife.wechat.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.wechat.http.WechatImageHost;
import com.baidu.iov.devices.ScreenConfig;
import com.baidu.carlife.wechat.entity.Contact;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewMsgTips {

    private View mRootView;

    private SimpleDraweeView iconView;
    private TextView mNameTextView, contentTextView;
    private Button confirmButton, closeBtn;

    private Type msgType;

    public NewMsgTips(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent without attaching gives the root LayoutParams of the parent's type, so
        // getLayoutParams below is not null, but the caller still has to add the view itself.
        mRootView = inflater.inflate(R.layout.layout_new_msg, parent, false);

        //设置窗口大小 代码控制
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        // Half the screen width: a 1920 px wide screen gives a 960 px popup, and the height
        // follows the content.
        lp.width = ScreenConfig.getScreenWidth(context)/2;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        initViews();
    }

    public View getView() {
        // Each call hides the root, so fetching it after showMessage hides the popup again.
        mRootView.setVisibility(View.GONE);
        return mRootView;
    }

    public void showMessage(Contact contact, String content, Type type){
        setType(type);
        mRootView.setVisibility(View.VISIBLE);
        iconView.setImageURI(WechatImageHost.getBaseUrl() +contact.getIconUrl());
        mNameTextView.setText(Html.fromHtml(contact.getShowName()));
        contentTextView.setText(Html.fromHtml(content));
    }

    private void initViews(){
        iconView = (SimpleDraweeView)mRootView.findViewById(R.id.new_msg_icon);
        mNameTextView = (TextView) mRootView.findViewById(R.id.new_msg_name);
        contentTextView = (TextView)mRootView.findViewById(R.id.new_msg_content);
        confirmButton = (Button)mRootView.findViewById(R.id.new_msg_btn_ok);
        closeBtn = (Button)mRootView.findViewById(R.id.new_msg_btn_close);
    }

    public Button getCloseButton(){
        return closeBtn;
    }

    public Button getConfirmButton(){
        return confirmButton;
    }

    public void setType(Type type){
        msgType = type;
        // None of the three current constants reaches the default branch.
        switch (type){
            case Play:
                confirmButton.setText("播报");
                break;
            case Reply:
                confirmButton.setText("回复");
                break;
            case Navi:
                confirmButton.setText("发起导航");
                break;
            default:
                confirmButton.setText("确定");
                break;
        }
    }

    public Type getType(){
        return msgType;
    }

    public enum Type{
        Play,
        Reply,
        Navi
    }
}

/*
 * Builds and updates a popup card for a new chat message. The constructor inflates the layout,
 * sets its width to half the screen, and caches the child views. show fills in the icon, name and
 * text and sets the OK button label from an Action. hide only sets the view to gone and returns
 * the root. Callers attach their own click handling to the two buttons, and getAction returns the
 * last Action that was set.
 */
package com.baidu.carlife.wechat.notify;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.wechat.model.WechatMessage;
import com.baidu.carlife.wechat.config.WechatConfig2;
import com.baidu.carlife.wechat.util.DisplayUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewMsgView {

    private SimpleDraweeView icon;
    private TextView nameText;
    private TextView contentText;
    private Button okButton;
    private Button closeButton;
    private View root;

    public enum Action {
        Play,
        Reply,
        Navi
    }

    private Action action;

    public NewMsgView(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is false, the parent only supplies layout params and the root is
        // not added to it, so the caller must add the returned view itself.
        root = inflater.inflate(R.layout.layout_new_msg, parent, false);
        ViewGroup.LayoutParams rootLp = root.getLayoutParams();
        // Integer division drops the remainder: a screen width of 1280 gives 640, and so does
        // 1281.
        rootLp.width = DisplayUtils.getScreenWidth(context) / 2;
        rootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        bindViews();
    }

    public View hide() {
        root.setVisibility(View.GONE);
        return root;
    }

    public void show(WechatMessage msg, String errStr, Action action) {
        setAction(action);
        root.setVisibility(View.VISIBLE);

        // The base URL and the head image path are joined with no separator between them.
        icon.setImageURI(WechatConfig2.getBaseUrl() + msg.getHeadImgUrl());
        // fromHtml renders tags and entities in the name and text instead of showing them
        // literally.
        nameText.setText(Html.fromHtml(msg.getDisplayName()));
        contentText.setText(Html.fromHtml(errStr));
    }

    private void bindViews() {
        icon = (SimpleDraweeView) root.findViewById(R.id.new_msg_icon);
        nameText = (TextView) root.findViewById(R.id.new_msg_name);
        contentText = (TextView) root.findViewById(R.id.new_msg_content);
        okButton = (Button) root.findViewById(R.id.new_msg_btn_ok);
        closeButton = (Button) root.findViewById(R.id.new_msg_btn_close);
    }

    public Button getCloseButton() {
        return closeButton;
    }

    public Button getOkButton() {
        return okButton;
    }

    public void setAction(Action action) {
        this.action = action;
        // Switching on a null enum throws NullPointerException, so show and setAction need a
        // non-null action.
        switch (this.action) {
            case Play:
                okButton.setText("播报");
                break;
            case Reply:
                okButton.setText("回复");
                break;
            case Navi:
                okButton.setText("发起导航");
                break;
            default:
                okButton.setText("确定");
        }
    }

    public Action getAction() {
        return action;
    }
}

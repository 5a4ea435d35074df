/*
 * Builds an alert dialog that lays its buttons side by side when there are at most
 * maxHorizontalButtons of them (two by default) and stacks them otherwise. The Builder collects
 * ButtonItems and passes them to the dialog in create. onCreate then inflates the custom layout,
 * fills the content slot from createContentView and lays out the buttons, so buttons must be added
 * before create. Each button is bound by a ButtonViewHolder whose click dismisses the dialog and
 * then runs the item's listener. Subclasses supply body content by overriding createContentView.
 */
package com.baidu.iov.galdera.componet.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.swan.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按钮数量超过上限时纵向排列、否则横向排列的对话框.
 */
public class AutoOrientationBtnDialog extends SwanAppAlertDialog {
  protected Context mContext;
  private FrameLayout mContent;
  private View mDivider;
  private FrameLayout buttonContainer;
  // 横向布局容纳最多按钮数量
  private static final int DEFAULT_MAX_HORIZONTAL_BUTTONS = 2;

  /**
   * Filled by setButtons from the Builder and read only when createView runs in onCreate.
   */
  private List<ButtonItem> buttons = new ArrayList<>();
  private ViewGroup rootView;
  private int maxHorizontalButtons =
      DEFAULT_MAX_HORIZONTAL_BUTTONS;

  /**
   * Constructor.
   *
   * @param context reference
   */
  protected AutoOrientationBtnDialog(Context context) {
    super(context, R.style.NoTitleDialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    createView();
    // createView must run first so that rootView is set before it becomes the builder's custom
    // view.
    getBuilder().setCustomView(rootView);
  }

  private void createView() {
    mContext = getContext();
    // The container supplies layout params only (attach is false); setCustomView in onCreate
    // attaches the root.
    rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.aiapps_view_hv_dialog, getBuilder().getCustomContainer(), false);
    mContent = (FrameLayout) rootView.findViewById(R.id.hv_content);
    mDivider = rootView.findViewById(R.id.hv_divider);
    buttonContainer = (FrameLayout) rootView.findViewById(R.id.hv_btn_content);
    // The default createContentView returns null, which leaves the content frame empty.
    View view = createContentView(mContent);
    if (view != null) {
      mContent.addView(view);
    }
    applyDividerColor();
    layoutButtons(buttons);
  }

  private void applyDividerColor() {
    mDivider.setBackgroundColor(getContext().getResources().getColor(R.color.aiapps_dialog_gray));
  }

  /**
   * Copies the entries into the dialog's own list, so later Builder.addButton calls do not reach
   * it; null leaves no buttons.
   */
  private void setButtons(List<ButtonItem> btns) {
    buttons.clear();
    if (btns != null) {
      buttons.addAll(btns);
    }
  }

  private void layoutButtons(List<ButtonItem> buttons) {

    if (buttons == null) {
      return;
    }
    LinearLayout buttonLL = new LinearLayout(mContext);
    buttonLL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // Example: three buttons exceed the default two and stack vertically; two buttons sit in one
    // row.
    if (buttons.size() > maxHorizontalButtons) {
      buttonLL.setOrientation(LinearLayout.VERTICAL);
    } else {
      buttonLL.setOrientation(LinearLayout.HORIZONTAL);
    }
    for (int i = 0; i < buttons.size(); i++) {
      buttonLL.addView(createButtonView(buttons.get(i), buttonLL));
      // Separators go only between buttons, so n buttons get n-1 separators, and an empty list
      // yields an empty layout.
      if (i < buttons.size() - 1) {
        // A vertical stack needs horizontal lines (type 1); a horizontal row needs vertical lines
        // (type 0).
        if (buttons.size() > maxHorizontalButtons)
          buttonLL.addView(createSeparator(1));  //horizontal divider
        else {
          buttonLL.addView(createSeparator(0)); //vertical divider
        }

      }
    }
    // Replaces whatever the container held with the new row or column.
    buttonContainer.removeAllViews();
    buttonContainer.addView(buttonLL);
  }

  private LinearLayout createButtonView(ButtonItem buttonItem, LinearLayout buttonLL) {

    LinearLayout buttonView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.aiapps_item_hv_dialog, buttonLL, false);
    Drawable criticalPanelBgDrawable = getContext().getResources().getDrawable(R.drawable.aiapp_alertdialog_button_day_bg_all_selector);
    buttonView.setBackground(criticalPanelBgDrawable);
    new ButtonViewHolder(buttonView, this).bind(buttonItem);
    return buttonView;
  }

  /**
   * Type 1 gives a full-width, 1-pixel-tall line; any other value gives a 1-pixel-wide,
   * full-height line.
   */
  private View createSeparator(int type) {
    View inside = new View(mContext);
    inside.setBackgroundColor(mContent.getResources().getColor(R.color.aiapps_dialog_gray));
    if (type == 1) {
      inside.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    } else {
      inside.setLayoutParams(new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    return inside;
  }

  /**
   * Buttonviewholder.
   */
  public class ButtonViewHolder {

    TextView titleView;
    TextView subTitleView;
    LinearLayout buttonView;
    AutoOrientationBtnDialog dialog;

    public ButtonViewHolder(View view, AutoOrientationBtnDialog dialog) {
      if (view != null) {
        titleView = (TextView) view.findViewById(R.id.hv_btn_text);
        subTitleView = (TextView) view.findViewById(R.id.hv_btn_subtext);
        buttonView = (LinearLayout) view;
        this.dialog = dialog;
      }
    }

    public void bind(final ButtonItem item) {
      if (item == null) {
        return;
      }
      titleView.setText(item.mText);
      // Colors are resource ids; the default -1 fails this check, so the layout's own text color
      // is kept.
      if (item.textColor > 0) {
        titleView.setTextColor(mContent.getResources().getColor(item.textColor));
      }
      // An empty subtitle is set to GONE, so the button shows only its title.
      if (!TextUtils.isEmpty(item.mSubText)) {
        subTitleView.setVisibility(View.VISIBLE);
        subTitleView.setText(item.mSubText);
      } else {
        subTitleView.setVisibility(View.GONE);
      }
      if (item.subTextColor > 0) {
        subTitleView.setTextColor(mContent.getResources().getColor(item.subTextColor));
      }

      buttonView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The dialog is dismissed before the listener runs, and the listener receives the
          // clicked button view.
          dialog.dismiss();
          if (item.listener != null) {
            item.listener.onClick2(v);
          }
        }
      });
    }
  }

  /**
   * 创建子view.
   *
   * @param header view
   * @return view
   */
  protected View createContentView(ViewGroup header) {

    // Default has no body; a subclass returns a view, which createView adds to the content frame.
    return null;
  }

  /**
   * 按钮点击事件.
   */
  public interface OnButtonClickListener {

    void onClick2(View view);
  }

  /**
   * button item.
   */
  public static class ButtonItem {

    /**
     * The subtitle stays null and subTextColor stays -1, so bind hides the subtitle and leaves its
     * color alone.
     */
    public ButtonItem(CharSequence text, int textColor, OnButtonClickListener listener) {
      this.mText = text;
      this.textColor = textColor;
      this.listener = listener;
    }

    public ButtonItem(CharSequence text, CharSequence subText, int textColor, int subTextColor, OnButtonClickListener listener) {
      this.mText = text;
      this.mSubText = subText;
      this.textColor = textColor;
      this.subTextColor = subTextColor;
      this.listener = listener;
    }

    public CharSequence mText;
    public CharSequence mSubText;
    public int textColor = -1;
    public int subTextColor = -1;

    public OnButtonClickListener listener;

    /**
     * Calls the listener without dismissing, unlike a click handled through ButtonViewHolder.
     */
    public void dispatchClick(View dialog) {
      if (listener != null) {
        listener.onClick2(dialog);
      }
    }
  }

  /**
   * Builder.
   */
  public static class Builder extends SwanAppAlertDialog.AlertDialogBuilder {
    //Dialog Buttons
    private List<ButtonItem> list = new ArrayList<>();

    public Builder(Context context) {
      super(context);
      // The base button panel and divider are hidden because this dialog draws its own buttons
      // inside its custom layout.
      setButtonPanelVisible(false);
      setDividerVisible(false);
    }

    @Override
    protected SwanAppAlertDialog createDialog(Context context) {
      AutoOrientationBtnDialog dialog = new AutoOrientationBtnDialog(context);
      return dialog;
    }

    public Builder addButton(ButtonItem item) {
      if (item != null) {
        list.add(item);
      }
      return this;
    }

    @Override
    public SwanAppAlertDialog create() {
      // The cast holds because createDialog above always returns an AutoOrientationBtnDialog.
      AutoOrientationBtnDialog dialog = (AutoOrientationBtnDialog) super.create();
      // The buttons are set here, before onCreate runs, so createView lays them out.
      dialog.setButtons(list);
      return dialog;
    }
  }
}

/*
 * Builds and shows the in-game menu as an undimmed dialog. Items come from AppSettingInfo: an
 * optional member entry, then the entries named in downloadChannels, or else resolution and exit.
 * MenuPanelFactory creates each item view tagged with its MenuType, and the views are laid out in
 * rows. A tap reads the tag, calls the matching RecordMenuListener method and dismisses the
 * dialog; dismiss drops the listener.
 */
package gamebox;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.baidu.gamebox.R;

public final class RecordMenuDialog extends Dialog implements View.OnClickListener {
    /**
     * setContentView must run before buildMenuItems so findViewById finds the container and the
     * debug button; dimAmount 0 leaves the screen behind undarkened.
     */
    public RecordMenuDialog(@NonNull Context context, AppSettingInfo menuInfo) {
        super(context, R.style.gb_AdDialogNoAnim);
        setContentView(R.layout.gb_record_menu);
        // Both fields are assigned before buildMenuItems, which reads them.
        this.context = context;
        this.menuInfo = menuInfo;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.dimAmount = 0.0f;
        onWindowAttributesChanged(layoutParams);

        buildMenuItems();
    }

    private void buildMenuItems() {
        ViewGroup container = findViewById(R.id.record_container);

        MenuPanelFactory.getInstance();
        ViewListBuilder builder = new ViewListBuilder();

        if(menuInfo != null) {

            // The member entry appears only when sharePageCount equals MODE_THREE - 1; closeable
            // chooses TYPE_MEMBER, otherwise TYPE_MEMBER_GAME.
            if(menuInfo.sharePageCount == AppSettingInfo.ModeConstants.MODE_THREE - 1) {
                if(menuInfo.closeable) {
                    builder.addView(MenuPanelFactory.createMenuView(context,
                            MenuPanelFactory.MenuType.TYPE_MEMBER, this));
                } else {
                    builder.addView(MenuPanelFactory.createMenuView(context,
                            MenuPanelFactory.MenuType.TYPE_MEMBER_GAME, this));
                }
            }

            if(menuInfo.downloadChannels != null && menuInfo.downloadChannels.length > 0) {
                // the exit entry always goes last
                MenuPanelFactory.MenuType exitType = null;
                for (String key: menuInfo.downloadChannels) {
                    // Keys that fromValue cannot map are skipped; a repeated key other than exit
                    // adds its item again, while any number of exit keys yields a single exit
                    // item.
                    MenuPanelFactory.MenuType type = MenuPanelFactory.fromValue(key);
                    if(type != null) {
                        if(type == MenuPanelFactory.MenuType.TYPE_EXIT) {
                            exitType = MenuPanelFactory.MenuType.TYPE_EXIT;
                        } else {
                            builder.addView(MenuPanelFactory.createMenuView(context,
                                    type, this));
                        }
                    }
                }
                if(exitType != null) {
                    builder.addView(MenuPanelFactory.createMenuView(context,
                            MenuPanelFactory.MenuType.TYPE_EXIT, this));
                }
            } else {
                // With no channels, or with no menuInfo at all, the menu shows just resolution and
                // exit.
                builder.addView(MenuPanelFactory.createMenuView(context,
                        MenuPanelFactory.MenuType.TYPE_RESOLUTON, this))
                        .addView(MenuPanelFactory.createMenuView(context,
                                MenuPanelFactory.MenuType.TYPE_EXIT, this));
            }

        } else {
            builder.addView(MenuPanelFactory.createMenuView(context,
                    MenuPanelFactory.MenuType.TYPE_RESOLUTON, this))
                    .addView(MenuPanelFactory.createMenuView(context,
                            MenuPanelFactory.MenuType.TYPE_EXIT, this));
        }


        // Items are laid out in rows of maxColumns with the rest in a last short row; e.g. with
        // maxColumns 3, 7 items give two full rows and one row of 1.
        if(builder.views != null && container != null) {
            int total = builder.views.size();
            if(total > 0) {
                int offset = 0;
                // Integer division gives the full rows and the remainder fills the last row;
                // offset advances by maxColumns per full row, so with 3 columns and 7 items the
                // rows start at 0 and 3 and the short row at 6.
                int rows = total / builder.maxColumns;
                int rowLeftCount = total % builder.maxColumns;
                if(rows > 0) {
                    for (int i = 0; i < rows; i++) {
                        LinearLayout linearLayout = new LinearLayout(container.getContext());
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        for (int j = 0; j < builder.maxColumns; j++) {
                            View view = builder.views.get(offset + j);
                            linearLayout.addView(view);
                            // Each item is sized to gb_menu_item_width in both dimensions, giving
                            // square cells.
                            ViewUtils.setSizeByDimenRes(view,R.dimen.gb_menu_item_width, R.dimen.gb_menu_item_width);
                        }
                        offset = offset + builder.maxColumns;
                        container.addView(linearLayout);
                    }
                }

                if(rowLeftCount > 0) {
                    LinearLayout linearLayout = new LinearLayout(container.getContext());
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    for (int k = 0; k < rowLeftCount; k++) {
                        View view = builder.views.get(offset + k);
                        linearLayout.addView(view);
                        ViewUtils.setSizeByDimenRes(view,R.dimen.gb_menu_item_width, R.dimen.gb_menu_item_width);
                    }
                    container.addView(linearLayout);
                }

            }
        }

        View safeTestView = findViewById(R.id.debug_btn);
        // The debug button goes through RepeatClickGuard and calls onDebug without dismissing the
        // dialog.
        safeTestView.setOnClickListener(new RepeatClickGuard(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onDebug();
            }
        }));

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        // A view without a MenuType tag only dismisses. The listener is called before dismiss
        // because dismiss sets it to null.
        MenuPanelFactory.MenuType menuType = (MenuPanelFactory.MenuType) view.getTag();
        if(menuType == null) {
            dismiss();
            return;
        }
        switch (menuType) {
            case TYPE_MEMBER:
            case TYPE_MEMBER_GAME:
                if (listener != null) {
                    listener.onMember();
                }
                break;
            case TYPE_RECORD:
                if (listener != null) {
                    listener.onRecord();
                }
                break;
            case TYPE_CAPTURE:
                if (listener != null) {
                    listener.onCapture();
                }
                break;
            case TYPE_MY_RECORD:
                if (listener != null) {
                    listener.onMyRecord();
                }
                break;
            case TYPE_GAME_CIRCLE:
                if (listener != null) {
                    listener.onGameCircle();
                }
                break;
            case TYPE_RESOLUTON:
                if (listener != null) {
                    listener.onResolution();
                }
                break;
            case TYPE_EXIT:
                if (listener != null) {
                    listener.onExit();
                }
                break;
            case TYPE_GAME_FEEDBACK:
                if (listener != null) {
                    listener.onGameFeedback();
                }
                break;
            default:
                // do nothing
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After any dismiss the listener must be set again before the dialog is reused, or later
        // taps reach no one.
        listener = null;
    }

    /**
     * Set by the caller after construction; while null, taps only dismiss.
     */
    public RecordMenuListener listener;
    private Context context;
    private AppSettingInfo menuInfo;

}

/*
 * Makes menu item views for a panel. fromValue maps a string key to a menu type, looking only at
 * the types listed in menuTypes. createMenuView builds a view through MenuItemBuilder, attaches
 * the listener, tags the view with its type and picks an icon and title for that type. The
 * singleton carries no state, and each method shown here is static.
 */
package gamebox;

import android.content.Context;
import android.view.View;

import com.baidu.gamebox.R;

public class MenuPanelFactory {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile MenuPanelFactory instance;
    /**
     * Only these two types are matched by fromValue, although createMenuView also handles the
     * other enum constants.
     */
    public static final MenuType[] menuTypes = new MenuType[]{
        MenuType.TYPE_RESOLUTON,
        MenuType.TYPE_EXIT};

    private MenuPanelFactory() {
    }

    public static MenuPanelFactory getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, under the
        // lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (MenuPanelFactory.class) {
                if (instance == null) {
                    instance = new MenuPanelFactory();
                }
            }
        }
        return instance;
    }

    public static MenuType fromValue(String value) {
        for (MenuType type : menuTypes) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        // Unknown keys, and keys of types outside menuTypes such as "capture", return null. A null
        // value also returns null, since equals(null) is false.
        return null;
    }

    public enum MenuType {
        TYPE_MEMBER("member"),
        TYPE_MEMBER_GAME("member_game"),
        TYPE_CAPTURE("capture"),
        TYPE_RECORD("record"),
        TYPE_RESOLUTON("resolution"),
        TYPE_MY_RECORD("my_record"),
        TYPE_GAME_CIRCLE("game_circle"),
        TYPE_GAME_FEEDBACK("game_feedback"),
        TYPE_EXIT("exit");
        /**
         * The string key that fromValue compares against.
         */
        String value;

        MenuType(String value) {
            this.value = value;
        }
    }

    public static View createMenuView(Context context, MenuType type, View.OnClickListener listener) {
        MenuItemBuilder builder = new MenuItemBuilder(context);
        // The listener and tag are set only when the builder made a root. The tag lets one shared
        // listener read the clicked type through getTag.
        if (null != builder.root) builder.root.setOnClickListener(listener);
        if (null != builder.root) builder.root.setTag(type);
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case TYPE_CAPTURE:
                builder.setIcon(R.drawable.gb_capture_bg);
                builder.setTitle(R.string.gb_record_menu_panel_capture);
                break;
            case TYPE_GAME_CIRCLE:
                builder.setIcon(R.drawable.gb_game_circle_bg);
                builder.setTitle(R.string.gb_record_menu_panel_game_circle);
                break;
            case TYPE_GAME_FEEDBACK:
                builder.setIcon(R.drawable.gb_game_feedback_bg);
                builder.setTitle(R.string.gb_record_menu_panel_game_feedback);
                break;
            case TYPE_EXIT:
                builder.setIcon(R.drawable.gb_exit_menu_bg);
                builder.setTitle(R.string.gb_record_menu_panel_exit);
                break;
            case TYPE_MEMBER:
                builder.setIcon(R.drawable.gb_member_menu_bg);
                builder.setTitle(R.string.gb_record_menu_panel_member);
                break;
            case TYPE_MEMBER_GAME:
                builder.setIcon(R.drawable.gb_member_game_menu_bg);
                // Uses the same title as TYPE_MEMBER; only the icon differs.
                builder.setTitle(R.string.gb_record_menu_panel_member);
                break;
            case TYPE_MY_RECORD:
                builder.setIcon(R.drawable.gb_my_record_bg);
                builder.setTitle(R.string.gb_record_menu_panel_my_record);
                break;
            case TYPE_RECORD:
                builder.setIcon(R.drawable.gb_record_bg);
                builder.setTitle(R.string.gb_record_menu_panel_record);
                break;
            case TYPE_RESOLUTON:
                builder.setIcon(R.drawable.gb_resolution_bg);
                builder.setTitle(R.string.gb_record_menu_panel_resolution);
                break;
            default:
                break;
        }
        // Returns builder.root, which the null checks above allow to be null.
        return builder.root;
    }
}

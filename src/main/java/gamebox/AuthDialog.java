/*
 * Shows a permission prompt for a game. The constructor inflates the layout, loads the game's icon
 * from its URL and fills the guide text with the game's name. It exposes the deny and permit views
 * as public fields, so callers attach their own click handlers. show() then resizes the visible
 * window.
 */
package gamebox;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.gamebox.R;

public final class AuthDialog extends CustomDialog {
    private Context context2;
    public TextView denyButton;
    public TextView permitButton;

    public AuthDialog(@NonNull Context context, GameInfo gameInfo) {
        super(context);
        context2 = context;
        setContentView(R.layout.gb_auth_view_layout);
        ImageView imageView = (ImageView) findViewById(R.id.auth_app_icon);
        TextView textView = (TextView) findViewById(R.id.auth_guide_txt);
        BitmapLoader loader = new BitmapLoader(context2);
        loader.display(gameInfo.iconUrl, imageView, -1);
        textView.setText(context2.getString(R.string.gb_auth_guide_text, gameInfo.name));
        denyButton = (TextView) findViewById(R.id.deny);
        permitButton = (TextView) findViewById(R.id.permit);
    }

    @Override
    public final void show() {
        // Attributes are changed after super.show() so they apply to the window that now exists.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int widthPixels = context2.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context2.getResources().getDisplayMetrics().heightPixels;
        int margin = context2.getResources().getDimensionPixelOffset(R.dimen.gb_auth_dialog_margin);
        // Width is the shorter screen side minus a margin on each side, so it stays the same in
        // portrait and landscape. For example, 1080x1920 with a 40 px margin gives 1000 px.
        if (widthPixels < heightPixels) {
            params.width = widthPixels - margin * 2;
        }else {
            params.width = heightPixels - margin * 2;
        }

        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
    }
}

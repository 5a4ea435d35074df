/*
 * Contract for a host that shows a popup view with frame layout parameters and dismisses it,
 * reporting a boolean.
 */
package galdera.multi;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 用来显示和隐藏PopWindow的宿主
 *
 */
public interface PopWindowHost {
    Context getContext();
    void showPopWindow(View popView, FrameLayout.LayoutParams params);
    boolean disMissPopWindow(View popView);
}

/*
 * Shows the member tip in the top toast view, with the member icon visible, then hides the whole
 * root view 5 seconds later through AppEnvironment.postDelayed. It changes views directly, so it
 * must run on the UI thread.
 */
package gamebox;

import android.view.View;
import android.widget.TextView;

import com.baidu.gamebox.R;

public final class MemberToastRunnable implements Runnable {
    final View rootView;

    public MemberToastRunnable(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void run() {
        TextView toastView = (TextView) rootView.findViewById(R.id.top_toast_desc);
        rootView.findViewById(R.id.member_icon).setVisibility(View.VISIBLE);
        toastView.setText(R.string.gb_member_toast_tips);
        rootView.setVisibility(View.VISIBLE);
        Runnable action = new Runnable() {
            @Override
            public void run() {
                rootView.setVisibility(View.GONE);
            }
        };
        AppEnvironment.postDelayed(action, 5000);
    }
}

package gamebox;

import android.app.Activity;

/**
 * The game box's base activity. Its screens host the cloud-play SDK's platform fragment, so it is a
 * plain framework Activity.
 */
public class BaseActivity extends Activity {
}

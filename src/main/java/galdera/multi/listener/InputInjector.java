package galdera.multi.listener;

import android.view.InputEvent;

/** The car's touches on this client's display. */
public interface InputInjector {

    void injectInputEvent(InputEvent event);
}

package gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The running screen's screenshot watch: each image store is watched once, however often the watch starts. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotManagerTest {

    @Test
    public void startingTheWatchAgainKeepsOneObserverPerStore() {
        AppEnvironment.init(RuntimeEnvironment.getApplication());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ScreenshotListener listener = path -> { };
        ScreenshotManager manager = ScreenshotManager.getInstance();

        manager.startObserving(listener);
        manager.startObserving(listener);

        assertEquals(1, shadowOf(resolver).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        assertEquals(1, shadowOf(resolver).getContentObservers(MediaStore.Images.Media.INTERNAL_CONTENT_URI).size());
        resolver.unregisterContentObserver(manager.externalObserver);
        resolver.unregisterContentObserver(manager.internalObserver);
    }
}

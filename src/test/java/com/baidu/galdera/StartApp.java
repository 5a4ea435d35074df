package com.baidu.galdera;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.im.frame.outapp.ImServerStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would, with Robolectric as the host, on a head unit's landscape screen (960x540 dp at
 * xhdpi: 1920x1080 pixels) and with the server stand-ins of stubs/ that its start-up and screens call: the Application
 * of the manifest, then the MAIN/LAUNCHER activity (or -Dstart.activity=CLASS with -Dstart.extras=k=v,k2=v2, as
 * `am start -n … --es k v`),
 * runs the main looper for -Dstart.seconds (5, in real time, so a head unit can link meanwhile: the system creates
 * the services the app binds, and at each tick {@link StartedServices} creates those of the app's own package that it
 * starts, with their start command; the phone's H.264 encoder passes frames through), prints the view tree and writes
 * target/start.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class StartApp {

    /**
     * Robolectric runs this before it creates the Application, so the app's requests find the stand-ins, each on a
     * free port that it writes to the app's setting: the music/radio/news and lyric server ("galdera.server.host")
     * and the IM server (the IM SDK's config.txt). The team-trip stand-in sets the same "galdera.server.host", so only
     * its tests start it; the long link's server side has no stand-in (its tests accept the socket themselves).
     */
    @BeforeClass
    public static void startServers() throws IOException {
        MusicServerStandIn music = MusicServerStandIn.start();
        ImServerStandIn.start();
        System.out.println("Stand-ins: music/radio/news server at " + music.baseUrl() + " (galdera.server.host), IM server"
                + " (config.txt)");
    }

    /** Also before the Application (which binds the music service): the system creates the services the app binds. */
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void start() throws Exception {
        LinkTestSupport.addPassThroughEncoder(1920 * 1080 * 3 / 2, 1920 * 1080 * 3 / 2);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                System.out.println("No launcher activity is declared in the manifest.");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            }
            name = found.get(0).activityInfo.name;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        System.out.println("Activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        long seconds = Long.getLong("start.seconds", 5);
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StartedServices.create(app);
            Thread.sleep(100);
        }
        Activity shown = activity;
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("Started next: " + next.getComponent());
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen of " + shown.getClass().getName() + ":");
        print(root, "  ");
        draw(root, new File(System.getProperty("start.png", "target/start.png")));
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void draw(View root, File file) {
        try {
            int w = Math.max(1, root.getWidth());
            int h = Math.max(1, root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + file.getPath() + " (" + w + "x" + h + ")");
        } catch (Exception | LinkageError e) {
            System.out.println("No PNG: " + e);
        }
    }
}

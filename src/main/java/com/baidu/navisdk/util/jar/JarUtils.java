package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.framework.BNContextManager;

import java.lang.reflect.Field;

/** Resource access of the navigation SDK, which runs packed as a jar inside the host app. */
public class JarUtils {
    private static Resources sResources;
    private static boolean sAsJar = true;

    public static boolean getAsJar() {
        return sAsJar;
    }

    public static void setResources(Resources resources) {
        sResources = resources;
    }

    public static Resources getResources() {
        if (sResources != null) {
            return sResources;
        }
        Context context = BNContextManager.getInstance().getApplicationContext();
        return context == null ? null : context.getResources();
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        if (context == null) {
            context = BNContextManager.getInstance().getApplicationContext();
        }
        if (context == null) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, root);
    }

    public static View inflate(Activity activity, int layoutId, ViewGroup root) {
        return inflate((Context) activity, layoutId, root);
    }

    /** Gives the dialog's context the theme built from the SDK's resources. */
    public static boolean setDialogThemeField(Dialog dialog, Resources.Theme theme) {
        if (dialog == null || theme == null) {
            return false;
        }
        Object ctx = dialog.getContext();
        for (Class<?> c = ctx.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("mTheme");
                f.setAccessible(true);
                f.set(ctx, theme);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}

/*
 * Reads the OpenGL ES version and renderer strings by creating a throwaway EGL context on a 1x1
 * pbuffer surface. load initializes the default display, picks a config through
 * SimpleConfigChooser and creates a context through EglContextFactory. It makes that context
 * current only long enough to call glGetString, then restores the bindings that were current
 * before and destroys what it made. The static clientVersion controls both whether the context
 * requests a client version and whether the config attributes gain a renderable-type entry; at its
 * default of 0, neither happens. The getters return null until load has run.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.baidu.carlife.core.LogUtil2;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL 信息, 包括渲染器名称, 版本
 */
public class GlInfo implements InfoProvider {
    /**
     * Requested client version, shared by the nested factory and choosers; 0 keeps EGL defaults
     * and leaves the config attributes as given.
     */
    private static int clientVersion;
    private String glVersion;
    private String renderer;

    public String getRenderer() {
        return renderer;
    }

    public String getGlVersion() {
        return glVersion;
    }

    @Override
    public void load(Context context) {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The out-array receives the EGL major and minor version, which are not used. A failed
        // initialize throws instead of leaving the fields empty.
        if (!egl.eglInitialize(dpy, new int[2])) {
            throw new RuntimeException("eglInitialize failed");
        }

        // Requests 8-bit red, green and blue, no alpha, a 16-bit depth buffer and no stencil.
        GLSurfaceView.EGLConfigChooser configChooser = new SimpleConfigChooser(true);
        GLSurfaceView.EGLContextFactory contextFactory = new EglContextFactory();

        EGLConfig config = configChooser.chooseConfig(egl, dpy);
        EGLContext eglContext = contextFactory.createContext(egl, dpy, config);
        // The current context, display and surfaces are saved before eglMakeCurrent, so the
        // calling thread gets its own bindings back after the probe.
        EGLContext prevContext = egl.eglGetCurrentContext();
        EGLDisplay prevDisplay = egl.eglGetCurrentDisplay();
        EGLSurface prevDraw = egl.eglGetCurrentSurface(EGL10.EGL_DRAW);
        EGLSurface prevRead = egl.eglGetCurrentSurface(EGL10.EGL_READ);
        // A 1x1 pbuffer is enough because only glGetString is called, and it needs no window.
        EGLSurface surface = egl.eglCreatePbufferSurface(dpy, config,
                new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE});
        egl.eglMakeCurrent(dpy, surface, surface, eglContext);
        GL10 gl = (GL10) eglContext.getGL();

        // glGetString needs a current context, which is why these calls come after eglMakeCurrent.
        glVersion = gl.glGetString(GL10.GL_VERSION);
        renderer = gl.glGetString(GL10.GL_RENDERER);

        // When no context was current, the saved display is not usable, so the probe display is
        // passed with the saved no-surface and no-context values, which just unbinds the probe
        // context.
        egl.eglMakeCurrent(EGL10.EGL_NO_CONTEXT.equals(prevContext) ? dpy : prevDisplay,
                prevDraw, prevRead, prevContext);
        // The surface and context are destroyed only after being unbound, so neither stays current
        // afterwards.
        egl.eglDestroySurface(dpy, surface);

        contextFactory.destroyContext(egl, dpy, eglContext);

        // Null strings become "", so the getters return non-null values once load has finished.
        if (null == glVersion) glVersion = "";
        if (null == renderer) renderer = "";
    }

    private static class EglContextFactory implements GLSurfaceView.EGLContextFactory {
        private static final int CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay dpy, EGLConfig config) {
            // Key, value, then the EGL_NONE terminator. The list is passed only when clientVersion
            // is nonzero; otherwise null leaves the version to EGL's default.
            int[] attrs = {CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE};

            EGLContext context = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT,
                    clientVersion != 0 ? attrs : null);
            return context;
        }

        public void destroyContext(EGL10 egl, EGLDisplay dpy, EGLContext context) {
            // A failed destroy is only logged, never thrown, so load still completes.
            if (!egl.eglDestroyContext(dpy, context)) {
                LogUtil2.logError("DefaultContextFactory", "display:" + dpy + " context: " + context);
            }
        }
    }

    /**
     * Runs the two-pass eglChooseConfig: the first pass counts matching configs and the second
     * fetches them. The final pick is left to selectConfig. Any failure or an empty result throws
     * IllegalArgumentException, which propagates out of GlInfo.load.
     */
    private static abstract class BaseConfigChooser implements GLSurfaceView.EGLConfigChooser {
        protected int[] configAttribs;

        public BaseConfigChooser(int[] configAttribs) {
            this.configAttribs = adjustAttribs(configAttribs);
        }

        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] num_config = new int[1];
            if (!egl.eglChooseConfig(display, configAttribs, null, 0, num_config)) {
                throw new IllegalArgumentException("eglChooseConfig failed");
            }

            int numConfigs = num_config[0];

            if (numConfigs <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs];
            if (!egl.eglChooseConfig(display, configAttribs, configs, numConfigs, num_config)) {
                throw new IllegalArgumentException("eglChooseConfig#2 failed");
            }

            EGLConfig con = selectConfig(egl, display, configs);
            if (con == null) {
                throw new IllegalArgumentException("No config chosen");
            }

            return con;
        }

        abstract EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs);

        /**
         * For clientVersion 2, the terminator is overwritten and two slots are added. E.g. the
         * 13-entry list from ComponentConfigChooser keeps its first 12 values, then ends in
         * EGL_RENDERABLE_TYPE, 4, EGL_NONE, for 15 entries.
         */
        private int[] adjustAttribs(int[] configAttribs) {
            if (clientVersion == 2) {
                int len = configAttribs.length;
                int[] newAttribs = new int[len + 2];
                System.arraycopy(configAttribs, 0, newAttribs, 0, len - 1);
                newAttribs[len - 1] = EGL10.EGL_RENDERABLE_TYPE;
                newAttribs[len] = 4;
                newAttribs[len + 1] = EGL10.EGL_NONE;
                return newAttribs;
            }
            return configAttribs;
        }
    }

    /**
     * Turns the six component sizes into an attribute list. EGL returns configs with at least
     * those sizes, and selectConfig then narrows them to an exact colour match.
     */
    private static class ComponentConfigChooser extends BaseConfigChooser {
        private int[] readBuffer = new int[1];
        protected int redSize;
        protected int greenSize;
        protected int blueSize;
        protected int alphaSize;
        protected int depthSize;
        protected int stencilSize;

        public ComponentConfigChooser(int redSize, int greenSize, int blueSize,
                                      int alphaSize, int depthSize, int stencilSize) {
            super(new int[]{
                    EGL10.EGL_RED_SIZE, redSize,
                    EGL10.EGL_GREEN_SIZE, greenSize,
                    EGL10.EGL_BLUE_SIZE, blueSize,
                    EGL10.EGL_ALPHA_SIZE, alphaSize,
                    EGL10.EGL_DEPTH_SIZE, depthSize,
                    EGL10.EGL_STENCIL_SIZE, stencilSize,
                    EGL10.EGL_NONE});
            this.redSize = redSize;
            this.greenSize = greenSize;
            this.blueSize = blueSize;
            this.alphaSize = alphaSize;
            this.depthSize = depthSize;
            this.stencilSize = stencilSize;
        }

        @Override
        public EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            // Returns the first config whose depth and stencil are at least the requested sizes
            // and whose RGBA sizes match exactly. E.g. with a request of 8/8/8/0 and depth 16, a
            // config of 8/8/8/8 is skipped for its alpha, while 8/8/8/0 with depth 24 is accepted.
            // Returns null when none fits.
            for (EGLConfig config : configs) {
                int d = getAttrib(egl, display, config,
                        EGL10.EGL_DEPTH_SIZE, 0);
                int s = getAttrib(egl, display, config,
                        EGL10.EGL_STENCIL_SIZE, 0);
                if ((d >= depthSize) && (s >= stencilSize)) {
                    int r = getAttrib(egl, display, config,
                            EGL10.EGL_RED_SIZE, 0);
                    int g = getAttrib(egl, display, config,
                            EGL10.EGL_GREEN_SIZE, 0);
                    int b = getAttrib(egl, display, config,
                            EGL10.EGL_BLUE_SIZE, 0);
                    int a = getAttrib(egl, display, config,
                            EGL10.EGL_ALPHA_SIZE, 0);
                    if ((r == redSize) && (g == greenSize)
                            && (b == blueSize) && (a == alphaSize)) {
                        return config;
                    }
                }
            }
            return null;
        }

        /**
         * readBuffer is reused on every call, so each result is copied out before the next query.
         * A failed read returns defaultValue, which is 0 at every call site and fails any nonzero
         * requirement.
         */
        private int getAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
                              int attribute, int defaultValue) {

            if (egl.eglGetConfigAttrib(display, config, attribute, readBuffer)) {
                return readBuffer[0];
            }
            return defaultValue;
        }
    }

    private static class SimpleConfigChooser extends ComponentConfigChooser {
        /**
         * Fixed 8/8/8 colour with no alpha or stencil; withDepthBuffer picks a 16-bit depth buffer
         * or none.
         */
        public SimpleConfigChooser(boolean withDepthBuffer) {
            super(8, 8, 8, 0, withDepthBuffer ? 16 : 0, 0);
        }
    }

}

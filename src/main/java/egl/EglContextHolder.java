/*
 * Builds an EGL10 context and a window surface for an Android Surface, and keeps the result in
 * context. The constructor follows the usual order: get and initialize the default display, choose
 * one config, create a context that may share objects with a given one, create the window surface,
 * then make it current. Any failure releases what was built and leaves context null, so callers
 * must null-check it.
 */
package egl;

import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class EglContextHolder {
    public EglContextApi context;

    public EglContextHolder(EGLContext context, Surface surface) {
        EglCore core = new EglCore();
        core.display = EGL10.EGL_NO_DISPLAY;
        EGLContext noContext = EGL10.EGL_NO_CONTEXT;
        core.eglContext = noContext;
        EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
        core.eglSurface = noSurface;
        core.egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = core.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        core.display = display;
        core.egl.eglInitialize(display, new int[2]);
        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Asks for at most one matching config and uses configs[0].
        core.egl.eglChooseConfig(core.display, EglCore.CONFIG_ATTRIBUTES, configs, 1, numConfigs);
        EGLConfig config = configs[0];
        core.eglConfig = config;
        // EGL_CONTEXT_CLIENT_VERSION = 2, EGL_NONE
        int[] contextAttributes = {12440, 2, 12344};
        // share the given context when one is passed in
        EGLContext sharedContext = context == null ? noContext : context;
        core.eglContext = core.egl.eglCreateContext(core.display, config, sharedContext, contextAttributes);
        if (core.eglContext == noContext) {
            core.release();
            core = null;
        } else {
            EGLSurface windowSurface = core.egl.eglCreateWindowSurface(core.display, core.eglConfig, surface, null);
            core.eglSurface = windowSurface;
            if (windowSurface == noSurface) {
                core.release();
                core = null;
            } else if (!core.egl.eglMakeCurrent(core.display, windowSurface, windowSurface, core.eglContext)) {
                core.release();
                core = null;
            }
        }
        // context holds the core only if every step succeeded.
        this.context = core;
    }


    /**
     * Leaves context null, the same state as a failed setup.
     */
    public EglContextHolder() {
    }
}

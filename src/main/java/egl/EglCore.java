/*
 * Wraps one EGL10 display, context and window surface behind EglContextApi. makeCurrent binds the
 * surface and context to the calling thread, swapBuffers presents the surface, and release tears
 * them down. The methods other than release use egl and display as they stand, so both must be set
 * first.
 */
package egl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The EGL10 display, context and window surface that EglContextHolder sets up.
 */
public final class EglCore implements EglContextApi {
    // RGBA 8888, renderable by GLES 2 (EGL_OPENGL_ES2_BIT = 4), EGL_NONE
    public static final int[] CONFIG_ATTRIBUTES = {
            EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
            EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE};

    public EGL10 egl;
    public EGLDisplay display;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;

    /**
     * Detaches, destroys the surface and the context, terminates the display and puts every
     * handle back to its no-object value.
     */
    public final void release() {
        // Only a display other than EGL_NO_DISPLAY leads to EGL calls; otherwise only the handles
        // are reset.
        if (display != EGL10.EGL_NO_DISPLAY) {
            // Detaching first means the surface and context are no longer current on this thread
            // when they are destroyed.
            unmakeCurrent();
            if (eglSurface != EGL10.EGL_NO_SURFACE) {
                egl.eglDestroySurface(display, eglSurface);
            }
            if (eglContext != EGL10.EGL_NO_CONTEXT) {
                egl.eglDestroyContext(display, eglContext);
            }
            egl.eglTerminate(display);
        }
        // The handles are reset even when nothing was freed, so a second release makes no EGL
        // calls.
        display = EGL10.EGL_NO_DISPLAY;
        eglContext = EGL10.EGL_NO_CONTEXT;
        eglSurface = EGL10.EGL_NO_SURFACE;
    }

    @Override
    public final void destroy() {
        release();
    }

    @Override
    public final boolean swapBuffers() {
        return egl.eglSwapBuffers(display, eglSurface);
    }

    @Override
    public final Object getContext() {
        return eglContext;
    }

    @Override
    public final void makeCurrent() {
        // The same surface serves as both the draw and the read target.
        egl.eglMakeCurrent(display, eglSurface, eglSurface, eglContext);
    }

    @Override
    public final void unmakeCurrent() {
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
    }
}

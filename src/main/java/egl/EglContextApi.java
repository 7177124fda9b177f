/*
 * Contract for a rendering context: binding to the current thread, buffer swapping, teardown and
 * raw handle access.
 */
package egl;

public interface EglContextApi {

    void destroy();

    boolean swapBuffers();

    Object getContext();

    void makeCurrent();

    void unmakeCurrent();
}

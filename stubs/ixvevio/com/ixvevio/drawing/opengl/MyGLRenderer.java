// Stand-in for the IxveVio charting library (outside code, not served by any registry): MyGLRenderer.
package com.ixvevio.drawing.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import com.ixvevio.drawing.common.IDrawable;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The GL renderer of the render surface. The stand-in draws nothing. */
final class MyGLRenderer implements GLSurfaceView.Renderer {
    private final IDrawable drawable;
    private final Context context;

    MyGLRenderer(IDrawable drawable, Context context) {
        this.drawable = drawable;
        this.context = context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}

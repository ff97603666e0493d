/*
 * Hosts chart drawing on an OpenGL ES 2.0 surface view and exposes it as an IRenderSurface. Frames
 * come from glRenderer, which draws through SafeDrawable; SafeDrawable passes each draw to the
 * current IRenderSurfaceRenderer only when the surface is licensed. setRenderer keeps the attach
 * and detach callbacks paired, and window attach and detach resume or pause the GL thread.
 * Rendering is on demand, so a frame is drawn only after invalidateElement requests one.
 */
package com.ixvevio.drawing.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.ViewUtil;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawable;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.IRenderSurface;
import com.ixvevio.drawing.common.IRenderSurfaceRenderer;

public class RenderSurfaceGL extends GLSurfaceView implements IRenderSurface
{
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * view's context when glRenderer is built.
     */
    private final IDrawable drawable = new SafeDrawable(this);
    private final MyGLRenderer glRenderer = new MyGLRenderer(drawable, getContext());

    /**
     * Stays false until LicenseValidator runs in initialize; while false, SafeDrawable draws
     * nothing.
     */
    private boolean licensed;

    /**
     * Also read by SafeDrawable as the IDrawable that produces each frame; null means nothing is
     * drawn.
     */
    private IRenderSurfaceRenderer renderer;

    public RenderSurfaceGL(Context context)
    {
        super(context);
        initialize();
    }

    @Override
    public final View getView()
    {
        return this;
    }
    
    /**
     * Reports no transparency even though the holder format is RGBA_8888.
     */
    @Override
    public final boolean supportsTransparency()
    {
        return false;
    }

    @Override
    public void exportToBitmap(Bitmap bitmap)
    {
        // Exports through the same SafeDrawable as on-screen drawing, so the license and null
        // checks apply to exports too.
        BitmapExporter.exportToBitmap(bitmap, getContext(), drawable);
    }

    @Override
    public final boolean getBoundsRelativeTo(Rect outputRect, IHitTestable renderLayerElement)
    {
        return ViewUtil.getBoundsRelativeTo(this, renderLayerElement, outputRect);
    }

    @Override
    public final boolean getBoundsRelativeTo(RectF outputRect, IHitTestable renderLayerElement)
    {
        return ViewUtil.getBoundsRelativeTo(this, renderLayerElement, outputRect);
    }

    @Override
    public void invalidateElement()
    {
        // Needed because the render mode is RENDERMODE_WHEN_DIRTY: without this request no new
        // frame is drawn.
        requestRender();
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y)
    {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    @Override
    public final boolean isPointWithinBounds(float x, float y, IHitTestable renderLayerElement)
    {
        return ViewUtil.isPointWithinBounds(this, x, y, renderLayerElement);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Ties the GL rendering thread to window attachment, so callers need not forward activity
        // lifecycle calls.
        onResume();
    }

    @Override
    protected void onDetachedFromWindow()
    {       
        // Pauses before the superclass detaches, so the GL thread stops while the view is still
        // attached.
        onPause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        if (renderer != null)
        {
            renderer.onSurfaceSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        }
    }

    @Override
    public void setRenderer(IRenderSurfaceRenderer renderer)
    {
        // Returning early keeps the same renderer from getting a detach followed by a reattach.
        if (this.renderer == renderer)
        {
            return;
        }

        // The old renderer is detached before the field changes, so it never sees a surface that
        // already belongs to another renderer. Passing null only detaches it.
        if (this.renderer != null)
        {
            this.renderer.onSurfaceDetached(this);
        }

        this.renderer = renderer;

        if (this.renderer != null)
        {
            this.renderer.onSurfaceAttached(this);
        }
    }

    @Override
    public final boolean translatePoint(PointF point, IHitTestable fromChild)
    {
        return ViewUtil.translatePoint(this, point, fromChild);
    }

    private void initialize()
    {
        // Request an OpenGL ES 2.0 compatible context
        setEGLContextClientVersion(2);
        // 8-bit RGBA color with a 16-bit depth buffer and no stencil buffer
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        
        // This runs before licensing is checked, so frames drawn before the check complete are
        // empty.
        setRenderer(glRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        new LicenseValidator().validate(this);
    }

    public RenderSurfaceGL(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initialize();
    }

    private final static class SafeDrawable implements IDrawable
    {
        private final RenderSurfaceGL surface;

        private SafeDrawable(RenderSurfaceGL surface)
        {
            this.surface = surface;
        }

        @Override
        public final void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager)
        {
            // Reads the field once into a local, so the null check and the draw call use the same
            // renderer even if setRenderer runs meanwhile.
            final IDrawable drawable = surface.renderer;

            if (drawable != null && surface.licensed)
            {
                try
                {
                    drawable.onDraw(renderContext, assetManager);
                }
                catch (Exception e)
                {
                    // Exceptions from the renderer are logged rather than rethrown, so one failing
                    // draw does not end the render pass.
                    IxveVioDebugLogger.instance().handleException(e);
                }
            }

        }
    }

    private final static class LicenseValidator extends Credentials implements ILicenseProvider
    {
        @Override
        public void validate(Object licensableObject)
        {
            // Objects of any other type are ignored and left unchanged.
            if (licensableObject instanceof RenderSurfaceGL)
            {
                RenderSurfaceGL renderSurface = (RenderSurfaceGL) licensableObject;

                renderSurface.licensed = isLicenseValid();
            }
        }
    }
}

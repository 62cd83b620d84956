package gldevice;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;

/**
 * Stand-in for the GL device that Robolectric lacks: GPUImage's off-screen PixelBuffer without
 * EGL. It runs the renderer's callbacks, so GPUImage's own code and the filters' setup run, and
 * hands back the picture that the renderer uploaded, unfiltered, at the buffer's size.
 * Registered in robolectric.properties, with ShadowGLUtils below.
 */
@Implements(PixelBuffer.class)
public class ShadowPixelBuffer {
    private GLSurfaceView.Renderer renderer;
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        ShadowGLUtils.uploaded = null;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    @Implementation
    protected Bitmap getBitmap() {
        renderer.onDrawFrame(null);
        // The renderer uploads the picture before the filters upload their own textures.
        return Bitmap.createBitmap(ShadowGLUtils.uploaded, 0, 0, width, height);
    }

    /**
     * The real PixelBuffer releases its EGL surface and context here; this stub has none to
     * release.
     */
    @Implementation
    protected void destroy() {
    }

    /** Keeps a copy of the first picture uploaded as a texture since the last setRenderer. */
    @Implements(GLUtils.class)
    public static class ShadowGLUtils {
        static Bitmap uploaded;

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            if (uploaded == null) {
                uploaded = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
    }
}

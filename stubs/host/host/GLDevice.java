/*
 * Runs every frame and input event on the calling thread, so each call returns only after its
 * frame and the main looper's queued work have finished.
 */
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the GL device, which Robolectric does not have. It plays the GL thread's part for
 * the activity's GLSurfaceView: surface created and changed once, then onDrawFrame once a frame,
 * with a GL10 that does nothing. The texture the renderer uploads (its back buffer) is what the
 * screen shows. Taps go to the content view as MotionEvents, keys to the activity.
 * Use with @Config(shadows = {GLDevice.Surface.class, GLDevice.Texture.class}).
 */
public final class GLDevice {
   /** Keeps the renderer instead of starting a GL thread. */
   @Implements(GLSurfaceView.class)
   public static class Surface extends ShadowGLSurfaceView {
      GLSurfaceView.Renderer renderer;

      @Implementation
      protected void setRenderer(GLSurfaceView.Renderer renderer) {
         this.renderer = renderer;
      }
   }

   /** Keeps the last bitmap uploaded as a texture. */
   @Implements(GLUtils.class)
   public static class Texture {
      static Bitmap uploaded;

      @Implementation
      protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
         uploaded = bitmap;
      }

      @Implementation
      protected static void texSubImage2D(int target, int level, int xoffset, int yoffset, Bitmap bitmap) {
         // The offsets are ignored and the whole bitmap becomes the screen, where GLUtils would
         // write it into a region of the bound texture.
         uploaded = bitmap;
      }
   }

   private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
         new Class[] {GL10.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
               Class<?> type = method.getReturnType();
               if (type == boolean.class) {
                  return false;
               }
               return type.isPrimitive() && type != void.class ? (Object) 0 : null;
            }
         });

   public final Activity activity;
   private final GLSurfaceView view;
   private final GLSurfaceView.Renderer renderer;

   public GLDevice(Activity activity) {
      this.activity = activity;
      // A device's ActivityThread sets this to the app's target SDK; Robolectric leaves it at 0.
      ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion",
            ReflectionHelpers.ClassParameter.from(int.class, activity.getApplicationInfo().targetSdkVersion));
      ViewGroup content = activity.findViewById(android.R.id.content);
      this.view = (GLSurfaceView) content.getChildAt(0);
      this.renderer = ((Surface) Shadow.extract(view)).renderer;
      this.renderer.onSurfaceCreated(GL, null);
      this.renderer.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
   }

   /** One frame, then whatever the main thread has queued. */
   public void frame() {
      renderer.onDrawFrame(GL);
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** Frames at about 60 a second for the given wall-clock time. */
   public void run(long millis) {
      long end = System.currentTimeMillis() + millis;
      do {
         frame();
         SystemClock.sleep(16);
      } while (System.currentTimeMillis() < end);
   }

   public void tap(int x, int y) {
      long now = SystemClock.uptimeMillis();
      touch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
      touch(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
   }

   private void touch(MotionEvent event) {
      view.dispatchTouchEvent(event);
      event.recycle();
      frame();
   }

   public void key(int keyCode) {
      long now = SystemClock.uptimeMillis();
      activity.onKeyDown(keyCode, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
      activity.onKeyUp(keyCode, new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, keyCode, 0));
      frame();
   }

   /** The part of the back buffer that the screen shows. */
   public Bitmap screen() {
      Bitmap buffer = Texture.uploaded;
      return Bitmap.createBitmap(buffer, 0, 0, Math.min(480, buffer.getWidth()), Math.min(800, buffer.getHeight()));
   }
}

/*
 * Renders a game laid out at a fixed 480x800 design size through OpenGL. Each frame is drawn into
 * an off-screen RGB_565 bitmap, and that bitmap is shown as the texture of one quad that is
 * letterboxed to keep the design aspect ratio. The constructor computes the letterbox offset and
 * scale; onTouch reuses them to map screen touches back into design coordinates. onSurfaceChanged
 * creates the back buffer, and frames drawn before it exists only draw the quad. onDrawFrame then
 * updates, draws, uploads the texture, cleans the bitmap cache and processes the game's queues.
 */
package app.gl;

import app.GameView;
import app.anim.cache.BitmapCache;
import app.common.ui.DebugLog;
import app.dialog.widget.TouchEvent;
import app.gl.mesh.Quad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Region;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class SceneRenderer implements GLSurfaceView.Renderer {
   /**
    * Shared by every instance and replaced on each surface change; backCanvas draws into it.
    */
   private static Bitmap backBuffer;
   private static Canvas backCanvas;
   private GameView game;
   private int designWidth;
   private int designHeight;
   private int surfaceWidth;
   private int surfaceHeight;
   private int viewportWidth;
   private int viewportHeight;
   private float scaleX = 1.0F;
   private float scaleY = 1.0F;
   private Quad quad;
   /**
    * Clears no paint flags and sets flag bit 1 on every Paint drawn through the back canvas.
    */
   private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 1);
   private int offsetX;
   private int offsetY;
   private long lastFrameTime;
   private float frameDelta;
   private boolean resetTiming;
   private Paint paint = new Paint();

   public SceneRenderer(GameView game, int surfaceWidth, int surfaceHeight) {
      this.game = game;
      this.designWidth = 480;
      this.designHeight = 800;
      this.surfaceWidth = surfaceWidth;
      this.surfaceHeight = surfaceHeight;
      this.viewportWidth = surfaceWidth;
      this.viewportHeight = surfaceHeight;
      this.paint.setFilterBitmap(true);
      this.quad = new Quad();
      // Fit the design resolution into the surface, keeping its aspect ratio
      int viewWidth = this.viewportWidth;
      int viewHeight = this.viewportHeight;
      // Example: on a 720x1440 surface the fitted width is 480/800*1440 = 864, which is more than
      // 720, so the else branch uses width 720 and height 800*720/480 = 1200.
      int fittedWidth = (int)((float)this.designWidth / (float)this.designHeight * (float)viewHeight);
      if (fittedWidth <= viewWidth) {
         viewWidth = fittedWidth;
      } else {
         fittedWidth = this.viewportWidth;
         viewWidth = this.viewportWidth;
         viewHeight = this.designHeight * fittedWidth / this.designWidth;
      }

      // Continuing the example, offsetX = 0 and offsetY = (1440-1200)>>1 = 120, which centres the
      // view; both scales become 1.5.
      this.offsetX = this.viewportWidth - viewWidth >> 1;
      this.offsetY = this.viewportHeight - viewHeight >> 1;
      this.viewportWidth = viewWidth;
      this.viewportHeight = viewHeight;
      this.scaleX = (float)this.viewportWidth / (float)this.designWidth;
      this.scaleY = (float)this.viewportHeight / (float)this.designHeight;
      // Quad corners in normalized coordinates, centered on the surface
      float aspect = (float)surfaceWidth / (float)surfaceHeight;
      // x runs from -aspect to +aspect and y from -1 to 1 across the surface, so with aspect 0.5
      // the quad spans x -0.5..0.5 and y 0.833 down to -0.833.
      float quadLeft = aspect * -1.0F + (float)this.offsetX / (float)surfaceWidth * 2.0F * aspect;
      float quadTop = 1.0F - (float)this.offsetY / (float)surfaceHeight * 2.0F;
      float quadWidth = aspect * ((float)this.viewportWidth / (float)surfaceWidth * 2.0F);
      float quadHeight = (float)this.viewportHeight / (float)surfaceHeight * 2.0F;
      // Corners are in the order bottom-left, bottom-right, top-left, top-right, matching the
      // order Quad's indices and texture coordinates expect.
      float[] vertices = new float[]{quadLeft, quadTop - quadHeight, 0.0F, quadWidth + quadLeft, quadTop - quadHeight, 0.0F, quadLeft, quadTop, 0.0F, quadWidth + quadLeft, quadTop, 0.0F};
      this.quad.setQuadVertices(vertices);
   }

   public final boolean onTouch(MotionEvent motionEvent, long now) {
      boolean handled = false;
      if (this.game != null) {
         TouchEvent touch = new TouchEvent(motionEvent);
         float x = motionEvent.getX();
         float y = motionEvent.getY();
         // Undoes the letterbox: in the 720x1440 example a touch at (360,720) becomes (360/1.5,
         // 600/1.5) = (240,400), the design centre.
         x = (x - (float)this.offsetX) / this.scaleX;
         y = (y - (float)this.offsetY) / this.scaleY;
         // Rewrites the caller's MotionEvent in place, so the game sees design coordinates.
         touch.event.setLocation(x, y);
         handled = this.game.onTouch(touch, now);
      }

      return handled;
   }

   public final void onDrawFrame(GL10 gl) {
      // Wakes one thread, if any, waiting on this renderer's monitor before the frame starts.
      synchronized(this){notify();}
      Thread.yield();
      gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
      long now = System.currentTimeMillis();
      if (this.resetTiming) {
         this.frameDelta = 0.0F;
         this.resetTiming = false;
      } else {
         this.frameDelta = (float)(now - this.lastFrameTime) / 1000.0F;
         // Clamped so that a clock stepping backwards gives a delta of 0 rather than a negative
         // one.
         this.frameDelta = Math.max(0.0F, this.frameDelta);
      }

      this.lastFrameTime = now;
      long frameTime = System.currentTimeMillis();

      // An exception from the game is logged and swallowed, so the quad below is still drawn with
      // the last uploaded texture.
      try {
         this.game.update(frameTime);
         if (backCanvas != null) {
            backCanvas.save();
            // Limits drawing to the 480x800 design area; the restore below undoes it.
            backCanvas.clipRect(0.0F, 0.0F, (float)this.designWidth, (float)this.designHeight, Region.Op.INTERSECT);
            this.game.draw(backCanvas, GameView.textPaint, frameTime);
            backCanvas.restore();
            // Texture coordinates cover only the used part of the bitmap; for example, a
            // screenWidth of 480 gives u = 480/512 = 0.9375. Mesh uploads the texture on its next
            // draw.
            this.quad.setTexture(backBuffer, (float)GameView.screenWidth / (float)backBuffer.getWidth(), (float)GameView.screenHeight / (float)backBuffer.getHeight());
         }

         BitmapCache.getInstance().clean(frameTime);
         this.game.processQueues();
      } catch (Exception e) {
         DebugLog.log("========================onRender Exception");
      }

      this.quad.draw(gl);
      gl.glPushMatrix();
      gl.glPopMatrix();
   }

   public static void clearCache() {
   }

   public final void onSurfaceChanged(GL10 gl, int width, int height) {
      gl.glViewport(0, 0, width, height);
      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glLoadIdentity();
      // With a 45-degree field of view, the quad placed by Mesh at z = -2.4 sees about
      // 2.4*tan(22.5°) ≈ 0.99 units above and below centre, so quad y values of -1..1 nearly fill
      // the height.
      GLU.gluPerspective(gl, 45.0F, (float)width / (float)height, 0.1F, 10.0F);
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glLoadIdentity();
      // Mesh.draw loads the identity matrix before drawing, so this orthographic matrix does not
      // reach the quad.
      gl.glOrthof(0.0F, (float)width, 0.0F, (float)height, 0.1F, 100.0F);
      int targetWidth = this.designWidth;
      int targetHeight = this.designHeight;
      // The old bitmap is recycled before the new one is allocated, so two full buffers are not
      // held at once.
      if (backBuffer != null) {
         backBuffer.recycle();
         backBuffer = null;
         System.gc();
      }

      // Both sizes are powers of two that hold the 480x800 design; with the fixed design values,
      // the portrait 512x1024 branch is taken.
      if (targetWidth > targetHeight) {
         backBuffer = Bitmap.createBitmap(1024, 512, Bitmap.Config.RGB_565);
      } else {
         backBuffer = Bitmap.createBitmap(512, 1024, Bitmap.Config.RGB_565);
      }

      if (backCanvas != null) {
         // The static canvas is reused and pointed at the new bitmap rather than recreated.
         backCanvas.setBitmap(backBuffer);
      } else {
         backCanvas = new Canvas(backBuffer);
      }

      if (backCanvas != null) {
         backCanvas.setDrawFilter(this.drawFilter);
      }

      gl.glViewport(0, 0, width, height);
      if (GameView.showDebug) {
         DebugLog.log("onSurfaceChanged " + width + ":" + height);
      }

   }

   public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
      gl.glDisable(GL10.GL_DITHER);
      gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      gl.glShadeModel(GL10.GL_SMOOTH);
      gl.glClearDepthf(1.0F);
      // Depth testing with LEQUAL lets later draws at equal depth pass.
      gl.glEnable(GL10.GL_DEPTH_TEST);
      gl.glDepthFunc(GL10.GL_LEQUAL);
      gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
      if (GameView.showDebug) {
         DebugLog.log("surfaceCreated");
      }

   }
}

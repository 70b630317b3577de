/*
 * A GLSurfaceView that installs a SceneRenderer for the given game and surface size and forwards
 * touches to it. The event is first shifted by the view's left/top position; the renderer then
 * applies its letterbox offset and scale. When the surface is destroyed, the renderer's static
 * clearCache is also called.
 */
package app.gl;

import app.GameView;
import app.common.ui.DebugLog;
import app.dialog.marker.Marker;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public final class SceneView extends GLSurfaceView implements Marker {
   private SceneRenderer renderer;

   public SceneView(Activity activity, GameView game, int width, int height) {
      super(activity);
      this.renderer = new SceneRenderer(game, width, height);
      this.setRenderer(this.renderer);
      if (GameView.showDebug) {
         DebugLog.log("GzView Init");
      }

   }

   public final boolean onTouchEvent(MotionEvent event) {
      boolean handled = false;
      if (this.renderer != null) {
         // Mutates the incoming event before the renderer rewrites it again into design
         // coordinates.
         event.setLocation(event.getX() - (float)this.getLeft(), event.getY() - (float)this.getTop());
         handled = this.renderer.onTouch(event, System.currentTimeMillis());
      }

      return handled;
   }

   public final void surfaceDestroyed(SurfaceHolder holder) {
      super.surfaceDestroyed(holder);
      SceneRenderer.clearCache();
   }
}

/*
 * Shows a logo and loading text while resources load on a background thread, then fades to black
 * and switches to the start scene. loadResources sets a countdown and resourcesLoaded. update then
 * eases the countdown toward zero, fades the text and sets loaded, which LoadedCallback can also
 * set. Once loaded is set and fadeStart has passed, draw raises fadeAlpha; when it reaches 255,
 * update replaces the screen.
 */
package app.loading;

import app.GameView;
import app.anim.cache.BitmapCache;
import app.boot.Bootstrap;
import app.boot.LoadNotifier;
import app.common.ui.Easing;
import app.config.GameSettings;
import app.dialog.Label;
import app.dialog.Screen;
import app.dialog.widget.TouchEvent;
import app.game.GameScreen;
import app.pay.goods.GameConfig;
import app.scene.StartScene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

public final class LoadingScreen extends Screen {
   private int countdown;
   private int fadeAlpha;
   private Label loadingText;
   private boolean resourcesLoaded;
   boolean loaded;
   private long fadeStart;

   public LoadingScreen() {
      // Loading runs off the UI thread; resourcesLoaded is set only when loadResources finishes.
      Thread thread = new Thread(new LoadingTask(this));
      thread.setName("TGameLoading");
      thread.start();
      LoadNotifier.setCallback(new LoadedCallback(this));
      this.loadingText = new Label(GameView.screenHeight - 128, GameView.screenWidth - 32, "\u8bfb\u53d6\u4e2d...");
      this.loadingText.setAlignment(Paint.Align.CENTER);
      this.loadingText.enableStroke();
      this.loadingText.clearStrokeColor();
      // fadeStart uses System.currentTimeMillis, so the drawTime passed to draw must come from the
      // same clock.
      this.fadeStart = System.currentTimeMillis() + 3000;
      Bootstrap bootstrap = Bootstrap.getInstance();
      new EmptyCallback(this);
      bootstrap.start();
      // This call creates the GameScreen singleton, with all its panels, on the constructing
      // thread.
      GameScreen.getInstance().board.loadItems();
   }

   protected final void loadResources() {
      // countdown is set before resourcesLoaded, so update never sees an unset countdown.
      this.countdown = 6000;
      GameConfig.getInstance();
      GameConfig.loadSounds();
      this.resourcesLoaded = true;
   }

   @Override
   public final void update(long currentTimeMs) {
      if (this.resourcesLoaded) {
         if (this.countdown <= 0) {
            this.loaded = true;
         }

         this.countdown = Easing.approachIntScaled(this.countdown, 0, 600.0F);
         // Fade the loading text out as the countdown drops below 255
         int maxAlpha = 255;
         // Alpha is min(countdown, 255), placed in the top byte while the low 24 color bits are
         // kept: a countdown of 100 gives alpha 0x64 over the old RGB.
         int alpha = this.countdown > maxAlpha ? maxAlpha : this.countdown;
         int color = alpha << 24 | this.loadingText.textColor & 16777215;
         this.loadingText.textColor = color;
      }

      // All three conditions are needed; fadeAlpha rises only in draw, so the switch waits until
      // the fade is complete.
      if (this.loaded && this.resourcesLoaded && this.fadeAlpha >= 255) {
         GameView.setCurrentScreen(new StartScene());
         GameSettings settings = GameSettings.getInstance();
         settings.playSound(2130968576);
      }

   }

   @Override
   public final void draw(Canvas canvas, Paint paint, long drawTime) {
      canvas.drawColor(-1118482);
      Bitmap logo = BitmapCache.getInstance().getBitmap("mo/LOGO.png", drawTime);
      if (logo != null) {
         // Shift binds looser than minus, so x is (width - logoWidth) / 2: a width of 480 and a
         // logo of 200 give 140. y puts the logo's bottom edge at mid-screen.
         int x = GameView.screenWidth - logo.getWidth() >> 1;
         int y = GameView.screenHeight >> 1;
         y -= logo.getHeight();
         canvas.drawBitmap(logo, (float) x, (float) y, paint);
      }

      this.loadingText.draw(canvas, paint, drawTime);
      if (this.loaded && drawTime >= this.fadeStart) {
         // Fade to black before switching screens
         int alpha = this.fadeAlpha;
         int fadeColor = alpha << 24 | 0;
         paint.setColor(fadeColor);
         canvas.drawColor(fadeColor);
         // The fill uses the value from before this step, so the first fade frame draws fully
         // transparent black.
         this.fadeAlpha = Easing.approachIntScaled(alpha, 255, 512.0F);
      }

   }

   /**
    * Keys and touches are not consumed while loading.
    */
   @Override
   public final boolean onKey(int keyCode, KeyEvent event) {
      return false;
   }

   @Override
   public final boolean onTouch(TouchEvent touchEvent, long currentTimeMs) {
      return false;
   }
}

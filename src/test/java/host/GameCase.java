/*
 * Base for the app tests: before each test it wipes the app's static singletons and queues, sets
 * media durations, builds and sets up GameMActivity, and wraps it in a GLDevice that drives frames
 * and input. Tests then move through the app with title() and play(), which run frames until
 * GameView's current screen has the wanted class, and read or change private state by name with
 * get() and set(). After each test carrier billing is set back to unpaid, so a paid state never
 * carries into the next test.
 */
package host;

import app.GameView;
import app.anim.cache.BitmapCache;
import app.common.ui.SoundManager;
import app.config.GameSettings;
import app.config2.OnlineConfigManager;
import app.dialog.Button;
import app.dialog.ConfirmDialog;
import app.dialog.DialogManager;
import app.game.GameScreen;
import app.game.stage.revive.MessageQueue;
import app.pay.goods.GameConfig;
import app.sdk.AliPay;
import app.sdk.CarrierBilling;
import app.scene.StartScene;

import com.tencent.tmgp.petpang.GameMActivity;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

import static org.junit.Assert.assertTrue;

/**
 * Launches GameMActivity as the start does (GL device stand-in, 480x800) and gives tests a look at
 * the app's state. The app keeps its state in statics, which outlive a test in Robolectric's
 * shared sandbox, so each launch begins as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = {GLDevice.Surface.class, GLDevice.Texture.class})
public abstract class GameCase {
   protected ActivityController<GameMActivity> controller;
   protected GLDevice device;

   @Before
   public void launch() throws Exception {
      // Statics are cleared before the activity is built, otherwise it would pick up the previous
      // test's singletons.
      newProcess();
      // Every source plays as a day-long track, as in the start.
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
      // setup() runs create, start and resume and makes the view visible, so the GLSurfaceView has
      // its size when GLDevice reads it.
      controller = Robolectric.buildActivity(GameMActivity.class).setup();
      device = new GLDevice(controller.get());
   }

   @After
   public void stopSenders() throws Exception {
      CarrierBilling.setPaid(false);
   }

   /** Clears the app's statics, as a process restart would; stored preferences and files stay. */
   protected static void newProcess() throws Exception {
      // Each class listed must have a static field named instance, or set() fails the test with an
      // AssertionError.
      for (Class<?> type : new Class<?>[] {GameScreen.class, DialogManager.class, GameSettings.class, GameConfig.class,
            SoundManager.class, MessageQueue.class, BitmapCache.class, OnlineConfigManager.class, AliPay.class}) {
         set(type, "instance", null);
      }
      set(GameView.class, "currentScreen", null);
      set(GameView.class, "exitRequested", false);
      // The queues are emptied in place; the Vector objects themselves stay.
      for (String queue : new String[] {"screenQueue", "callbackQueue", "inputQueue"}) {
         ((Vector<?>) get(GameView.class, queue)).clear();
      }
      ((Vector<?>) get(GameScreen.class, "pendingStates")).clear();
   }

   /** Runs frames until the current screen is of the given class. */
   protected <T> T until(Class<T> screen, long maxMillis) {
      // Does not throw on timeout; the assert after the loop then names both the expected and the
      // actual screen.
      long end = System.currentTimeMillis() + maxMillis;
      while (!screen.isInstance(current()) && System.currentTimeMillis() < end) {
         device.run(50);
      }
      assertTrue("expected " + screen.getSimpleName() + ", have " + current(), screen.isInstance(current()));
      return screen.cast(current());
   }

   protected StartScene title() {
      // 15 s leaves room for the loading screen before the title.
      return until(StartScene.class, 15000);
   }

   /** Taps start on the title and waits for the game screen. */
   protected GameScreen play() {
      title();
      // 240,445 is START on the title.
      device.tap(240, 445);
      return until(GameScreen.class, 10000);
   }

   /** Taps one of the shared confirm dialog's two buttons where ConfirmDialog draws them. */
   protected void tapDialog(boolean confirm) {
      ConfirmDialog dialog = DialogManager.getInstance().core;
      Button button = get(dialog, confirm ? "confirmButton" : "backButton");
      // The confirm button sits 8 px in from the dialog's right edge, the back button at its own
      // posX inside the dialog; with a dialog at x 40, 400 wide, and a 100-wide confirm button, x
      // is 40 + 400 − 100 − 8 = 332 and the tap lands at its centre, 382.
      int x = confirm ? dialog.posX + dialog.width - button.width - 8 : dialog.posX + button.posX;
      // Vertically the tap is at the button's centre, with its bottom 8 px above the dialog's
      // bottom edge.
      device.tap(x + button.width / 2, dialog.posY + dialog.height - 8 - button.height / 2);
   }

   protected static SharedPreferences prefs(String name) {
      return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
   }

   protected static Object current() {
      return get(GameView.class, "currentScreen");
   }

   /** Reads a field, private or static, of an object or class. */
   @SuppressWarnings("unchecked")
   public static <T> T get(Object owner, String name) {
      try {
         Field field = field(owner, name);
         // Static fields are read with a null receiver, so a Class can be passed as owner for
         // them.
         return (T) field.get(Modifier.isStatic(field.getModifiers()) ? null : owner);
      } catch (ReflectiveOperationException e) {
         // Reflection failures become AssertionError, so a wrong field name fails the test without
         // a throws clause.
         throw new AssertionError(e);
      }
   }

   public static void set(Object owner, String name, Object value) {
      try {
         Field field = field(owner, name);
         field.set(Modifier.isStatic(field.getModifiers()) ? null : owner, value);
      } catch (ReflectiveOperationException e) {
         throw new AssertionError(e);
      }
   }

   private static Field field(Object owner, String name) throws NoSuchFieldException {
      // A Class owner is searched from that class, any other object from its runtime class,
      // walking up superclasses so inherited private fields are found; where names repeat, the
      // nearest declaration wins.
      for (Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass(); type != null;
            type = type.getSuperclass()) {
         try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
         } catch (NoSuchFieldException e) {
            // look in the superclass
         }
      }
      // Reached when no class in the chain declares the name.
      throw new NoSuchFieldException(name);
   }
}

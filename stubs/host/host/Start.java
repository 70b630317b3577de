/*
 * Reads commands line by line until end of input, turns each into a GLDevice or controller call,
 * and after every command, and once before the first, drains the application's started-activity
 * queue to standard output; the process exits 0 only if the session finished without an exception.
 */
package host;

import com.tencent.tmgp.petpang.GameMActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game the way its host would: GameMActivity launched under Robolectric on a 480x800
 * screen, frames driven by the GL device stand-in, and the user's input read as command lines
 * from the file given as the first argument, or from standard input:
 *   tap X Y        touch down and up at X,Y
 *   key NAME       press and release a key (back, menu, ...: KeyEvent.KEYCODE_NAME)
 *   wait MS        run frames for MS milliseconds
 *   shot FILE.png  write the screen as a PNG
 *   pause / resume the activity goes to the background and back
 *   server off     stop the game-server stand-in (it is started on 127.0.0.1 unless the system
 *                  property game.server.url points elsewhere)
 * After each command it prints a line for each activity the app has started (the intent's action
 * and data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = {GLDevice.Surface.class, GLDevice.Texture.class})
public class Start {
   public static void main(String[] args) {
      // The session runs in Robolectric's own class loader, so the file name goes by property.
      if (args.length > 0) {
         System.setProperty("start.commands", args[0]);
      }
      boolean ok = JUnitCore.runClasses(Start.class).wasSuccessful();
      System.exit(ok ? 0 : 1);
   }

   @Test
   public void session() throws Exception {
      GameServer server = null;
      if (System.getProperty("game.server.url") == null) {
         server = new GameServer(0);
         System.setProperty("game.server.url", server.url());
      }
      // The host's media player knows every source, as a day-long track: once a looping track is
      // over, Robolectric's player can post its events without end.
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
      ActivityController<GameMActivity> controller = Robolectric.buildActivity(GameMActivity.class).setup();
      GLDevice device = new GLDevice(controller.get());
      String commands = System.getProperty("start.commands");
      BufferedReader in = new BufferedReader(commands == null
            ? new InputStreamReader(System.in) : new FileReader(commands));
      report();
      for (String line; (line = in.readLine()) != null; ) {
         String[] word = line.trim().split("\\s+");
         switch (word[0]) {
            case "tap":
               device.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
               break;
            case "key":
               device.key(KeyEvent.keyCodeFromString("KEYCODE_" + word[1].toUpperCase()));
               break;
            case "wait":
               device.run(Long.parseLong(word[1]));
               break;
            case "shot":
               FileOutputStream out = new FileOutputStream(word[1]);
               device.screen().compress(Bitmap.CompressFormat.PNG, 100, out);
               out.close();
               break;
            case "pause":
               controller.pause();
               break;
            case "resume":
               controller.resume();
               break;
            // Any line beginning with server stops it, whatever follows; when game.server.url was
            // already set, no server was started here and the line does nothing.
            case "server":
               if (server != null) {
                  server.stop();
               }
               break;
            default:
               // Blank lines and comments (#) are skipped.
               break;
         }
         report();
      }
      if (server != null) {
         server.stop();
      }
   }

   /** Prints a line for each activity started since the last call. */
   private void report() {
      for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
         System.out.println("activity " + intent.getAction() + " " + intent.getDataString());
      }
   }
}

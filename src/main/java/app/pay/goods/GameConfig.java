/*
 * Keeps shared helpers and the best score: a Gson instance, a clock-seeded Random, and a lazily
 * created singleton holding the maximum score, a 20 second cooldown deadline and a network
 * callback. The maximum score lives in the GameSettings data preference file under mMaxScore.
 * loadMaxScore reads it, and setMaxScore replaces and saves it.
 */
package app.pay.goods;

import app.GameView;
import app.common.ui.SoundManager;
import app.config.GameSettings;
import app.game.GameScreen;
import app.net.GameCallback;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Random;

public final class GameConfig {
   public static final Gson gson = new Gson();
   /**
    * Shared by GameSettings.randomName. The clock seed gives a different sequence on each launch.
    */
   public static final Random random = new Random(System.currentTimeMillis());
   private static GameConfig instance;
   /**
    * Stays 0 until loadMaxScore or setMaxScore runs.
    */
   private int maxScore;
   /**
    * Set to the creation time by getInstance, so the first updateCooldown call with a later time
    * opens a new window.
    */
   private long cooldownUntil;
   protected int initialTime = 300;
   protected int scoreLimit = 99999999;
   protected int initialCount = 10;
   protected int countLimit = 999;
   private final int cooldownMillis;
   public GameCallback callback;

   private GameConfig() {
      this.cooldownMillis = 20000;
      // The default callback ignores every event. The field is public, so callers can replace it.
      this.callback = new NoopCallback(this);
   }

   public static GameConfig getInstance() {
      if(instance == null) {
         instance = new GameConfig();
         instance.cooldownUntil = System.currentTimeMillis();
      }

      return instance;
   }

   /**
    * Needs GameView.context. It creates GameSettings if not yet done, then loads every resIds
    * entry before starting the level.
    */
   public static void loadSounds() {
      // SoundManager is initialised before any effect is loaded, and startLevel runs only after
      // the loop has loaded every id.
      SoundManager.getInstance().init(GameView.context);

      for(int index = 0; index < GameSettings.getInstance().resIds.size(); ++index) {
         SoundManager.getInstance().loadEffect(GameView.context, ((Integer)GameSettings.getInstance().resIds.get(index)).intValue());
      }

      GameScreen.getInstance().startLevel();
   }

   /**
    * commit writes synchronously, and the method is synchronized on this instance.
    */
   private synchronized void saveMaxScore() {
      SharedPreferences.Editor editor = GameView.context.getSharedPreferences(GameSettings.dataPrefsName, 0).edit();
      editor.putInt("mMaxScore", this.maxScore);
      editor.commit();
   }

   /**
    * Stores and saves the given score as is, with no comparison against the current maximum.
    */
   public final void setMaxScore(int score) {
      this.maxScore = score;
      this.saveMaxScore();
   }

   /**
    * Opens a new 20000 ms window only once the previous one has passed. Example: with
    * cooldownUntil at 1000, now=1500 moves it to 21500. A call at now=2000 then leaves it
    * unchanged.
    */
   public final void updateCooldown(long now) {
      if(now > this.cooldownUntil) {
         this.cooldownUntil = this.cooldownMillis + now;
      }

   }

   public final void loadMaxScore() {
      // Reads 0 when no score has been saved yet.
      this.maxScore = GameView.context.getSharedPreferences(GameSettings.dataPrefsName, 0).getInt("mMaxScore", 0);
   }

   public final int getMaxScore() {
      return this.maxScore;
   }
}

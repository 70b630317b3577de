/*
 * Holds process-wide game preferences and helpers in a lazily created singleton: sound and music
 * switches persisted to shared preferences, a shared StateHolder, the list of sound effect ids and
 * two word tables for random names. The constructor reads both switches from preferences and
 * writes them straight back, so GameView.context must be set before the first getInstance call.
 * Playback methods check the matching switch before forwarding to SoundManager. Each toggle flips
 * one switch and saves both.
 */
package app.config;

import app.GameView;
import app.common.ui.SoundManager;
import app.dialog.Button;
import app.pay.goods.GameConfig;
import app.device.DeviceInfo;

import android.content.SharedPreferences;

import java.util.Vector;

public final class GameSettings {
   /**
    * Created by the first getInstance call and kept for the life of the process.
    */
   private static GameSettings instance;
   /**
    * lastSoundTime and lastSoundId drive the replay throttle in playSound. Both start at 0, so the
    * first call always plays, since now minus 0 is at least 38.
    */
   private long lastSoundTime;
   private int lastSoundId;
   /**
    * dataPrefsName is the preference file GameConfig uses for the maximum score. soundPrefsName
    * holds the keys mOpenSound and mOpenMusic.
    */
   public static String dataPrefsName = "game_data";
   public static String soundPrefsName = "game_sound_cfg";
   public String packageName = "com.example.puzzle";
   public String region = "cn";
   public String versionName = "v1.8.1";
   public int versionCode = 8;
   /**
    * The system property game.server.url, when set, points the game at another server.
    */
   public String serverUrl = System.getProperty("game.server.url", "http://www.game-server.example/M");
   public String moPath = "/mo";
   public String suggestPath = "/suggest";
   public String extraParam = "";
   /**
    * These initial values are replaced in the constructor by the stored preferences, which default
    * to true for both keys when nothing is stored.
    */
   public boolean musicOn = false;
   public boolean soundOn = true;
   /**
    * getInstance creates this, not the constructor, and creates it again on any call that finds it
    * null.
    */
   public StateHolder stateHolder;
   /**
    * randomName picks one entry uniformly at random as the first word of a name.
    */
   public String[] adjectives = new String[]{"\u770b\u4e0d\u89c1", "\u6050\u6016", "\u6f02\u4eae", "\u4e11\u964b", "\u4f1a\u8dd1",
         "\u4f1a\u8df3", "\u6253\u9171\u6cb9", "\u7231\u54ed", "\u7231\u7b11", "\u7728\u773c\u775b", "\u751f\u9508",
         "\u5feb\u4e50", "\u666e\u901a", "\u60b2\u4f24", "\u5389\u5bb3", "\u865a\u5f31", "\u5f3a\u58ee", "\u9ad8",
         "\u77ee", "\u80d6", "\u7626", "\u5de8\u5927", "\u90aa\u6076", "\u9690\u8eab", "\u75db\u82e6",
         "\u8c03\u76ae", "\u53ef\u7231", "\u840c\u840c", "\u4f1a\u98de", "\u751f\u6c14", "\u9ad8\u5174",
         "\u8df3\u821e", "\u5531\u6b4c", "\u534e\u4e3d", "\u8d2b\u7a77", "\u5bcc\u6709", "\u91ce\u86ee",
         "\u6587\u9759", "\u6d3b\u6cfc", "\u5916\u5411", "\u5584\u826f", "\u5f00\u6717", "\u6d3b\u6cfc",
         "\u597d\u52a8", "\u8f7b\u677e", "\u6109\u5feb", "\u70ed\u60c5", "\u53ef\u4eb2", "\u8c41\u8fbe",
         "\u7a33\u91cd", "\u5e7d\u9ed8", "\u771f\u8bda", "\u8c6a\u723d", "\u803f\u76f4", "\u6210\u719f",
         "\u72ec\u7acb", "\u679c\u65ad", "\u5065\u8c08", "\u673a\u654f", "\u6df1\u6c89", "\u575a\u5f3a",
         "\u5174\u594b", "\u70ed\u60c5", "\u7387\u76f4", "\u6bc5\u529b", "\u53cb\u7231", "\u98ce\u8da3",
         "\u6c89\u9759", "\u8c28\u614e", "\u5fe0\u8bda", "\u53cb\u5584", "\u4e25\u8083", "\u5fe0\u5fc3",
         "\u4e50\u89c2", "\u5766\u7387", "\u52c7\u6562", "\u81ea\u4fe1", "\u81ea\u7acb", "\u6c89\u8457",
         "\u6267\u8457", "\u5bb9\u5fcd", "\u4f53\u8d34", "\u6ee1\u8db3", "\u79ef\u6781", "\u6709\u8da3",
         "\u77e5\u8db3", "\u52e4\u52b3", "\u548c\u6c14", "\u65e0\u754f", "\u52a1\u5b9e", "\u8f7b\u6d6e",
         "\u51b2\u52a8", "\u5e7c\u7a1a", "\u81ea\u79c1", "\u4f9d\u8d56", "\u4efb\u6027", "\u81ea\u8d1f",
         "\u62dc\u91d1", "\u66b4\u8e81", "\u5014\u5f3a", "\u865a\u4f2a", "\u5b64\u50fb", "\u523b\u8584",
         "\u6b66\u65ad", "\u6d6e\u8e81", "\u83bd\u649e", "\u6613\u6012", "\u8f7b\u7387", "\u5584\u53d8",
         "\u72e1\u733e", "\u6613\u6012", "\u591a\u7591", "\u61d2\u60f0", "\u4e13\u6a2a", "\u987d\u56fa",
         "\u731c\u7591", "\u6311\u8845", "\u51b7\u6f20", "\u865a\u8363", "\u51b7\u6de1", "\u53cd\u8986",
         "\u8dcb\u6248", "\u81ea\u8d1f", "\u9006\u53cd", "\u6028\u6068", "\u9c81\u83bd", "\u653e\u4efb",
         "\u8d2b\u4e4f", "\u56fa\u6267", "\u5185\u5411", "\u8106\u5f31", "\u81ea\u5351", "\u5bb3\u7f9e",
         "\u654f\u611f", "\u8fdf\u949d", "\u67d4\u5f31", "\u754f\u7f29", "\u987a\u4ece", "\u80c6\u5c0f",
         "\u5b89\u9759", "\u5be1\u8a00", "\u4fdd\u5b88", "\u88ab\u52a8", "\u5fcd\u8ba9", "\u6291\u90c1",
         "\u8c28\u614e", "\u80c6\u602f", "\u6e29\u548c", "\u8001\u5b9e", "\u5e73\u548c", "\u987a\u670d",
         "\u542b\u84c4", "\u8fc1\u5c31", "\u7f9e\u6da9", "\u5ff8\u6029", "\u7f13\u6162", "\u4e4f\u5473",
         "\u6563\u6f2b", "\u8fdf\u7f13", "\u7f57\u55e6", "\u8010\u6027", "\u60b2\u89c2", "\u6d88\u6781",
         "\u62d6\u5ef6", "\u70e6\u8e81", "\u59a5\u534f", "\u5520\u53e8"};
   /**
    * randomName picks one entry uniformly at random as the second word of a name.
    */
   public String[] nouns = new String[]{"\u7537\u4eba", "\u5973\u4eba", "\u5b69\u5b50", "\u5154\u5b50", "\u725b", "\u9a6c",
         "\u732a\u732a", "\u72d7\u72d7", "\u732b", "\u8001\u9f20", "\u732b\u5934\u9e70", "\u8001\u9e70",
         "\u55b5\u661f\u4eba", "\u6c6a\u661f\u4eba", "\u5916\u661f\u4eba", "\u706b\u661f\u4eba",
         "\u5e84\u7a3c\u6c49", "\u4e9a\u5f53", "\u62d9\u592b", "\u5944\u4eba", "\u7537\u5b50", "\u7237\u4eec",
         "\u9ad8\u5bcc\u5e05", "\u4e00\u592b", "\u5c4c\u4e1d", "\u7537\u76f8", "\u4eba\u7c7b", "\u517d\u4eba",
         "\u5c0f\u9f99", "\u5c0f\u86c7", "\u5c0f\u7f8a", "\u5c0f\u7334", "\u5c0f\u9e21", "\u6bcd\u9e21",
         "\u5976\u725b", "\u7ef5\u7f8a", "\u5c71\u7f8a", "\u7315\u7334", "\u9ed1\u718a", "\u68d5\u718a",
         "\u9a6c\u718a", "\u77f3\u8c82", "\u6c34\u736d", "\u731e\u7301", "\u5154\u72f2", "\u91d1\u732b",
         "\u6e14\u732b", "\u6cb3\u9e82", "\u9a6c\u9e7f", "\u6c34\u9e7f", "\u9a7c\u9e7f", "\u9ec4\u7f8a",
         "\u9b23\u7f9a", "\u6591\u7f9a", "\u5ca9\u7f8a", "\u76d8\u7f8a", "\u96ea\u5154", "\u77ed\u5c3e\u7334",
         "\u85cf\u914b\u7334", "\u7a7f\u5c71\u7532", "\u5c0f\u718a\u732b", "\u9ec4\u5589\u8c82",
         "\u6591\u6797\u72f8", "\u5927\u7075\u732b", "\u5c0f\u7075\u732b", "\u8352\u6f20\u732b",
         "\u4e1b\u6797\u732b", "\u85cf\u539f\u7f9a", "\u9e45\u5589\u7f9a", "\u6d77\u5357\u5154",
         "\u5de8\u677e\u9f20", "\u9ccd\u8db3\u76ee", "\u5c0f\u722a\u6c34\u736d", "\u8349\u539f\u6591\u732b",
         "\u5854\u91cc\u6728\u5154"};
   // Sound effect resource ids loaded by GameConfig.loadSounds().
   public Vector resIds;

   private GameSettings() {
      // Thirteen consecutive ids are added in a fixed order, and loadSounds loads them in that
      // order.
      this.resIds = new Vector();
      this.resIds.add(2130968576);
      this.resIds.add(2130968577);
      this.resIds.add(2130968578);
      this.resIds.add(2130968579);
      this.resIds.add(2130968580);
      this.resIds.add(2130968581);
      this.resIds.add(2130968582);
      this.resIds.add(2130968583);
      this.resIds.add(2130968584);
      this.resIds.add(2130968585);
      this.resIds.add(2130968586);
      this.resIds.add(2130968587);
      this.resIds.add(2130968588);
      // Mode 0 opens the file privately. Both switches default to true when their keys are absent.
      SharedPreferences prefs = GameView.context.getSharedPreferences(soundPrefsName, 0);
      this.soundOn = prefs.getBoolean("mOpenSound", true);
      this.musicOn = prefs.getBoolean("mOpenMusic", true);
      // At startup, sound being off clears Button.soundId, just as toggleSound does.
      if(!this.soundOn) {
         Button.soundId = 0;
      }

      // Writes back the values just read, so a first launch stores true under both keys.
      this.saveSettings();
      // Version name and code come from the installed package and replace the defaults.
      this.versionName = DeviceInfo.getVersionName(GameView.context);
      this.versionCode = DeviceInfo.getVersionCode(GameView.context);
   }

   /**
    * Builds the singleton on first use and makes sure stateHolder exists on every call, not only
    * the first.
    */
   public static GameSettings getInstance() {
      if(instance == null) {
         instance = new GameSettings();
      }

      if(instance.stateHolder == null) {
         instance.stateHolder = new StateHolder();
      }

      return instance;
   }

   /**
    * Stops only the music. Sound effects and the musicOn switch are left untouched.
    */
   public static void stopAllSounds() {
      SoundManager.getInstance().stopMusic();
   }

   /**
    * Writes both switches under the keys the constructor reads. commit writes synchronously, and
    * the method is synchronized on this instance.
    */
   private synchronized void saveSettings() {
      SharedPreferences.Editor editor = GameView.context.getSharedPreferences(soundPrefsName, 0).edit();
      editor.putBoolean("mOpenSound", this.soundOn);
      editor.putBoolean("mOpenMusic", this.musicOn);
      editor.commit();
   }

   public final void playSound(int soundId) {
      // The same effect is not replayed within 38 ms.
      if(this.soundOn && (soundId != this.lastSoundId || System.currentTimeMillis() - this.lastSoundTime >= 38L)) {
         this.lastSoundId = soundId;
         this.lastSoundTime = System.currentTimeMillis();
         SoundManager.getInstance().playEffect(soundId);
      }

   }

   /**
    * Does nothing while music is off. The track name goes to SoundManager unchanged.
    */
   public final void playMusic(String music) {
      if(this.musicOn) {
         SoundManager.getInstance().playMusic(music);
      }

   }

   /**
    * Restarts the music through SoundManager only while music is on.
    */
   public final void resumeMusic() {
      if(this.musicOn) {
         SoundManager.getInstance().restartMusic();
      }

   }

   /**
    * Turning music off stops the current track at once. Turning it on starts nothing, so a later
    * playMusic or resumeMusic call is needed. Returns the new state.
    */
   public final boolean toggleMusic() {
      this.musicOn = !this.musicOn;
      if(!this.musicOn) {
         SoundManager.getInstance().stopMusic();
      }

      this.saveSettings();
      return this.musicOn;
   }

   /**
    * Turning sound off clears Button.soundId. Turning it on leaves Button.soundId as it is.
    * Returns the new state.
    */
   public final boolean toggleSound() {
      this.soundOn = !this.soundOn;
      if(!this.soundOn) {
         Button.soundId = 0;
      }

      this.saveSettings();
      return this.soundOn;
   }

   /**
    * Draws one index per word table from the shared GameConfig.random, each uniform over its
    * array's length.
    */
   public final String randomName() {
      int adjectiveIndex = GameConfig.random.nextInt(this.adjectives.length);
      int nounIndex = GameConfig.random.nextInt(this.nouns.length);
      // %1$s takes the adjectives entry and %2$s the nouns entry, joined by a fixed connector
      // between them.
      return String.format("%1$s的%2$s", new Object[]{this.adjectives[adjectiveIndex], this.nouns[nounIndex]});
   }
}

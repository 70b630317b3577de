package app.scene;

import app.common.ui.SoundManager;
import app.loading.LoadingScreen;

import android.graphics.Color;

import host.GameCase;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TitleTest extends GameCase {
   @Test
   public void launchShowsLoadingScreenThenTitle() {
      device.run(300);
      assertTrue(current() instanceof LoadingScreen);
      // The orange logo over the light grey background.
      int logo = device.screen().getPixel(150, 300);
      assertTrue(Color.red(logo) > 200 && Color.blue(logo) < 60);
      title();
      HashMap<?, ?> sounds = get(SoundManager.getInstance(), "soundIds");
      assertEquals(13, sounds.size());
   }
}

/*
 * Callback on the title screen's text link that sends an ACTION_VIEW intent for the studio web
 * address through the activity held by GameView, so the device's browser handles it.
 */
package app.scene;

import app.GameView;
import app.dialog.widget.Callback;

import android.content.Intent;
import android.net.Uri;

/** 在浏览器中打开官方网站回调 */
final class OpenWebsiteListener implements Callback {
	final StartScene owner ;
	OpenWebsiteListener(StartScene scene){
		this.owner=scene;
	}
	@Override
	public final Object onResult(Object result) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example"));
        GameView.activity.startActivity(intent);
		return null;
	}
}

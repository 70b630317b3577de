/*
 * Opens app assets and turns them into animation data or bitmaps. Failure is reported as a status
 * code or as null rather than by throwing.
 */
package app.anim.loader;

import app.engine.anim.data.AniData;
import app.common.ui.DebugLog;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class AniLoader {

	private static boolean debug = false;

	//return -2:内存不足 -1:文件不存在、打开或解析错误 1：成功
	public static int loadAniData(final AniData out, final AssetManager assetMgr, final String relativePath) {

		if (debug) {
			DebugLog.log("load AniData " + relativePath);
		}

		// try-with-resources closes the asset stream on every exit path.
		try (InputStream is = assetMgr.open(relativePath)) {
			AniDataParser.parse(out, is);

			if (debug) {
				DebugLog.log("load AniData success  /" + relativePath);
			}
			return 1;
		}
		catch (OutOfMemoryError e) {
			if (debug) {
				DebugLog.log("load AniData faild  /" + relativePath);
				DebugLog.log(e.getMessage());
			}
			return -2;
		}
		catch (Exception e) {
			if (debug) {
				DebugLog.log("load AniData faild  /" + relativePath);
				DebugLog.log(e.getMessage());
			}
			return -1;
		}
	}

	public static Bitmap loadBitmap(final AssetManager assetMgr, final String relativePath) {
		Bitmap ret = null;
		try (InputStream is = assetMgr.open(relativePath)) {
			// decodeStream returns null for data it cannot decode, so a null result covers both
			// open and decode failures.
			ret = BitmapFactory.decodeStream(is);
		}
		catch (Exception e) {
			if (debug) {
				DebugLog.log(e.getMessage());
			}
			ret = null;
		}
		return ret;
	}
}

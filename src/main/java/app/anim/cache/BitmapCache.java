/*
 * Caches bitmaps and parsed animation data loaded from app assets, keyed by name, in one shared
 * table of ResourceHolder entries. Each lookup passes the current time, which marks the entry as
 * used. clean later disposes and drops entries that have been idle longer than their keep time.
 * init must supply a Context before anything can be loaded; without one, only entries already
 * cached are returned.
 */
package app.anim.cache;

import app.engine.anim.data.AniData;
import app.anim.loader.AniLoader;
import app.common.ui.DebugLog;
import app.ResourceHolder;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class BitmapCache {
	/**
	 * Keys are asset names, and a bitmap and an AniData requested under the same name share one
	 * slot, so asking for the other type disposes the held resource and loads a replacement.
	 */
	private Hashtable cache;
	private static Context context = null;
	private static boolean debug = false;
	/**
	 * Floor for every entry's keep time and the minimum gap between clean passes: 30 seconds.
	 */
	private int expireMillis;

	/**
	 * Starts at 0, so the first clean call always runs.
	 */
	private long nextCleanTime;

	private static BitmapCache instance = null;

	private BitmapCache() {
		this.cache = new Hashtable();
		this.expireMillis = 1000 * 30;
	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public static void init(Context ctx) {
		if (instance == null) {
			instance = new BitmapCache();
		}
		BitmapCache.context = ctx;
	}

	public final Bitmap getBitmap(String name, long time) {
		return getBitmap(name, time, 0);
	}

	public final Bitmap getBitmap(String name, long time, int keepMillis) {
		// keepMillis is raised to at least expireMillis. For example, 0
		// becomes 30000.
		if (keepMillis < expireMillis) {
			keepMillis = expireMillis;
		}
		// A live entry of the right type is reused, an entry of the wrong type is disposed, and an
		// entry whose resource is null is reloaded into the same holder.
		ResourceHolder holder = ((ResourceHolder) cache.get(name));
		if (holder != null) {
			if (holder.resource != null) {
				if (holder.resource instanceof Bitmap) {
					holder.timestamp = time;
					holder.keepMillis = keepMillis;
					return (Bitmap) holder.resource;
				} else {
					holder.dispose();
				}
			} else {
				if (context != null) {
					Bitmap temp = AniLoader.loadBitmap(context.getAssets(), name);
					if (temp != null) {
						holder.resource = temp;
						holder.timestamp = time;
						holder.keepMillis = keepMillis;
						return (Bitmap) holder.resource;
					}
				}
			}
		}
		// Reached on a miss, after disposing a wrong-type entry, or after a failed reload; the new
		// holder replaces any old one under this name.
		if (context == null) {
			return null;
		} else {
			Bitmap temp = AniLoader.loadBitmap(context.getAssets(), name);
			if (temp != null) {
				holder = new ResourceHolder();
				holder.resource = temp;
				holder.timestamp = time;
				holder.keepMillis = keepMillis;

				cache.put(name, holder);
				return (Bitmap) holder.resource;
			} else {
				return null;
			}
		}
	}

	//清除过期资源
	//每个过期周期内最多执行一次
	public final void clean(long time) {
		if (time < nextCleanTime) {
			return;
		}
		// Example: clean(5000) schedules the next pass at 35000, so a call to clean(20000) returns
		// at once.
		nextCleanTime = time + expireMillis;

		synchronized (cache) {
			// Names are gathered first and removed after the walk, so the table is not changed
			// while its keys are being enumerated.
			final Vector vec = new Vector();

			final Enumeration keys = cache.keys();
			while (keys.hasMoreElements()) {
				final String name = (String) keys.nextElement();
				final ResourceHolder holder = (ResourceHolder) cache.get(name);
				if (holder != null) {
					// Expires when unused for more than keepMillis. For example, timestamp 10000 with
					// keepMillis 30000 is removed once time is over 40000.
					if (holder.timestamp < time - holder.keepMillis) {
						holder.dispose(); //释放单个
						vec.add(name);
					}
				}
			}

			for (int i = 0; i < vec.size(); i++) {
				final String name = (String) vec.get(i);
				cache.remove(name);

				if (debug) {
					DebugLog.log("资源释放:" + name);
				}
			}
		}
	}

	public final AniData getAniData(String name, long time) {
		// Passing expireMillis has the same effect as passing 0, since shorter values are raised
		// to it anyway.
		return getAniData(name, time, expireMillis);
	}

	public final AniData getAniData(String name, long time, int keepMillis) {
		if (keepMillis < expireMillis) {
			keepMillis = expireMillis;
		}
		ResourceHolder holder = ((ResourceHolder) cache.get(name));
		if (holder != null) {
			if (holder.resource != null) {
				if (holder.resource instanceof AniData) {
					holder.timestamp = time;
					holder.keepMillis = keepMillis;
					return (AniData) holder.resource;
				} else {
					holder.dispose();
				}
			} else {
				if (context != null) {
					AniData temp = new AniData();
					// loadAniData returns 1 only on success; both -1 and -2 fall through.
					if (AniLoader.loadAniData(temp, context.getAssets(), name) == 1) {
						holder.resource = temp;
						holder.timestamp = time;
						holder.keepMillis = keepMillis;
						return (AniData) holder.resource;
					}
				}
			}
		}
		if (context == null) {
			return null;
		} else {
			AniData temp = new AniData();
			if (AniLoader.loadAniData(temp, context.getAssets(), name) == 1) {
				// Unlike getBitmap, an existing holder is reused here rather than replaced.
				if (holder == null) {
					holder = new ResourceHolder();
				}
				holder.resource = temp;
				holder.timestamp = time;
				holder.keepMillis = keepMillis;

				cache.put(name, holder);
				return (AniData) holder.resource;
			} else {
				return null;
			}
		}
	}
}

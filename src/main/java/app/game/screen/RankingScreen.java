/*
 * Ranking panel listing up to eight table entries around a given score, with a highlighted row for
 * that score inserted. loadRanking reads a table from file storage. If the stored table fails to
 * parse or is too short, it generates and saves a fixed 5000-entry table. It then picks a window
 * around the score and renumbers the ranks. draw lists the entries in reverse, highest score on
 * the first row, and shows only a message while loading is set.
 */
package app.game.screen;

import app.GameView;
import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.anim.storage.FileStorage;
import app.common.ui.TextUtils;
import app.config.GameSettings;
import app.dialog.Button;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;
import app.proto.message.RankEntry;
import app.proto.message.RankEntryBuilder;
import app.proto.message.RankTable;
import app.proto.message.RankTableBuilder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class RankingScreen extends Widget {
	private Button closeButton;
	private int selectedRank;
	private boolean loading = false;
	private List entries;

	public RankingScreen(Callback callback) {
		// Size comes from frame 0 of group 3 and the panel is centred on screen; if the asset is
		// not loaded yet, size and position keep their inherited values.
		AniData aniData = BitmapCache.getInstance().getAniData("", timestamp);
		if (aniData != null) {
			Rect r = aniData.getFrameRect(3, 0);
			width = r.right - r.left;
			height = r.bottom - r.top;
			posX = (GameView.screenWidth - width) / 2;
			posY = (GameView.screenHeight - height) / 2;
		}
		closeButton = new Button(0, 0, "", 3, 1, 3, 2);
		closeButton.setCallback(callback);
	}

	@Override
	public final void update(long sceneTime) {

	}

	@Override
	public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY, long sceneTime) {
		paint.setColor(0x66000000);
		// Darkens the whole canvas at 0x66 alpha (40 percent black) on every draw, regardless of
		// offsets.
		canvas.drawColor(0x66000000);
		offsetX += posX;
		offsetY += posY;
		AniData aniData = BitmapCache.getInstance().getAniData("", sceneTime);
		if (aniData != null) {
			aniData.drawFrame(canvas, paint, 3, 0, offsetX, offsetY);
		}
		// draw screen title
		TextUtils.drawOutlinedText(canvas, paint, "", offsetX + width / 2, offsetY - 20, 0xffff3333, 50, 0xffffffff,
				Paint.Align.CENTER);
		if (loading) {
			TextUtils.drawOutlinedText(canvas, paint, "", offsetX + width / 2, offsetY + 64, 0xffff6666, 20,
					0xffffffff, Paint.Align.CENTER);
			closeButton.drawAt(canvas, paint, offsetX, offsetY, sceneTime);
			return;
		}
		// x0 keeps the panel's left edge while offsetX steps through the columns at 28, 106 and
		// 286 px, shared by header and rows.
		int x0 = offsetX;
		offsetX += 28;
		TextUtils.drawOutlinedText(canvas, paint, String.format(""), offsetX, offsetY + 64, 0xffffffff, 26,
				0xff000000, Paint.Align.LEFT);
		offsetX += 78;
		TextUtils.drawOutlinedText(canvas, paint, String.format(""), offsetX, offsetY + 64, 0xffffffff, 26,
				0xff000000, Paint.Align.LEFT);
		offsetX += 180;
		TextUtils.drawOutlinedText(canvas, paint, String.format(""), offsetX, offsetY + 64, 0xffffffff, 26,
				0xff000000, Paint.Align.LEFT);
		// draw scores list
		int rowY = 96;
		// Rows start 96 px below the panel top and are 32 px apart; walking from the list's end
		// puts the highest score, stored last, on the first row.
		if (entries != null) {
			for (int i = entries.size() - 1; i >= 0; --i) {
				RankEntry rank = (RankEntry) entries.get(i);
				// Ranks in entries are unique after loadRanking, so only the inserted score's row
				// gets this rectangle, inset 20 px from each side.
				if (selectedRank == rank.getRank()) {
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					paint.setColor(0xffffff99);
					canvas.drawRect(x0 + 20, offsetY + rowY, x0 + width - 20, offsetY + rowY + 32, paint);
				}
				offsetX = x0 + 28;
				TextUtils.drawOutlinedText(canvas, paint, String.format("", rank.getRank()), offsetX, offsetY + rowY,
						0xffffffff, 26, 0xff000000, Paint.Align.LEFT);
				offsetX += 78;
				TextUtils.drawOutlinedText(canvas, paint, String.format("", rank.getName()), offsetX, offsetY + rowY,
						0xffffffff, 26, 0xff000000, Paint.Align.LEFT);
				offsetX += 180;
				TextUtils.drawOutlinedText(canvas, paint, String.format("", rank.getScore()), offsetX, offsetY + rowY,
						0xffffffff, 26, 0xff000000, Paint.Align.LEFT);
				rowY += 32;
			}
		}
		closeButton.drawAt(canvas, paint, x0, offsetY, sceneTime);
	}

	public final void loadRanking(int score) {
		loading = true;
		// try to read saved rank from storage
		byte[] data = null;
		RankTableBuilder hiScore = null;
		FileStorage.getInstance();
		data = FileStorage.read("", GameSettings.getInstance().packageName);
		try {
			// A failed parse leaves hiScore null, which triggers regeneration below.
			hiScore = RankTable.parseFrom(data).toBuilder();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// no usable table stored yet: generate one and save it
		if (hiScore == null || hiScore.getEntriesList() == null || hiScore.getEntriesList().size() < 4900) {
			hiScore = RankTable.newBuilder();
			int startPoint = 25000;
			// Builds ranks 5000 down to 1, raising the score before each by (i/100+1)*5, so scores
			// ascend with list index. Example: rank 5000 gets 25255 and rank 4999 gets 25505,
			// while ranks 1 to 99 step by only 5.
			for (int i = 5000; i > 0; --i) {
				startPoint += (i / 100 + 1) * 5;
				RankEntryBuilder e = RankEntry.newBuilder();
				e.setScore(startPoint);
				e.setRank(i);
				e.setName(GameSettings.getInstance().randomName());
				hiScore.addEntries(e);
			}
			byte[] highScorePacket = hiScore.build().toByteArray();
			FileStorage.getInstance();
			FileStorage.write("", GameSettings.getInstance().packageName, highScorePacket);
		}
		if (entries == null)
			entries = new ArrayList();
		entries.clear();
		List list = hiScore.getEntriesList();
		// len is at least 4900 here, so list.get(from) below always finds an entry.
		int len = list.size();
		// A score no stored entry beats places the window at the top end of the table.
		int ix = len;
		// Finds the first entry scoring above the given score, relying on ascending order as
		// generated.
		for (int i = 0; i < len; ++i) {
			if (score < ((RankEntry) list.get(i)).getScore()) {
				ix = i;
				break;
			}
		}
		int from;
		int to;
		// The window starts four entries before ix and spans eight, clamped to the table. Example:
		// ix 10 gives entries 6 to 13; ix 5000 in a 5000-entry table gives 4996 to 4999.
		if (ix < 4) {
			from = 0;
			to = from + 8;
		} else {
			from = ix - 4;
			to = from + 8;
		}
		if (to > len)
			to = len;
		RankEntry rank = (RankEntry) list.get(from);
		// r starts at the first shown entry's rank and drops by one per added row. Example: score
		// 25300 on the generated table gives ix 1, from 0 and r 5000. The 25255 entry keeps rank
		// 5000, the score takes 4999 and becomes selectedRank, and the 25505 entry is renumbered
		// 4998.
		int r = rank.getRank();
		boolean added = false;
		for (int i = from; i < to; ++i) {
			// A stored entry with exactly the given score is left out of the window and uses up no
			// rank number.
			rank = (RankEntry) list.get(i);
			// same score as current?
			if (rank.getScore() == score)
				continue;
			// if this is the first time score is less than current rank's
			// score, put entry with current score to list
			if (!added && score < rank.getScore()) {
				RankEntryBuilder e = RankEntry.newBuilder();
				e.setScore(score);
				e.setRank(r);
				e.setName("");
				added = true;
				selectedRank = r;
				entries.add(e.build());
				--r;
			}
			// add this rank to list
			RankEntryBuilder e = RankEntry.newBuilder();
			e.setScore(rank.getScore());
			e.setRank(r);
			e.setName(rank.getName());
			entries.add(e.build());
			--r;
		}
		// added yet? no entry shown beats this score, so it goes on the bottom,
		// the best end
		if (!added) {
			RankEntryBuilder e = RankEntry.newBuilder();
			e.setScore(score);
			e.setRank(r);
			e.setName("");
			selectedRank = r;
			entries.add(e.build());
		}
		// after all, change flag
		loading = false;
	}

	/**
	 * Forwards every touch to the close button without checking active or touch.handled, and
	 * always returns false.
	 */
	@Override
	public final boolean onTouch(TouchEvent touch, int offsetX, int offsetY, long sceneTime) {
		offsetX += posX;
		offsetY += posY;
		closeButton.onTouch(touch, offsetX, offsetY, sceneTime);
		return false;
	}
}

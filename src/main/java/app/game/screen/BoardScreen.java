/*
 * Runs a 10 by 10 tap-to-pop puzzle board: tapping a block highlights its group of same-type
 * neighbours, and tapping it again pops the group. onTouch turns a release into a grid cell and
 * passes it to onBlockTapped, which either pops groups or spends one of five item counts depending
 * on mode. Popped blocks wait in pendingBlocks, and update removes them one at a time, then drops
 * blocks down and shifts columns left. When no matching pair is left, update runs end states 2 to
 * 6, adds a leftover bonus and hands the result to resultPanel. startLevel must run before update,
 * draw or onTouch, because it builds grid and resultPanel.
 */
package app.game.screen;

import app.GameView;
import app.common.ui.Easing;
import app.common.ui.FrameTimer;
import app.common.ui.TextUtils;
import app.config.GameSettings;
import app.dialog.DialogManager;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;
import app.game.GameScreen;
import app.game.stage.revive.ImageSprite;
import app.game.stage.revive.ReviveDialog;
import app.game.stage.revive.ScrollingFrames;
import app.launcher.Launcher;
import app.pay.goods.Bounds;
import app.pay.goods.EffectAnim;
import app.pay.goods.FlashEffect;
import app.pay.goods.GameConfig;
import app.pay.goods.ItemList;
import app.pay.goods.PetSprite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

public final class BoardScreen extends Widget {
	/**
	 * Leftover bonus indexed by the number of blocks still visible when no moves remain. update
	 * only uses indices 0 to 9, so 0 left gives 2000, 3 left gives 1820, and 10 or more give
	 * nothing.
	 */
	private static final int[] bonusScores = { 2000, 1980, 1920, 1820, 1680,
			1500, 1280, 1020, 720, 380, 0 };
	/**
	 * When set, update plays by itself in state 1: each hint interval it highlights the largest
	 * group, and on a later pass it pops it.
	 */
	public boolean autoHint;
	private int bonus;
	private boolean revived;
	/**
	 * Every PetSprite of the grid in creation order, row 0 first; draw and clearHighlights walk
	 * this list rather than grid.
	 */
	private Vector blocks;
	private boolean blinkOn;
	/**
	 * Number of blink toggles in state 3; the board moves to state 4 once this passes 10.
	 */
	private int blinkCount;
	private int blinkInterval = 100;
	/**
	 * Score shown on the HUD, eased towards score each frame; reaching targetScore from below
	 * triggers the end animation.
	 */
	int displayedScore;
	/**
	 * Indexed [row][column], with row 0 at the bottom of the board and higher rows stacked above
	 * it. Cells are assigned only when startLevel first builds the grid; after that they are
	 * reused by copying block data between them.
	 */
	private PetSprite[][] grid;
	private long hintInterval = 500L;
	/**
	 * Time after which the auto-hint may act again; pushed forward while blocks are still queued
	 * or falling.
	 */
	private long hintTime;
	/**
	 * Item stocks, saved by saveItems. Mode 3 spends item1Count, mode 1 item2Count, mode 2
	 * item3Count, mode 4 item4Count and mode 5 item5Count.
	 */
	public int item1Count;
	public int item2Count;
	public int item3Count;
	public int item4Count;
	public int item5Count;
	public boolean itemBought;
	/**
	 * How many blocks of each type 1 to 5 pickBlockType has dealt since the last resetTypeCounts.
	 */
	private int typeCounts[];
	/**
	 * Pool of bubble animations attached to popped blocks; inactive entries are restarted before
	 * new ones are allocated.
	 */
	private Vector bubbles;
	private long levelStartTime;
	/**
	 * Current level; index into levelTargets.
	 */
	int levelNumber;
	/**
	 * levelStartTime is advanced by frame deltas while the title shows; the title hides once it
	 * reaches this value, 1000 ms after startLevel.
	 */
	private long levelTitleEnd;
	/**
	 * Target for levels 1 to 7, compared with the running total score; index 0 goes unused because
	 * startLevel raises levelNumber to at least 1. Beyond the table each level adds 4000, so level
	 * 8 needs 16000 and level 9 needs 20000.
	 */
	private static final int[] levelTargets = { 0, 1000, 2000, 3000, 5000, 7000, 9000, 12000 };
	/**
	 * Set once the shop has been opened for a thin board, so update offers it at most once per
	 * level.
	 */
	private boolean lowBlockWarned;
	/**
	 * Result panel shown when a level ends.
	 */
	private ReviveDialog resultPanel;
	/**
	 * 游戏模式
	 */
	public int mode;
	private ScrollingFrames moAnimation;
	/**
	 * Pool of combo captions; an inactive one is reused, otherwise the pool grows.
	 */
	private Vector messages = new Vector();
	/**
	 * Time after which update may animate a random movable block.
	 */
	private long nextAutoTapTime;
	/**
	 * Block last chosen by the auto-hint.
	 */
	private PetSprite hintBlock;
	/**
	 * Earliest frame time for the next pop or the next gravity pass.
	 */
	private long nextPopTime;
	/**
	 * Blocks queued for popping, set to state 5 while they wait; update takes them from the front
	 * one at a time.
	 */
	private Vector pendingBlocks;
	public boolean paused;
	/**
	 * Blocks left on the board when no moves remain.
	 */
	private int remainingCount;
	/**
	 * Drives spawn offsets and block types; the idle animation uses GameConfig.random instead.
	 */
	private Random random = new Random(System.currentTimeMillis());
	/**
	 * Milliseconds between gravity passes when nothing is queued.
	 */
	private int rowDelay = 10;
	/**
	 * Pool of floating score labels, one per popped block.
	 */
	private Vector effects;
	/**
	 * Passed to resultPanel.configure together with the revived flag.
	 */
	private static final int[] reviveBonuses = { 100, 300, 500, 800, 1000 };
	int targetScore;
	/**
	 * Milliseconds between successive pops from pendingBlocks in state 1.
	 */
	private int pickDelay = 10;
	/**
	 * Deadline for the current end phase: the 2000 ms pause of state 2 and each 100 ms blink of
	 * state 3.
	 */
	private long phaseEndTime;
	/**
	 * Score at the start of the level; a revive through addItem(8) rolls score back to this plus
	 * the panel's revive bonus.
	 */
	private int startScore;
	private boolean showingLevelTitle;
	/**
	 * 游戏状态
	 */
	private int state = 1;
	/**
	 * Snapshots from pushUndo, newest last, at most 8; cleared by startLevel and reset.
	 */
	private Vector undoStack;
	/**
	 * Fetched from GameScreen on the first score change.
	 */
	private MainScreen hud;
	ItemShop helpDialog;

	/**
	 * Block currently being popped; it is finished on the next update pass of state 1 or 4.
	 */
	private PetSprite selectedBlock2;
	
	/**
	 * Bounds-checked grid access that returns null outside the grid; every neighbour lookup here
	 * relies on this to skip edges.
	 */
	private PetSprite getBlock(int r, int c) {
		return r >= 0 && r < grid.length
				&& c >= 0 && c < grid[r].length ? grid[r][c] : null;
	}
	
	public BoardScreen() {
		int viewW = GameView.screenWidth;
		// spriteWidth must be set before width is derived from it: width = 10 * 44 = 440.
		PetSprite.spriteWidth = 44;
		// width and height are the board's size (a square of 10 cells), and posX
		// centres that square horizontally.
		this.width = 10 * PetSprite.spriteWidth;
		this.height = this.width;
		// On a 480-pixel-wide view, posX is (480 - 440) >> 1 = 20.
		this.posX = viewW - this.width >> 1;
		this.posY = 200;
		// Recomputed from width, which gives 44 again. Blocks are 2 pixels shorter than they are
		// wide, so 10 rows take 420 of the 440-pixel board.
		PetSprite.spriteWidth = this.width / 10;
		PetSprite.spriteHeight = PetSprite.spriteWidth - 2;

		this.typeCounts = new int[5];
		this.blocks = new Vector();
		this.pendingBlocks = new Vector();
		this.effects = new Vector();
		this.bubbles = new Vector();
		this.undoStack = new Vector();

		// Created hidden; openShop activates it.
		this.helpDialog = new ItemShop(new CloseShopCallback(this));
		this.helpDialog.setActive(false);
		this.helpDialog.dialog = this;
	}

	/**
	 * Start height for a new block in row prevRow+1. It sits a random 0 to 127 pixels above the
	 * visible block below it, or above fallbackY when there is none, so a column falls in as a
	 * staggered stack. For row 0 with fallbackY -200, the result is -200 to -327.
	 */
	private int dropStartY(int prevRow, int col, int fallbackY) {
		if (prevRow >= 0 && prevRow < grid.length && col >= 0 && col < grid[prevRow].length) {
			PetSprite ps = grid[prevRow][col];
			if (ps.isVisible()) {
				return ps.y - PetSprite.spriteHeight - random.nextInt(128);
			}
		}
		return fallbackY - random.nextInt(128);
	}

	/**
	 * Restarts the first inactive bubble or adds a new one, then attaches it to the block; the
	 * pool only grows until startLevel clears it.
	 */
	private void spawnBubble(PetSprite ps) {
		EffectAnim anim = null;
		for (int j = 0; j < bubbles.size(); j++) {
			EffectAnim q = (EffectAnim) bubbles.get(j);
			if (!q.isActive()) {
				anim = q;
				q.start();
				break;
			}
		}
		if (anim == null) {
			anim = new EffectAnim();
			anim.start();
			bubbles.add(anim);
		}
		anim.attachTo(ps);
	}

	/**
	 * Shows the caption given by name and id, reusing an inactive sprite when one exists.
	 */
	private void showMessage(String name, int id) {
		boolean found = false;
		for (int a = 0; a < messages.size(); a++) {
			ImageSprite s = (ImageSprite) messages.get(a);
			if (!s.isActive()) {
				s.reset(name, id);
				s.setActive(true);
				found = true;
				break;
			}
		}
		if (!found) {
			ImageSprite s = new ImageSprite(name, id);
			s.setActive(true);
			messages.add(s);
		}
	}

	/**
	 * Adds ps to both vectors unless visited already holds it. visited is findConnected's result,
	 * so each block is expanded at most once and the search ends.
	 */
	private static void addUnique(Vector visited, Vector queue, PetSprite ps) {
		boolean inVisited = false;
		for (int k = 0; k < visited.size(); k++) {
			if (((PetSprite) visited.get(k)).equals(ps)) {
				inVisited = true;
				break;
			}
		}
		if (inVisited) {
			return;
		}
		visited.add(ps);
		boolean inQueue = false;
		for (int k = 0; k < queue.size(); k++) {
			if (((PetSprite) queue.get(k)).equals(ps)) {
				inQueue = true;
				break;
			}
		}
		if (!inQueue) {
			queue.add(ps);
		}
	}

	/**
	 * Refills hidden cells in the given column and its two neighbours, scanning each from row 0
	 * upwards. Out-of-range columns give null from getBlock and are skipped. Refilled blocks start
	 * at y -64 with state 2.
	 */
	private void dropAround(int col) {
		for (int c = col - 1; c <= col + 1; ++c) {
			int dropped = 0;
			for (int r = 0; r < 10; ++r) {
				PetSprite sp = getBlock(r, c);
				if (sp != null && (!sp.isVisible())) {
					sp.setTypeAndPosition(pickBlockType(),
							PetSprite.spriteWidth * c, -64);
					sp.column = c;
					sp.row = r;
					sp.setSpeedX(-1024.0f);
					sp.state = 2;
					++dropped;
				}
				// Checked after every row, so a column gets at most 3 new blocks even if more
				// cells are empty.
				if (dropped > 2) {
					break;
				}
			}
		}
	}

	/**
	 * Acts on a tapped block according to mode. In mode 0 the first tap highlights the block's
	 * group, and a tap on a highlighted block pops it; the item modes spend an item and then set
	 * mode back to 0.
	 */
	private void onBlockTapped(PetSprite ps) {
		if (mode == 0) {
			if (ps.isMovable()) {
				if (ps.selected) {
					Vector group = findConnected(ps);
					// A lone block can't be popped, so tapping it just clears highlights.
					if (group.size() > 1) {
						pushUndo();
						// Each block in a group of n adds 5n, so the group earns 5n squared: a
						// group of 4 gives four labels of 20, 80 points in all.
						int add = group.size() * 5;
						for (int i = 0; i < group.size(); i++) {
							PetSprite p = (PetSprite) group.get(i);
							this.score += add;
							// The high score is raised block by block as score grows.
							if (GameConfig.getInstance().getMaxScore() < this.score) {
								GameConfig.getInstance().setMaxScore(
										this.score);
							}

							boolean placed = false;
							// Reuses an idle score label or allocates one; each label floats 160
							// pixels up from its block.
							for (int fi = 0; fi < effects.size(); ++fi) {
								FlashEffect fe = (FlashEffect) effects.get(fi);
								if (!fe.isActive()) {
									fe.reset(add, posX + p.x, posY + p.y, posX
											+ p.x, (posY + p.y) - 160);
									fe.start();
									placed = true;
									break;
								}
							}
							if (!placed) {
								FlashEffect fe = new FlashEffect(add, posX
										+ p.x, posY + p.y, posX + p.x, (posY + p.y) - 160);
								fe.start();
								effects.add(fe);
							}
							p.setSelected(false);
						}

						// Combo captions by group size: 8 to 10 shows caption 0, 11 to 14 caption
						// 1, 15 to 19 caption 2, and 20 or more caption 3; smaller groups get
						// none.
						if (group.size() >= 20) {
							showMessage("mo/m005.mo", 3);
							GameSettings.getInstance().playSound(
									2130968588);
						} else if (group.size() >= 15) {
							showMessage("mo/m005.mo", 2);
							GameSettings.getInstance()
									.playSound(2130968586);
						} else if (group.size() >= 11) {
							showMessage("mo/m005.mo", 1);
							GameSettings.getInstance()
									.playSound(2130968587);
						} else if (group.size() >= 8) {
							showMessage("mo/m005.mo", 0);
							GameSettings.getInstance()
									.playSound(2130968585);
						}
						
						// Popping is deferred: blocks are marked state 5 and queued, and update
						// pops them one per pickDelay.
						for (int i = 0; i < group.size(); i++) {
							PetSprite e = (PetSprite) group.get(i);
							e.state = 5;
							this.pendingBlocks.add(e);
						}
					}
					this.clearHighlights();
				} else {
					// Tapping an unselected block first clears every other highlight, so only one
					// group is highlighted at a time.
					this.clearHighlights();
					if (ps != null && ps.isVisible()) {
						Vector group = findConnected(ps);
						if (group.size() > 1) {
							for (int i = 0; i < group.size(); i++) {
								PetSprite p2 = (PetSprite) group.get(i);
								p2.setSelected(true);
							}
						}
					}
				}
			}
		} else if (mode == 2) {
			// Mode 2 skips the movable check; onTouch handles taps on empty cells for this item
			// itself.
			if (hasItem(mode)) {
				pushUndo();
				useItem(mode);
				this.dropAround(ps.column);
				mode = 0;
				GameSettings.getInstance().playSound(2130968582);
			}
		} else {
			// Modes 1, 3, 4 and 5 ignore blocks that are not movable.
			if (!ps.isMovable()) {
				return;
			}
			if (mode == 1) {
				if (hasItem(mode)) {
					pushUndo();
					useItem(mode);
					// Turns the block into a wildcard
					ps.type = 6;
					mode = 0;
					GameSettings.getInstance().playSound(2130968582);
				}
			} else {
				if (mode == 3) {
					if (hasItem(mode)) {
						useItem(mode);
						mode = 0;
						GameSettings.getInstance().playSound(2130968582);
					}
					return;
				}
				// Mode 4 removes just the tapped block through the pop queue.
				if (mode == 4) {
					if (hasItem(mode)) {
						pushUndo();
						useItem(mode);
						mode = 0;
						ps.state = 5;
						this.pendingBlocks.add(ps);
						GameSettings.getInstance().playSound(2130968583);
					}
				} else {
					if (mode != 5) {
						return;
					}
					if (hasItem(mode)) {
						pushUndo();
						useItem(mode);
						mode = 0;
						// Clears the 3 by 3 square centred on the tapped block, skipping cells off
						// the grid, so a tap at row 0, column 0 hits only 4 cells.
						for (int r = ps.row - 1, firstCol = ps.column - 1, endRow = r + 3, endCol = firstCol + 3; r < endRow; r++) {
							for (int c = firstCol; c < endCol; c++) {
								if (r >= 0 && r < grid.length
										&& c >= 0 && c < grid[r].length) {
									PetSprite hit = grid[r][c];
									if (hit.isVisible()) {
										hit.state = 5;
										this.pendingBlocks.add(hit);
									}
								}
							}
						}
						GameSettings.getInstance().playSound(2130968584);
					}
				}
			}
		}
	}

	/**
	 * Breadth-first flood fill over the four neighbours of each block. A neighbour joins when it
	 * is visible and either has the start block's type or is a wildcard of type 6, so a wildcard
	 * start only joins other wildcards. The start block is in the result from the outset, so a
	 * size of 1 means there is no group.
	 */
	private Vector findConnected(PetSprite start) {
		Vector queue = new Vector();
		Vector result = new Vector();

		queue.add(start);
		result.add(start);
		int type = start.type;

		while (queue.size() > 0) {
			PetSprite cur = (PetSprite) queue.firstElement();
			queue.remove(cur);
			PetSprite candidate = getBlock(cur.row + 1, cur.column);
			if (candidate != null && candidate.isVisible()
					&& (candidate.type == 6 || candidate.type == type)) {
				addUnique(result, queue, candidate);
			}
			candidate = getBlock(cur.row, cur.column + 1);
			if (candidate != null && candidate.isVisible()
					&& (candidate.type == 6 || candidate.type == type)) {
				addUnique(result, queue, candidate);
			}
			candidate = getBlock(cur.row - 1, cur.column);
			if (candidate != null && candidate.isVisible()
					&& (candidate.type == 6 || candidate.type == type)) {
				addUnique(result, queue, candidate);
			}
			candidate = getBlock(cur.row, cur.column - 1);
			if (candidate != null && candidate.isVisible()
					&& (candidate.type == 6 || candidate.type == type)) {
				addUnique(result, queue, candidate);
			}
		}

		return result;
	}

	/**
	 * Reports whether the item behind a mode is in stock; mode 0 and unknown modes give false.
	 */
	private boolean hasItem(int modeIndex) {
		boolean result = true;
		if (modeIndex == 3) {
			if (this.item1Count <= 0) {
				result = false;
			}
		} else if (modeIndex == 1) {
			if (this.item2Count <= 0) {
				result = false;
			}
		} else if (modeIndex == 2) {
			if (this.item3Count <= 0) {
				result = false;
			}
		} else if (modeIndex == 4) {
			if (this.item4Count <= 0) {
				result = false;
			}
		} else if (modeIndex == 5) {
			if (this.item5Count <= 0) {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Spends one of the mode's item and saves all counts at once.
	 */
	private void useItem(int modeIndex) {
		if (modeIndex == 3)
			this.item1Count -= 1;
		if (modeIndex == 1)
			this.item2Count -= 1;
		if (modeIndex == 2)
			this.item3Count -= 1;
		if (modeIndex == 4)
			this.item4Count -= 1;
		if (modeIndex == 5)
			this.item5Count -= 1;

		saveItems();
	}

	/**
	 * Advances to the next level and rebuilds the board.
	 */
	static void finishLevel(BoardScreen gs) {
		gs.levelNumber += 1;
		gs.startLevel();
		gs.refreshScore();
	}

	/**
	 * Writes every item count and the bought flag under the keys loadItems reads; commit writes
	 * synchronously.
	 */
	private void saveItems() {
		Context context = GameView.context;
		String name = GameSettings.dataPrefsName;

		SharedPreferences pref = context.getSharedPreferences(name, 0);
		SharedPreferences.Editor e = pref.edit();
		e.putInt("mItem1Count", this.item1Count);
		e.putInt("mItem2Count", this.item2Count);
		e.putInt("mItem3Count", this.item3Count);
		e.putInt("mItem4Count", this.item4Count);
		e.putInt("mItem5Count", this.item5Count);
		e.putBoolean("mBuyLB01", this.itemBought);
		e.commit();
	}

	/**
	 * Snapshots score and every visible block before a move. The Bounds fields are reused as plain
	 * slots: width holds type, height column, offsetX row, offsetY x and depth y, and setMode(3)
	 * reads them back the same way.
	 */
	private void pushUndo() {
		ItemList il = new ItemList();
		il.count = this.score;
		il.items = new Vector();
		for (int i = 0; i < this.grid.length; i++) {
			for (int j = 0; j < this.grid[i].length; j++) {
				PetSprite ps = this.grid[i][j];
				if (ps != null && ps.isVisible()) {
					Bounds b = new Bounds();
					b.width = ps.type;
					b.height = ps.column;
					b.offsetX = ps.row;
					b.offsetY = ps.x;
					b.depth = ps.y;
					il.items.add(b);
				}
			}
		}

		this.undoStack.add(il);
		// Only the last 8 moves can be undone; the oldest snapshot is dropped.
		if (this.undoStack.size() > 8) {
			this.undoStack.remove(0);
		}
	}

	/**
	 * Restarts the shared end animation, creating it on first use.
	 */
	private void playEndAnimation() {
		String s = "mo/m005.mo";
		if (this.moAnimation == null) {
			this.moAnimation = new ScrollingFrames(s);
		}
		this.moAnimation.reset(s);
		this.moAnimation.setActive(true);
	}

	final void refreshScore() {
		if (displayedScore >= targetScore) {
			new StringBuilder(String.valueOf(targetScore)).append(" 达成")
					.toString();
		}
	}

	private void clearHighlights() {
		for (int i = 0; i < this.blocks.size(); i++) {
			PetSprite ps = (PetSprite) this.blocks.get(i);
			if (ps.isVisible()) {
				ps.setSelected(false);
			}
		}
	}

	private void resetTypeCounts() {
		for (int i = 0; i < this.typeCounts.length; i++) {
			this.typeCounts[i] = 0;
		}
	}

	/**
	 * Random type 1 to 5, rerolled while that type has already been dealt 25 times. After 101
	 * rerolls the last roll is kept. Counts are reset only by resetTypeCounts, so refills from
	 * dropAround keep adding to them.
	 */
	private int pickBlockType() {
		int t = this.random.nextInt(5) + 1;
		int loop = 0;
		int count = this.typeCounts[t - 1];
		if (count >= 25) {
			while (count >= 25) {
				t = this.random.nextInt(5) + 1;
				count = this.typeCounts[t - 1];
				loop++;
				if (loop > 100) {
					break;
				}
			}
			this.typeCounts[t - 1] += 1;
		} else {
			this.typeCounts[t - 1] += 1;
		}
		return t;
	}

	/**
	 * Choosing the current mode again turns it off. Mode 3 is undo and acts at once instead of
	 * waiting for a tap: if the item is in stock and a snapshot exists, it spends the item,
	 * restores the newest snapshot and returns. Any other mode is kept only while its item is in
	 * stock; otherwise the shop opens.
	 */
	public final void setMode(int newMode) {
		if (this.mode == newMode) {
			this.mode = 0;
		} else if (newMode == 3) {
			this.mode = 0;
			if (!hasItem(newMode)) {
				GameScreen.getInstance().board.openShop();
			} else {
				if (this.undoStack.size() > 0) {
					GameSettings.getInstance().playSound(2130968582);
					useItem(newMode);
					ItemList il = (ItemList) undoStack.lastElement();
					this.undoStack.remove(il);
					this.score = il.count;
					// Every cell is first set to state 7; cells found in the snapshot are then
					// refilled with their saved type and position and set to state 2, so cells
					// that were empty at snapshot time stay at state 7.
					for (int i = 0; i < this.grid.length; i++) {
						for (int j = 0; j < this.grid[i].length; j++) {
							PetSprite ps = this.grid[i][j];
							if (ps != null) {
								ps.state = 7;
							}
						}

					}

					if (il.items != null) {
						for (int i = 0; i < il.items.size(); i++) {
							Bounds b = (Bounds) il.items.get(i);
							PetSprite ps = getBlock(b.offsetX, b.height);
							if (ps != null) {
								ps.setTypeAndPosition(b.width, b.offsetY,
										b.depth);
								ps.column = b.height;
								ps.row = b.offsetX;
								ps.state = 2;
							}

						}

						return;
					}
				} else {
					// Shown when no snapshot is left to restore.
					DialogManager.getInstance().enqueue("不能反悔了！");
				}
			}
		} else {
			this.mode = newMode;
			if (!hasItem(this.mode)) {
				this.mode = 0;
				GameScreen.getInstance().board.openShop();
			}
		}
	}

	/**
	 * Credits purchases. Ids 1 to 5 map to item counts the same way modes do; 6 and 7 add count to
	 * every item, with 6 also setting itemBought; 8 revives the level. Counts are saved afterwards
	 * in every case.
	 */
	public final void addItem(int itemId, int count) {
		if (itemId == 3)
			this.item1Count += count;

		if (itemId == 1)
			this.item2Count += count;

		if (itemId == 2)
			this.item3Count += count;

		if (itemId == 4)
			this.item4Count += count;

		if (itemId == 5)
			this.item5Count += count;

		if (itemId == 6) {
			this.item1Count += count;
			this.item2Count += count;
			this.item3Count += count;
			this.item4Count += count;
			this.item5Count += count;
			this.itemBought = true;
		}

		if (itemId == 7) {
			this.item1Count += count;
			this.item2Count += count;
			this.item3Count += count;
			this.item4Count += count;
			this.item5Count += count;
		}

		if (itemId == 8) {
			// The revive restores the score the level began with, plus the bonus the result panel
			// offers, then restarts the level.
			this.score = this.startScore + this.resultPanel.reviveBonus;
			startLevel();
			// Set after startLevel because startLevel clears revived.
			this.revived = true;
		}

		saveItems();
	}

	/**
	 * Advances the board one frame. Falling blocks move first; then state 1 pops, compacts and
	 * checks for the end; then end states 2 to 5 run; then effects and the shown score update,
	 * with the auto-hint last.
	 */
	@Override
	public final void update(long frameTime) {
		if (!this.active) {
			return;
		}
		if (this.showingLevelTitle) {
			this.levelStartTime += FrameTimer.getDeltaMillis();
			if (this.levelStartTime >= this.levelTitleEnd) {
				this.showingLevelTitle = false;
				GameSettings.getInstance().playSound(2130968577);
				if (this.displayedScore >= this.targetScore) {
					this.playEndAnimation();
					GameSettings.getInstance()
							.playSound(2130968580);
				}
			}
		}
		// allSettled is true only when every visible block rests, per isYSettled, on the block
		// below; each block's update receives it.
		boolean allSettled = true;
		boolean stop = false;
		for (int i = 0; i < this.grid.length; ++i) {
			for (int j = 0; j < this.grid[i].length; ++j) {
				PetSprite ps = this.grid[i][j];
				if (!ps.isVisible()
						|| ps.isYSettled(getBlock(i - 1, j))) {
					continue;
				}
				allSettled = false;
				stop = true;
				break;
			}
			if (stop) {
				break;
			}
		}
		for (int i = 0; i < this.grid.length; i++) {
			for (int j = 0; j < this.grid[i].length; j++) {
				PetSprite ps = this.grid[i][j];
				if (ps != null && ps.isVisible()) {
					// The floor passed in is height minus one block height: 440 - 42 = 398 at the
					// default size.
					ps.update(getBlock(i - 1, j), this.height - PetSprite.spriteHeight,
							allSettled, frameTime);
				}
			}
		}
		if (this.state == 1 && !this.paused) {
			// Finishes the block taken from the queue on the previous pass: bubble, sound, then
			// state 7.
			if (selectedBlock2 != null) {
				PetSprite ps = getBlock(this.selectedBlock2.row, this.selectedBlock2.column);
				if (ps != null) {
					spawnBubble(ps);
				}
				GameSettings.getInstance().playSound(2130968578);
				this.selectedBlock2.state = 7;
				this.selectedBlock2 = null;
			}

			if (this.selectedBlock2 == null) {
				if (this.pendingBlocks.size() > 0) {
					// Pops are spaced so that at most one block leaves the queue per pickDelay ms.
					if (frameTime >= this.nextPopTime) {
						this.nextPopTime = this.pickDelay + frameTime;
						this.selectedBlock2 = (PetSprite) this.pendingBlocks
								.firstElement();
						this.pendingBlocks.remove(this.selectedBlock2);
					}
				} else if (frameTime >= this.nextPopTime) {
					this.nextPopTime = this.rowDelay + frameTime;
					if (!this.lowBlockWarned) {
						// Counts visible blocks in the first 10 rows; fewer than 25 opens the shop
						// once per level.
						int checkRows = this.grid.length;
						if (checkRows > 10) {
							checkRows = 10;
						}
						int visibleCount = 0;
						for (int ci = 0; ci < checkRows; ci++) {
							for (int cj = 0; cj < this.grid[ci].length; cj++) {
								if (this.grid[ci][cj].isVisible()) {
									visibleCount++;
								}
							}
						}
						if (visibleCount < 25) {
							this.lowBlockWarned = true;
							this.openShop();
						}
					}
					// Gravity: for each hidden cell, the visible blocks above it in the column are
					// copied down into successive holes. Each source is set to state 7 and becomes
					// the next hole. With row 0 empty, row 1 A, row 2 empty and row 3 B, A lands
					// in row 0 and B in row 1.
					for (int row = 0; row < this.grid.length; ++row) {
						for (int column = 0; column < this.grid[row].length; ++column) {
							PetSprite p = this.grid[row][column];
							if (p.isVisible()) {
								continue;
							}
							int aboveRow = row;
							while (aboveRow < this.grid.length) {
								PetSprite np = getBlock((aboveRow + 1), column);
								if (np != null && np.isVisible()) {
									int prevRow = p.row;
									p.copyFrom(np);
									// The cell keeps its own row index whatever copyFrom brings
									// over, so the index stays matched to its grid position.
									p.row = prevRow;
									np.state = 7;
									p = np;
								}
								aboveRow++;
							}
						}
					}
					// Column shift: when a column has no visible block, every column to its right
					// moves one place left.
					if (this.grid.length > 0) {
						int columnCount = this.grid[0].length;
						for (int column = 0; column < columnCount; ++column) {
							if (column < 0) {
								column = 0;
							}
							boolean columnEmpty = true;
							for (int ci = 0; ci < this.grid.length; ++ci) {
								PetSprite p = getBlock(ci, column);
								if (p != null && p.isVisible()) {
									columnEmpty = false;
									break;
								}
							}
							if (!columnEmpty) {
								continue;
							}
							boolean shifted = false;
							for (int col = column; col < columnCount; ++col) {
								for (int index = 0; index < this.grid.length; ++index) {
									PetSprite current = this.grid[index][col];
									PetSprite right = getBlock(index, (col + 1));
									if (right == null || !right.isVisible()) {
										continue;
									}
									int prevCol = current.column;
									current.copyFrom(right);
									current.column = prevCol;
									right.state = 7;
									shifted = true;
								}
							}
							// After a shift the same index is checked again, because the column
							// that moved in may itself have been empty.
							if (shifted) {
								--column;
							}
						}

					}
					// No moves left: no wildcard and no two matching neighbours.
					int checkRows2 = this.grid.length;
					if (checkRows2 > 10) {
						checkRows2 = 10;
					}

					boolean noMoreMoves = true;
					for (int ci = 0; ci < checkRows2; ci++) {
						for (int cj = 0; cj < this.grid[ci].length; cj++) {
							PetSprite p = this.grid[ci][cj];
							if (!p.isVisible()) {
								continue;
							}
							if (p.type == 6) {
								noMoreMoves = false;
								break;
							}
							PetSprite n = getBlock(p.row + 1, p.column);
							if (n != null && n.isVisible() && n.type == p.type) {
								noMoreMoves = false;
								break;
							}
							n = getBlock(p.row, p.column + 1);
							if (n != null && n.isVisible() && n.type == p.type) {
								noMoreMoves = false;
								break;
							}

							n = getBlock(p.row - 1, p.column);
							if (n != null && n.isVisible() && n.type == p.type) {
								noMoreMoves = false;
								break;
							}
							n = getBlock(p.row, p.column - 1);
							if (n != null && n.isVisible() && n.type == p.type) {
								noMoreMoves = false;
								break;
							}
						}
					}
					// The board is finished: leftovers earn the bonusScores entry for their count.
					if (noMoreMoves) {
						int remaining = 0;
						for (int i = 0; i < this.blocks.size(); i++) {
							PetSprite ps = (PetSprite) this.blocks.get(i);
							if (ps.isVisible()) {
								remaining++;
							}
						}
						this.remainingCount = remaining;
						if (this.remainingCount < 10) {
							this.bonus = bonusScores[this.remainingCount];
						} else {
							this.bonus = 0;
						}
						if (this.bonus > 0) {
							this.score = this.bonus + this.score;
							if (GameConfig.getInstance().getMaxScore() < this.score) {
								GameConfig.getInstance().setMaxScore(this.score);
							}
						}
						
						// Queues leftovers from the top row down, so state 4 pops them top first.
						for (int i = this.grid.length - 1; i >= 0; i--) {
							for (int j = 0; j < this.grid[i].length; j++) {
								PetSprite ps = this.grid[i][j];
								if (!ps.isVisible()) {
									continue;
								}
								this.pendingBlocks.add(ps);
							}
						}

						// Enters state 2 with a 2000 ms pause before blinking.
						this.state = 2;
						this.blinkCount = 0;
						this.phaseEndTime = 2000L + frameTime;
					}
				}
			}

			// Occasionally animate a random block.
			if (frameTime > this.nextAutoTapTime) {
				// About a 39 percent chance per frame (61 to 99 out of 100). The next animation
				// waits 1000 to 5999 ms, but the timer is only reset once a movable block is
				// picked, so a miss retries next frame.
				if (GameConfig.random.nextInt(100) > 60) {
					int i = GameConfig.random.nextInt(this.grid.length);
					int j = GameConfig.random.nextInt(this.grid[i].length);
					PetSprite ps = this.grid[i][j];
					if (ps != null && ps.isMovable()) {
						ps.advanceFrame();
						this.nextAutoTapTime = GameConfig.random.nextInt(5000)
								+ frameTime + 1000L;
					}
				}
			}

		}
		// State 2 ends once its 2000 ms pass; state 3 then toggles blinkOn every blinkInterval ms.
		if (this.state == 2 && frameTime > this.phaseEndTime) {
			this.state = 3;
		}
		if (this.state == 3 && frameTime >= this.phaseEndTime) {
			this.phaseEndTime = this.blinkInterval + frameTime;
			this.blinkOn = !this.blinkOn;
			this.blinkCount++;

			// After 11 toggles, the leftovers start popping.
			if (this.blinkCount > 10) {
				this.state = 4;
				GameSettings.getInstance().playSound(2130968579);
			}
		}

		// Pop the remaining blocks one by one
		if (this.state == 4) {
			if (selectedBlock2 != null) {
				PetSprite ps=getBlock(selectedBlock2.row, selectedBlock2.column);
				if (ps != null) {
					spawnBubble(ps);
				}
				selectedBlock2.state = 7;
				this.selectedBlock2 = null;
			}

			// Unlike state 1 there is no pickDelay here: one leftover pops per update call, and
			// state 5 follows once the queue is empty.
			if (this.selectedBlock2 == null) {
				if (this.pendingBlocks.size() > 0) {
					this.selectedBlock2 = (PetSprite) this.pendingBlocks
							.firstElement();
					this.pendingBlocks.remove(this.selectedBlock2);
				} else {
					this.state = 5;
					this.phaseEndTime = 2000L + frameTime;
				}
			}
		}
		// State 5 runs once. It fills the result panel with the level, leftovers, bonus, score and
		// whether the target was met, then moves to state 6, where draw and onTouch hand over to
		// the panel.
		if (this.state == 5) {
			this.resultPanel.configure(this.levelNumber, this.remainingCount,
					this.bonus, this.score, this.score >= this.targetScore,
					this.revived, reviveBonuses);
			if (this.score < this.targetScore) {
				GameSettings.getInstance().playSound(2130968581);
			}
			this.state = 6;
		}

		// Effects, bubbles and captions freeze while paused.
		if (!this.paused) {
			for (int i = 0; i < this.effects.size(); i++) {
				FlashEffect o = (FlashEffect) this.effects.get(i);
				o.step();
			}
			for (int i = 0; i < this.bubbles.size(); i++) {
				EffectAnim c = (EffectAnim) this.bubbles.get(i);
				c.updateAnim(frameTime);
			}
			for (int i = 0; i < this.messages.size(); i++) {
				ImageSprite t = (ImageSprite) this.messages.get(i);
				t.update(frameTime);
			}
			if (this.moAnimation != null) {
				this.moAnimation.update(frameTime);
			}
		}
		// Eases the shown score towards score, passing five times the remaining gap as the step
		// argument; crossing targetScore from below plays the end animation once.
		if (this.displayedScore != this.score) {
			boolean wasBelowTarget = this.displayedScore < this.targetScore;
			this.displayedScore = Easing.approachIntScaled(this.displayedScore,
					this.score, Math.abs(this.displayedScore - this.score) * 5);

			if (this.hud == null) {
				this.hud = GameScreen.getInstance().hud;
			}
			if (this.hud != null)
				this.hud.setStage(this.displayedScore);
			if (this.displayedScore >= this.targetScore && wasBelowTarget) {
				this.playEndAnimation();
				GameSettings.getInstance().playSound(2130968580);
			}
			this.refreshScore();
		}

		// The auto-hint waits while blocks are queued or still falling per isFullySettled, then
		// acts at most once every hintInterval.
		if (this.autoHint && this.state == 1) {
			if (this.pendingBlocks.size() > 0) {
				this.hintTime = this.hintInterval + frameTime;
				return;
			}
			boolean settled = true;
			stop = false;
			for (int i = 0; i < this.grid.length; ++i) {
				for (int j = 0; j < this.grid[i].length; ++j) {
					PetSprite p2 = this.grid[i][j];
					if (!p2.isVisible()
							|| p2.isFullySettled(getBlock(i - 1, j))) {
						continue;
					}
					settled = false;
					stop = true;
					break;
				}
				if (stop) {
					break;
				}
			}
			if (!settled) {
				this.hintTime = this.hintInterval + frameTime;
				return;
			}
			if (frameTime < this.hintTime) {
				return;
			}
			this.hintTime = this.hintInterval + frameTime;
			// Second step: if the block picked last time is still highlighted and has a movable
			// neighbour of its type, tapping it again pops its group.
			if (this.hintBlock != null && this.hintBlock.selected
					&& this.hintBlock.isMovable()) {
				boolean found = false;
				PetSprite hb = this.hintBlock;
				PetSprite np = getBlock(hb.row + 1, hb.column);
				if (np != null && np.isMovable()
						&& np.type == hb.type) {
					found = true;
				} else {
					np = getBlock(hb.row, hb.column + 1);
					if (np != null && np.isMovable()
							&& np.type == hb.type) {
						found = true;
					} else {
						np = getBlock(hb.row - 1, hb.column);
						if (np != null && np.isMovable()
								&& np.type == hb.type) {
							found = true;
						} else {
							np = getBlock(hb.row, hb.column - 1);
							if (np != null && np.isMovable()
									&& np.type == hb.type) {
								found = true;
							}
						}
					}
				}
				if (found) {
					this.onBlockTapped(hb);
					return;
				}
			}
			// First step: find the movable block in the first 10 rows with the largest group, ties
			// going to the first found, and tap it to highlight the group. On a board of single
			// blocks one is still picked, and its tap highlights nothing.
			PetSprite best = null;
			int max_size = 0;
			int rows = this.grid.length;
			if (rows > 10) {
				rows = 10;
			}
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < this.grid[i].length; j++) {
					PetSprite ps = this.grid[i][j];
					if (ps.isMovable()) {
						Vector group = this.findConnected(ps);
						if (max_size < group.size()) {
							max_size = group.size();
							best = ps;
						}
					}
				}
			}
			if (best != null) {
				this.hintBlock = best;
				this.onBlockTapped(best);
			}
		}
	}

	/**
	 * Draws the blocks for states 1 to 4, then effects, bubbles, the end animation, captions and
	 * the level title, and in states 5 and 6 a full-canvas fill under the result panel.
	 */
	@Override
	public final void draw(Canvas canvas, Paint paint, int x, int y, long frameTime) {
		if (!this.active) {
			return;
		}
		int drawX = x + this.posX;
		int drawY = y + this.posY;
		paint.setAntiAlias(false);
		int k;
		if (this.state == 1) {
			// State 1 draws blocks last to first, so lower rows are drawn over higher ones; the
			// shop is drawn over the board only in this state.
			for (k = this.blocks.size() - 1; k >= 0; k--) {
				PetSprite ps = (PetSprite) this.blocks.get(k);
				ps.draw(canvas, paint, drawX, drawY, frameTime);
			}
			if ((this.helpDialog != null) && (this.helpDialog.isActive())) {
				this.helpDialog.draw(canvas, paint, frameTime);
			}
		}
		if (this.state == 2) {
			for (k = 0; k < this.blocks.size(); k++) {
				PetSprite ps = (PetSprite) this.blocks.get(k);
				ps.draw(canvas, paint, drawX, drawY, frameTime);
			}
		}
		// Blocks are drawn only on blinkOn passes, which makes the board blink.
		if ((this.state == 3) && (this.blinkOn)) {
			for (k = 0; k < this.blocks.size(); k++) {
				PetSprite ps = (PetSprite) this.blocks.get(k);
				ps.draw(canvas, paint, drawX, drawY, frameTime);
			}
		}
		if (this.state == 4) {
			for (k = 0; k < this.blocks.size(); k++) {
				PetSprite ps = (PetSprite) this.blocks.get(k);
				ps.draw(canvas, paint, drawX, drawY, frameTime);
			}
		}
		for (k = 0; k < this.effects.size(); k++) {
			FlashEffect fe = (FlashEffect) this.effects.get(k);
			fe.draw(canvas, paint, frameTime);
		}
		for (k = 0; k < this.bubbles.size(); k++) {
			EffectAnim q = (EffectAnim) this.bubbles.get(k);
			q.draw(canvas, paint, drawX, drawY, frameTime);
		}
		if (this.moAnimation != null) {
			this.moAnimation.draw(canvas, paint, frameTime);
		}
		for (k = 0; k < this.messages.size(); k++) {
			ImageSprite t = (ImageSprite) this.messages.get(k);
			t.drawAt(canvas, paint, drawX, drawY, frameTime);
		}
		if (this.showingLevelTitle) {
			// Title showing the level number, drawn 64 pixels above the screen centre.
			String title = "第" + this.levelNumber + "关";
			int centerX = GameView.screenWidth >> 1;
			int titleY = (GameView.screenHeight >> 1) - 64;
			TextUtils.drawOutlinedText(canvas, paint, title, centerX, titleY,
					-1, 38, -15724528, Paint.Align.CENTER);
		}
		if ((this.state != 5) && (this.state != 6)) {
			return;
		}
		// Fills the whole canvas with this colour so the panel sits over the board.
		paint.setColor(-1728053248);
		canvas.drawColor(-1728053248);
		this.resultPanel.draw(canvas, paint, frameTime);
	}

	/**
	 * Touches go to the shop while it is open; otherwise a press and release inside the board
	 * become a tap on one cell. In states 5 and 6, every touch goes to the result panel and is
	 * consumed.
	 */
	@Override
	public final boolean onTouch(TouchEvent event, int offsetX, int offsetY, long frameTime) {
		if (event.handled) {
			return true;
		}
		if (!this.active) {
			return false;
		}
		int drawX = offsetX + this.posX;
		int drawY = offsetY + this.posY;

		int colIndex;
		if (this.state == 1) {
			int action = event.event.getAction();
			int touchX = (int) event.event.getX();
			int touchY = (int) event.event.getY();
			if (this.helpDialog != null && this.helpDialog.isActive()) {
				return this.helpDialog.onTouch(event, frameTime);
			}
			if (TextUtils.isPointInRect(touchX, touchY, drawX, drawY,
					this.width, this.height)) {
				// A tap fires only on release inside the board after a press that started inside
				// it. pressed records the press, and moving outside clears it.
				if (action == MotionEvent.ACTION_DOWN) {
					this.pressed = true;
					event.handled = true;
				} else if (action == MotionEvent.ACTION_UP && this.pressed) {
					this.pressed = false;
					touchX -= drawX;
					touchY -= drawY;
					// Blocks fill the bottom 10 * spriteHeight pixels, 420 of 440 at the default
					// size, so the 20-pixel gap at the top is removed first. A release at local x
					// 100, y 62 gives column 100 / 44 = 2 and 42 / 42 = 1 block from the top, so
					// row 10 - 1 - 1 = 8; negative values from the gap truncate to 0 and land on
					// row 9.
					touchY -= this.height - 10 * PetSprite.spriteHeight;

					if (!this.paused) {
						colIndex = touchX / PetSprite.spriteWidth;
						int rowFromBottom = touchY / PetSprite.spriteHeight;
						int ri = 10 - rowFromBottom - 1;
						PetSprite ps = this.getBlock(ri, colIndex);
						if (ps != null && ps.isVisible()) {
							this.onBlockTapped(ps);
						} else if (this.mode != 0 && this.mode == 2
								&& this.hasItem(this.mode)) {
							this.pushUndo();
							this.useItem(this.mode);
							this.dropAround(colIndex);
							this.mode = 0;
							GameSettings.getInstance().playSound(
									2130968582);
						}
					}
					event.handled = true;
				}
				// Every event inside the board is consumed, including moves.
				event.handled = true;
				return true;
			}
			this.pressed = false;
		}
		if ((this.state == 5) || (this.state == 6)) {
			this.resultPanel.onTouch(event, frameTime);
			return true;
		}
		return false;
	}

	/**
	 * Prepares a level. It clears the queues and undo history, shows the title for 1000 ms, sets
	 * the target, updates the HUD and opens the shop, which openShop allows because state is
	 * already 1. The first call also loads item counts and builds the 10 by 10 grid and the result
	 * panel; later calls reuse the grid and deal fresh types into it.
	 */
	public final void startLevel() {
		// Delays the first auto-hint by 3000 ms.
		this.hintTime = System.currentTimeMillis() + 3000L;
		this.state = 1;
		this.pendingBlocks.removeAllElements();
		this.effects.removeAllElements();
		this.bubbles.removeAllElements();
		this.paused = false;
		this.levelStartTime = System.currentTimeMillis();
		this.levelTitleEnd = this.levelStartTime + 1000L;
		this.showingLevelTitle = true;
		this.undoStack.clear();
		if (this.levelNumber <= 0) {
			this.levelNumber = 1;
		}
		this.revived = false;
		this.lowBlockWarned = false;
		if (this.levelNumber < levelTargets.length) {
			this.targetScore = levelTargets[this.levelNumber];
		} else {
			this.targetScore = levelTargets[levelTargets.length - 1] + (this.levelNumber - levelTargets.length + 1) * 4000;
		}
		this.startScore = this.score;
		GameScreen.getInstance().hud.setStage(this.score);
		GameScreen.getInstance().hud.setBonus(this.targetScore);
		GameScreen.getInstance().hud.setLevel(this.levelNumber);
		this.openShop();
		// Reuse or allocate the block grid.
		int i;
		if (this.grid != null) {
			// Every reused cell is first set to state 7; each then gets a new type, a new start
			// height and state 1.
			for (i = 0; i < this.blocks.size(); i++) {
				((PetSprite) this.blocks.get(i)).state = 7;
			}

			int spawnBaseY = -this.posY;
			this.resetTypeCounts();
			for (i = 0; i < this.grid.length; i++) {
				for (int j = 0; j < this.grid[i].length; j++) {
					int x = PetSprite.spriteWidth * j;
					PetSprite ps = this.grid[i][j];
					// Row i-1 has already been placed in this pass, so each block spawns above the
					// one below it.
					ps.setTypeAndPosition(this.pickBlockType(), x, dropStartY(i - 1, j, spawnBaseY));
					ps.column = j;
					ps.row = i;
					ps.setSpeedX(256.0f);
					ps.setSelected(false);
					ps.state = 1;
				}
			}
			return;
		}
		this.loadItems();
		// Builds a 10 by 10 PetSprite array; the board size and the touch mapping both assume 10
		// rows and 10 columns.
		int[] dims = { 10, 10 };
		this.grid = (PetSprite[][]) Array.newInstance(PetSprite.class, dims);

		this.resetTypeCounts();
		for (i = 0; i < this.grid.length; i++) {
			int spawnBaseY = -this.posY;
			for (int j = 0; j < this.grid[i].length; j++) {
				int x = PetSprite.spriteWidth * j;
				int t = this.pickBlockType();
				PetSprite ps = new PetSprite(t, x, dropStartY(i - 1, j, spawnBaseY));
				ps.column = j;
				ps.row = i;
				ps.setSpeedX(256.0f);
				this.blocks.add(ps);
				this.grid[i][j] = ps;
			}
		}
		this.resultPanel = new ReviveDialog(new RefreshCallback(this),
				new ResultNextCallback(this));
	}

	/**
	 * Asks whether to abandon progress; the two callbacks handle the choices.
	 */
	protected final void showGiveUpDialog() {
		DialogManager m = DialogManager.getInstance();
		m.showWithTwoButtons("提示", "要放弃当前进度重新开始游戏吗？", "放弃", new ExitCallback(this),
				"不放弃", new KeepPlayingCallback(this));
	}

	/**
	 * Each item starts at 1 when nothing is saved.
	 */
	public final void loadItems() {
		SharedPreferences prefs = GameView.context.getSharedPreferences(
				GameSettings.dataPrefsName, 0);
		this.item1Count = prefs.getInt("mItem1Count", 1);
		this.item2Count = prefs.getInt("mItem2Count", 1);
		this.item3Count = prefs.getInt("mItem3Count", 1);
		this.item4Count = prefs.getInt("mItem4Count", 1);
		this.item5Count = prefs.getInt("mItem5Count", 1);
		this.itemBought = prefs.getBoolean("mBuyLB01", false);
	}

	protected final void onBackPressed() {
		Launcher.screenManager.back(this);
	}

	/**
	 * Starts a new game: the next startLevel raises level 0 to 1 and begins from score 0.
	 */
	public final void reset() {
		this.undoStack.clear();
		this.levelNumber = 0;
		this.targetScore = 0;
		this.score = 0;
		this.displayedScore = 0;
	}

	private int score;

	/**
	 * Opens the shop only in state 1 and logs an analytics event. The shop is already active
	 * before that call, and any exception from the call is ignored.
	 */
	public final void openShop() {
		if (this.state != 1) {
			return;
		}
		helpDialog.setActive(true);
		Context context = GameView.context;
		try {
			MobclickAgent.onEvent(context, "openShop");
		} catch (Exception e) {

		}
	}

	/**
	 * Pausing stops taps, pops and effects, but update still moves falling blocks.
	 */
	public final void pause() {
		this.paused = true;
		GameScreen.getInstance().openDialog();
	}

	public final void resume() {
		this.paused = false;
		GameSettings.getInstance().resumeMusic();
		GameScreen.getInstance().closeDialog();
	}
}

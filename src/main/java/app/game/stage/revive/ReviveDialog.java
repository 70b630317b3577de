package app.game.stage.revive;

import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.Easing;
import app.common.ui.TextUtils;
import app.config.GameSettings;
import app.dialog.Button;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;
import app.game.GameScreen;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * Level result panel with quit, revive and next buttons. The bonus and score count up while it is
 * drawn.
 */
public final class ReviveDialog extends Widget {
    private Button quitButton;
    private Button reviveButton;
    private Button nextButton;
    private int level;
    private int remainingBlocks;
    private int displayedScore;
    private int displayedBonus;
    private int score;
    private int bonus;
    private boolean targetReached;
    private long deadline;
    public int reviveBonus;
    private Random random;

    public ReviveDialog(Callback reviveCallback, Callback nextCallback) {
        // Seeded with the current time; used only to pick reviveBonus.
        this.random = new Random(System.currentTimeMillis());
        this.quitButton = new Button(0, 0, "mo/m003.mo", 12, 3, 12, 4);
        this.quitButton.setCallback(new QuitPromptCallback(this));
        this.reviveButton = new Button(0, 0, "mo/m003.mo", 12, 5, 12, 6);
        this.reviveButton.setCallback(reviveCallback);
        this.nextButton = new Button(0, 0, "mo/m003.mo", 12, 7, 12, 8);
        this.nextButton.setCallback(nextCallback);
    }

    /**
     * The last three say whether the target was reached, whether the player revived before, and the
     * revive bonuses to pick from.
     */
    public final void configure(int level, int remainingBlocks, int bonus, int score, boolean targetReached, boolean revivedBefore, int[] reviveBonuses) {
        this.level = level;
        this.remainingBlocks = remainingBlocks;
        this.bonus = bonus;
        this.score = score;
        this.displayedScore = 0;
        this.displayedBonus = 0;
        this.deadline = System.currentTimeMillis() + 800L;
        this.targetReached = targetReached;
        // reviveBonus is set only when the target was missed; otherwise the earlier value is kept.
        // Without revivedBefore, reviveBonuses must be non-empty, or nextInt throws.
        if(!this.targetReached) {
            if(revivedBefore) {
                this.reviveBonus = 1000;
            } else {
                this.reviveBonus = reviveBonuses[this.random.nextInt(reviveBonuses.length)];
            }
        }

    }

    @Override
    public final void update(long time) {
    }

    @Override
    public final void draw(Canvas canvas, Paint paint, int parentX, int parentY, long time) {
        parentX += this.posX;
        parentY += this.posY;
        AniData frames;
        if((frames = BitmapCache.getInstance().getAniData("mo/m003.mo", time)) != null) {
            frames.drawFrame(canvas, paint, 12, 0, parentX, parentY);
            if(this.targetReached) {
                frames.drawFrame(canvas, paint, 12, 1, parentX, parentY);
            } else {
                frames.drawFrame(canvas, paint, 12, 2, parentX, parentY);
            }

            if(this.displayedScore != this.score) {
                // The step is a quarter of the target with integer division, e.g. target 10 gives
                // 2.0.
                this.displayedScore = Easing.approachIntScaled(this.displayedScore, this.score, (float)(this.score / 4));
            }

            if(this.displayedBonus != this.bonus) {
                this.displayedBonus = Easing.approachIntScaled(this.displayedBonus, this.bonus, (float)(this.bonus / 4));
            }

            // counting sound while the numbers are still rising
            if(this.displayedScore != this.score || this.displayedBonus != this.bonus) {
                // Played on every draw until both counters reach their targets.
                GameSettings.getInstance().playSound(2130968578);
            }

            TextUtils.drawNumber(canvas, paint, frames, 13, parentX + 270, parentY + 207, this.level);
            TextUtils.drawNumber(canvas, paint, frames, 14, parentX + 244, parentY + 422, this.displayedBonus);
            TextUtils.drawNumber(canvas, paint, frames, 14, parentX + 244, parentY + 470, this.remainingBlocks);
            TextUtils.drawNumber(canvas, paint, frames, 14, parentX + 244, parentY + 516, this.displayedScore);
            // With auto-continue, the deadline is pushed 800 ms ahead while the score is still
            // counting. Next fires once time passes it. If displayedScore already equals the
            // score, the deadline that configure set is used.
            if(GameScreen.getInstance().board.autoHint) {
                if(this.displayedScore == this.score) {
                    if(time > this.deadline) {
                        this.nextButton.fire();
                    }
                } else {
                    this.deadline = time + 800L;
                }
            }
        }

        this.quitButton.drawAt(canvas, paint, parentX, parentY, time);
        this.nextButton.drawAt(canvas, paint, parentX, parentY, time);
        // The revive button is drawn, and touched, only when the target was missed.
        if(!this.targetReached) {
            this.reviveButton.drawAt(canvas, paint, parentX, parentY, time);
            // The label is centered on the revive button.
            TextUtils.drawOutlinedText(canvas, paint, String.format("2元原地复活"), this.reviveButton.posX + this.reviveButton.width / 2, this.reviveButton.posY + this.reviveButton.height / 2, -26215, 26, -13421773, Paint.Align.CENTER);
        }

    }

    @Override
    public final boolean onTouch(TouchEvent event, int parentX, int parentY, long time) {
        parentX += this.posX;
        parentY += this.posY;
        this.quitButton.onTouch(event, parentX, parentY, time);
        if(!this.targetReached) {
            this.reviveButton.onTouch(event, parentX, parentY, time);
        }

        this.nextButton.onTouch(event, parentX, parentY, time);
        return false;
    }
}

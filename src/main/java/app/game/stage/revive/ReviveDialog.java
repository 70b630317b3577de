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
 * Revive dialog with close, revive and give-up buttons. Coin and gem counters count up while it is
 * drawn.
 */
public final class ReviveDialog extends Widget {
    private Button closeButton;
    private Button reviveButton;
    private Button giveUpButton;
    private int coins;
    private int gems;
    private int displayedCoins;
    private int displayedGems;
    private int targetCoins;
    private int targetGems;
    private boolean revived;
    private long deadline;
    public int pendingDelay;
    private Random random;

    public ReviveDialog(Callback reviveCallback, Callback giveUpCallback) {
        // Seeded with the current time; used only to pick pendingDelay.
        this.random = new Random(System.currentTimeMillis());
        this.closeButton = new Button(0, 0, "mo/m003.mo", 12, 3, 12, 4);
        this.closeButton.setCallback(new ReviveConfirmHandler(this));
        this.reviveButton = new Button(0, 0, "mo/m003.mo", 12, 5, 12, 6);
        this.reviveButton.setCallback(reviveCallback);
        this.giveUpButton = new Button(0, 0, "mo/m003.mo", 12, 7, 12, 8);
        this.giveUpButton.setCallback(giveUpCallback);
    }

    /**
     * Targets come gems first, then coins, unlike the coins/gems order before them.
     */
    public final void configure(int coins, int gems, int targetGems, int targetCoins, boolean revived, boolean fixedDelay, int[] delays) {
        this.coins = coins;
        this.gems = gems;
        this.targetGems = targetGems;
        this.targetCoins = targetCoins;
        this.displayedCoins = 0;
        this.displayedGems = 0;
        this.deadline = System.currentTimeMillis() + 800L;
        this.revived = revived;
        // pendingDelay is set only when not yet revived; otherwise the earlier value is kept.
        // Without fixedDelay, delays must be non-empty, or nextInt throws.
        if(!this.revived) {
            if(fixedDelay) {
                this.pendingDelay = 1000;
            } else {
                this.pendingDelay = delays[this.random.nextInt(delays.length)];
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
            if(this.revived) {
                frames.drawFrame(canvas, paint, 12, 1, parentX, parentY);
            } else {
                frames.drawFrame(canvas, paint, 12, 2, parentX, parentY);
            }

            if(this.displayedCoins != this.targetCoins) {
                // The step is a quarter of the target with integer division, e.g. target 10 gives
                // 2.0.
                this.displayedCoins = Easing.approachIntScaled(this.displayedCoins, this.targetCoins, (float)(this.targetCoins / 4));
            }

            if(this.displayedGems != this.targetGems) {
                this.displayedGems = Easing.approachIntScaled(this.displayedGems, this.targetGems, (float)(this.targetGems / 4));
            }

            // counting sound while the numbers are still rising
            if(this.displayedCoins != this.targetCoins || this.displayedGems != this.targetGems) {
                // Played on every draw until both counters reach their targets.
                GameSettings.getInstance().playSound(2130968578);
            }

            TextUtils.drawNumber(canvas, paint, frames, 13, parentX + 270, parentY + 207, this.coins);
            TextUtils.drawNumber(canvas, paint, frames, 14, parentX + 244, parentY + 422, this.displayedGems);
            TextUtils.drawNumber(canvas, paint, frames, 14, parentX + 244, parentY + 470, this.gems);
            TextUtils.drawNumber(canvas, paint, frames, 14, parentX + 244, parentY + 516, this.displayedCoins);
            // With auto-continue, the deadline is pushed 800 ms ahead while coins are still
            // counting. Give-up fires once time passes it. If displayedCoins already equals the
            // target, the deadline that configure set is used.
            if(GameScreen.getInstance().board.autoHint) {
                if(this.displayedCoins == this.targetCoins) {
                    if(time > this.deadline) {
                        this.giveUpButton.fire();
                    }
                } else {
                    this.deadline = time + 800L;
                }
            }
        }

        this.closeButton.drawAt(canvas, paint, parentX, parentY, time);
        this.giveUpButton.drawAt(canvas, paint, parentX, parentY, time);
        // The revive button is drawn, and touched, only before a revive has been used.
        if(!this.revived) {
            this.reviveButton.drawAt(canvas, paint, parentX, parentY, time);
            // The label is centered on the revive button.
            TextUtils.drawOutlinedText(canvas, paint, String.format("2元原地复活"), this.reviveButton.posX + this.reviveButton.width / 2, this.reviveButton.posY + this.reviveButton.height / 2, -26215, 26, -13421773, Paint.Align.CENTER);
        }

    }

    @Override
    public final boolean onTouch(TouchEvent event, int parentX, int parentY, long time) {
        parentX += this.posX;
        parentY += this.posY;
        this.closeButton.onTouch(event, parentX, parentY, time);
        if(!this.revived) {
            this.reviveButton.onTouch(event, parentX, parentY, time);
        }

        this.giveUpButton.onTouch(event, parentX, parentY, time);
        return false;
    }
}

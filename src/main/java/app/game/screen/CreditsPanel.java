package app.game.screen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.GameView;
import app.anim.cache.BitmapCache;
import app.engine.anim.data.AniData;
import app.common.ui.TextUtils;
import app.config.GameSettings;
import app.dialog.Button;
import app.dialog.TextField;
import app.dialog.ScrollPane;
import app.dialog.widget.Callback;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;

import java.util.Vector;

/**
 * Credits screen panel — displays game credits in a scrollable text list.
 * <p>
 * Shows the credit lines via a {@link ScrollPane} and provides a back button.
 */
public final class CreditsPanel extends Widget {

    /** "返回" back button */
    private Button backButton;

    /** Scrollable viewport for credit text lines */
    private ScrollPane creditsScroll;

    /** Vector of TextLine objects */
    private Vector creditLines;

    /** Title text label ("CREDITS") */
    private TextField titleLabel;

    /** Cached bounding rect for the content area (avoids per-frame allocation) */
    private Rect bounds;

    /**
     * Create a credits panel filling the screen.
     */
    public CreditsPanel(Callback backCallback) {
        // width and height are the panel's size, here the full screen. posX and posY are
        // its offset.
        this.width = GameView.screenWidth;
        this.height = GameView.screenHeight;
        this.posX = 0;
        this.posY = 0;

        // Title label (centered, 32px)
        this.titleLabel = new TextField(this.width >> 1, "CREDITS");
        this.titleLabel.setTextSize(32);
        this.titleLabel.clearFill();
        this.titleLabel.clearOutline();
        this.titleLabel.setTextColor(-16777216);

        // "返回" button
        this.backButton = new Button(0, 0, (this.width - 32) >> 1, 50, "返回");
        this.backButton.setTextColors(-13172736, -13172736);
        this.backButton.setColors(-18140, -1711294172);
        this.backButton.clearOutline();
        this.backButton.setCallback(backCallback);

        // Scrollable credits region
        this.creditsScroll = new ScrollPane(16, 80, this.width - 32, this.height - 160);
        this.creditsScroll.verticalScrollable = false;
        this.creditsScroll.setScrollListener(new CreditsScrollCallback(this));

        // Populate credit lines
        this.creditLines = new Vector();
        // The lines have no resourcePath, so they are text-only. Their height stays 0 until the
        // first measureCredits call.
        TextLine line1 = new TextLine();
        line1.text = "Sam Carter: Engine programmer, Tools programmer, Game programmer";
        this.creditLines.add(line1);

        TextLine line2 = new TextLine();
        line2.text = "Robin Hale: Lead game designer, Lead concept artist, Game director, scenarist, lead level designer, lead numerical designer";
        this.creditLines.add(line2);

        TextLine line3 = new TextLine();
        line3.text = "Art director, Lead animator, artist";
        this.creditLines.add(line3);

        TextLine line4 = new TextLine();
        line4.text = "2013 studio.example presents";
        this.creditLines.add(line4);

        TextLine line5 = new TextLine();
        // The version name is read once here; later changes are not reflected.
        line5.text = "Stars " + GameSettings.getInstance().versionName;
        this.creditLines.add(line5);

        TextLine line6 = new TextLine();
        line6.text = "创业很艰辛，请多多支持。有建议或意见请反馈！谢谢！";
        this.creditLines.add(line6);
    }

    /**
     * Measure credit lines and draw them inside the scroll viewport.
     * <p>
     * Line heights are measured lazily; the total content height is computed once.
     *
     * @param canvas    drawing canvas
     * @param paint     graphics paint
     * @param posX      content region left offset
     * @param posY      content region top offset
     * @param width     content region width
     * @param height    content region height
     * @param scrollX   horizontal scroll offset
     * @param scrollY   vertical scroll offset
     * @param timestamp current timestamp for sprite lookup
     * @return the content bounding rect (cached — do NOT modify)
     */
    protected final Rect measureCredits(Canvas canvas, Paint paint, int posX, int posY, int width, int height, int scrollX, int scrollY, long timestamp) {
        if (bounds == null) bounds = new Rect();

        int startX = posX - scrollX + 8;
        // The text area is 40 px narrower than the pane. For example, a width of 688 gives 648.
        int contentW = width - 8 - 32;
        int startY = posY - scrollY + 16;
        Vector lines = this.creditLines;
        // Icon size (plus spacing) of the most recently measured line; kept across lines
        int iconW = 0;
        int iconH = 0;
        int n = lines.size();
        paint.setStyle(android.graphics.Paint.Style.STROKE);

        for (int i = 0; i < n; i++) {
            TextLine line = (TextLine) lines.elementAt(i);

            // First measurement: wrapped text height plus 16, but never less than the icon plus 8.
            // For example, text 60 gives 76, while an icon frame bottom of 90 raises it to 98.
            if (line.height <= 0) {
                AniData aniData;
                Rect frame;
                if (line.resourcePath != null && line.resourcePath.length() > 0
                        && (aniData = BitmapCache.getInstance().getAniData(line.resourcePath, timestamp)) != null
                        && (frame = aniData.getFrameRect(line.resourceIndex, 0)) != null) {
                    iconW = frame.right + 8;
                    iconH = frame.bottom + 8;
                } else {
                    iconH = 0;
                    iconW = 0;
                }
                int textH = TextUtils.measureWrappedHeight(paint, line.text, contentW - iconW - 16);
                line.height = textH + 16;
                if (line.height < iconH) {
                    line.height = iconH;
                }
            } else if (line.resourcePath != null && line.resourcePath.length() > 0) {
                AniData aniData = BitmapCache.getInstance().getAniData(line.resourcePath, timestamp);
                if (aniData != null) {
                    Rect frame = aniData.getFrameRect(line.resourceIndex, 0);
                    if (frame != null) {
                        iconW = frame.right + 8;
                        iconH = frame.bottom + 8;
                    } else {
                        iconH = 0;
                        iconW = 0;
                    }
                } else {
                    iconH = 0;
                    iconW = 0;
                }
            } else {
                iconH = 0;
                iconW = 0;
            }

            int lineH = line.height;
            // Lines fully above the viewport are skipped without drawing; each line is followed by
            // a 4 px gap.
            if (startY + lineH < posY) {
                startY = startY + lineH + 4;
            } else {
                if (line.resourcePath != null && line.resourcePath.length() > 0) {
                    AniData aniData = BitmapCache.getInstance().getAniData(line.resourcePath, timestamp);
                    if (aniData != null) {
                        aniData.drawFrame(canvas, paint, line.resourceIndex, 0, startX + 8, startY);
                    }
                }
                paint.setAntiAlias(true);

                if (iconW > 0) {
                    TextUtils.drawWrappedText(canvas, paint, line.text, android.graphics.Paint.Align.LEFT,
                        startX + 8 + iconW + 8, startY, contentW - iconW - 16);
                } else {
                    TextUtils.drawWrappedText(canvas, paint, line.text, android.graphics.Paint.Align.LEFT,
                        startX + 8, startY, contentW);
                }

                startY = startY + lineH + 4;
                // Drawing stops past the viewport bottom, so lower lines may still be unmeasured;
                // the pass below covers them.
                if (startY > posY + height) break;
            }
        }

        // The total height is computed only once, because bounds.bottom stays positive afterwards.
        // For example, 6 lines of 76 give 6*80+32 = 512.
        if (bounds.bottom <= 0) {
            int contentH = 0;
            for (int i = 0; i < n; i++) {
                TextLine line = (TextLine) lines.elementAt(i);
                if (line.height <= 0) {
                    if (line.resourcePath != null && line.resourcePath.length() > 0) {
                        AniData aniData = BitmapCache.getInstance().getAniData(line.resourcePath, timestamp);
                        if (aniData != null) {
                            Rect frame = aniData.getFrameRect(line.resourceIndex, 0);
                            if (frame != null) {
                                iconW = frame.right + 8;
                                iconH = frame.bottom + 8;
                            }
                        }
                    }
                    int textH = TextUtils.measureWrappedHeight(paint, line.text, contentW - iconW - 16);
                    line.height = textH + 16;
                    if (line.height < iconH) {
                        line.height = iconH;
                    }
                }
                contentH = line.height + contentH + 4;
            }
            bounds.bottom = contentH + 32;
        }

        // The width is updated on every call, unlike the height.
        bounds.right = width;
        return bounds;
    }

    /** No-op update — credits panel has no animation or state machine. */
    @Override
    public final void update(long timestamp) {
        if (!this.active) { }
    }

    /**
     * Draw the credits panel background and content.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint, int offsetX, int offsetY, long timestamp) {
        if (!this.active) return;
        int originX = offsetX + posX;
        int originY = offsetY + posY;
        // The panel's size comes from width and height, not from a position.
        int w = this.width;
        int h = this.height;

        paint.setAntiAlias(false);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(-1584985);
        canvas.drawRect(originX, originY, originX + w, h + originY, paint);

        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setColor(-18140);
        // A 60 px header band sits behind the title, in the same colour as the back button's first
        // colour.
        canvas.drawRect(originX, originY, originX + w, originY + 60.0f, paint);

        this.titleLabel.drawAt(canvas, paint, originX, originY, timestamp);
        this.creditsScroll.drawAt(canvas, paint, originX, originY, timestamp);
        // The back button sits 16 px in from the bottom-right, using its own width and height as its
        // size. onTouch must use the same coordinates.
        this.backButton.drawAt(canvas, paint, (originX + w) - this.backButton.width - 16, (this.height + originY) - this.backButton.height - 16, timestamp);
    }

    @Override
    public final boolean onTouch(TouchEvent evt, int offsetX, int offsetY, long timestamp) {
        if (evt.handled) return true;
        if (!this.active) return false;

        int originX = offsetX + posX;
        int originY = offsetY + posY;
        int w = this.width;

        this.creditsScroll.onTouch(evt, originX, originY, timestamp);
        this.backButton.onTouch(evt, (originX + w) - this.backButton.width - 16, (this.height + originY) - this.backButton.height - 16, timestamp);

        // Always returns false, even if the back button reacted.
        return false;
    }

    @Override
    public final void dispose() {
        // Detaching the listener stops the pane from calling measureCredits after disposal.
        this.creditsScroll.setScrollListener(null);
        super.dispose();
    }
}

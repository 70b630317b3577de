/*
 * Singleton banner that shows queued labels one at a time, scrolling each leftward from x=480 over
 * a tinted rectangle. A state number drives it: 0 idle, 1 a message scrolling, 2 between messages.
 * update takes the next label and fades the background in or out. draw moves the text and switches
 * state 1 to 2 once the text is gone, so both must run for the queue to advance.
 */
package app.game.stage.revive;

import app.common.ui.Easing;
import app.common.ui.TextRenderer;
import app.dialog.widget.TouchEvent;
import app.dialog.widget.Widget;
import app.text.Label;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;
import java.util.Vector;

public final class MessageQueue extends Widget {
    private static MessageQueue instance;
    private int state;
    private Label currentMessage;
    /**
     * Labels are always taken from index 0, so the front of the list shows first.
     */
    private List messageQueue = new Vector();
    private int alpha;

    private MessageQueue() {
    }

    public static MessageQueue getInstance() {
        if(instance == null) {
            instance = new MessageQueue();
        }

        return instance;
    }

    @Override
    public final void update(long time) {
        // These are separate ifs, so a single call can take a message and start fading the
        // background in.
        if(this.state == 0 && this.messageQueue.size() > 0) {
            Label next = (Label)this.messageQueue.get(0);
            this.messageQueue.remove(next);
            this.currentMessage = next;
            this.currentMessage.x = 480;
            this.state = 1;
        }

        if(this.state == 1) {
            this.alpha = (int)Easing.approachFloat((float)this.alpha, 192.0F);
            if(this.currentMessage == null) {
                this.state = 2;
            }
        }

        if(this.state == 2) {
            if(this.messageQueue.size() > 0) {
                Label next = (Label)this.messageQueue.get(0);
                this.messageQueue.remove(next);
                this.currentMessage = next;
                this.currentMessage.x = 480;
                this.state = 1;
            } else {
                // With nothing queued the background fades to 0 and the banner goes idle; a label
                // queued before then skips the rest of the fade.
                this.alpha = (int)Easing.approachFloat((float)this.alpha, 0.0F);
                if(this.alpha <= 0) {
                    this.state = 0;
                }
            }
        }

    }

    @Override
    public final void draw(Canvas canvas, Paint paint, int parentX, int parentY, long time) {
        parentX += this.posX;
        parentY += this.posY;
        int backgroundAlpha;
        // The rectangle covers this widget's width and height and shows only while a message runs
        // or the fade-out continues.
        if((this.state == 1 || this.state == 2) && this.alpha > 0) {
            backgroundAlpha = this.alpha > 255?255:this.alpha;
            paint.setColor(3748659);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(backgroundAlpha);
            canvas.drawRect(parentX, parentY, this.width + parentX, this.height + parentY, paint);
        }

        if(this.state == 1) {
            if(this.currentMessage != null) {
                boolean finished;
                Label message = this.currentMessage;
                if(message.text != null && message.text.length() > 0) {
                    paint.setStrokeWidth(0.0F);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(18.0F);
                    int textWidth = (int)(paint.measureText(message.text) + 1.0F);
                    // Targets twice the text width past the left edge so the text keeps moving
                    // past the finish point; with textWidth 100 the target is -200, and the
                    // message is finished once x drops below -100.
                    message.x = Easing.approachIntScaled(message.x, -textWidth - textWidth, 64.0F);
                    TextRenderer.drawAlignedText(message.text, message.x + parentX, message.y + parentY, textWidth, -16777216 | message.color, 18, Paint.Align.LEFT, canvas, paint);
                    if(message.x < -textWidth) {
                        finished = true;
                    } else {
                        finished = false;
                    }
                } else {
                    // Null or empty text counts as finished at once.
                    finished = true;
                }

                // keep scrolling until the message has left the screen
                if(!finished) {
                    return;
                }
            }

            // Reached when the message has scrolled off, has no text, or is null; currentMessage
            // still holds the old label.
            this.state = 2;
        }

    }

    @Override
    public final boolean onTouch(TouchEvent event, int parentX, int parentY, long time) {
        return false;
    }
}

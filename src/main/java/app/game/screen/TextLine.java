package app.game.screen;

/**
 * A single line of text (with optional sprite icon) for scrollable text/credits lists.
 * <p>
 * Usage:
 * <pre>
 *   TextLine line = new TextLine();
 *   line.text = "Your text here";
 *   line.resourcePath = "mo/xxx.mo";   // optional icon
 *   line.resourceIndex = 0;            // icon frame
 *   // height is computed during layout
 * </pre>
 */
public final class TextLine {

    /** Resource name of the optional sprite icon (null or "" for text-only rows) */
    public String resourcePath;

    /** Frame to use from {@link #resourcePath} */
    public int resourceIndex;

    /** Visible text content */
    public String text;

    /** Measured pixel height of this line; 0 = not yet measured */
    public int height;

}

package calsalio.system;

import javax.microedition.lcdui.Font;

/**
 * Specs of the game's fonts: MIDP style bits or'd with a MIDP size.
 */
public final class FontResources {
    public static final int small = Font.STYLE_PLAIN | Font.SIZE_SMALL;
    public static final int medium = Font.STYLE_PLAIN | Font.SIZE_MEDIUM;
    public static final int large = Font.STYLE_PLAIN | Font.SIZE_LARGE;
    /**
     * Style stays in the low three bits and size above them, because BitmapFont.create masks with
     * 7.
     */
    public static final int title = Font.STYLE_BOLD | Font.SIZE_LARGE;
}

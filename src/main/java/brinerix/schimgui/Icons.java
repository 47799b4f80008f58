/*
 * Holds short strings meant to be concatenated into ImGui label text; each draws as an icon only
 * if the loaded font has a glyph for it.
 */
package brinerix.schimgui;

/**
 * Common Font Awesome icon constants for convenience.
 */
public final class Icons {

    /**
     * Private, so the class serves only as a holder of constants and is never instantiated.
     */
    private Icons() {}

    // UI Actions
    public static final String SEARCH = "\uf002";
    public static final String COG = "\uf013";
    public static final String SLIDERS = "\uf1de";
    public static final String LIST = "\uf03a";
    public static final String GRID = "\uf00a";
    public static final String PLUS = "\uf067";
    public static final String MINUS = "\uf068";
    public static final String CLOSE = "\uf00d";
    public static final String CHECK = "\uf00c";
    public static final String TRASH = "\uf1f8";
    public static final String EDIT = "\uf044";
    public static final String REFRESH = "\uf021";
    public static final String CHEVRON_RIGHT = "\uf054";
    public static final String CHEVRON_DOWN = "\uf078";
    public static final String ARROW_LEFT = "\uf060";
    public static final String ARROW_RIGHT = "\uf061";

    // Minecraft Themed
    public static final String SWORD = "\uf0ac";
    /**
     * Unlike the others, this value is two UTF-16 chars forming one supplementary code point, so
     * length() returns 2 and code that indexes or truncates by char must not split it.
     */
    public static final String PICKAXE = "\udb80\udd97";
    public static final String FISH = "\uf578";
    public static final String SHIELD = "\uf132";
    public static final String CHAT = "\uf075";
    public static final String BOX = "\uf187";

    // Misc
    public static final String WRENCH = "\uf0ad";
    public static final String CODE = "\uf121";
    public static final String HOME = "\uf015";
    public static final String STAR = "\uf005";
    public static final String EYE = "\uf06e";
    public static final String PALETTE = "\uf53f";
    public static final String PUZZLE = "\uf12e";
}

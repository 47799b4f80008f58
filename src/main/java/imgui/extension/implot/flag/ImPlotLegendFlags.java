package imgui.extension.implot.flag;

// Options for plot legends

public final class ImPlotLegendFlags {

    /**
     * Bit constants only, never instantiated. Values run from 1 << 0 to 1 << 6 and are ORed, e.g.
     * Outside | Horizontal = 16 | 32 = 48. NoMenus here is 8, not the 16 of ImPlotFlags.NoMenus.
     */
    private ImPlotLegendFlags() {
    }

    /**
     * default
     */
    public static final int None = 0;
    /**
     * legend labels will not show visibility icons
     */
    public static final int NoButtons = 1 << 0;
    /**
     * plot items will not be highlighted when their legend entry is hovered
     */
    public static final int NoHighlightItem = 1 << 1;
    /**
     * axis lines will not be highlighted when their legend entry is hovered
     */
    public static final int NoHighlightAxis = 1 << 2;
    /**
     * the user will not be able to open context menus with right-click
     */
    public static final int NoMenus = 1 << 3;
    /**
     * legend will be rendered outside of the plot area
     */
    public static final int Outside = 1 << 4;
    /**
     * legend entries will be displayed horizontally
     */
    public static final int Horizontal = 1 << 5;
    /**
     * legend entries will be displayed in alphabetical order
     */
    public static final int Sort = 1 << 6;
}

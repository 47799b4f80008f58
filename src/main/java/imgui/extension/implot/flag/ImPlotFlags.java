package imgui.extension.implot.flag;

// Those flags affect the behaviour of the entire plot.

public final class ImPlotFlags {

    /**
     * Holds only bit constants and is never instantiated. Flags are combined with bitwise OR.
     * CanvasOnly is 1 | 2 | 4 | 16 | 32 = 55, so NoInputs (8) and every bit from NoChild (64)
     * upward stay clear, and the plot stays interactive.
     */
    private ImPlotFlags() {
    }

    /**
     * default
     */
    public static final int None = 0;
    /**
     * the top title text will be hidden
     */
    public static final int NoTitle = 1 << 0;
    /**
     * the legend will not be displayed
     */
    public static final int NoLegend = 1 << 1;
    /**
     * the mouse position, in plot coordinates, will not be displayed inside the plot
     */
    public static final int NoMouseText = 1 << 2;
    /**
     * the user will not be able to interact with the plot
     */
    public static final int NoInputs = 1 << 3;
    /**
     * the user will not be able to open context menus. Context menus allow the user to change the color map,
     * change plot items, and manipulate plot properties
     */
    public static final int NoMenus = 1 << 4;
    /**
     * the user will not be able to box-select
     */
    public static final int NoBoxSelect = 1 << 5;
    /**
     * a child window region will not be used to capture mouse scroll (can boost performance for single ImGui window
     * applications)
     */
    public static final int NoChild = 1 << 6;
    /**
     * the ImGui frame will not be rendered
     */
    public static final int NoFrame = 1 << 7;
    /**
     * x and y axes pairs will be constrained to have the same units/pixel
     */
    public static final int Equal = 1 << 8;
    /**
     * the default mouse cursor will be replaced with a crosshair when hovered
     */
    public static final int Crosshairs = 1 << 9;
    /**
     * default + no_title, no_legend, no_menus, no_box_select, no_mouse_text
     */
    public static final int CanvasOnly = None
            | NoTitle
            | NoLegend
            | NoMenus
            | NoBoxSelect
            | NoMouseText;
}

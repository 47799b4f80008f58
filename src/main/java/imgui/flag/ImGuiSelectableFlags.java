package imgui.flag;

/**
 * Flags for ImGui::Selectable()
 */
public final class ImGuiSelectableFlags {

    /**
     * Bit constants only, never instantiated; combine them with bitwise OR.
     */
    private ImGuiSelectableFlags() {
    }

    public static final int None = 0;
    public static final int DontClosePopups = 1 << 0; // Clicking this doesn't close parent popup window
    public static final int SpanAllColumns = 1 << 1; // Selectable frame can span all columns (text will still fit in current column)
    public static final int AllowDoubleClick = 1 << 2; // Generate press events on double clicks too
    public static final int Disabled = 1 << 3; // Cannot be selected, display grayed out text
    /**
     * AllowItemOverlap below aliases this bit (16), so setting either name sets the same flag.
     */
    public static final int AllowOverlap = 1 << 4; // (WIP) Hit testing to allow subsequent widgets to overlap this one
    /**
     * Same value as AllowOverlap.
     */
    public static final int AllowItemOverlap = AllowOverlap;
}

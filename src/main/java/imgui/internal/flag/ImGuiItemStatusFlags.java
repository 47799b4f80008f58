package imgui.internal.flag;

/**
 * Status flags for an already submitted item
 * - output stored in g.LastItemData.StatusFlags
 */
public class ImGuiItemStatusFlags {

    /**
     * Only holds bit constants; the private constructor blocks instances. These describe an item
     * after submission, unlike the request flags in ImGuiItemFlags.
     */
    private ImGuiItemStatusFlags() {
    }

    public static final int None = 0;
    public static final int HoveredRect = 1 << 0; // Mouse position is within item rectangle
    public static final int HasDisplayRect = 1 << 1; // g.LastItemData.DisplayRect is valid
    public static final int Edited = 1 << 2; // Value exposed by item was edited in the current frame (should match the bool return value of most widgets)
    public static final int ToggledSelection = 1 << 3; // Set when Selectable(), TreeNode() reports toggling a selection. We can't report "Selected", only state changes, in order to easily handle clipping with less issues.
    public static final int ToggledOpen = 1 << 4; // Set when the Collapsable element of a tree node toggled.
    public static final int HasDeactivated = 1 << 5; // Set if the widget/group is able to provide data for the ImGuiItemStatusFlags_Deactivated flag.
    /**
     * Deactivated (64) means something only together with HasDeactivated (32): test (flags & 96)
     * == 96 rather than the single bit.
     */
    public static final int Deactivated = 1 << 6; // Only valid if ImGuiItemStatusFlags_HasDeactivated is set.
    public static final int HoveredWindow = 1 << 7; // Override the HoveredWindow test to allow cross-window hover testing.
    public static final int FocusedByTabbing = 1 << 8; // Set when the item just got focused by Tabbing
    public static final int Visible = 1 << 9; // [WIP] Set when the item is visible
}

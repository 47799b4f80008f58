package imgui.internal.flag;

/**
 * Item flags, ORed over bits 0 to 10 (Inputable is 1 << 10 = 1024). AllowOverlap here is 512,
 * while ImGuiSelectableFlags.AllowOverlap is 16, so values from the two classes cannot be swapped.
 */
public final class ImGuiItemFlags {

    private ImGuiItemFlags() {
    }

    // Controlled by user
    public static final int None = 0;
    // Disable keyboard tabbing
    public static final int NoTabStop = 1 << 0;
    // Repeat button presses while held down
    public static final int ButtonRepeat = 1 << 1;
    // Disable interactions
    public static final int Disabled = 1 << 2;
    // Disable keyboard/gamepad directional navigation
    public static final int NoNav = 1 << 3;
    // Disable item being a candidate to default focus (e.g. used by title bar items)
    public static final int NoNavDefaultFocus = 1 << 4;
    // Clicking the MenuItem/Selectable doesn't close its parent popup window
    public static final int SelectableDontClosePopup = 1 << 5;
    // (WIP) Represent a mixed/indeterminate value, generally multi-selection where values differ. Currently only supported by Checkbox() (later should support all sorts of widgets)
    public static final int MixedValue = 1 << 6;
    // (WIP) Display read-only content
    public static final int ReadOnly = 1 << 7;
    // Disable the window hoverable check when testing item hover
    public static final int NoWindowHoverableCheck = 1 << 8;
    // Allow subsequent widgets to overlap this one
    public static final int AllowOverlap = 1 << 9;
    // Item is an inputable widget

    public static final int Inputable = 1 << 10;
}

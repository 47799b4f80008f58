package imgui.flag;

/**
 * Flags for ImGui::SliderXXX(), ImGui::DragXXX()
 * (Those are per-item flags. There is shared behavior flag too: ImGuiIO: ImGuiIO.ConfigDragClickToInputText)
 */
public final class ImGuiSliderFlags {

    /**
     * Bit constants only, never instantiated.
     */
    private ImGuiSliderFlags() {
    }

    public static final int None = 0;
    /**
     * Public flags start at bit 4 because bits 0 to 3 lie inside InvalidMask_. Any value
     * overlapping 0x7000000F, such as 1 or 0x10000000, falls under that mask.
     */
    public static final int AlwaysClamp = 1 << 4; // Clamp value to min/max bounds when input manually with CTRL+Click. By default CTRL+Click allows going out of bounds.
    public static final int Logarithmic = 1 << 5; // Make the widget logarithmic (linear otherwise). Consider using ImGuiSliderFlags_NoRoundToFormat with this if using a format-string with small amount of digits.
    public static final int NoRoundToFormat = 1 << 6; // Disable rounding underlying value to match precision of the display format string (e.g. %.3f values are rounded to those 3 digits).
    public static final int NoInput = 1 << 7; // Disable CTRL+Click or Enter key allowing to input text directly into the widget.
    // [Internal] We treat using those bits as being potentially a 'float power' argument from the previous API that has got miscast to this enum, and will trigger an assert if needed.
    public static final int InvalidMask_ = 0x7000000F; // 0x0000000F is a reasonable idea, but we cannot use it as old code may be passing a float as the last argument.
}

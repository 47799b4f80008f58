package brinerix.schimgui;

import imgui.ImGui;

/**
 * Mouse input that ImGuiRenderer can't poll: the wheel. Scroll arrives through the game's event
 * at any time and is held until the next ImGui frame.
 */
public final class ImGuiInput {

    private static float scrollX = 0;
    private static float scrollY = 0;

    private ImGuiInput() {}

    /**
     * Adds one scroll to what the next frame hands to ImGui.
     */
    public static void addScroll(double horizontal, double vertical) {
        scrollX += (float) horizontal;
        scrollY += (float) vertical;
    }

    /**
     * Hands the scroll gathered since the last frame to ImGui, then clears it so it counts once.
     */
    public static void applyToImGui() {
        if (scrollX != 0 || scrollY != 0) {
            ImGui.getIO().addMouseWheelEvent(scrollX, scrollY);
            scrollX = 0;
            scrollY = 0;
        }
    }
}

package brinerix.schimgui;

import imgui.ImGui;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.GameShuttingDownEvent;

/**
 * The mod's entry point, constructed by the loader on the client. It hooks the deferred renders
 * into the game's frame; ImGui itself is set up only when the first frame has something to draw.
 */
@Mod(value = "schimgui", dist = Dist.CLIENT)
public class SchImGuiClient {

    private static boolean initialized = false;

    public SchImGuiClient() {
        NeoForge.EVENT_BUS.addListener(RenderFrameEvent.Post.class,
                event -> ImGuiRenderer.executeDeferred(event.getSurface()));
        // No GLFW callbacks are installed, so the wheel reaches ImGui through the game's event.
        NeoForge.EVENT_BUS.addListener(InputEvent.MouseScrollingEvent.class,
                event -> ImGuiInput.addScroll(event.getScrollDeltaX(), event.getScrollDeltaY()));
        NeoForge.EVENT_BUS.addListener(GameShuttingDownEvent.class, event -> {
            if (initialized) {
                ImGuiLoader.dispose();
            }
        });
    }

    /**
     * Sets ImGui up on the first call; later calls do nothing.
     */
    public static void ensureInitialized() {
        if (!initialized) {
            ImGuiLoader.initialize(ImGui::styleColorsDark);
            initialized = true;
        }
    }
}

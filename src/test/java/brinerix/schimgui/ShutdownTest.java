/*
 * Checks, through the game's shutdown event, that ImGui's context is left alone before any frame
 * has content and is destroyed once a content frame has set it up.
 */
package brinerix.schimgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import imgui.ImGui;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.GameShuttingDownEvent;

import org.junit.jupiter.api.Test;

class ShutdownTest {

    @Test
    void shutdownDisposesImGuiOnceAndOnlyWhenInitialized() {
        GameFrames.start();
        // Before any frame has content ImGui is not set up, and shutting down leaves it alone.
        NeoForge.EVENT_BUS.post(new GameShuttingDownEvent());
        GameFrames.frame(() -> GameFrames.window("Shutdown"));
        assertNotEquals(0, ImGui.getCurrentContext().ptr);

        // A second shutdown is expected to leave the destroyed context at zero.
        NeoForge.EVENT_BUS.post(new GameShuttingDownEvent());
        assertEquals(0, ImGui.getCurrentContext().ptr);
        NeoForge.EVENT_BUS.post(new GameShuttingDownEvent());
        assertEquals(0, ImGui.getCurrentContext().ptr);
    }
}

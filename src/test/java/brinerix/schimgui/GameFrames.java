package brinerix.schimgui;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.mojang.blaze3d.systems.GpuSurface;
import com.mojang.blaze3d.systems.RenderSystem;

import imgui.ImGui;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.opengl.GL11;

/**
 * The game's part for the tests, as the example does it: one window, the mod constructed once as
 * the loader would, and frames posted as RenderFrameEvent.Post.
 */
final class GameFrames {

    static final GpuSurface SURFACE = new GpuSurface();
    private static boolean started = false;

    private GameFrames() {}

    /**
     * Opens the window and constructs the mod, once per JVM; returns the window's handle.
     */
    static long start() {
        assumeTrue(System.getProperty("os.arch").matches("amd64|x86_64"),
                "[SchImGui] imgui-java's native library is served for x86_64 Linux only");
        long window = Minecraft.getInstance().getWindow().handle();
        if (!started) {
            new SchImGuiClient();
            started = true;
        }
        return window;
    }

    /**
     * One game frame: on OpenGL a red clear, then a HUD pass that defers hud (when not null), then
     * the frame event.
     */
    static void frame(Runnable hud) {
        if (RenderSystem.getDevice().getDeviceInfo().backendName().equals("OpenGL")) {
            GL11.glClearColor(1, 0, 0, 1);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        }
        if (hud != null) {
            ImGuiRenderer.defer(hud);
        }
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post(SURFACE));
    }

    /**
     * A 300 x 200 window at (0, 0) whose content is taller than it.
     */
    static void window(String title) {
        ImGui.setNextWindowPos(0, 0);
        ImGui.setNextWindowSize(300, 200);
        ImGui.begin(title);
        for (int i = 0; i < 40; i++) {
            ImGui.text("Row " + i);
        }
        ImGui.end();
    }

    /**
     * The pixel at (x, y) from the window's top left, as packed RGBA bytes.
     */
    static int pixel(int x, int y) {
        int[] rgba = new int[1];
        int height = Minecraft.getInstance().getWindow().getHeight();
        GL11.glReadPixels(x, height - 1 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, rgba);
        return rgba[0];
    }
}

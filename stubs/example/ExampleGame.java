package example;

import brinerix.schimgui.Icons;
import brinerix.schimgui.ImGuiRenderer;
import brinerix.schimgui.SchImGuiClient;

import com.mojang.blaze3d.systems.GpuSurface;
import com.mojang.blaze3d.systems.RenderSystem;

import imgui.ImGui;
import imgui.flag.ImGuiCond;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.GameShuttingDownEvent;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/**
 * Example standing in for the game's part: it opens the window, constructs the mod as the loader
 * would, and runs frames whose HUD pass defers one ImGui window. Runs until the window is closed,
 * or for the number of frames given as its argument.
 */
public class ExampleGame {

    public static void main(String[] args) {
        long window = Minecraft.getInstance().getWindow().handle();
        boolean openGL = RenderSystem.getDevice().getDeviceInfo().backendName().equals("OpenGL");
        new SchImGuiClient();
        GLFW.glfwSetScrollCallback(window,
                (handle, dx, dy) -> NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(dx, dy)));

        GpuSurface surface = new GpuSurface();
        int[] clicks = {0};
        int frames = args.length > 0 ? Integer.parseInt(args[0]) : Integer.MAX_VALUE;
        for (int frame = 0; frame < frames && !GLFW.glfwWindowShouldClose(window); frame++) {
            if (openGL) {
                GL11.glClearColor(0.2f, 0.4f, 0.3f, 1);
                GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
            }
            // The HUD pass
            ImGuiRenderer.defer(() -> {
                ImGui.setNextWindowSize(420, 300, ImGuiCond.FirstUseEver);
                ImGui.begin("SchImGui example");
                ImGui.text(Icons.STAR + " Deferred from the HUD pass");
                if (ImGui.button("Clicked " + clicks[0] + " times")) {
                    clicks[0]++;
                }
                for (int i = 1; i <= 40; i++) {
                    ImGui.text("Item " + i);
                }
                ImGui.end();
            });
            NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post(surface));
            if (openGL) {
                GLFW.glfwSwapBuffers(window);
            } else {
                System.out.println("[SchImGui] frame " + frame + ": " + surface.draws());
            }
            GLFW.glfwPollEvents();
        }
        NeoForge.EVENT_BUS.post(new GameShuttingDownEvent());
    }
}

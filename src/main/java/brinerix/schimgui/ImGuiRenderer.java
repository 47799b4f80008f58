package brinerix.schimgui;

import com.mojang.blaze3d.systems.GpuSurface;

import imgui.ImDrawData;
import imgui.ImFont;
import imgui.ImGui;
import imgui.ImGuiIO;
import imgui.assertion.ImAssertCallback;
import imgui.flag.ImGuiMouseButton;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL33;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import brinerix.schimgui.font.FontManager;

/**
 * Deferred rendering engine. Collects ImGui calls during the game frame,
 * then renders them all at once.
 * Supports both OpenGL and Vulkan.
 */
public class ImGuiRenderer {

    private static final Logger LOGGER = LoggerFactory.getLogger("SchImGui");

    /**
     * Plain ArrayLists: defer(), deferPostRender() and the flush must all run on one thread.
     */
    private static final List<Runnable> pendingRenders = new ArrayList<>();
    private static final List<Runnable> postRenderCallbacks = new ArrayList<>();

    /**
     * Requests deferred rendering of ImGui content.
     * Call this during any game rendering pass (HUD, Screen, etc).
     * The actual ImGui calls will be executed when the deferred renders
     * are flushed.
     *
     * @param imguiCode The ImGui calls to execute (building the UI)
     */
    public static void defer(Runnable imguiCode) {
        pendingRenders.add(imguiCode);
    }

    /**
     * Register a callback to run after the ImGui frame has been rendered.
     *
     * @param callback Code to run after ImGui rendering
     */
    public static void deferPostRender(Runnable callback) {
        postRenderCallbacks.add(callback);
    }

    /**
     * Execute all deferred ImGui renders.
     *
     * @param surface The GpuSurface to render onto (OpenGL path ignores this)
     */
    public static void executeDeferred(GpuSurface surface) {
        // With nothing deferred no ImGui frame is started, and queued post-render callbacks wait
        // for the next frame that has deferred content.
        if (pendingRenders.isEmpty()) {
            return;
        }

        // Initialization happens lazily, on the first flush that has work.
        SchImGuiClient.ensureInitialized();

        if (ImGuiLoader.isOpenGL()) {
            executeDeferredGL();
        } else {
            executeDeferredVulkan(surface);
        }
    }

    private static void executeDeferredGL() {
        // Reset GL state that Minecraft may have left in an unexpected state.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL33.glBindSampler(0, 0);
        GL30.glBindVertexArray(0);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);
        GL20.glUseProgram(0);
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
        GL11.glPixelStorei(GL11.GL_UNPACK_ROW_LENGTH, 0);

        ImGuiLoader.updateScale();
        ImGuiLoader.getImplGlfw().newFrame();
        ImGuiLoader.getImplGl3().newFrame();
        updateInput();
        // Mouse state must be in ImGuiIO before ImGui.newFrame(), which reads it for this frame.
        ImGuiInput.applyToImGui();
        ImGui.newFrame();

        ImFont activeFont = FontManager.getActiveFont();
        if (activeFont != null) {
            ImGui.pushFont(activeFont);
        }

        for (Runnable r : pendingRenders) {
            r.run();
        }
        // Cleared after the loop so each block runs once. Calling defer() from inside a deferred
        // block changes the list mid-iteration and throws ConcurrentModificationException.
        pendingRenders.clear();

        if (activeFont != null) {
            ImGui.popFont();
        }

        ImGui.render();
        ImDrawData drawData = ImGui.getDrawData();
        // Save blend state before ImGui modifies it; the colour and alpha factors are queried apart,
        // as the core profile has no legacy GL_BLEND_SRC/GL_BLEND_DST.
        int prevBlendSrcRgb = GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB);
        int prevBlendDstRgb = GL11.glGetInteger(GL14.GL_BLEND_DST_RGB);
        int prevBlendSrcAlpha = GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA);
        int prevBlendDstAlpha = GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA);
        boolean blendWasEnabled = GL11.glIsEnabled(GL11.GL_BLEND);
        // Save depth test, cull face and scissor test so they can be restored afterwards
        boolean depthWasEnabled = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
        boolean cullWasEnabled = GL11.glIsEnabled(GL11.GL_CULL_FACE);
        boolean scissorWasEnabled = GL11.glIsEnabled(GL11.GL_SCISSOR_TEST);
        ImGuiLoader.getImplGl3().renderDrawData(drawData);

        // Post-render callbacks run before GL state cleanup
        if (!postRenderCallbacks.isEmpty()) {
            // Re-enable blend with standard alpha blending
            GL11.glEnable(GL11.GL_BLEND);
            // Callbacks get straight alpha blending on the default framebuffer with no depth test,
            // culling, VAO or program, whatever the backend left set.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL30.glBindVertexArray(0);
            GL20.glUseProgram(0);
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
            // Each callback is guarded, so one throwing does not skip the rest; the list is then
            // cleared so each runs once.
            for (Runnable r : postRenderCallbacks) {
                try {
                    r.run();
                } catch (Exception e) {
                    LOGGER.error("[SchImGui] Post-render callback failed", e);
                }
            }
            postRenderCallbacks.clear();
        }

        // Restore the saved GL state for Minecraft
        if (blendWasEnabled) GL11.glEnable(GL11.GL_BLEND); else GL11.glDisable(GL11.GL_BLEND);
        if (depthWasEnabled) GL11.glEnable(GL11.GL_DEPTH_TEST); else GL11.glDisable(GL11.GL_DEPTH_TEST);
        if (cullWasEnabled) GL11.glEnable(GL11.GL_CULL_FACE); else GL11.glDisable(GL11.GL_CULL_FACE);
        if (scissorWasEnabled) GL11.glEnable(GL11.GL_SCISSOR_TEST); else GL11.glDisable(GL11.GL_SCISSOR_TEST);
        // Blend factors are restored even when blending was off, so a later enable uses the saved
        // factors.
        GL14.glBlendFuncSeparate(prevBlendSrcRgb, prevBlendDstRgb, prevBlendSrcAlpha, prevBlendDstAlpha);

        // VAO and program are left unbound, not restored to earlier values.
        GL30.glBindVertexArray(0);
        GL20.glUseProgram(0);
    }

    /**
     * The assert callback is process-wide, so it is installed once, on the first Vulkan frame.
     */
    private static boolean vulkanAssertCallbackSet = false;

    private static void executeDeferredVulkan(GpuSurface surface) {
        ImGuiLoader.updateScale();

        // Set assertion callback to log instead of crash (once)
        if (!vulkanAssertCallbackSet) {
            ImGui.setAssertCallback(new ImAssertCallback() {
                @Override
                public void imAssertCallback(String condition, int line, String file) {
                    // Assertions whose condition mentions IsBuilt are dropped without logging.
                    if (condition.contains("IsBuilt")) return;
                    LOGGER.warn("[SchImGui] ImGui assertion: {} ({}:{})", condition, file, line);
                    new Exception("Stack trace").printStackTrace();
                }
            });
            vulkanAssertCallbackSet = true;
        }

        // No renderer newFrame() here; the Vulkan path hands draw data to ImGuiVulkanRenderer
        // along with the target surface.
        ImGuiLoader.getImplGlfw().newFrame();
        updateInput();
        ImGuiInput.applyToImGui();
        ImGui.newFrame();

        ImFont activeFont = FontManager.getActiveFont();
        if (activeFont != null) ImGui.pushFont(activeFont);

        for (Runnable r : pendingRenders) {
            r.run();
        }
        pendingRenders.clear();

        if (activeFont != null) ImGui.popFont();

        ImGui.render();
        ImDrawData drawData = ImGui.getDrawData();

        ImGuiVulkanRenderer.renderDrawData(drawData, surface);
    }

    /**
     * Immediate rendering -- executes ImGui calls right away.
     * Use this in a context where the framebuffer is already bound.
     */
    public static void render(Runnable imguiCode) {
        // Unlike the deferred path, this neither polls input, applies ImGuiInput, nor updates the
        // font scale.
        SchImGuiClient.ensureInitialized();

        if (ImGuiLoader.isOpenGL()) {
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
            GL13.glActiveTexture(GL13.GL_TEXTURE0);
        }

        ImGuiLoader.getImplGlfw().newFrame();
        if (ImGuiLoader.isOpenGL()) {
            ImGuiLoader.getImplGl3().newFrame();
        }
        ImGui.newFrame();

        ImFont activeFont = FontManager.getActiveFont();
        if (activeFont != null) ImGui.pushFont(activeFont);
        imguiCode.run();
        if (activeFont != null) ImGui.popFont();

        ImGui.render();
        // On Vulkan the frame is built but its draw data is not drawn.
        if (ImGuiLoader.isOpenGL()) {
            ImGuiLoader.getImplGl3().renderDrawData(ImGui.getDrawData());
        }
    }

    /**
     * Check if there are pending render calls this frame.
     */
    public static boolean isFrameActive() {
        // True only between a defer() and the next non-empty flush.
        return !pendingRenders.isEmpty();
    }

    /**
     * Feed mouse position and button state to ImGui.
     */
    private static void updateInput() {
        long window = Minecraft.getInstance().getWindow().handle();
        ImGuiIO io = ImGui.getIO();

        double[] mx = new double[1], my = new double[1];
        GLFW.glfwGetCursorPos(window, mx, my);
        // Cursor position in window coordinates, passed through unscaled.
        io.setMousePos((float) mx[0], (float) my[0]);

        // GLFW buttons 1, 2, 3 are left, right, middle.
        io.addMouseButtonEvent(ImGuiMouseButton.Left, GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_1) == GLFW.GLFW_PRESS);
        io.addMouseButtonEvent(ImGuiMouseButton.Right, GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_2) == GLFW.GLFW_PRESS);
        io.addMouseButtonEvent(ImGuiMouseButton.Middle, GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_3) == GLFW.GLFW_PRESS);
    }
}

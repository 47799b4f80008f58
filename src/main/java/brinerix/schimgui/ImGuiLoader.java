package brinerix.schimgui;

import com.mojang.blaze3d.systems.RenderSystem;

import imgui.ImFontConfig;
import imgui.ImGui;
import imgui.ImGuiIO;
import imgui.gl3.ImGuiImplGl3;
import imgui.glfw.ImGuiImplGlfw;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL33;

import brinerix.schimgui.font.FontManager;
import brinerix.schimgui.theme.ImGuiTheme;

/**
 * ImGui lifecycle manager — handles initialization, scaling, and cleanup.
 * Supports both OpenGL and Vulkan rendering paths automatically.
 */
public class ImGuiLoader {

    /**
     * Created eagerly. IMPL_GL3 stays null until initialize() takes the OpenGL path, and remains
     * null under Vulkan.
     */
    private static final ImGuiImplGlfw IMPL_GLFW = new ImGuiImplGlfw();
    private static ImGuiImplGl3 IMPL_GL3;
    private static boolean disposed = false;
    private static boolean isOpenGL = false;

    // Bundled default font: JetBrains Mono Nerd Font Propo
    private static final String BUNDLED_FONT = "/assets/schimgui/fonts/JetBrainsMonoNerdFontPropo-Regular.ttf";
    public static final float FONT_SIZE = 30.0f;

    public static ImGuiImplGlfw getImplGlfw() {
        return IMPL_GLFW;
    }

    /**
     * Null before initialize() and on Vulkan; check isOpenGL() first.
     */
    public static ImGuiImplGl3 getImplGl3() {
        return IMPL_GL3;
    }

    public static boolean isOpenGL() {
        return isOpenGL;
    }

    /**
     * Initialize ImGui with a theme. Sets up GLFW, OpenGL or Vulkan backend,
     * loads fonts, and applies the given theme.
     */
    public static void initialize(ImGuiTheme theme) {
        // Decided first because it selects the backend branch below, the path every later frame
        // takes, and the branch dispose() takes.
        isOpenGL = RenderSystem.getDevice().getDeviceInfo().backendName().equals("OpenGL");

        ImGui.createContext();
        ImGuiIO io = ImGui.getIO();
        // A null ini filename stops ImGui from reading or writing window layout to disk.
        io.setIniFilename(null);

        loadFont(io);

        long windowHandle = Minecraft.getInstance().getWindow().handle();
        // false means no GLFW input callbacks are installed; ImGuiRenderer polls the mouse itself
        // each frame.
        IMPL_GLFW.init(windowHandle, false);

        if (isOpenGL) {
            // Reset GL state before ImGui reads it
            GL13.glActiveTexture(GL13.GL_TEXTURE0);
            GL33.glBindSampler(0, 0);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
            GL30.glBindVertexArray(0);
            GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
            GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);
            GL20.glUseProgram(0);
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
            // Tightly packed rows for texture uploads such as the font atlas.
            GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
            GL11.glPixelStorei(GL11.GL_UNPACK_ROW_LENGTH, 0);
            GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_PIXELS, 0);
            GL11.glPixelStorei(GL11.GL_UNPACK_SKIP_ROWS, 0);
            IMPL_GL3 = new ImGuiImplGl3();
            IMPL_GL3.init("#version 150");
        } else {
            ImGuiVulkanRenderer.init();
        }

        theme.apply();
        updateScale();
    }

    private static void loadFont(ImGuiIO io) {
        String bundledPath = extractBundledFont();
        FontManager.loadAll(io, bundledPath);

        // Fallback when no font loaded: ImGui's built-in font at 26 px. The config is needed only
        // during the add, so it is freed right after.
        if (FontManager.getFontNames().isEmpty()) {
            ImFontConfig fontConfig = new ImFontConfig();
            fontConfig.setSizePixels(26);
            io.getFonts().addFontDefault(fontConfig);
            fontConfig.destroy();
        }
    }

    /**
     * Extract the bundled font from the mod jar to a temp directory.
     * Returns the absolute path, or null if extraction failed.
     */
    private static String extractBundledFont() {
        try (InputStream is = ImGuiLoader.class.getResourceAsStream(BUNDLED_FONT)) {
            if (is == null) {
                System.err.println("[SchImGui] Bundled font not found in jar: " + BUNDLED_FONT);
                return null;
            }
            // FontManager takes a file path, so the jar resource is copied to a temp file that is
            // removed when the JVM exits.
            Path tempFile = Files.createTempFile("schimgui-font-", ".ttf");
            tempFile.toFile().deleteOnExit();
            Files.copy(is, tempFile, StandardCopyOption.REPLACE_EXISTING);
            return tempFile.toAbsolutePath().toString();
        } catch (Exception e) {
            System.err.println("[SchImGui] Failed to extract bundled font: " + e.getMessage());
            return null;
        }
    }

    /**
     * Update font scale based on current window height (reference: 1080p).
     * Called each frame before the ImGui frame starts.
     */
    public static void updateScale() {
        int height = Minecraft.getInstance().getWindow().getHeight();
        // E.g. 1440 px tall gives 1.33; 480 gives 0.44, clamped up to 0.5; 4320 gives 4.0, clamped
        // down to 3.0.
        float scale = height / 1080f;
        scale = Math.max(0.5f, Math.min(scale, 3.0f));
        ImGui.getIO().setFontGlobalScale(scale);
    }

    /**
     * Clean up all ImGui resources.
     */
    public static void dispose() {
        // A second call does nothing.
        if (!disposed) {
            if (isOpenGL && IMPL_GL3 != null) {
                IMPL_GL3.shutdown();
            } else {
                ImGuiVulkanRenderer.dispose();
            }
            IMPL_GLFW.shutdown();
            ImGui.destroyContext();
            disposed = true;
        }
    }
}

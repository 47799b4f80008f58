/*
 * Runs the OpenGL path through GameFrames, which posts each frame as the game's frame event, and
 * reads the results back as pixels, GL state, ImGui's frame count and font state. All tests share
 * one window and one constructed mod, so state such as the window size carries over from test to
 * test.
 */
package brinerix.schimgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import brinerix.schimgui.font.FontManager;

import imgui.ImGui;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * The OpenGL path, through the mod's listeners as the game posts its events.
 */
class DeferredFrameTest {

    /**
     * This is what pixel() reads where only the frame's red clear shows.
     */
    private static final int CLEAR_RED = 0xFF0000FF;

    private static long window;

    @BeforeAll
    static void start() {
        window = GameFrames.start();
    }

    @Test
    void deferredWindowIsDrawnOnFrameAndCallbacksRunOnce() {
        List<String> ran = new ArrayList<>();
        ImGuiRenderer.defer(() -> {
            ran.add("window");
            GameFrames.window("Deferred");
        });
        assertTrue(ImGuiRenderer.isFrameActive());
        // The throwing callback comes first, so the test expects a failing callback not to stop
        // the one after it.
        ImGuiRenderer.deferPostRender(() -> {
            throw new IllegalStateException("thrown on purpose");
        });
        ImGuiRenderer.deferPostRender(() -> ran.add("callback"));

        // No new content is added, so only the window deferred above is drawn. Point (100, 100)
        // lies inside that 300 x 200 window at (0, 0), and (600, 600) lies outside it and keeps
        // the red clear.
        GameFrames.frame(null);
        assertFalse(ImGuiRenderer.isFrameActive());
        assertNotEquals(CLEAR_RED, GameFrames.pixel(100, 100));
        assertEquals(CLEAR_RED, GameFrames.pixel(600, 600));
        GameFrames.frame(() -> {});
        // The second frame must not run the earlier content or callback again, so each name
        // appears once.
        assertEquals(List.of("window", "callback"), ran);
    }

    @Test
    void frameRestoresSeparateBlendFactors() {
        GL11.glDisable(GL11.GL_BLEND);
        GL14.glBlendFuncSeparate(GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_ZERO, GL11.GL_ONE);
        // Reading the error clears any left by the setup, so the check after the frame sees only
        // errors the frame raised.
        GL11.glGetError();
        ImGuiRenderer.deferPostRender(() -> {});

        GameFrames.frame(() -> GameFrames.window("Blend"));
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        assertFalse(GL11.glIsEnabled(GL11.GL_BLEND));
        assertEquals(List.of(GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_ZERO, GL11.GL_ONE),
                List.of(GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB), GL11.glGetInteger(GL14.GL_BLEND_DST_RGB),
                        GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA), GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA)));
    }

    @Test
    void emptyFrameKeepsPostRenderCallbacksForNextContent() {
        // This frame has content, so ImGui is set up before its frame count is read.
        GameFrames.frame(() -> {});
        int frameCount = ImGui.getFrameCount();
        List<String> ran = new ArrayList<>();
        ImGuiRenderer.deferPostRender(() -> ran.add("callback"));

        GameFrames.frame(null);
        // A frame event with nothing deferred starts no ImGui frame and leaves the callback
        // waiting.
        assertEquals(frameCount, ImGui.getFrameCount());
        assertEquals(List.of(), ran);
        GameFrames.frame(() -> {});
        assertEquals(List.of("callback"), ran);
    }

    @Test
    void renderDrawsAtOnce() {
        GameFrames.frame(null);
        ImGuiRenderer.render(() -> GameFrames.window("Immediate"));
        assertNotEquals(CLEAR_RED, GameFrames.pixel(100, 100));
    }

    @Test
    void bundledFontIsLoadedAndPushed() {
        long[] pushed = new long[1];
        GameFrames.frame(() -> pushed[0] = ImGui.getFont().ptr);

        List<String> names = FontManager.getFontNames();
        assertEquals(1, names.size());
        // Font names come from the file name, so the extracted font file must carry this prefix.
        assertTrue(names.get(0).startsWith("schimgui-font-"), names.get(0));
        assertEquals(FontManager.getActiveFont().ptr, pushed[0]);
        assertEquals(ImGuiLoader.FONT_SIZE, FontManager.getActiveFont().getFontSize());
    }

    @Test
    void fontScaleFollowsWindowHeightWithinClamp() {
        // Each pair is a window height and the expected global font scale in thousandths. At 1440
        // the scale is 1.333, and 400 and 4000 expect 0.5 and 3.0, within the clamp the test name
        // refers to.
        int[][] heightsAndScales = {{1440, 1333}, {400, 500}, {4000, 3000}};
        for (int[] heightAndScale : heightsAndScales) {
            GLFW.glfwSetWindowSize(window, 800, heightAndScale[0]);
            GameFrames.frame(() -> {});
            assertEquals(heightAndScale[1] / 1000f, ImGui.getIO().getFontGlobalScale(), 0.001f);
        }
        GLFW.glfwSetWindowSize(window, 1280, 720);
    }

    @Test
    void scrollEventScrollsHoveredWindowOnce() {
        float[] scrollY = new float[1];
        float[] wheel = new float[1];
        Runnable scrolled = () -> {
            GameFrames.window("Scrolled");
            ImGui.begin("Scrolled");
            scrollY[0] = ImGui.getScrollY();
            ImGui.end();
            wheel[0] = ImGui.getIO().getMouseWheel();
        };
        GLFW.glfwSetCursorPos(window, 100, 100);
        GameFrames.frame(scrolled);
        assertEquals(0, scrollY[0]);

        // The mod's listener hands this to ImGuiInput.addScroll. A wheel delta of -2 scrolls down,
        // which raises the window's scroll position.
        NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0, -2));
        GameFrames.frame(scrolled);
        // This frame's wheel input is the -2 held since the event.
        assertEquals(-2, wheel[0]);
        GameFrames.frame(scrolled);
        float scrolledTo = scrollY[0];
        assertTrue(scrolledTo > 0, "scroll Y " + scrolledTo);
        assertEquals(0, wheel[0]);
        GameFrames.frame(scrolled);
        // A further frame leaves the position where it was, so the one event scrolled the window
        // only once.
        assertEquals(scrolledTo, scrollY[0]);
    }
}

/*
 * Runs the Vulkan path in its own JVM, where RenderSystem's device is not OpenGL. It compares the
 * draws recorded on the shared surface with ImGui's draw data from the same frame, then checks the
 * font atlas texture and its release at shutdown.
 */
package brinerix.schimgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.GpuSurface.Draw;
import com.mojang.blaze3d.systems.GpuTexture;

import imgui.ImDrawData;
import imgui.ImGui;
import imgui.ImVec4;
import imgui.type.ImInt;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.GameShuttingDownEvent;

import org.junit.jupiter.api.Test;

/**
 * The Vulkan path, in a JVM of its own whose device is not OpenGL.
 */
class VulkanFrameTest {

    static {
        // RenderSystem reads this property once, when the class is first loaded. It is therefore
        // set in this class's static initializer, before any test touches the device.
        System.setProperty("backend", "Vulkan");
    }

    @Test
    void deferredWindowIsDrawnThroughTheDevice() {
        GameFrames.start();
        GameFrames.frame(() -> GameFrames.window("Vulkan"));

        // The draw data stays valid until the next ImGui frame starts.
        ImDrawData drawData = ImGui.getDrawData();
        // These are the expected draws: one for each command whose clip rectangle has width and
        // height, in command order, written as index count, first index and base vertex.
        List<String> expected = new ArrayList<>();
        ImVec4 clip = new ImVec4();
        for (int list = 0; list < drawData.getCmdListsCount(); list++) {
            for (int cmd = 0; cmd < drawData.getCmdListCmdBufferSize(list); cmd++) {
                drawData.getCmdListCmdBufferClipRect(clip, list, cmd);
                if (clip.z > clip.x && clip.w > clip.y) {
                    expected.add(drawData.getCmdListCmdBufferElemCount(list, cmd) + " from "
                            + drawData.getCmdListCmdBufferIdxOffset(list, cmd) + " + "
                            + drawData.getCmdListCmdBufferVtxOffset(list, cmd));
                }
            }
        }
        List<Draw> draws = GameFrames.SURFACE.draws();
        assertEquals(expected, draws.stream()
                .map(draw -> draw.indexCount() + " from " + draw.firstIndex() + " + " + draw.baseVertex())
                .toList());

        int width = (int) drawData.getDisplaySizeX();
        int height = (int) drawData.getDisplaySizeY();
        // Each scissor must lie within the display size, counted in whole pixels from the top
        // left.
        for (Draw draw : draws) {
            assertTrue(draw.scissorX() >= 0 && draw.scissorY() >= 0
                    && draw.scissorX() + draw.scissorWidth() <= width
                    && draw.scissorY() + draw.scissorHeight() <= height, draw.toString());
        }
        // The first draw's texture must be the font atlas. Its size must match ImGui's atlas
        // pixels, and its id must be the one the draw data refers to.
        GpuTexture atlas = draws.get(0).texture();
        ImInt atlasWidth = new ImInt();
        ImInt atlasHeight = new ImInt();
        ImGui.getIO().getFonts().getTexDataAsRGBA32(atlasWidth, atlasHeight);
        assertEquals(atlasWidth.get(), atlas.width());
        assertEquals(atlasHeight.get(), atlas.height());
        assertEquals(atlas.id(), drawData.getCmdListCmdBufferTextureId(0, 0));

        assertFalse(atlas.isClosed());
        // Because a frame has already set ImGui up, this shutdown releases the atlas texture.
        NeoForge.EVENT_BUS.post(new GameShuttingDownEvent());
        assertTrue(atlas.isClosed());
    }
}

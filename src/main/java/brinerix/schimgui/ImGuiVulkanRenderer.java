package brinerix.schimgui;

import com.mojang.blaze3d.systems.GpuSurface;
import com.mojang.blaze3d.systems.GpuTexture;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;

import imgui.ImDrawData;
import imgui.ImFontAtlas;
import imgui.ImGui;
import imgui.ImVec4;
import imgui.type.ImInt;

import java.nio.ByteBuffer;

/**
 * Draws ImGui's draw data when the game runs on Vulkan. It goes through the game's own GPU
 * device rather than Vulkan itself, so the mod shares the game's device and frame.
 */
public final class ImGuiVulkanRenderer {

    /**
     * The font atlas, the only texture ImGui's draw data refers to here.
     */
    private static GpuTexture fontTexture;

    private ImGuiVulkanRenderer() {}

    /**
     * Uploads the font atlas; the fonts must be added before this.
     */
    public static void init() {
        ImFontAtlas atlas = ImGui.getIO().getFonts();
        ImInt width = new ImInt();
        ImInt height = new ImInt();
        ByteBuffer pixels = atlas.getTexDataAsRGBA32(width, height);
        fontTexture = RenderSystem.getDevice().createTexture(width.get(), height.get(), pixels);
        atlas.setTexID(fontTexture.id());
    }

    public static void renderDrawData(ImDrawData drawData, GpuSurface surface) {
        float width = drawData.getDisplaySizeX();
        float height = drawData.getDisplaySizeY();
        if (width <= 0 || height <= 0 || drawData.getCmdListsCount() <= 0) {
            return;
        }
        float left = drawData.getDisplayPosX();
        float top = drawData.getDisplayPosY();
        float right = left + width;
        float bottom = top + height;
        float scaleX = drawData.getFramebufferScaleX();
        float scaleY = drawData.getFramebufferScaleY();

        try (RenderPass pass = RenderSystem.getDevice().createRenderPass(surface)) {
            // Column-major orthographic projection: DisplayPos maps to (-1, 1), DisplayPos +
            // DisplaySize to (1, -1).
            pass.setProjection(new float[] {
                    2 / (right - left), 0, 0, 0,
                    0, 2 / (top - bottom), 0, 0,
                    0, 0, -1, 0,
                    (right + left) / (left - right), (top + bottom) / (bottom - top), 0, 1});
            ImVec4 clip = new ImVec4();
            for (int list = 0; list < drawData.getCmdListsCount(); list++) {
                pass.setVertexBuffer(drawData.getCmdListVtxBufferData(list), ImDrawData.sizeOfImDrawVert());
                pass.setIndexBuffer(drawData.getCmdListIdxBufferData(list), ImDrawData.sizeOfImDrawIdx());
                for (int cmd = 0; cmd < drawData.getCmdListCmdBufferSize(list); cmd++) {
                    // Clip rectangles are in display coordinates; the scissor is in framebuffer
                    // pixels.
                    drawData.getCmdListCmdBufferClipRect(clip, list, cmd);
                    int minX = (int) ((clip.x - left) * scaleX);
                    int minY = (int) ((clip.y - top) * scaleY);
                    int maxX = (int) ((clip.z - left) * scaleX);
                    int maxY = (int) ((clip.w - top) * scaleY);
                    if (maxX <= minX || maxY <= minY) {
                        continue;
                    }
                    pass.enableScissor(minX, minY, maxX - minX, maxY - minY);
                    pass.bindTexture(fontTexture);
                    pass.drawIndexed(drawData.getCmdListCmdBufferVtxOffset(list, cmd),
                            drawData.getCmdListCmdBufferIdxOffset(list, cmd),
                            drawData.getCmdListCmdBufferElemCount(list, cmd));
                }
            }
        }
    }

    /**
     * Releases the font atlas texture.
     */
    public static void dispose() {
        if (fontTexture != null) {
            fontTexture.close();
            fontTexture = null;
        }
    }
}

package com.mojang.blaze3d.systems;

import java.nio.ByteBuffer;

/**
 * Stand-in for a render pass of the game's GPU device. Projection and buffers have nothing to
 * draw into here; each indexed draw is recorded on the surface with the scissor and texture then
 * set.
 */
public class RenderPass implements AutoCloseable {

    private final GpuSurface surface;
    private int scissorX, scissorY, scissorWidth, scissorHeight;
    private GpuTexture texture;

    RenderPass(GpuSurface surface) {
        this.surface = surface;
    }

    public void setProjection(float[] matrix) {}

    public void setVertexBuffer(ByteBuffer vertices, int stride) {}

    public void setIndexBuffer(ByteBuffer indices, int indexSize) {}

    public void enableScissor(int x, int y, int width, int height) {
        scissorX = x;
        scissorY = y;
        scissorWidth = width;
        scissorHeight = height;
    }

    public void bindTexture(GpuTexture texture) {
        this.texture = texture;
    }

    public void drawIndexed(int baseVertex, int firstIndex, int indexCount) {
        surface.draws().add(new GpuSurface.Draw(texture, scissorX, scissorY, scissorWidth, scissorHeight,
                indexCount, firstIndex, baseVertex));
    }

    @Override
    public void close() {}
}

package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the surface that a frame is presented on. It keeps no pixels, only the draws of
 * the last render pass opened on it.
 */
public class GpuSurface {

    public record Draw(GpuTexture texture, int scissorX, int scissorY, int scissorWidth, int scissorHeight,
                       int indexCount, int firstIndex, int baseVertex) {}

    private final List<Draw> draws = new ArrayList<>();

    public List<Draw> draws() {
        return draws;
    }
}

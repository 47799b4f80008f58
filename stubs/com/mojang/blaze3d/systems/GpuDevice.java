package com.mojang.blaze3d.systems;

import java.nio.ByteBuffer;

/**
 * Stand-in for the game's GPU device, which can't be had here. It draws nothing: its textures and
 * render passes record what they are handed, so that the example can print it and a test can
 * check it.
 */
public class GpuDevice {

    public record DeviceInfo(String backendName) {}

    private final DeviceInfo deviceInfo;
    private int nextTextureId = 1;

    GpuDevice(String backendName) {
        deviceInfo = new DeviceInfo(backendName);
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * A texture from {@code width * height} RGBA pixels; only its size is kept.
     */
    public GpuTexture createTexture(int width, int height, ByteBuffer rgbaPixels) {
        return new GpuTexture(nextTextureId++, width, height);
    }

    /**
     * Opens a pass on the surface; the surface then holds this pass's draws only.
     */
    public RenderPass createRenderPass(GpuSurface surface) {
        surface.draws().clear();
        return new RenderPass(surface);
    }
}

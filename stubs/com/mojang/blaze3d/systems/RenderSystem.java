package com.mojang.blaze3d.systems;

/**
 * Stand-in for the game's render system: only its one GPU device. The backend is OpenGL unless
 * the system property {@code backend} names another, e.g. {@code -Dbackend=Vulkan}.
 */
public final class RenderSystem {

    private static final GpuDevice DEVICE = new GpuDevice(System.getProperty("backend", "OpenGL"));

    private RenderSystem() {}

    public static GpuDevice getDevice() {
        return DEVICE;
    }
}

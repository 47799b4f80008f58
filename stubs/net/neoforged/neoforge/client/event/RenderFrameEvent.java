package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.systems.GpuSurface;

import net.neoforged.bus.api.Event;

/**
 * Stand-in for the game's frame events. Here each carries the surface that the frame is
 * presented on.
 */
public abstract class RenderFrameEvent extends Event {

    private final GpuSurface surface;

    protected RenderFrameEvent(GpuSurface surface) {
        this.surface = surface;
    }

    public GpuSurface getSurface() {
        return surface;
    }

    /**
     * Posted once after each frame is rendered.
     */
    public static class Post extends RenderFrameEvent {
        public Post(GpuSurface surface) {
            super(surface);
        }
    }
}

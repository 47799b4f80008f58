package com.mojang.blaze3d.systems;

/**
 * Stand-in for a texture of the game's GPU device: its id and size, and whether it was released.
 */
public class GpuTexture implements AutoCloseable {

    private final int id;
    private final int width;
    private final int height;
    private boolean closed;

    GpuTexture(int id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public int id() {
        return id;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public String toString() {
        return "texture " + id + " (" + width + "x" + height + (closed ? ", released)" : ")");
    }

    @Override
    public void close() {
        closed = true;
    }
}

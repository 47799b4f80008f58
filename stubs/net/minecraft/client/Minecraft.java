package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

/**
 * Stand-in for the game's client, which can't be had here: only the one window that the mod
 * reads. The window opens on the first call, as the game's does before any mod runs.
 */
public class Minecraft {

    private static Minecraft instance;

    private final Window window = new Window(1280, 720);

    public static Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public Window getWindow() {
        return window;
    }
}

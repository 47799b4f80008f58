package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.Configuration;

/**
 * Stand-in for the game's window: a real GLFW window, with an OpenGL 3.2 core context when the
 * device's backend is OpenGL and no client API otherwise.
 */
public class Window {

    private final long handle;

    public Window(int width, int height) {
        // Under Xvfb some standard cursors are missing, and imgui-java destroys them all the same
        // at shutdown; LWJGL's checks would reject that, so they are off before GLFW starts.
        Configuration.DISABLE_CHECKS.set(true);
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("[SchImGui] GLFW failed to initialize");
        }
        boolean openGL = RenderSystem.getDevice().getDeviceInfo().backendName().equals("OpenGL");
        GLFW.glfwDefaultWindowHints();
        if (openGL) {
            GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
            GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
            GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
            GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        } else {
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        }
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0, 0);
        if (handle == 0) {
            throw new IllegalStateException("[SchImGui] GLFW failed to open the window");
        }
        if (openGL) {
            GLFW.glfwMakeContextCurrent(handle);
            GL.createCapabilities();
        }
    }

    public long handle() {
        return handle;
    }

    /**
     * The framebuffer's height in pixels.
     */
    public int getHeight() {
        int[] width = new int[1], height = new int[1];
        GLFW.glfwGetFramebufferSize(handle, width, height);
        return height[0];
    }
}

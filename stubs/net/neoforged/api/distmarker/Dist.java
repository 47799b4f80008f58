package net.neoforged.api.distmarker;

/**
 * Stand-in for the loader's physical sides.
 */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}

package brinerix.schimgui.font;

import imgui.ImFont;
import imgui.ImFontAtlas;
import imgui.ImFontGlyphRangesBuilder;
import imgui.ImGuiIO;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import brinerix.schimgui.ImGuiLoader;

/**
 * The fonts added to ImGui's atlas, by name in load order. The first one is pushed around every
 * frame's content.
 */
public final class FontManager {

    private static final Map<String, ImFont> FONTS = new LinkedHashMap<>();

    private FontManager() {}

    /**
     * Adds the font file at path, named by its file name. A null path, as a failed extraction
     * gives, adds nothing.
     */
    public static void loadAll(ImGuiIO io, String path) {
        if (path == null) {
            return;
        }
        ImFontAtlas atlas = io.getFonts();
        // ImGui's default Latin range, plus the Private Use Area where the Icons constants lie.
        ImFontGlyphRangesBuilder ranges = new ImFontGlyphRangesBuilder();
        ranges.addRanges(atlas.getGlyphRangesDefault());
        ranges.addRanges(new short[] {(short) 0xE000, (short) 0xF8FF, 0});
        ImFont font = atlas.addFontFromFileTTF(path, ImGuiLoader.FONT_SIZE, ranges.buildRanges());
        FONTS.put(Path.of(path).getFileName().toString(), font);
    }

    public static List<String> getFontNames() {
        return new ArrayList<>(FONTS.keySet());
    }

    /**
     * The first loaded font, or null when none loaded and ImGui's default is used.
     */
    public static ImFont getActiveFont() {
        return FONTS.isEmpty() ? null : FONTS.values().iterator().next();
    }
}

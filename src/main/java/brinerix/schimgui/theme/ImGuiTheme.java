package brinerix.schimgui.theme;

/**
 * A style that ImGuiLoader applies once, right after the context and backends are set up.
 */
@FunctionalInterface
public interface ImGuiTheme {
    void apply();
}

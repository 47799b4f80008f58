package imgui.extension.implot.flag;

// Options for plot.pieChart()

public final class ImPlotPieChartFlags {

    /**
     * Normalize is bit 10 (1024); bits 0 to 9 carry no flag here.
     */
    private ImPlotPieChartFlags() {
    }

    /**
     * default
     */
    public static final int None = 0;
    /**
     * force normalization of pie chart values (i.e. always make a full circle if sum < 0)
     */
    public static final int Normalize = 1 << 10;
}

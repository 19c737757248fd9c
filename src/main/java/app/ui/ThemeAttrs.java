package app.ui;

// Attribute id arrays used for styled attribute lookups.
public final class ThemeAttrs {
    /**
     * These are fixed int literals, so they do not follow regenerated resource ids.
     */
    public final static int[] firstAttrSet = new int[] {2130969439};
    public final static int[] secondAttrSet = new int[] {
            2130969437, 2130969438
    };
}

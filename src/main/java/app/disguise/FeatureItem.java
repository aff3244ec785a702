/*
 * Plain mutable holder of a feature's label and its three icon resource ids.
 */
package app.disguise;

public class FeatureItem {
    public String label;
    public int iconResId;
    public int basicIconResId;
    public int premiumIconResId;
}

/*
 * Plain data holder for two icon resource ids and a text label.
 */
package app.disguise;

public class ResourceItem {
    public int launcherIcon;
    public int iconResId;
    public String label;
}

package app.disguise;

public class ResourceItem {
    public int labelResId;
    public int iconResId;
    public String label;
}

package app.disguise;

public class SortOption {
    public String sortLabel;
    public int sortFlags;
    public int sortPriority;
    public int sortIndex;
}

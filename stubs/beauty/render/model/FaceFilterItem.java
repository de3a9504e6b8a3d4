package beauty.render.model;

/** Stand-in for the beauty render engine (FaceFilterItem): a filter the user can pick, with its icon and name resources. */
public class FaceFilterItem {
    private final String filterName;
    private final int iconResId;
    private final int description;
    private final int filterId;

    public FaceFilterItem(String filterName, int iconResId, int description, int filterId) {
        this.filterName = filterName;
        this.iconResId = iconResId;
        this.description = description;
        this.filterId = filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getIconResId() {
        return iconResId;
    }

    /** The name's string resource. */
    public int getDescription() {
        return description;
    }

    /** What a stored selection is matched against: the filter name. */
    public String getStoreValue() {
        return filterName;
    }
}

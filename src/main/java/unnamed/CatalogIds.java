package unnamed;

/**
 * The id of the category last opened from a category list.
 */
public class CatalogIds {
    public static String catalogId;
}

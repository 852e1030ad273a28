package unnamed;

/**
 * One category of the server's category lists.
 */
public class GifCategory {
    public final String id;
    public final String name;
    public final String image;

    public GifCategory(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}

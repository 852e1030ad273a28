package unnamed;

/**
 * One GIF of a category as the server lists it; image is the GIF's address.
 */
public class Quote {
    public final String id;
    public final String catId;
    public final String image;

    public Quote(String id, String catId, String image) {
        this.id = id;
        this.catId = catId;
        this.image = image;
    }
}

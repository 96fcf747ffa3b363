package ad;

/**
 * One ad position of a feed, named by its ad code id.
 */
public class AdSlot {
    private final String id;

    public AdSlot(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

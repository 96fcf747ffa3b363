package ad;

/**
 * One ad position of a feed, named by its ad code id.
 */
public class AdSlot {
    private String id;
    private String hostScene;
    private String scene;
    private String expressCodeId;
    private int requestId;
    private int width;
    private int height;

    public AdSlot(String id) {
        this.id = id;
    }

    /** A slot of the host's scene, its code id set next. */
    public static AdSlot forScene(String hostScene) {
        AdSlot slot = new AdSlot(null);
        slot.hostScene = hostScene;
        return slot;
    }

    public String getId() {
        return id;
    }

    public AdSlot setCodeId(String id) {
        this.id = id;
        return this;
    }

    public AdSlot setExpressCodeId(String expressCodeId) {
        this.expressCodeId = expressCodeId;
        return this;
    }

    /** The card's scene the ad is reported under. */
    public AdSlot setScene(String scene) {
        this.scene = scene;
        return this;
    }

    /** The hash of the widget the slot belongs to. */
    public AdSlot setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    /** Sizes in dp. */
    public AdSlot setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdSlot setHeight(int height) {
        this.height = height;
        return this;
    }
}

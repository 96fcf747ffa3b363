package ad;

import java.util.Map;

/**
 * One ad position of a feed, named by its ad code id, with what an ad request for it carries.
 */
public class AdSlot {
    private String id;
    private String scene;
    private String category;
    private Map<String, Object> extras;
    private int requestId;
    private int width;
    private int height;
    private int adType;

    public AdSlot(String id) {
        this.id = id;
    }

    /** A slot of a feed in the host's scene; the code id comes with {@link #setCodeId}. */
    public static AdSlot create(String scene) {
        AdSlot slot = new AdSlot(null);
        slot.scene = scene;
        return slot;
    }

    public String getId() {
        return id;
    }

    public AdSlot setCodeId(String codeId) {
        this.id = codeId;
        return this;
    }

    public AdSlot setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    /** The hash of the widget params that own the slot; {@link AdManager#release} drops the slots of one owner. */
    public AdSlot setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdSlot setCategory(String category) {
        this.category = category;
        return this;
    }

    /** In dp. */
    public AdSlot setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdSlot setHeight(int height) {
        this.height = height;
        return this;
    }

    public AdSlot setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public String getScene() {
        return scene;
    }

    public String getCategory() {
        return category;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdType() {
        return adType;
    }
}

package ad;

import java.util.Map;

/**
 * One ad position of a feed, named by its ad code id.
 */
public class AdSlot {
    private String id;
    private String scene;
    private String category;
    private String expressCodeId;
    private int requestId;
    private int width;
    private int height;
    private int offset;
    private int adCount;
    private int adType;
    private Map<String, Object> extras;

    public AdSlot(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** A slot of the scene; its ad code id comes with setCodeId. */
    public static AdSlot create(String scene) {
        AdSlot slot = new AdSlot(null);
        slot.scene = scene;
        return slot;
    }

    public AdSlot setCodeId(String codeId) {
        this.id = codeId;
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

    /** The hash of the widget params that own the slot; {@link AdManager#release} drops the slots of one owner. */
    public AdSlot setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    public int getRequestId() {
        return requestId;
    }

    public AdSlot setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public String getScene() {
        return scene;
    }

    /** Width of the ad in dp. */
    public AdSlot setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public AdSlot setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public AdSlot setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public int getAdType() {
        return adType;
    }

    public AdSlot setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /** How many ads a request asks for. */
    public AdSlot setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    /** Bottom offset of the ad in dp. */
    public AdSlot setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    /** The key under which the host's ad listener of this slot is kept. */
    public String getListenerKey() {
        return id + "_" + requestId;
    }
}

/*
 * Entry point that builds a universal widget with the open_sv_daoliu_card card type and starts its
 * load; the caller receives the widget only through the callback.
 */
package widget.universal;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class UniversalWidgetLoader {

    public static UniversalWidgetLoader create() {
        return new UniversalWidgetLoader();
    }

    public void open(DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        new UniversalWidget("open_sv_daoliu_card", params, callback).load();
    }
}

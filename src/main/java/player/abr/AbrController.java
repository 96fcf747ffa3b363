/*
 * Declares a controller configured through a resolution, parameter and option maps, two listener
 * objects, a source and a callback. It is driven through start, stop and release. getStatus and
 * getConfig return the same type.
 */
package player.abr;

import com.bytedance.vcloud.abrmodule.e_2;
import com.bytedance.vcloud.abrmodule.h_2;
import com.bytedance.vcloud.abrmodule.j_2;
import com.bytedance.vcloud.abrmodule.k_2;
import com.bytedance.vcloud.abrmodule.l_2;

import java.util.Map;

public interface AbrController {
    void setResolution(int width, int height);

    void setParams(Map<String, Object> params, Map<String, Object> options);

    void setListeners(k_2 selectListener, l_2 logSink);

    void setSource(j_2 source);

    void setCallback(h_2 callback);

    void start();

    void stop();

    void release();

    e_2 getStatus();

    e_2 getConfig();
}

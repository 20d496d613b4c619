package app.adapterlog;

import android.util.Log;

import c.d.b.a.a.v.a_2;
import c.d.b.a.a.v.b_2;
import c.d.b.a.a.v.c_2;

import com.renrolin.retouch.removeobject.photo.widget.BaseActivity;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds no state, so the one shared instance can be handed out wherever a c_2 is expected.
 */
public final class AdapterLogger implements c_2 {
    public static final AdapterLogger instance;

    static {
        instance = new AdapterLogger();
    }

    @Override
    public final void a(b_2 initializationStatus) {
        // read but not used
        int defaultFlag = BaseActivity.defaultFlag;
        Map<String, a_2> adapterStatusMap = initializationStatus.a();
        Iterator iterator = adapterStatusMap.keySet().iterator();

        while (iterator.hasNext()) {
            String adapterClass = (String) iterator.next();
            a_2 status = (a_2) adapterStatusMap.get(adapterClass);
            // %d needs status.b() to give an integral value, or String.format throws
            // IllegalFormatConversionException. An empty map logs nothing.
            String msg = String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass,
                    status.a(),
                    status.b());
            Log.e("MyApp", msg);
        }
    }
}

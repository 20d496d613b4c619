package app.adapterlog;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.renrolin.retouch.removeobject.photo.widget.BaseActivity;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds no state, so the one shared instance can be handed out wherever a listener is expected.
 */
public final class AdapterLogger implements OnInitializationCompleteListener {
    public static final AdapterLogger instance;

    static {
        instance = new AdapterLogger();
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // read but not used
        int defaultFlag = BaseActivity.defaultFlag;
        Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
        Iterator iterator = adapterStatusMap.keySet().iterator();

        while (iterator.hasNext()) {
            String adapterClass = (String) iterator.next();
            AdapterStatus status = adapterStatusMap.get(adapterClass);
            // %d needs status.getLatency() to give an integral value, or String.format throws
            // IllegalFormatConversionException. An empty map logs nothing.
            String msg = String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass,
                    status.getDescription(),
                    status.getLatency());
            Log.e("MyApp", msg);
        }
    }
}

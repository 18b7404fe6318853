/*
 * Stand-in for AndroidX's LocalBroadcastManager, which no registry here serves: broadcasts inside
 * the process, delivered on the main thread to the receivers whose filter matches the action.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocalBroadcastManager {
    public static LocalBroadcastManager instance;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Object[]> receivers = new ArrayList<>();

    public LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // A different application context replaces the instance and drops its receivers, whereas
        // AndroidX keeps one instance for the process.
        if (instance == null || instance.context != application) {
            instance = new LocalBroadcastManager(application);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Object[]{receiver, filter});
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.removeIf(entry -> entry[0] == receiver);
    }

    public synchronized void sendBroadcast(Intent intent) {
        for (Object[] entry : receivers) {
            // Only the action is matched, whereas AndroidX also checks the filter's data and
            // categories.
            if (((IntentFilter) entry[1]).hasAction(intent.getAction())) {
                handler.post(() -> ((BroadcastReceiver) entry[0]).onReceive(context, intent));
            }
        }
    }
}

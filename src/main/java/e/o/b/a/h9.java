package e.o.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-process broadcast manager of com.dralatec.traceback.LocalEventManager: receivers by action
 * (d) and by receiver (c); broadcasts queued in e_3 reach their receivers on the main looper.
 */
public class h9 {
    private static h9 instance;

    /** Broadcasts are sent only while this is true. */
    public boolean a = true;
    public final Context b;
    public final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> c = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> d = new HashMap<>();
    public final ArrayList<b> e_3 = new ArrayList<>();
    public final Handler f;

    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        /** True while the entry is picked for the broadcast being matched. */
        public boolean c;
        /** True once unregistered: a queued broadcast then skips it. */
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            a = filter;
            b = receiver;
        }
    }

    public static final class b {
        public final Intent a;
        public final ArrayList<c_2> b;

        public b(Intent intent, ArrayList<c_2> receivers) {
            a = intent;
            b = receivers;
        }
    }

    private h9(Context context) {
        b = context;
        f = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    deliver();
                } else {
                    super.handleMessage(message);
                }
            }
        };
    }

    public static h9 a(Context context) {
        synchronized (h9.class) {
            if (instance == null) {
                instance = new h9(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Unregisters the receiver from every action it was registered for. */
    public void c(BroadcastReceiver receiver) {
        synchronized (c) {
            ArrayList<IntentFilter> filters = c.remove(receiver);
            if (filters == null) {
                return;
            }
            for (IntentFilter filter : filters) {
                for (int ind = 0; ind < filter.countActions(); ind++) {
                    String action = filter.getAction(ind);
                    ArrayList<c_2> entries = d.get(action);
                    if (entries == null) {
                        continue;
                    }
                    for (int entryIndex = entries.size() - 1; entryIndex >= 0; entryIndex--) {
                        if (entries.get(entryIndex).b == receiver) {
                            entries.get(entryIndex).d = true;
                            entries.remove(entryIndex);
                        }
                    }
                    if (entries.isEmpty()) {
                        d.remove(action);
                    }
                }
            }
        }
    }

    /**
     * The library's hidden-string decoder is not rebuilt (owner's rule): this gives the empty text.
     * Its results name only a log tag and debug texts that are never logged.
     */
    public static String b(char key, int offset, int length) {
        return "";
    }

    private void deliver() {
        while (true) {
            b[] pending;
            synchronized (c) {
                if (e_3.isEmpty()) {
                    return;
                }
                pending = e_3.toArray(new b[0]);
                e_3.clear();
            }
            for (b record : pending) {
                for (c_2 entry : record.b) {
                    if (!entry.d) {
                        entry.b.onReceive(this.b, record.a);
                    }
                }
            }
        }
    }
}

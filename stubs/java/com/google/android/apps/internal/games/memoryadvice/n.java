// Stand-in for the Android Games SDK memory-advice library's watcher (not served; `n` and `n.c` are the names
// its caller uses for the watcher and its client). It asks the advisor every period and tells the client of
// each change of state, on its own timer thread, until closed.
package com.google.android.apps.internal.games.memoryadvice;

import java.util.Timer;
import java.util.TimerTask;

public class n {
    public interface c {
        void newState(MemoryAdvisor.MemoryState state);
    }

    private final Timer timer = new Timer("memory-watcher", true);

    public n(final MemoryAdvisor advisor, long period, final c client) {
        timer.schedule(new TimerTask() {
            private MemoryAdvisor.MemoryState last = MemoryAdvisor.MemoryState.UNKNOWN;

            @Override
            public void run() {
                MemoryAdvisor.MemoryState state = advisor.getMemoryState();
                if (state != last) {
                    last = state;
                    client.newState(state);
                }
            }
        }, 0, period);
    }

    public void close() {
        timer.cancel();
    }
}

// Stand-in for the obfuscated Helpshift SDK's worker (com.helpshift.util.a.a), not served: runs
// each task on one background thread.
package com.helpshift.util.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void c(Runnable runnable) {
        executor.execute(runnable);
    }
}

/*
 * Lazily creates one shared cached thread pool, which starts threads on demand and reuses idle
 * ones; the synchronized getter keeps it to a single pool.
 */
package czmy.erp.engine.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static ExecutorService exService;

    public static synchronized ExecutorService getExService() {
        if (exService == null) {
            exService = Executors.newCachedThreadPool();
        }
        return exService;
    }
}

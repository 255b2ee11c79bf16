package czmy.erp.print;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs printer socket work off the main thread, one task at a time in the order added.
 */
public class ThreadPool {

    private static ThreadPool threadPool;
    /**
     * A single thread runs tasks one at a time in the order added. An open followed by a send
     * therefore connects before it writes.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ThreadPool getInstance() {
        // Made on first use, so every caller shares one executor and one queue.
        if (threadPool == null) {
            synchronized (ThreadPool.class) {
                if (threadPool == null) {
                    threadPool = new ThreadPool();
                }
            }
        }
        return threadPool;
    }

    public void addTask(Runnable runnable) {
        executor.execute(runnable);
    }
}

package app.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks held back until the player's surface is ready; the render view runs and clears them.
 */
public class PendingTaskQueue {
    public boolean running;
    public List<Runnable> pendingTasks = new ArrayList<>();

    public void add(Runnable task) {
        pendingTasks.add(task);
    }

    public void reset() {
        running = false;
        pendingTasks.clear();
    }
}

// Stand-in for Minecraft's server: queues tasks for its next task pass.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class MinecraftServer {
    private final List<Runnable> tasks = new ArrayList<>();

    public void m_6937_(TickTask task) {
        tasks.add(task);
    }

    /** The task pass: runs the tasks queued before it. */
    public void runTasks() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }
}

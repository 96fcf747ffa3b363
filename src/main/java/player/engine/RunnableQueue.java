/*
 * Holds deferred tasks and runs them in insertion order on flush, then empties the list; the
 * running flag stops a task from starting a nested flush.
 */
package player.engine;

import java.util.ArrayList;
import java.util.List;

public class RunnableQueue {

  public List<Runnable> tasks;
  public boolean running;

  public void flush() {
    if (!this.running) {
      if (!isEmpty()) {
        this.running = true;
        // Iterates a copy so a task that calls add during the loop does not disturb the iteration.
        List<Runnable> task2 = new ArrayList(this.tasks);
        for (Runnable run : task2) {
          run.run();
        }
        this.tasks.clear();
        this.running = false;
      }
    }
  }

  public void add(Runnable task) {
    // The list is created lazily, so isEmpty treats a null list as empty.
    if (this.tasks == null) {
      this.tasks = new ArrayList();
    }
    this.tasks.add(task);
  }

  public void clear() {
    if (!isEmpty()) {
      this.tasks.clear();
    }
  }

  public boolean isEmpty() {
    return this.tasks == null || this.tasks.isEmpty();
  }
}

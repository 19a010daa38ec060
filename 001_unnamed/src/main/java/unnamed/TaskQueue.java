/*
 * Holds tasks under unique names. The map holds each task, and a deque of names decides which one
 * comes out next; names are added with addFirst and taken with pollFirst.
 */
package unnamed;

import java.util.HashMap;

public class TaskQueue {
    LinkedDeque<String> order = new LinkedDeque<String>();

    HashMap<String, Task> tasks = new HashMap<String, Task>();

    public void addTask(String name, Task task) {
        // A name already queued is ignored, so the first task given for that name stays.
        if (!tasks.containsKey(name)) {
            order.addFirst(name);
            tasks.put(name, task);
        }
    }

    public Task pollTask() {
        // A name with no map entry gives null.
        String name = order.pollFirst();
        Task task = null;
        if (tasks.containsKey(name)) {
            task = tasks.get(name);
            tasks.remove(name);
        }
        return task;
    }

    public boolean removeTask(String name) {
        boolean result = false;
        if (tasks.containsKey(name)) {
            tasks.remove(name);
            order.remove(name);
            result = true;
        }
        return result;
    }

    public boolean isEmpty() {
        return order.isEmpty();
    }
}

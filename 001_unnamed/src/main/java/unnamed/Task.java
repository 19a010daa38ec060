/*
 * Runnable type for the work that TaskQueue holds and DownloadThread runs.
 */
package unnamed;

public interface Task extends Runnable {

}

/*
 * A task's outcome holding its error; AdsTest passes one left null.
 */
package lib.photo.core.task.result;

public class TaskResult {
    public Exception error;
}

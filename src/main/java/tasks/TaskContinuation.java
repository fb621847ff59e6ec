package tasks;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

/**
 * Runs after a token request finished: awaitToken reads the token from the finished task, or
 * throws IOException with the reason it failed.
 */
public interface TaskContinuation {
    Object awaitToken(Task task) throws IOException;
}

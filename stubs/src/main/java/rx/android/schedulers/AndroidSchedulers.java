// Stand-in for RxAndroid 1's AndroidSchedulers (io.reactivex:rxandroid, served only as an AAR): the
// one member called, mainThread(), an RxJava 1 Scheduler that runs work on the main looper.
package rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Schedulers bound to Android loopers.
 */
public final class AndroidSchedulers {

    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    private AndroidSchedulers() {
    }

    /** A Scheduler whose work is posted to the main looper. */
    @NonNull
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }
}

package com.lorvario.merchant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvario.merchant.base.BaseResponse;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.Backend;

/**
 * The backend stand-in, started once for the test JVM, with Net's addresses pointed at it; and the waits that the
 * paused main looper needs while replies arrive from OkHttp's threads.
 */
public final class StandIn {

    private static Backend backend;

    private StandIn() {
    }

    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("merchant.host", "127.0.0.1:" + backend.port());
        }
        return backend;
    }

    /** Runs the main looper, advancing its clock, until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < deadline);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a second of real time, for a reply whose effect is that nothing changes. */
    public static void awaitSecond() {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** A Net callback that keeps the reply's body. */
    public static class Reply<T> implements Callback<BaseResponse<T>> {
        public BaseResponse<T> body;
        private boolean done;

        @Override
        public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
            body = response.body();
            done = true;
        }

        @Override
        public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
            done = true;
        }

        public BaseResponse<T> get() {
            await(() -> done);
            return body;
        }
    }
}

package network;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of an OkHttp request in the okhttputils style: the body is turned into a T by
 * {@link #parseNetworkResponse} on the calling thread, then {@link #onResponse} or
 * {@link #onError} is called. {@link #enqueue} runs a call with it, delivering on the main thread.
 */
public abstract class NetworkCallback<T> {

    public void onBefore(okhttp3.Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Runs {@code call} asynchronously and reports through this callback on the main thread. */
    public void enqueue(Call call, final int id) {
        // OkHttp calls back on its own threads, so every outcome is posted here to reach the main
        // thread.
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        onBefore(call.request(), id);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final java.io.IOException e) {
                // onAfter follows exactly one of onError and onResponse, once per call.
                main.post(() -> {
                    onError(c, e, id);
                    onAfter(id);
                });
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    // A non-2xx response is turned into an IOException with the code, so it
                    // reaches onError; the body is still closed below.
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("request failed, response's code is : "
                                + response.code());
                    }
                    // Parsing runs on OkHttp's thread, before the post. An exception from it ends
                    // in onError like a failed request.
                    final T result = parseNetworkResponse(response, id);
                    main.post(() -> {
                        NetworkCallback.this.onResponse(result, id);
                        onAfter(id);
                    });
                } catch (final Exception e) {
                    main.post(() -> {
                        onError(c, e, id);
                        onAfter(id);
                    });
                } finally {
                    // The body is closed after parsing, so the result must not keep reading from
                    // it.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }
}

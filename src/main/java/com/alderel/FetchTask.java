package com.alderel;

/**
 * Starts with retryLimit 6, timeoutMillis 5000 ms and running true.
 */
public final class FetchTask extends InitTask {
    private int retryLimit = 6;
    private long timeoutMillis = 5000;
    boolean running = true;

    public FetchTask(PayConfig config) {
        super(new FetchRequest(config));
    }

    private native FetchResult a();

    @Override
    public final Object doInBackground(Void... params) {
        return a();
    }
}

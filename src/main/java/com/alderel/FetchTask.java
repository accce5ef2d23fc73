package com.alderel;

import org.json.JSONObject;

/**
 * Starts with retryLimit 6, retryDelayMillis 5000 ms and running true.
 */
public final class FetchTask extends InitTask {
    private int retryLimit = 6;
    private long retryDelayMillis = 5000;
    boolean running = true;

    public FetchTask(PayConfig config) {
        super(new FetchRequest(config));
    }

    /**
     * Up to retryLimit tries, retryDelayMillis apart, while running; without an answer the result has
     * code -1.
     */
    private FetchResult fetchWithRetries() {
        for (int i = 0; i < this.retryLimit && this.running; i++) {
            try {
                return (FetchResult) this.request.send();
            } catch (Exception e) {
                try {
                    Thread.sleep(this.retryDelayMillis);
                } catch (InterruptedException interrupted) {
                    break;
                }
            }
        }
        return new FetchResult(new JSONObject());
    }

    @Override
    public final Object doInBackground(Void... params) {
        return fetchWithRetries();
    }
}

/*
 * Runs a FetchRequest in the background step and hands on the object that send parses.
 */
package com.alderel;

/**
 * Sends its request in the background and hands on what the answer parses to; a failed request
 * gives null, so the task waits for its own cancel.
 */
public class InitTask extends AsyncWorkerBase<Void> {
    protected final FetchRequest request;

    public InitTask(FetchRequest request) {
        this.request = request;
    }

    @Override
    public Object doInBackground(Void... params) {
        try {
            return this.request.send();
        } catch (Exception e) {
            // Every exception, whether from the network or from the JSON, becomes null here.
            return null;
        }
    }
}

/*
 * Base for tasks built from one OrderRequest: the constructor copies the request's config,
 * contexts and session into public fields, and leaves them null when the request is null.
 */
package com.alderel;

import android.content.Context;

public abstract class BaseTask extends TaskRunner {
    public Context appContext;
    public Session channelInfo;
    public PayConfig config;
    public Context context;
    public OrderRequest host;

    public BaseTask(OrderRequest request) {
        this.host = request;
        if (request != null) {
            this.config = request.config;
            this.context = request.context;
            this.appContext = request.appContext;
            this.channelInfo = request.session;
        }
    }
}

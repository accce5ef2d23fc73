/*
 * A worker bound to an application context and a name; the name also serves as its key.
 */
package com.alderel;

import android.content.Context;

public abstract class BaseWorker extends AsyncWorkerBase<Object> {
    protected Context appContext;
    protected String name;

    public BaseWorker(Context context, String name) {
        this.appContext = context;
        this.name = name;
    }

    public String getKey() {
        return this.name;
    }
}

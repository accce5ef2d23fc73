/*
 * Keeps the merchant and app ids and the last good init answer in statics. init runs a FetchTask;
 * when the answer's code is zero or above it keeps the answer and saves its billing appId, appKey
 * and channelId. pay needs that answer: it adds the order id to a shared pending list, builds a
 * PayConfig from both, and runs a PayTask2 whose callback turns the outcome into a ResultBean.
 */
package com.alderel.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alderel.FetchResult;
import com.alderel.FetchTask;
import com.alderel.OrderRequest;
import com.alderel.PayConfig;
import com.alderel.PayConfigStore;
import com.alderel.PayTask2;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's facade: init fetches the pay settings from the server, pay runs one order through
 * PayTask2 and answers on the UI thread.
 */
public final class PaySDK {
    private static String merID;
    private static String openAppID;
    private static FetchResult settings;
    private static final List<String> pending = new ArrayList<>();

    public static void setMerID(String id) {
        merID = id;
    }

    public static String getMerID() {
        return merID;
    }

    public static void setOpenAppID(String id) {
        openAppID = id;
    }

    public static String getOpenAppID() {
        return openAppID;
    }

    public static void init(Context context, final OnInitListener listener) {
        FetchTask fetchTask = new FetchTask(new PayConfig(context));
        fetchTask.setCallback(result -> {
            FetchResult answer = (FetchResult) result;
            // A negative code keeps any earlier settings, yet the listener is still given the
            // answer.
            if (answer.code >= 0) {
                settings = answer;
                PayConfigStore.saveBilling(context, answer.json.optString("appId"), answer.json.optString("appKey"),
                        answer.json.optString("channelId"));
            }
            listener.onInitResult(answer.toString());
        });
        fetchTask.execute();
    }

    /**
     * Before the settings came, the pay fails at once with 65536.
     */
    public static void pay(Activity activity, PayOption option, final OnPayListener listener) {
        final Handler ui = new Handler(Looper.getMainLooper());
        if (settings == null) {
            // The failure is posted rather than delivered directly, so the listener hears back on
            // the main thread just as on the normal path.
            ui.post(() -> listener.onPostPayResult(new ResultBean(false, 65536)));
            return;
        }
        final String orderId = option.getOrderId();
        synchronized (pending) {
            // The id stays pending until a paid result comes back, so failed or cancelled ids stay
            // in the list and go into every later PayConfig.
            pending.add(orderId);
        }
        PayConfig config;
        synchronized (pending) {
            config = PayConfig.forOrder(activity, settings, option, pending);
        }
        final OrderRequest request = new OrderRequest(activity, config);
        PayTask2 payTask = new PayTask2(request);
        payTask.setCallback(result -> {
            // Anything other than Boolean.TRUE, null included, counts as not paid.
            boolean paid = Boolean.TRUE.equals(result);
            if (paid) {
                synchronized (pending) {
                    pending.remove(orderId);
                }
            }
            // request.getStatus gives the detail code, and the loading view is hidden before the
            // answer is posted to the listener.
            ResultBean outBean = new ResultBean(paid, request.getStatus());
            request.hideLoading();
            ui.post(() -> listener.onPostPayResult(outBean));
        });
        payTask.execute();
    }
}

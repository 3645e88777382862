package com.dralero.goddess;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dralero.goddess.utils.ShareUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.Dispatcher;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.robolectric.Shadows;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The stand-in server for tests and the start: one per JVM, on a free port of 127.0.0.1. */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    /**
     * Starts the server once and points ApiManager.HOST, the object-storage endpoint, the bucket's
     * public address and the video upload at it (before the classes that read them load).
     */
    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = new StubServer();
                String url = server.start();
                System.setProperty("goddess.host", url);
                System.setProperty("goddess.oss", url);
                System.setProperty("goddess.bucket", url + "/blind-date-app/");
                System.setProperty("vod.endpoint", url);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Logs the seeded user with this mobile number in, as LoginActivity would; returns the user. */
    public static JSONObject loginAs(String mobile) {
        JSONObject user = get().store.find("users", "mobile", mobile);
        ShareUtils.setTOKEN(get().store.login(user));
        ShareUtils.setLoginName(mobile);
        return user;
    }

    /** The bytes a GET of this address answers with, as an image loader would fetch them. */
    public static byte[] download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows no spinner, as when an upload's answer has been handled. */
    public static void awaitNotLoading(Activity activity) {
        await(() -> !spinning(activity.getWindow().getDecorView()));
    }

    private static boolean spinning(View view) {
        if (view instanceof ProgressBar) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until no request is in flight and every reply has been handled. */
    public static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        await(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Recycles the view that shows row {@code from} into row {@code to}, as scrolling does: it
     * leaves the list for the view pool and the list binds it again. Returns that view.
     */
    public static View recycle(RecyclerView list, int from, int to) {
        try {
            Field field = RecyclerView.class.getDeclaredField("mRecycler");
            field.setAccessible(true);
            RecyclerView.Recycler recycler = (RecyclerView.Recycler) field.get(list);
            list.setItemViewCacheSize(0);
            list.getLayoutManager().removeAndRecycleView(list.findViewHolderForAdapterPosition(from).itemView, recycler);
            return recycler.getViewForPosition(to);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Undoes what an earlier test leaves in static state: ButterKnife's click lock (re-enabled by a
     * post that may not have run) and screens still subscribed to the EventBus.
     */
    public static void forgetEarlierTests() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.quamero.charge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quamero.charge.app.MyActivityManager;
import com.quamero.charge.data.model.BaseResponse;
import com.quamero.charge.data.model.account.UserLoginResponse;
import com.quamero.charge.util.global.cache.ACache;
import com.quamero.charge.util.global.cache.ACacheUtil;
import com.quamero.charge.util.manager.AccountManager;
import com.quamero.charge.util.manager.AppManager;
import com.quamero.charge.util.manager.ChargeManager;
import com.quamero.charge.util.network.ApiConstant;
import com.quamero.charge.util.network.RequestHandler;
import com.quamero.charge.util.network.RetrofitFactory;
import com.quamero.charge.util.qrcode.camera.CameraManager;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.server.ChargeServer;

/**
 * Base of the app's Robolectric tests: points the app at the local server replacement, starts
 * each test from a fresh, logged-out state and ends it only once its requests are handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ChargeServer server;

    /**
     * The app's io scheduler, with its runs counted: a run posts its results to the main looper
     * before it ends, so settle() can tell when every request has been handled.
     */
    private static final AtomicInteger sIoRuns = new AtomicInteger();
    private static final ExecutorService sIoPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "test-io");
        t.setDaemon(true);
        return t;
    });
    private static final Scheduler sIo = Schedulers.from(r -> {
        sIoRuns.incrementAndGet();
        sIoPool.execute(() -> {
            try {
                r.run();
            } finally {
                sIoRuns.decrementAndGet();
            }
        });
    });

    @Before
    public void setUpApp() throws Exception {
        RxJavaHooks.setOnIOScheduler(s -> sIo);
        server = ChargeServer.get();
        server.reset();
        ApiConstant.API_SERVER = server.apiUrl();
        ApiConstant.API_IMAGE = server.imageUrl();
        // RequestHandler builds its Retrofit once per sandbox; rebuild it if it was first
        // loaded before the address above was set.
        Field retrofit = RequestHandler.class.getDeclaredField("mRetrofit");
        retrofit.setAccessible(true);
        if (!((Retrofit) retrofit.get(null)).baseUrl().toString().equals(server.apiUrl())) {
            retrofit.set(null, RetrofitFactory.getInst().get());
        }
        // Singletons left by an earlier test in the same sandbox.
        for (Class<?> c : new Class<?>[]{AccountManager.class, AppManager.class, ChargeManager.class,
                MyActivityManager.class, ACache.class, CameraManager.class, EventBus.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // A click whose re-enabling post was dropped with the last test's looper.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        ACacheUtil.logout();
    }

    /** Lets no request or its result outlive the test and land in the next one. */
    @After
    public void settleApp() {
        settle();
    }

    /** Waits until no io work is in flight and the main looper has run what it posted. */
    protected static void settle() {
        await(() -> sIoRuns.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (an exception counts as not yet); fails after about 10 s. */
    protected static void await(Callable<Boolean> condition) {
        Exception last = null;
        for (int i = 0; i < 500; i++) {
            idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 10 s", last);
    }

    /** Logs the seeded user in through the app's own AccountManager. */
    protected void login() {
        BaseResponse<UserLoginResponse> response = JSON.parseObject(
                server.login(ChargeServer.SEED_MOBILE, ChargeServer.SEED_PASSWORD),
                new TypeReference<BaseResponse<UserLoginResponse>>() {
                });
        AccountManager.getInst().login(response.getData().getToken(), response.getData().getUser());
    }

    /** Grants the location permission and gives the shadowed LocationManager a GPS fix. */
    protected static void position(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
    }

    /** How many requests since the reset contain the text. */
    protected long count(String request) {
        return server.requests().stream().filter(r -> r.contains(request)).count();
    }

    /** The views of the type under root (root included), depth first. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The texts of the visible TextViews under root (hidden parents hide them), joined by '|'. */
    protected static String texts(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView && ((TextView) root).length() > 0) {
            sb.append(((TextView) root).getText()).append('|');
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return sb.toString();
    }
}

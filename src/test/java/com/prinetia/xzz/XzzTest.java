package com.prinetia.xzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.prinetia.xzz.click.RxClickListener;
import com.prinetia.xzz.click.aop.RxClick;
import com.prinetia.xzz.http.response.RxSubcriber;
import com.prinetia.xzz.mvp.BasePresenter;
import com.prinetia.xzz.mvp.MvpActivity;
import com.prinetia.xzz.mvp.MvpFragment;
import com.prinetia.xzz.rxlife.event.ActivityLifeCycleEvent;
import com.prinetia.xzz.utils.Logger;
import com.prinetia.xzz.utils.StatusBarUtil;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XzzTest {

    public static class Presenter implements BasePresenter {
    }

    public static class Screen extends MvpActivity<Presenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int contentViewId() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        protected int toolBarId() {
            return android.R.id.text1;
        }

        @Override
        protected Presenter createPresenter() {
            return new Presenter();
        }

        Presenter presenter() {
            return presenter;
        }

        ActivityLifeCycleEvent lastEvent() {
            return mSubject.getValue();
        }
    }

    public static class Page extends MvpFragment<Presenter> {
        @Override
        protected int contentViewId() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        protected Presenter createPresenter() {
            return new Presenter();
        }

        Presenter presenter() {
            return presenter;
        }
    }

    @Test
    public void screenStretchesItsToolbarUnderTheStatusBarAndGetsItsPresenterAndLifecycle() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View toolbar = screen.findViewById(android.R.id.text1);
        int statusBar = StatusBarUtil.getStatusBarHeight(screen);
        assertTrue(statusBar > 0);
        assertEquals(screen.toolBarHeight, toolbar.getLayoutParams().height);
        assertTrue(screen.toolBarHeight > statusBar);
        int flags = screen.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertNotNull(screen.presenter());
        assertEquals(ActivityLifeCycleEvent.RESUME, screen.lastEvent());

        Page page = new Page();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertNotNull(page.getView().findViewById(android.R.id.text2));
        assertNotNull(page.presenter());
    }

    @Test
    public void clickListenerTellsSingleFromDoubleClicks() {
        List<String> clicks = new ArrayList<>();
        RxClickListener listener = new RxClickListener() {
            @Override
            protected void onSingleClick(View v) {
                clicks.add("single");
            }

            @Override
            protected void onDoubleClick(View v) {
                clicks.add("double");
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        listener.onClick(view);
        listener.onClick(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("double"), clicks);

        RxClickListener late = new RxClickListener() {
            @Override
            protected void onSingleClick(View v) {
                clicks.add("single");
            }

            @Override
            protected void onDoubleClick(View v) {
                clicks.add("double");
            }
        };
        late.onClick(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("double", "single"), clicks);
    }

    @Test
    public void isFastHoldsBackRepeatedClicksOnTheSameView() {
        View a = new View(RuntimeEnvironment.getApplication());
        a.setId(1);
        View b = new View(RuntimeEnvironment.getApplication());
        b.setId(2);
        assertFalse(RxClick.isFast(a, 1000, 0));
        assertTrue(RxClick.isFast(a, 1000, 0));
        assertFalse(RxClick.isFast(b, 1000, 0));
    }

    @Test
    public void subscriberSplitsSuccessHttpErrorsAndNetworkErrors() {
        List<String> seen = new ArrayList<>();
        RxSubcriber<String> subscriber = new RxSubcriber<String>() {
            @Override
            protected void onSuccess(String s) {
                seen.add("ok " + s);
            }

            @Override
            protected void onFailure(int errorCode, String message) {
                seen.add(errorCode + " " + message);
            }
        };
        Observable.just(Response.success("body"),
                Response.<String>error(404, ResponseBody.create(MediaType.get("text/plain"), "missing")))
                .concatWith(Observable.error(new IOException("down")))
                .subscribe(subscriber);
        assertEquals(List.of("ok body", "404 missing", "600 网络错误:java.io.IOException: down"), seen);
    }

    @Test
    public void loggerTagsANullTagWithTheCallingClass() {
        Logger.d(null, "hello");
        assertEquals(1, ShadowLog.getLogsForTag(XzzTest.class.getName()).size());
    }
}

/*
 * Robolectric tests that run the library's MVP screen and fragment, click helpers, HTTP response
 * subscriber, logger, fragment pager adapter, list decorations, handler helper, foreground check
 * and Retrofit setup on a simulated Android runtime. Each test builds its own objects and checks
 * results through getters, Robolectric shadows or reflection. Work that is posted or delayed on
 * the main thread runs only when a test advances the main looper with shadowOf(...).idle or
 * idleFor, so those calls sit between the action and the assert. The Retrofit check also writes
 * static fields, and those values stay set for later tests.
 */
package com.prinetia.xzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinetia.xzz.adapter.pager.BaseFragmentAdapter;
import com.prinetia.xzz.adapter.recycler.decoration.LinearItemDecoration;
import com.prinetia.xzz.adapter.recycler.decoration.Orientation;
import com.prinetia.xzz.adapter.recycler.decoration.StaggeredItemDecoration;
import com.prinetia.xzz.click.RxClickListener;
import com.prinetia.xzz.click.aop.RxClick;
import com.prinetia.xzz.http.RetrofitManager;
import com.prinetia.xzz.http.response.RxSubcriber;
import com.prinetia.xzz.mvp.BasePresenter;
import com.prinetia.xzz.mvp.MvpActivity;
import com.prinetia.xzz.mvp.MvpFragment;
import com.prinetia.xzz.rxlife.event.ActivityLifeCycleEvent;
import com.prinetia.xzz.utils.HandlerUtil;
import com.prinetia.xzz.utils.Logger;
import com.prinetia.xzz.utils.StatusBarUtil;
import com.prinetia.xzz.utils.app.ActivityUtils;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Response;
import retrofit2.Retrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XzzTest {

    /**
     * An empty presenter, so the generic MVP base classes have a concrete type to create and hand
     * back.
     */
    public static class Presenter implements BasePresenter {
    }

    /**
     * A minimal MvpActivity whose content is the platform two-line list item. Its first text view
     * serves as the toolbar, so the toolbar code has a real view whose height it can change.
     */
    public static class Screen extends MvpActivity<Presenter> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be set before super.onCreate runs, because AppCompat activities
            // throw IllegalStateException under a theme that is not AppCompat.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int contentViewId() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        protected int toolBarId() {
            // text1 is the first row of the layout from contentViewId, so the test can look the
            // toolbar up by this same id.
            return android.R.id.text1;
        }

        @Override
        protected Presenter createPresenter() {
            return new Presenter();
        }

        Presenter presenter() {
            return presenter;
        }

        /**
         * Returns the latest lifecycle event the base class holds in mSubject, so the test can
         * check which event came last.
         */
        ActivityLifeCycleEvent lastEvent() {
            return mSubject.getValue();
        }
    }

    /**
     * The fragment counterpart of Screen. It uses the same layout, so its view can be checked for
     * text2.
     */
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
        // setup() drives the activity through create, start and resume, which is why RESUME is the
        // last event expected below.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View toolbar = screen.findViewById(android.R.id.text1);
        int statusBar = StatusBarUtil.getStatusBarHeight(screen);
        // A positive status bar height makes the next check meaningful: the toolbar must come out
        // taller than the status bar it is stretched under.
        assertTrue(statusBar > 0);
        assertEquals(screen.toolBarHeight, toolbar.getLayoutParams().height);
        assertTrue(screen.toolBarHeight > statusBar);
        int flags = screen.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertNotNull(screen.presenter());
        assertEquals(ActivityLifeCycleEvent.RESUME, screen.lastEvent());

        Page page = new Page();
        // commitNow adds the fragment at once, so getView() is not null on the next line.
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
        // Advancing the clock by 300 ms lets any delayed single-click task run. The assert
        // therefore also proves that no stray "single" fired after the double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("double"), clicks);

        // A fresh listener, so nothing left over from the pair of clicks above affects this one.
        // The clicks list is shared, so the expected list keeps the earlier "double" and adds
        // "single".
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
        // On its first call for a view, isFast reports false. An immediate second call on the same
        // view, within the 1000 ms window, reports true. View b has not been clicked yet, so it
        // gets false.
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
        // One stream emits a success Response, then a 404 Response, then fails with an
        // IOException. concatWith keeps this order, and the error comes last because onError ends
        // the stream.
        Observable.just(Response.success("body"),
                Response.<String>error(404, ResponseBody.create(MediaType.get("text/plain"), "missing")))
                .concatWith(Observable.error(new IOException("down")))
                .subscribe(subscriber);
        // Tracing the expected list: the success body goes to onSuccess as "body". The 404 goes to
        // onFailure with its code and the error body text "missing". The IOException goes to
        // onFailure with code 600 and a fixed prefix followed by the exception's toString().
        assertEquals(List.of("ok body", "404 missing", "600 网络错误:java.io.IOException: down"), seen);
    }

    @Test
    public void loggerTagsANullTagWithTheCallingClass() {
        Logger.d(null, "hello");
        // ShadowLog records every android.util.Log call. The null tag is expected to be replaced
        // by the caller's fully qualified class name.
        assertEquals(1, ShadowLog.getLogsForTag(XzzTest.class.getName()).size());
    }

    @Test
    public void pagerShowsTheAdaptersFragmentsAndTitles() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Fragment first = new Fragment();
        ViewPager pager = new ViewPager(screen);
        // The ViewPager needs an id, because FragmentPagerAdapter refuses a container without one.
        pager.setId(View.generateViewId());
        screen.setContentView(pager);
        pager.setAdapter(new BaseFragmentAdapter(screen.getSupportFragmentManager(),
                List.of(first, new Fragment()), List.of("one", "two")));
        // The idle runs the pending fragment transaction and layout, after which the first page's
        // fragment is added.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("two", pager.getAdapter().getPageTitle(1));
        assertTrue(first.isAdded());
    }

    /**
     * Lays out a 100 by 500 list of four rows, each 10 high, with the given manager and
     * decoration. All four children are then attached and their decoration insets computed. The
     * manager is returned so a test can read those insets.
     */
    private static RecyclerView.LayoutManager laidOut(RecyclerView.LayoutManager layout, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(layout);
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // An EXACTLY measure followed by layout runs a full pass without attaching the list to a
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);
        return layout;
    }

    @Test
    public void decorationsSpaceOnlyBetweenItems() {
        RecyclerView.LayoutManager linear = laidOut(new LinearLayoutManager(RuntimeEnvironment.getApplication()),
                new LinearItemDecoration(Orientation.VERTICAL, 8));
        // For the vertical spacing of 8, the first row gets no top gap, the second row gets 8 and
        // nothing is added on the left. The gap therefore goes only between items.
        assertEquals(0, linear.getTopDecorationHeight(linear.getChildAt(0)));
        assertEquals(8, linear.getTopDecorationHeight(linear.getChildAt(1)));
        assertEquals(0, linear.getLeftDecorationWidth(linear.getChildAt(1)));

        // Two columns: children 0 and 1 make up the first row and children 2 and 3 the second. The
        // asserts show 4 as the gap between columns and 6 as the gap between rows.
        RecyclerView.LayoutManager grid = laidOut(new GridLayoutManager(RuntimeEnvironment.getApplication(), 2),
                new StaggeredItemDecoration(Orientation.VERTICAL, 2, 4, 6));
        // Child 0 is in the first column and gets left 0, while child 1 in the second column gets
        // left 4. Child 1 is in the first row and gets top 0, while child 2 starts the second row
        // and gets top 6.
        assertEquals(0, grid.getLeftDecorationWidth(grid.getChildAt(0)));
        assertEquals(4, grid.getLeftDecorationWidth(grid.getChildAt(1)));
        assertEquals(0, grid.getTopDecorationHeight(grid.getChildAt(1)));
        assertEquals(6, grid.getTopDecorationHeight(grid.getChildAt(2)));
    }

    @Test
    public void handlerUtilPassesMessagesToItsHandleBack() {
        List<Integer> seen = new ArrayList<>();
        HandlerUtil<Object> handler = new HandlerUtil<>();
        handler.setHandleBack(msg -> seen.add(msg.what));
        handler.sendEmptyMessage(7);
        // The callback sees what=7 only after the main looper is idled. This shows that the
        // helper's handler delivers on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7), seen);
    }

    @Test
    public void activityUtilsSeesTheAppInTheForeground() {
        // The singleton has to be given the application before isRunningForeground can be asked.
        // Under Robolectric the test application counts as being in the foreground.
        ActivityUtils.get().setApplication(RuntimeEnvironment.getApplication());
        assertTrue(ActivityUtils.get().isRunningForeground());
    }

    /**
     * Returns the level of the first OkHttp interceptor in a freshly built RetrofitManager. First
     * it writes the static fields isInit, sContext and sBaseURL by reflection, then it calls the
     * private constructor, then it takes the client out of mRetrofit. The logging interceptor is
     * assumed to sit at index 0.
     */
    private static HttpLoggingInterceptor.Level httpLogLevel(int appFlags) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This changes the shared ApplicationInfo directly. A value of 0 clears FLAG_DEBUGGABLE,
        // so each call chooses the build type the constructor will see.
        app.getApplicationInfo().flags = appFlags;
        Object[][] statics = {{"isInit", true}, {"sContext", app}, {"sBaseURL", "http://127.0.0.1/"}};
        for (Object[] value : statics) {
            Field field = RetrofitManager.class.getDeclaredField((String) value[0]);
            field.setAccessible(true);
            field.set(null, value[1]);
        }
        Constructor<RetrofitManager> constructor = RetrofitManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Field retrofit = RetrofitManager.class.getDeclaredField("mRetrofit");
        retrofit.setAccessible(true);
        // callFactory() returns the OkHttpClient that Retrofit was built with, which gives access
        // to its interceptors.
        OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(constructor.newInstance())).callFactory();
        return ((HttpLoggingInterceptor) client.interceptors().get(0)).getLevel();
    }

    @Test
    public void httpBodiesAreLoggedOnlyInADebuggableBuild() throws Exception {
        // Without FLAG_DEBUGGABLE the expected level is NONE, and with it BODY. A new manager is
        // built for each call, so the two results do not affect each other.
        assertEquals(HttpLoggingInterceptor.Level.NONE, httpLogLevel(0));
        assertEquals(HttpLoggingInterceptor.Level.BODY, httpLogLevel(ApplicationInfo.FLAG_DEBUGGABLE));
    }
}

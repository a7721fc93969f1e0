/*
 * Robolectric tests for the logging library. They cover the Room DAOs of LogDatabase, the
 * interceptor CMLog binds into OkHttp builders, the page-name mapping base class and the response
 * logging interceptor. They also cover the lifecycle handler that counts launches and sends the
 * daily upload. DAO tests use an in-memory database; tests that go through init and the handler
 * read the file database "cm_log.db" afterwards. offMainThread runs the handler calls on a plain
 * thread with the io scheduler inline, so all queued work is finished before the test reads rows
 * or the captured request.
 */
package com.melberix.cmlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.room.Room;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.melberix.cmlog.config.CMConfig;
import com.melberix.cmlog.data.request.UploadDailyDataRequest;
import com.melberix.cmlog.db.LogDatabase;
import com.melberix.cmlog.db.dao.DB_AppLaunchDao;
import com.melberix.cmlog.db.dao.DB_CustomLogDao;
import com.melberix.cmlog.db.entity.DB_AppLaunchLog;
import com.melberix.cmlog.db.entity.DB_CustomLog;
import com.melberix.cmlog.db.entity.DB_PageStatisticsLog;
import com.melberix.cmlog.helper.CMLogConfigHelper;
import com.melberix.cmlog.lifecycle.CMLifecycleHandler;
import com.melberix.cmlog.network.NetworkHelper;
import com.melberix.cmlog.network.OkhttpLogInterceptor;
import com.melberix.cmlog.network.service.CMService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmLogTest {

    @Test
    public void launchLogKeepsOneCountedRowPerDayAndClearsTheOtherDaysAfterUpload() {
        // An in-memory database vanishes on close, and allowMainThreadQueries lets the DAO run on
        // the test thread.
        LogDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LogDatabase.class)
                .allowMainThreadQueries().build();
        DB_AppLaunchDao dao = db.appLaunchLogDao();
        long today = 2000L, yesterday = 1000L;
        // The last constructor argument pairs with the second query argument: rows stored with 0
        // are not found when asking with 1, as the next assert shows.
        dao.insertAll(new DB_AppLaunchLog(0, yesterday, 3L, "u1", 0), new DB_AppLaunchLog(0, today, 1L, "u1", 0));
        assertNull(dao.findByDate(today, 1));

        DB_AppLaunchLog row = dao.findByDate(today, 0);
        // Read, change and update in that order: today's count goes from 1 to 2.
        row.setLaunchCount(row.getLaunchCount() + 1);
        dao.update(row);
        assertEquals(Long.valueOf(2), dao.findByDate(today, 0).getLaunchCount());

        // Asking with today's date returns only the rows of other days, here just yesterday's.
        List<DB_AppLaunchLog> toUpload = dao.findUnUploadDatas(today, 0);
        assertEquals(1, toUpload.size());
        assertEquals(Long.valueOf(yesterday), toUpload.get(0).getDate());

        // Deleting by today's date removes the other days' rows and keeps today's, whose count is
        // still 2.
        dao.deleteByDate(today);
        assertEquals(0, dao.findUnUploadDatas(today, 0).size());
        assertEquals(Long.valueOf(2), dao.findByDate(today, 0).getLaunchCount());
        db.close();
    }

    @Test
    public void boundClientSendsRemoteRequestsToTheLogHostAndLeavesOthers() throws Exception {
        final String[] seen = new String[1];
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The log interceptor goes in before the capturing one, so the capturing interceptor sees
        // the rewritten URL.
        CMLog.INSTANCE.bindHttpLogInterceptor(builder);
        builder.addInterceptor(chain -> {
            seen[0] = chain.request().url().toString();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":200}")).build();
        });
        OkHttpClient client = builder.build();

        // The request_type header marks a request as remote; the test expects its path to be kept
        // under the log host and an added path prefix, and the reply body to pass through
        // unchanged.
        Request remote = new Request.Builder().url("http://127.0.0.1/config/upload/daily").header("request_type", "remote").build();
        assertEquals("{\"code\":200}", client.newCall(remote).execute().body().string());
        assertEquals("https://log.example/pro_api/config/upload/daily", seen[0]);

        // Without that header the URL, query included, must reach the chain untouched.
        client.newCall(new Request.Builder().url("http://127.0.0.1/a?b=1").build()).execute();
        assertEquals("http://127.0.0.1/a?b=1", seen[0]);
    }

    @Test
    public void customLogDeleteRemovesTheRowsUpToTheDate() {
        LogDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LogDatabase.class)
                .allowMainThreadQueries().build();
        DB_CustomLogDao dao = db.customLogDao();
        dao.insertAll(customLog(100L), customLog(200L));
        // Rows with addTime up to 150 go, so the row at 100 is removed and the one at 200 stays.
        dao.deleteAll(150L, 0);
        List<DB_CustomLog> left = dao.getAll(0L, 0);
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(200), left.get(0).getAddTime());
        db.close();
    }

    @Test
    public void pageMappingOfASubclassNamesItsPages() {
        BasePageNameMapping mapping = new BasePageNameMapping() {
            @Override
            public void configMapping() {
                // Names never put in the mapping map come back as an empty string, as the second
                // assert shows.
                getMappingMap().put("a.HomeActivity", "home");
            }
        };
        mapping.configMapping();
        assertEquals("home", mapping.getName("a.HomeActivity"));
        assertEquals("", mapping.getName("a.Other"));
    }

    @Test
    public void successfulResponseBodyIsLeftUnreadForTheCaller() throws Exception {
        // A 1 MiB body is fed through a counting source so any read by the interceptor shows up in
        // pulled.
        Buffer content = new Buffer().write(new byte[1024 * 1024]);
        long size = content.size();
        long[] pulled = new long[1];
        ForwardingSource counting = new ForwardingSource(content) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                // read returns -1 at the end of the stream, so negative results are not added.
                pulled[0] += Math.max(n, 0);
                return n;
            }
        };
        // The response logging interceptor comes first and wraps a canned zip reply; pulled must
        // stay 0 after the call, and the caller must still read every byte.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new OkhttpLogInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/zip"), size, Okio.buffer(counting))).build())
                .build();

        Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/course.zip").build()).execute();
        assertEquals(0, pulled[0]);
        assertEquals(size, response.body().bytes().length);
    }

    @Test
    public void initStoresLaunchesForTheConfiguredUserAndARotationIsNoNewLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CMLog.INSTANCE.init(app, CMConfig.Companion.createConfig().setUserId("u1"));
        // get() without setup() gives activities that the handler sees created only through the
        // calls below.
        Activity rotated = Robolectric.buildActivity(Activity.class).get();
        Activity recreated = Robolectric.buildActivity(Activity.class).get();
        // This field makes the first activity report a configuration change, as in a rotation; the
        // second is recreated with a saved Bundle, and together they must yield one launch with
        // count 1.
        ReflectionHelpers.setField(rotated, "mChangingConfigurations", true);
        CMLifecycleHandler handler = new CMLifecycleHandler();
        offMainThread(() -> {
            handler.onActivityCreated(rotated, null);
            handler.onActivityDestroyed(rotated);
            handler.onActivityCreated(recreated, new Bundle());
            handler.onActivityDestroyed(recreated);
        });

        // Opens the same named file database the library writes to; the date -1 matches no stored
        // day, so every row not marked as uploaded is returned.
        LogDatabase db = Room.databaseBuilder(app, LogDatabase.class, "cm_log.db").allowMainThreadQueries().build();
        List<DB_AppLaunchLog> rows = db.appLaunchLogDao().findUnUploadDatas(-1L, 0);
        assertEquals(1, rows.size());
        assertEquals(Long.valueOf(1), rows.get(0).getLaunchCount());
        assertEquals("u1", rows.get(0).getUserId());
        assertFalse(CMLogConfigHelper.INSTANCE.getDeviceState$course(true).isEmpty());
        db.close();
    }

    @Test
    public void dailyUploadKeepsTheUserOfEachPageRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CMLog.INSTANCE.init(app, CMConfig.Companion.createConfig().setUserId("u1"));
        LogDatabase db = Room.databaseBuilder(app, LogDatabase.class, "cm_log.db").allowMainThreadQueries().build();
        db.appLaunchLogDao().insertAll(new DB_AppLaunchLog(0, 1000L, 2L, "u1", 0));
        // Two pages for u1 and page A again for u2, so a merge by page name alone would show up in
        // the result.
        db.pageLogDao().insertAll(new DB_PageStatisticsLog(0, 1000L, "A", 300L, "u1", 0),
                new DB_PageStatisticsLog(0, 1000L, "B", 200L, "u1", 0), new DB_PageStatisticsLog(0, 1000L, "A", 100L, "u2", 0));
        UploadDailyDataRequest[] sent = new UploadDailyDataRequest[1];
        // The static service is swapped for a proxy that keeps the upload request and returns an
        // empty Observable, so the upload completes with no network.
        ReflectionHelpers.setStaticField(NetworkHelper.class, "cmService", Proxy.newProxyInstance(CMService.class.getClassLoader(),
                new Class<?>[] {CMService.class}, (proxy, method, args) -> {
                    sent[0] = (UploadDailyDataRequest) args[0];
                    return Observable.empty();
                }));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        CMLifecycleHandler handler = new CMLifecycleHandler();
        try {
            offMainThread(() -> {
                handler.onActivityCreated(activity, null);
                handler.onActivityDestroyed(activity);
            });
        } finally {
            // Cleared in finally whatever happens, so no later test reaches the proxy or an open
            // database.
            ReflectionHelpers.setStaticField(NetworkHelper.class, "cmService", null);
            db.close();
        }

        Set<String> pages = new HashSet<>();
        for (UploadDailyDataRequest.PageStatisticsData page : sent[0].getPages()) {
            pages.add(page.getName() + "/" + page.getUserId() + "/" + page.getCount());
        }
        // Each page row must keep its own user: A appears once for u1 and once for u2, not merged.
        assertEquals(new HashSet<>(Arrays.asList("A/u1/1", "B/u1/1", "A/u2/1")), pages);
    }

    private static DB_CustomLog customLog(long addTime) {
        // Only addTime varies; the final 0 matches the second argument the DAO queries use.
        return new DB_CustomLog(0, null, null, null, null, null, addTime, "t", "c", null, 0);
    }

    /** Runs the lifecycle calls as a worker thread would, with the io scheduler inline. */
    private static void offMainThread(Runnable calls) throws Exception {
        // Any work handed to Schedulers.io() now runs at once on the calling thread, so it is done
        // when the thread ends.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // An exception on another thread never reaches JUnit, so it is kept here and rethrown once
        // the thread has ended.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                calls.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        try {
            thread.start();
            thread.join();
        } finally {
            // Reset in finally so the inline io scheduler cannot leak into other tests, even if
            // join is interrupted.
            RxJavaPlugins.reset();
        }
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }
}

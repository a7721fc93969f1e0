package com.melberix.cmlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.melberix.cmlog.db.LogDatabase;
import com.melberix.cmlog.db.dao.DB_AppLaunchDao;
import com.melberix.cmlog.db.entity.DB_AppLaunchLog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmLogTest {

    @Test
    public void launchLogKeepsOneCountedRowPerDayAndClearsTheOtherDaysAfterUpload() {
        LogDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LogDatabase.class)
                .allowMainThreadQueries().build();
        DB_AppLaunchDao dao = db.appLaunchLogDao();
        long today = 2000L, yesterday = 1000L;
        dao.insertAll(new DB_AppLaunchLog(0, yesterday, 3L, "u1", 0), new DB_AppLaunchLog(0, today, 1L, "u1", 0));
        assertNull(dao.findByDate(today, 1));

        DB_AppLaunchLog row = dao.findByDate(today, 0);
        row.setLaunchCount(row.getLaunchCount() + 1);
        dao.update(row);
        assertEquals(Long.valueOf(2), dao.findByDate(today, 0).getLaunchCount());

        List<DB_AppLaunchLog> toUpload = dao.findUnUploadDatas(today, 0);
        assertEquals(1, toUpload.size());
        assertEquals(Long.valueOf(yesterday), toUpload.get(0).getDate());

        dao.deleteByDate(today);
        assertEquals(0, dao.findUnUploadDatas(today, 0).size());
        assertEquals(Long.valueOf(2), dao.findByDate(today, 0).getLaunchCount());
        db.close();
    }

    @Test
    public void boundClientSendsRemoteRequestsToTheLogHostAndLeavesOthers() throws Exception {
        final String[] seen = new String[1];
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        CMLog.INSTANCE.bindHttpLogInterceptor(builder);
        builder.addInterceptor(chain -> {
            seen[0] = chain.request().url().toString();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":200}")).build();
        });
        OkHttpClient client = builder.build();

        Request remote = new Request.Builder().url("http://127.0.0.1/config/upload/daily").header("request_type", "remote").build();
        assertEquals("{\"code\":200}", client.newCall(remote).execute().body().string());
        assertEquals("http://log.example/pro_api/config/upload/daily", seen[0]);

        client.newCall(new Request.Builder().url("http://127.0.0.1/a?b=1").build()).execute();
        assertEquals("http://127.0.0.1/a?b=1", seen[0]);
    }
}

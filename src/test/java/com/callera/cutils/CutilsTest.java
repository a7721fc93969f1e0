/*
 * Robolectric tests for the small helpers in the cutils package: string filtering, the logging
 * switch and sound playback after load. They also cover the timer task, finishing collected
 * activities and the volume the voice recording runnable reports. Several helpers are singletons
 * or static, so the tests reach private state by reflection through field() and put back any
 * static switch they change.
 */
package com.callera.cutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;

import com.callera.cutils.util.ActivityCollectorUtils;
import com.callera.cutils.util.LogUtils;
import com.callera.cutils.util.SoundPoolUtils;
import com.callera.cutils.util.StartRecordVoiceRunnable;
import com.callera.cutils.util.StartTimeTask;
import com.callera.cutils.util.StringUtils;
import com.callera.cutils.util.TimerHelper;
import com.callera.cutils.util.VoiceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CutilsTest {

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // named field must be declared there.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void onlyChineseRemovesTheChineseCharacters() {
        // "ab中c文" loses its two Chinese characters and keeps "abc" in order.
        assertEquals("abc", StringUtils.INSTANCE.onlyChinese("ab中c文"));
    }

    @Test
    public void logGoesToLogcatOnlyWhileSwitchedOn() {
        LogUtils.d("first");
        LogUtils.isShowLog = false;
        LogUtils.d("second");
        // isShowLog is a static switch shared by every test, so it is turned back on before the
        // asserts can fail.
        LogUtils.isShowLog = true;
        assertEquals(1, ShadowLog.getLogsForTag("LogUtils").size());
        assertTrue(ShadowLog.getLogsForTag("LogUtils").get(0).msg.endsWith("first"));
    }

    @Test
    public void playStartsTheSoundOnceItHasLoaded() throws Exception {
        int sound = 0x7f110001;
        SoundPoolUtils.INSTANCE.play(sound, RuntimeEnvironment.getApplication());
        // The SoundPool sits two private fields deep: inside the helper held by the singleton.
        SoundPool pool = (SoundPool) field(field(SoundPoolUtils.INSTANCE, "soundPoolHelper"), "soundPool");
        assertTrue(!shadowOf(pool).wasResourcePlayed(sound));
        // Playing before the sound has loaded must not start it; the load notification is what
        // triggers the play.
        shadowOf(pool).notifyResourceLoaded(sound, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(sound));
    }

    @Test
    public void timerTaskRunsTheHelpersProcessorOnEachTick() throws Exception {
        // Three ticks at a 5 ms period should come well inside the 2 second wait; await returns
        // false if they don't.
        CountDownLatch ticks = new CountDownLatch(3);
        TimerHelper helper = new TimerHelper();
        helper.mTimeProcessor = ticks::countDown;
        StartTimeTask task = new StartTimeTask();
        task.timerHelper = helper;
        Timer timer = new Timer();
        timer.schedule(task, 0, 5);
        assertTrue(ticks.await(2, TimeUnit.SECONDS));
        // Cancelling stops the Timer's thread so it outlives neither the test nor the next one.
        timer.cancel();
    }

    @Test
    public void finishAllFinishesTheAddedActivities() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCollectorUtils.INSTANCE.addActivity(first);
        ActivityCollectorUtils.INSTANCE.addActivity(second);
        ActivityCollectorUtils.INSTANCE.finishAll();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void voiceVolumeAveragesOnlyTheSamplesEachReadGave() {
        // A one-slot array lets the anonymous source count its reads.
        int[] reads = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
                // A full read of loud samples, then a short read of four quiet ones.
                if (reads[0]++ == 0) {
                    Arrays.fill(data, (short) 1000);
                    return size;
                }
                Arrays.fill(data, 0, 4, (short) 10);
                return 4;
            }
        });
        VoiceUtil voice = new VoiceUtil();
        voice.setMAudioRecord(new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, 4096));
        voice.setGetVoiceRun(true);
        List<Double> volumes = new ArrayList<>();
        StartRecordVoiceRunnable task = new StartRecordVoiceRunnable();
        task.voiceUtil = voice;
        task.voiceListener = size -> {
            volumes.add(size);
            // The runnable keeps reading while the flag is set; clearing it after the second
            // volume ends run() so the call returns.
            voice.setGetVoiceRun(volumes.size() < 2);
        };
        task.run();
        // The expected values equal 10·log10 of the mean square taken over only the samples each
        // read returned: 1000² over the full read gives 60, and 10² over the four short-read
        // samples gives 20.
        assertEquals(List.of(60.0, 20.0), volumes);
    }
}

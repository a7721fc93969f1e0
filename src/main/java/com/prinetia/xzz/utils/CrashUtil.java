/*
 * Acts as a Thread.UncaughtExceptionHandler that writes a plain-text crash report to a timestamped
 * file under CRASH_DIR. It then either ends the process itself or passes the crash to the previous
 * default handler. uncaughtException drives the flow: it notifies the optional callback, then
 * handleException calls saveLogAtFile, which joins getDeviceMessages, getMemoryMessages, the
 * thread name and the stack traces. mDefaultHandler, mContext, needCaught and mExceptionCallBack
 * are shared state read at crash time. A single instance is held by the private Singleton enum.
 */
package com.prinetia.xzz.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CrashUtil implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashUtil.class.getSimpleName();

    /**
     * Resolved once at class initialization from the external storage root, giving a path like
     * <root>/nemo/crashLog; it is not re-read later.
     */
    private static final String CRASH_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/nemo/crashLog";

    private Thread.UncaughtExceptionHandler mDefaultHandler;//系统默认的UncaughtException处理类

    private Context mContext;//用来获取设备信息

    private boolean needCaught;//是否接管系统

    private ExceptionCallBack mExceptionCallBack;//发生异常时的回调

    /**
     * Private so instances come only from the Singleton holder below.
     */
    private CrashUtil() {
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {

        // The callback runs first, on the crashing thread, before any logging or delegation.
        if (mExceptionCallBack != null) {
            mExceptionCallBack.onException();
        }

        // Delegation happens when takeover is off, or when logging reports failure, which is only
        // for a null throwable. With takeover on and a real throwable, the report is saved and the
        // default handler is skipped.
        if (!needCaught || !handleException(thread, ex)) {
            //如果没有不接管系统的崩溃界面及消息或者自定义异常处理
            //如果用户没有处理则让系统默认的异常处理器来处理
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, ex);
            }
        } else {
            // Ends this process directly, so no default crash handling runs after the report is
            // written.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 处理异常
     */
    private boolean handleException(final Thread thread, final Throwable ex) {

        // A null throwable yields false, which sends the crash to the default handler without
        // writing a file.
        if (ex == null) {
            return false;
        }
        //存入本地日志
        saveLogAtFile(thread, ex);

        // True even if writing the file failed, since saveLogAtFile ignores its IOExceptions.
        return true;
    }

    /**
     * 获取设备信息.
     */
    private String getDeviceMessages() {
        StringBuilder sb = new StringBuilder();
        try {

            sb.append("Build.VERSION.RELEASE=").append(Build.VERSION.RELEASE).append("\n");
            sb.append("Build.VERSION.SDK_INT=").append(String.valueOf(Build.VERSION.SDK_INT)).append("\n");
            sb.append("=================================================================================\n");

            // Reads every static field declared on Build by reflection. An exception from any
            // field, such as a null value reaching toString, ends the loop, and the lines gathered
            // so far are still returned.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                sb.append(field.getName() + "=").append(field.get(null).toString()).append("\n");
            }
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        }
        return sb.toString();

    }

    /**
     * 获取内存信息.
     */
    private String getMemoryMessages() {
        StringBuilder memoryInfo = new StringBuilder();
        // Requires mContext to be non-null; otherwise this throws before any memory data is
        // gathered.
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo systemMemoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(systemMemoryInfo);
        memoryInfo.append("memoryInfo.availMem=").append(String.valueOf(systemMemoryInfo.availMem)).append("\n");
        memoryInfo.append("memoryInfo.lowMemory=").append(String.valueOf(systemMemoryInfo.lowMemory)).append("\n");
        memoryInfo.append("memoryInfo.threshold=").append(String.valueOf(systemMemoryInfo.threshold)).append("\n");
        memoryInfo.append("=================================================================================\n");
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        // contains matches the app's own process and also any process whose name includes the
        // package name, such as a ":remote" process; the break below makes the first match win.
        for (ActivityManager.RunningAppProcessInfo info : procList) {

            if (info.processName.contains(mContext.getPackageName())) {

                // One pid goes in and one MemoryInfo comes out, so index 0 is that process.
                Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{info.pid});

                memoryInfo.append("dalvikPrivateDirty=").append(String.valueOf(memoryInfos[0].dalvikPrivateDirty)).append("\n");
                memoryInfo.append("dalvikPss=").append(String.valueOf(memoryInfos[0].dalvikPss)).append("\n");
                memoryInfo.append("dalvikSharedDirty=").append(String.valueOf(memoryInfos[0].dalvikSharedDirty)).append("\n");
                memoryInfo.append("nativePrivateDirty=").append(String.valueOf(memoryInfos[0].nativePrivateDirty)).append("\n");
                memoryInfo.append("nativePss=").append(String.valueOf(memoryInfos[0].nativePss)).append("\n");
                memoryInfo.append("nativeSharedDirty=").append(String.valueOf(memoryInfos[0].nativeSharedDirty)).append("\n");
                memoryInfo.append("otherPrivateDirty=").append(String.valueOf(memoryInfos[0].otherPrivateDirty)).append("\n");
                memoryInfo.append("otherPss=").append(String.valueOf(memoryInfos[0].otherPss)).append("\n");
                memoryInfo.append("otherSharedDirty=").append(String.valueOf(memoryInfos[0].otherSharedDirty)).append("\n");
                memoryInfo.append("TotalPrivateDirty==").append(String.valueOf(memoryInfos[0].getTotalPrivateDirty())).append("\n");
                memoryInfo.append("TotalPss==").append(String.valueOf(memoryInfos[0].getTotalPss())).append("\n");
                memoryInfo.append("TotalSharedDirty=").append(String.valueOf(memoryInfos[0].getTotalSharedDirty())).append("\n");

                break;
            }
        }
        // If no running process matches, only the system-wide section is returned.
        return memoryInfo.toString();
    }

    /*
     * 保存文件
     */
    private void saveLogAtFile(Thread thread, Throwable ex) {
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        printWriter.append(getDeviceMessages());
        printWriter.append("=================================================================================\n");
        printWriter.append(getMemoryMessages());
        printWriter.append("=================================================================================\n");

        if (thread != null) {
            // Formats the thread name and id; for example, a thread named main with id 1 gives
            // main(1).
            String threadInfo = String.format("%s(%d)", thread.getName(), thread.getId());
            printWriter.append("The crashed thread is : " + threadInfo + "\n\n");
        }
        // The top-level trace comes first. The loop after the separator then prints each cause in
        // the chain as its own trace, outermost cause first.
        ex.printStackTrace(printWriter);
        printWriter.append("=================================================================================\n");
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter into the StringWriter before its text is read.
        printWriter.close();
        String result = info.toString();
        // The name has one-second resolution, for example crash_yyyy-MM-dd-HH-mm-ss.txt (no
        // colons, which shared storage refuses). Two crashes in the same second share a file.
        String fileName = "crash_" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()) + ".txt";
        File tempFile = new File(CRASH_DIR + File.separator + fileName);
        try {
            // A new path only needs its directories made, because FileOutputStream creates the
            // file. An existing file is deleted and recreated, so the report replaces it.
            if (!tempFile.exists()) {
                tempFile.getParentFile().mkdirs();
            } else {
                tempFile.delete();
                tempFile.createNewFile();
            }
        } catch (IOException e) {
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
            // UTF-8 keeps non-ASCII text in traces or device fields intact. Write and close
            // failures are ignored, so a failed save is not reported anywhere.
            fos.write(result.getBytes("UTF-8"));
        } catch (IOException e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }


    //CrashUtil自身的单例方法
    private enum Singleton {
        /**
         * The enum constant builds its CrashUtil when the enum class is initialized, which gives
         * one shared instance.
         */
        instance;
        CrashUtil mCrashUtil = new CrashUtil();
    }

    /**
     * Notified with no arguments at the start of uncaughtException, whether or not the crash is
     * then taken over.
     */
    public interface ExceptionCallBack {

        void onException();
    }

}

/*
 * Sends JSON log strings to a fixed collection URL on a background task, filtered by a level read
 * at each report call. report loads the level, sendAsync merges stored and new records in
 * mergeQueue, and buildPayload turns them into one encoded JSON array and posts it. A reply with
 * code 0 clears the stored string; any other outcome makes persist store the batch again. The
 * string read from and written through b.a is the state all steps share.
 */
package cn.com.chinatelecom.account.a;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.Helper;

import java.net.URLEncoder;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountMsgReporter extends cn.com.chinatelecom.account.api.b.a {
  
  private static void saveLevel(Context context, int level) {
    try {
      cn.com.chinatelecom.account.api.c.c.a(context, "key_c_l_l_v", level);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  /**
   * Returns 0 when nothing is stored or reading fails, so reporting every record is the default.
   */
  private static int loadLevel(Context context) {
    int defValue = 0;
    try {
      defValue = cn.com.chinatelecom.account.api.c.c.b(context, "key_c_l_l_v", 0);
    } catch (Throwable e) {
      e.printStackTrace();
    } 
    return defValue;
  }
  
  // -2: reporting off, -1: only failed records, 0: all records
  public static void setLevel(Context context, String level) {
    // "OFF" maps to -2, "ERROR" keeps -1 and any other string gives 0; a null level throws
    // NullPointerException in the string switch.
    int levelValue = -1;
    switch (level) {
      case "OFF":
        levelValue = -2;
        break;
      case "ERROR":
        break;
      default:
        levelValue = 0;
        break;
    } 
    saveLevel(context, levelValue);
  }
  
  private static String upload(Context context, String payload) {
    return a.a(context, "https://collect.ux.21cn.com/collect/custom/accountMsg", payload);
  }
  
  private static String buildPayload(final Context context, Queue<String> logQueue) {
    JSONArray jsonArray = new JSONArray();
    // The payload starts as "[]", so if guulam or URL encoding throws, that empty array is still
    // posted.
    String payload = jsonArray.toString();
    if (!logQueue.isEmpty())
      for (String logJson : logQueue) {
        try {
          jsonArray.put(new JSONObject(logJson));
        } catch (Exception e) {
          e.printStackTrace();
        } 
      }  
    // When no record parses as a JSON object, returns "" without posting, and sendAsync treats
    // that as a failed send.
    if (jsonArray.length() <= 0)
      return ""; 
    String jsonStr = jsonArray.toString();
    if (!TextUtils.isEmpty(jsonStr))
      try {
        jsonStr = Helper.guulam(context, jsonStr);
        payload = URLEncoder.encode(jsonStr, "UTF-8");
      } catch (Exception e) {
        e.printStackTrace();
      }  
    return upload(context, payload);
  }
  
  private static void sendAsync(final Context context, final List<String> list, final int level) {
    a(new Runnable() {
          public void run() {
            try {
              JSONObject response = null;
              int code = -1;
              Queue<String> logQueue = AccountMsgReporter.mergeQueue(context, list, level);
              if (!logQueue.isEmpty()) {
                String responseText = AccountMsgReporter.buildPayload(context, logQueue);
                try {
                  if (!TextUtils.isEmpty(responseText)) {
                    response = new JSONObject(responseText);
                    code = response.getInt("code");
                  } 
                } catch (Exception e) {
                  e.printStackTrace();
                } 
                // A batch counts as delivered only if the reply parses and its code is 0; an
                // empty, unparsable or nonzero reply sends the batch to persist.
                if (response != null && code == 0) {
                  AccountMsgReporter.clearCache(context);
                  logQueue.clear();
                } else {
                  AccountMsgReporter.persist(context, logQueue, level);
                } 
              } 
            } catch (Throwable throwable) {
              throwable.printStackTrace();
            } 
          }
        });
  }
  
  private static void persist(Context context, Queue<String> logQueue, int level) {
    String toSave = "";
    JSONArray jsonArray = new JSONArray();
    if (logQueue != null && !logQueue.isEmpty()) {
      int i = 0;
      for (String logJson : logQueue) {
        try {
          JSONObject data = new JSONObject(logJson);
          if (level == -1 && data.getInt("rt") == 0) {
            continue;
          } 
          jsonArray.put(data);
        } catch (Exception e) {
          e.printStackTrace();
        } 
        // Records skipped by continue do not advance i, but records that fail to parse do; the
        // loop stops once i passes 10, after 11 counted records.
        i++;
        if (i > 10)
          break; 
      } 
    } 
    if (jsonArray.length() > 0)
      try {
        toSave = Helper.eneulret(jsonArray.toString());
      } catch (Exception e) {
        e.printStackTrace();
        // A null toSave fails the isEmpty check below, so nothing is stored.
        toSave = null;
      }  
    if (!TextUtils.isEmpty(toSave))
      b.a(context, toSave); 
  }
  
  /**
   * Synchronized on the class so two background runs cannot both read the same stored records
   * before one of them empties the store.
   */
  private static synchronized Queue<String> mergeQueue(Context context, List<String> list, int level) {
    int i = 0;
    Queue<String> logQueue = new ConcurrentLinkedQueue<>();
    String toUpload = b.a(context);
    if (!TextUtils.isEmpty(toUpload)) {
      // The stored string is decoded by c.a and then passed through dneulret before it is parsed
      // as a JSON array.
      byte[] data = cn.com.chinatelecom.account.api.a.c.a(toUpload);
      data = Helper.dneulret(data);
      String dataStr = new String(data);
      try {
        JSONArray jsonArray = new JSONArray(dataStr);
        int length = jsonArray.length();
        int k;
        // k runs from 0 to 10, so at most 11 stored records are taken.
        for (k = 0; k < length; k++) {
          if (k > 10)
            break; 
          JSONObject record = jsonArray.getJSONObject(k);
          if (record != null)
            logQueue.add(record.toString()); 
        } 
        // Emptied only after the whole array has been read; on any parse failure the stored string
        // is left unchanged.
        b.a(context, "");
      } catch (Exception e) {
        e.printStackTrace();
      } 
    } 
    int j;
    // Level -1 keeps only new records whose rt is not 0 and drops unparsable ones, level 0 keeps
    // every record, and any other level adds none.
    if (level == -1) {
      j = list.size();
      for (i = 0; i < j; i++) {
        String log = list.get(i);
        try {
          JSONObject record = new JSONObject(log);
          if (record.getInt("rt") != 0)
            logQueue.add(log); 
        } catch (Exception e) {
          e.printStackTrace();
        } 
      } 
    } else if (level == 0) {
      logQueue.addAll(list);
    } 
    // Stored records are queued first, so trimming drops the oldest: 11 stored plus 3 new gives
    // 14, and four stored records are polled.
    while (logQueue.size() > 10) {
      logQueue.poll();
    } 
    return logQueue;
  }
  
  private static void clearCache(Context context) {
    b.a(context, "");
  }
  
  public static void report(Context context, List<String> list) {
    // At -2 the list is never read and nothing is sent.
    int level = loadLevel(context);
    if (level == -2)
      return; 
    sendAsync(context, list, level);
  }
}

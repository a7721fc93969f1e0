// Stand-in for com.aliyun.sls.android.producer.Log of the Aliyun SLS Android producer SDK, which no
// registry serves: one log record, its contents kept as key/value pairs in the order put.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }
}

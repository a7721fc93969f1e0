// Stand-in for com.aliyun.sls.android.producer.LogProducerClient of the Aliyun SLS Android producer
// SDK, which no registry serves. The code never creates a client (cmlog's AliyunLogHelper keeps its
// client null and returns early), so there is no configuration (endpoint, project, keys) to send
// with: the constructor is private and addLog refuses.
package com.aliyun.sls.android.producer;

public final class LogProducerClient {
    private LogProducerClient() {
    }

    public void addLog(Log log, int flush) {
        throw new IllegalStateException("no SLS producer client is configured");
    }
}

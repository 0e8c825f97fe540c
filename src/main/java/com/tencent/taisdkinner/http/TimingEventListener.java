/*
 * Logs OkHttp call phases with their durations; FACTORY makes one listener per call, numbering
 * calls from 1 and taking the seqId header. Each start event stores its time and logs the time
 * since callStart (callStart itself logs the time since the listener was created), and each end
 * event logs the time since its matching start. Every log carries sessionId, seqId and costTime in
 * milliseconds as JSON.
 */
package com.tencent.taisdkinner.http;

import com.tencent.taisdk.TAIManager;
import com.tencent.taisdkinner.log.TAILogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;

public class TimingEventListener extends EventListener {

    public static final EventListener.Factory FACTORY = new Factory() {
        // Shared by all calls on the client, and create may run on several threads, so the counter
        // is atomic.
        final AtomicLong callCounter = new AtomicLong(1);
        @Override
        public EventListener create(Call call) {
            long callId = callCounter.getAndIncrement();
            // Set by TAIApiClient.requestOralEvaluation; null for requests without that header.
            String seqId = call.request().header("seqId");
            return new TimingEventListener(seqId, callId, call.request().url());
        }
    };

    private final String seqId;
    private final long createTime;
    private final long callId;
    /**
     * Each field is overwritten when its phase starts; because RetryInterceptor reissues requests
     * inside one call, phases such as connectionAcquired may fire again and replace the earlier
     * value.
     */
    private long callStartTime, dnsStartTime, connectStartTime, secureConnectStartTime, connectionAcquiredTime;

    public TimingEventListener(String seqId, long callId, HttpUrl httpUrl) {
        this.callId = callId;
        this.seqId = seqId;
        createTime = System.currentTimeMillis();
        String host = httpUrl.host();
    }

    /**
     * Duration is the current time minus the given start; e.g. a start at 1000 ms and an end at
     * 1030 ms logs a costTime of 30.
     */
    private void logEvent(String event, long startTime) {
        long costTime = System.currentTimeMillis() - startTime;
        String sessionId = TAIManager.getInstance().getSessionId();
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key that is put with a null value, so a missing session id or seqId
            // leaves that key out.
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("seqId", seqId);
            jsonObject.put("costTime", costTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TAILogger.log("TAISDK", event, "", "callId: " + callId, jsonObject.toString());
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        logEvent("callEnd", callStartTime);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        logEvent("callFailed", callStartTime);
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        callStartTime = System.currentTimeMillis();
        // Measures the gap between the listener's creation and the call actually starting.
        logEvent("callStart", createTime);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        logEvent("connectEnd", connectStartTime);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        logEvent("connectFailed", connectStartTime);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartTime = System.currentTimeMillis();
        logEvent("connectStart", callStartTime);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        connectionAcquiredTime = System.currentTimeMillis();
        // A pooled connection arrives without dns or connect events, so this may follow callStart
        // directly.
        logEvent("connectionAcquired", callStartTime);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        // Measured from connectionAcquiredTime, so this shows how long the call held the
        // connection.
        logEvent("connectionReleased", connectionAcquiredTime);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        logEvent("dnsEnd", dnsStartTime);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        dnsStartTime = System.currentTimeMillis();
        // Example: callStart at 1000 ms and dnsStart at 1005 ms logs 5; dnsEnd at 1030 ms then
        // logs 25, measured against dnsStartTime.
        logEvent("dnsStart", callStartTime);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        logEvent("secureConnectEnd", secureConnectStartTime);
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        secureConnectStartTime = System.currentTimeMillis();
        logEvent("secureConnectStart", callStartTime);
    }
}

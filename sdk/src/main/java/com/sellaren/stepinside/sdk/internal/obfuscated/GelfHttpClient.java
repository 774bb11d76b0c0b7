package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Sends GELF messages to a GELF HTTP input, one JSON object per POST, on a worker thread of its
 * own. Messages wait in a bounded queue (the oldest goes first when it is full) while the throttle
 * says the network cannot be used; the worker tries again when the throttle's listeners are told
 * of a change, and every 10 s. A message the server refuses (4xx) is dropped; a failed connection
 * or a server error keeps it for the next try. Nothing is thrown to the callers.
 */
public final class GelfHttpClient implements GelfSink {
    static final int MAX_QUEUED = 200;
    static final long RETRY_MILLIS = 10000;

    private final URL url;
    private final Throttle throttle;
    private final HttpClientFactory httpClientFactory;
    private final String host;
    private final ArrayDeque<GelfMessage> queue = new ArrayDeque<>();
    private final Runnable networkChanged = this::wakeUp;
    private boolean stopped;

    public GelfHttpClient(GelfTransport transport, Throttle throttle, HttpClientFactory httpClientFactory) {
        this.url = transport.getUrl();
        this.throttle = throttle;
        this.httpClientFactory = httpClientFactory;
        this.host = Build.MANUFACTURER + " " + Build.MODEL;
        throttle.addListener(networkChanged);
        Thread worker = new Thread(this::run, "GelfHttpClient");
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    public void add(GelfMessage message) {
        synchronized (queue) {
            if (stopped) {
                SdkLogConfig.warn("Discarding gelf message: the client is stopped");
                return;
            }
            if (queue.size() >= MAX_QUEUED) {
                queue.pollFirst();
                SdkLogConfig.warn("Gelf queue full, dropped the oldest message");
            }
            queue.addLast(message);
            queue.notifyAll();
        }
    }

    /**
     * Ends the worker; messages not sent yet are dropped.
     */
    public void stop() {
        throttle.removeListener(networkChanged);
        synchronized (queue) {
            stopped = true;
            queue.clear();
            queue.notifyAll();
        }
    }

    private void wakeUp() {
        synchronized (queue) {
            queue.notifyAll();
        }
    }

    private void run() {
        try {
            while (true) {
                GelfMessage next;
                synchronized (queue) {
                    while (!stopped && (queue.isEmpty() || !throttle.canProceed())) {
                        queue.wait(queue.isEmpty() ? 0 : RETRY_MILLIS);
                    }
                    if (stopped) {
                        return;
                    }
                    next = queue.peekFirst();
                }
                int status = post(next);
                synchronized (queue) {
                    if (status >= 200 && status < 500) {
                        if (status >= 300) {
                            SdkLogConfig.warn("Gelf server refused a message: HTTP " + status);
                        }
                        // stop() may have cleared the queue meanwhile.
                        if (queue.peekFirst() == next) {
                            queue.pollFirst();
                        }
                    } else if (!stopped) {
                        queue.wait(RETRY_MILLIS);
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            SdkLogConfig.warn("Gelf worker ended: " + e);
        }
    }

    /**
     * The HTTP status, or -1 when the request could not be made.
     */
    private int post(GelfMessage message) {
        HttpURLConnection connection = null;
        try {
            byte[] body = message.toJson(host, System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
            connection = httpClientFactory.open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (InputStream response = in) {
                    while (response.read() != -1) {
                        // Drain the answer so the connection can be reused.
                    }
                }
            }
            return status;
        } catch (IOException e) {
            SdkLogConfig.warn("Unable to send gelf message: " + e);
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

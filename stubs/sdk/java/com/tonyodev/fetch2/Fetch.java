// Stand-in for Fetch2 (not served): downloads each request over HTTP into its file on a pool of the configured size, telling listeners on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetch {
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Of the listener methods, this stub fires only onAdded, onQueued, onStarted, onProgress,
     * onCompleted and onError. Fetch2 also reports waiting for a network, pauses, cancels,
     * removals and block updates.
     */
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    private Fetch(FetchConfiguration configuration) {
        executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
    }

    public static Fetch getInstance(FetchConfiguration configuration) {
        return new Fetch(configuration);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
        executor.shutdownNow();
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /**
     * Unlike Fetch2, which orders its queue by priority and holds a download until an allowed
     * network is present, this stub hands every request straight to the pool and reads neither its
     * priority nor its network type.
     */
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        if (closed) {
            throw new IllegalStateException("Fetch is closed");
        }
        State state = new State(request);
        post(() -> {
            for (FetchListener l : listeners) {
                l.onAdded(state);
                l.onQueued(state, false);
            }
            if (func != null) {
                func.call(request);
            }
        });
        executor.execute(() -> run(state, func2));
        return this;
    }

    private void run(State state, Func<Error> onError) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(state.request.getUrl()).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            state.total = connection.getContentLengthLong();
            post(() -> {
                for (FetchListener l : listeners) {
                    l.onStarted(state, Collections.singletonList(state), 1);
                }
            });
            File file = new File(state.request.getFile());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long started = System.currentTimeMillis();
            // The file is always written from its first byte, so a partial file is overwritten,
            // not resumed as Fetch2 can.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                int lastProgress = -1;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    state.downloaded += read;
                    int progress = state.getProgress();
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = Math.max(1, System.currentTimeMillis() - started);
                        long speed = state.downloaded * 1000 / elapsed;
                        long eta = state.total > 0 && speed > 0 ? (state.total - state.downloaded) * 1000 / speed : -1;
                        post(() -> {
                            for (FetchListener l : listeners) {
                                l.onProgress(state, eta, speed);
                            }
                        });
                    }
                }
            }
            post(() -> {
                for (FetchListener l : listeners) {
                    l.onCompleted(state);
                }
            });
        } catch (IOException | RuntimeException e) {
            state.error = new Error("REQUEST_NOT_SUCCESSFUL", e);
            post(() -> {
                for (FetchListener l : listeners) {
                    l.onError(state, state.error, e);
                }
                if (onError != null) {
                    onError.call(state.error);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static final class State implements Download, DownloadBlock {
        final Request request;
        volatile long downloaded;
        volatile long total = -1;
        volatile Error error;

        State(Request request) {
            this.request = request;
        }

        @Override
        public int getId() {
            return request.getId();
        }

        @Override
        public String getUrl() {
            return request.getUrl();
        }

        @Override
        public String getFile() {
            return request.getFile();
        }

        @Override
        public long getDownloaded() {
            return downloaded;
        }

        @Override
        public long getTotal() {
            return total;
        }

        @Override
        public int getProgress() {
            return total > 0 ? (int) (downloaded * 100 / total) : -1;
        }

        @Override
        public Error getError() {
            return error;
        }

        @Override
        public int getDownloadId() {
            return getId();
        }

        @Override
        public int getBlockPosition() {
            return 0;
        }

        @Override
        public long getStartByte() {
            return 0;
        }

        @Override
        public long getEndByte() {
            return total;
        }

        @Override
        public long getDownloadedBytes() {
            return downloaded;
        }
    }
}

/*
 * Keeps one avatar image as a PNG file in the app's no-backup files directory and publishes it to
 * registered listeners. A picked image goes through DecodeAvatarTask on the executor, then
 * onDecoded saves, publishes and uploads it. A remote URL goes through setAvatarUrl, which writes
 * the download into the same file with SaveAvatarTask, stores the URL in the preferences and
 * reloads the file with LoadAvatarTask. The decode, download and load futures and currentCall each
 * track one pending operation, which a new operation of the same kind or clearAvatar cancels.
 * Separately, fetchBitmap decodes images for arbitrary URLs into an in-memory cache.
 */
package com.solritra.broker.trading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.solritra.broker.concurrency.CallbackTask;
import com.solritra.broker.concurrency.CallbackTask.ResultCallback;
import com.solritra.broker.concurrency.PooledExecutor;
import com.solritra.broker.concurrency.UiThread;
import com.solritra.broker.logging.Logger;
import com.solritra.broker.modules.common.AppPreferences;
import com.solritra.broker.net.api.ApiService;
import com.solritra.broker.ui.BitmapUtils;
import com.solritra.broker.ui.IoUtils;
import com.solritra.broker.ui.UriUtils;
import com.ixvevio.core.utility.Dispatcher;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * User avatar manager
 */
public class AvatarManager {

    private final Context context;
    private final ApiService avatarService;
    private final OkHttpClient httpClient;
    private final PooledExecutor executor;
    private final AppPreferences profileStore;
    private final CopyOnWriteArraySet<AvatarListener> listeners;
    /**
     * Maps each URL that fetchBitmap is requesting to its call; the entry is removed on response
     * or failure, and isLoading reads it.
     */
    private ConcurrentHashMap<String, Call> pendingCalls;
    /**
     * Images that fetchBitmap decoded successfully, keyed by their URL.
     */
    private ConcurrentHashMap<String, Bitmap> bitmapCache;

    /**
     * The current avatar, null until a load or decode succeeds and again after clearAvatar.
     */
    private Bitmap bitmap;

    /**
     * Each future is the pending task of its kind; the matching cancel method cancels it and nulls
     * the field so the next submission replaces it.
     */
    private Future downloadFuture;
    private Future decodeFuture;
    private Future loadFuture;


    /**
     * The download started by setAvatarUrl; its callbacks null this only while it still holds the
     * same call, so a newer call is not dropped.
     */
    private Call currentCall;

    public AvatarManager(Context context, ApiService avatarService, OkHttpClient httpClient, Executor executor, AppPreferences profileStore) {
        this.context = context;
        this.avatarService = avatarService;
        this.httpClient = httpClient;
        // The cast means passing any Executor other than a PooledExecutor throws
        // ClassCastException here.
        this.executor = (PooledExecutor) executor;
        this.profileStore = profileStore;
        listeners = new CopyOnWriteArraySet<>();
        pendingCalls = new ConcurrentHashMap<>();
        bitmapCache = new ConcurrentHashMap<>();
        // Construction starts reading the saved file at once; with a null URL, a missing file only
        // clears the stored avatar URI.
        loadAvatar(null);
    }

    private void cancelDownload() {
        if (downloadFuture != null && !downloadFuture.isCancelled()) {
            // cancel(true) may interrupt a running task; the field is nulled even when the future
            // was already cancelled.
            downloadFuture.cancel(true);
        }
        downloadFuture = null;
    }

    private File avatarFile() {
        // Every save, load, upload and delete uses this one path.
        File dir = context.getApplicationContext().getNoBackupFilesDir();
        return new File(dir.getAbsolutePath() + File.separator + "avatar.png");
    }

    private void cancelLoad() {
        if (loadFuture != null && !loadFuture.isCancelled()) {
            loadFuture.cancel(true);
        }
        loadFuture = null;
    }

    private void cancelDecode() {
        if (decodeFuture != null && !decodeFuture.isCancelled()) {
            decodeFuture.cancel(true);
        }
        decodeFuture = null;
    }

    public void removeListener(AvatarListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends the saved file as multipart part "avatar" with type image/png, or does nothing without
     * a file; the response is ignored and failures are only logged.
     */
    public void uploadAvatar() {
        File file = avatarFile();
        if (!file.exists()) {
            return;
        }

        MediaType mediaType = MediaType.parse("image/png");
        RequestBody body = RequestBody.create(mediaType, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", file.getName(), body);
        avatarService.uploadAvatar(part).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                Logger.logError(t);
            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The posted task reads this.bitmap when it runs, so if setBitmap is called again before
        // then, listeners see the newer value.
        Dispatcher.postOnUiThread(() -> {
            for (AvatarListener listener : listeners) {
                listener.onBitmapChanged(this.bitmap);
            }
        });
    }

    public boolean isLoading(String url) {
        // True only while fetchBitmap's request for this URL is outstanding.
        return url != null && pendingCalls.containsKey(url);
    }

    /**
     * Decodes either a content URI or an in-memory bitmap, scales it with BitmapUtils.scale and
     * delivers the scaled copy.
     */
    private static class DecodeAvatarTask extends CallbackTask<Bitmap> {
        final Context context;
        final Uri uri;
        final Bitmap bitmap;

        DecodeAvatarTask(Context context, Uri uri, ResultCallback<Bitmap> listener) {
            super(listener);
            this.context = context;
            this.uri = uri;
            bitmap = null;
        }

        DecodeAvatarTask(Context context, Bitmap bitmap, ResultCallback<Bitmap> listener) {
            super(listener);
            this.context = context;
            this.uri = null;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            Bitmap result = null;
            if (uri != null) {
                // A URI that resolves to a file path is decoded from the file; otherwise it is
                // read through the content resolver.
                String imagePath = UriUtils.getFilePath(context, uri);
                if (imagePath != null) {
                    result = BitmapFactory.decodeFile(imagePath);
                } else {
                    try {
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        result = BitmapFactory.decodeStream(stream);
                        IoUtils.closeQuietly(stream);
                    } catch (FileNotFoundException e) {
                        // A URI that cannot be opened delivers null, so onDecoded runs the
                        // caller's callback with null and stops.
                        deliverResult(null);
                    }
                }
            } else if (bitmap != null) {
                result = bitmap;
            }

            if (result != null) {
                Bitmap finalBitmap = BitmapUtils.scale(result, 200);
                // For setAvatarFromBitmap this recycles the caller's own bitmap.
                result.recycle();
                deliverResult(finalBitmap);
            }
        }
    }

    /**
     * The caller's callback runs first, then a non-null bitmap is saved, published and uploaded.
     * uploadAvatar sends the file that saveBitmap has just written, so saving must come before the
     * upload.
     */
    private void onDecoded(Bitmap bitmap, ResultCallback<Bitmap> listener) {
        // Cleared first, so a later cancelDecode has no finished task to cancel.
        decodeFuture = null;
        if (listener != null) {
            listener.onResult(bitmap);
        }
        if (bitmap == null) {
            return;
        }
        saveBitmap(bitmap);
        setBitmap(bitmap);
        uploadAvatar();
    }

    public void addListener(AvatarListener listener) {
        // Duplicate registrations are ignored.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * A null result clears the stored avatar URI and, when a URL was given, sends it back through
     * setAvatarUrl.
     */
    private void loadAvatar(String url) {
        cancelLoad();
        loadFuture = executor.submit(new LoadAvatarTask(avatarFile(), url, new ResultCallback<Bitmap>() {
            @Override
            public void onResult(Bitmap result) {
                if (result != null) {
                    setBitmap(result);
                } else {
                    profileStore.clearAvatarUri();
                    // Trace: setAvatarUrl finds the URL already stored and calls loadAvatar(url);
                    // the file is missing, so the URI is cleared above and the repeated
                    // setAvatarUrl no longer matches, so it downloads.
                    if (url != null) {
                        setAvatarUrl(url);
                    }
                }
            }
        }));
    }

    public void clearAvatar() {
        // Cancels the pending call and all three futures before deleting the file, then clears the
        // stored URI and publishes null.
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
        cancelDecode();
        cancelDownload();
        cancelLoad();
        File file = avatarFile();
        if (file.exists()) {
            file.delete();
        }
        profileStore.clearAvatarUri();
        setBitmap(null);
    }

    /**
     * Decodes the saved file as ARGB_8888; delivers null when the file is absent or decodeFile
     * fails.
     */
    private static class LoadAvatarTask extends CallbackTask<Bitmap> {

        final File file;

        private LoadAvatarTask(File file, String url, ResultCallback<Bitmap> listener) {
            super(listener);
            this.file = file;
        }

        @Override
        public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                deliverResult(bitmap);
            } else {
                deliverResult(null);
            }
        }
    }

    /**
     * Null for a null URL or for one fetchBitmap has not decoded.
     */
    public Bitmap getCachedBitmap(String url) {
        if (url != null) {
            if (bitmapCache.containsKey(url)) {
                return bitmapCache.get(url);
            }
        }
        return null;
    }

    public void setAvatarFromUri(Uri uri, ResultCallback<Bitmap> listener) {
        // A new pick cancels any decode still pending.
        cancelDecode();
        decodeFuture = executor.submit(new DecodeAvatarTask(context, uri, new ResultCallback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                AvatarManager.this.onDecoded(bitmap, listener);
            }
        }));
    }

    public void setAvatarFromBitmap(Bitmap bitmap, ResultCallback<Bitmap> listener) {
        cancelDecode();
        decodeFuture = executor.submit(new DecodeAvatarTask(context, bitmap, new ResultCallback<Bitmap>() {
            @Override
            public void onResult(Bitmap bitmap) {
                AvatarManager.this.onDecoded(bitmap, listener);
            }
        }));
    }

    /**
     * Streams the HTTP response body into the avatar file in 2048-byte chunks; an IOException is
     * logged and the callback still runs.
     */
    private static class SaveAvatarTask extends CallbackTask<Void> {
        final File file;
        final Response response;
        SaveAvatarTask(File file, Response response, String url, ResultCallback<Void> listener) {
            super(listener);
            this.file = file;
            this.response = response;
        }

        @Override
        public void run() {
            BufferedInputStream input = null;
            OutputStream output = null;

            try {

                input = new BufferedInputStream(response.body().byteStream());
                output = new FileOutputStream(file);

                byte data[] = new byte[2048];
                int count;

                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (IOException e) {
                Logger.logError(e);
            } finally {
                IoUtils.closeQuietly(input);
                IoUtils.closeQuietly(output);
            }
            // Delivered after the finally block even on error, so setAvatarUrl stores the URL in
            // either case.
            deliverResult(null);
        }
    }

    /**
     * Downloads only when the URL differs, ignoring case, from the stored avatar URI; a matching
     * URL reloads the saved file instead, and a relative URL returns early.
     */
    public void setAvatarUrl(final String url) {
        try {
            URI uri = new URI(url);
            if (!uri.isAbsolute()) {
                return;
            }
        } catch (URISyntaxException e) {
            Logger.logError(e);
        }

        if (!profileStore.getAvatarUri().equalsIgnoreCase(url)) {
            if (currentCall != null) {
                // A newer URL cancels the previous download first.
                currentCall.cancel();
            }
            currentCall = httpClient.newCall(new Request.Builder().url(url).build());
            currentCall.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is handed to SaveAvatarTask unclosed because the task reads it
                    // later on the executor; only unsuccessful responses are closed here.
                    if (response.isSuccessful()) {
                        cancelDownload();
                        downloadFuture = executor.submit(new SaveAvatarTask(avatarFile(), response, url, new ResultCallback<Void>() {
                            @Override
                            public void onResult(Void aVoid) {
                                downloadFuture = null;
                                // The URI is stored only after the file is written, and
                                // loadAvatar(null) then publishes the file without triggering a
                                // second download.
                                profileStore.setAvatarUri(url);
                                loadAvatar(null);
                            }
                        }));
                    } else {
                        response.close();
                    }
                    if (currentCall == call) {
                        currentCall = null;
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.logError(e);
                    if (currentCall == call) {
                        currentCall = null;
                    }
                }
            });
        } else {
            loadAvatar(url);
        }
    }

    /**
     * Fetches an image once per URL at a time, caches a successful decode and posts the result,
     * even null, to the listener through UiThread.post.
     */
    public void fetchBitmap(final String url, AvatarListener listener) {
        if (url == null) {
            return;
        }
        try {
            URI uri = new URI(url);
            if (!uri.isAbsolute()) {
                return;
            }
        } catch (URISyntaxException e) {
            Logger.logError(e);
        }

        // A URL already being fetched returns at once, so this caller's listener gets no callback.
        if (pendingCalls.containsKey(url)) {
            return;
        }


        Call call = httpClient.newCall(new Request.Builder().url(url).build());
        pendingCalls.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        byte[] bytes = body.bytes();
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            bitmapCache.put(url, bitmap);
                        }
                        if (listener != null) {
                            UiThread.post(() -> listener.onBitmapChanged(bitmap));
                        }
                    }
                } else {
                    response.close();
                }
                // Removed only after the body is decoded, so isLoading stays true until then.
                pendingCalls.remove(url);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                pendingCalls.remove(url);
                Logger.logError(e);
            }
        });
    }

    /**
     * Writes the bitmap as PNG at quality 100; returns false only when the file cannot be opened
     * for writing, and onDecoded ignores the result.
     */
    private boolean saveBitmap(Bitmap b) {
        File f = avatarFile();
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                Logger.logError(e);
            }
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            Logger.logError(e);
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return true;
    }

    /**
     * Receives each avatar that setBitmap publishes, null after clearAvatar; fetchBitmap also uses
     * it for one URL's result.
     */
    public interface AvatarListener {
        void onBitmapChanged(Bitmap bitmap);
    }
}

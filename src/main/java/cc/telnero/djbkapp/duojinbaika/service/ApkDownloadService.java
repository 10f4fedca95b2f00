/*
 * Downloads a file from a URL, shows an ongoing progress notification while it loads, then saves
 * it in the app's private files directory and opens it with the system package installer.
 * startDownload starts the service, and onStartCommand reads the URL, posts a 0% notification and
 * runs a DownAsyncTask. That task reads the response on a background thread and publishes
 * percentages, which come back on the main thread through updateProgress to refresh the
 * notification. When the task ends, postResult cancels the notification, launches the installer or
 * shows a toast, and stops the service. The manager field is shared state: notifyProgress creates
 * it lazily on the first call in onStartCommand, before postResult uses it.
 */
package cc.telnero.djbkapp.duojinbaika.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cc.telnero.djbkapp.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ApkDownloadService extends Service {
    /**
     * Key for the URL extra; startDownload writes it and onStartCommand reads it, so both must use
     * this same constant.
     */
    private static final String EXTRA_URL = "cc.telnero.jshq.jisuhuanqian.service.extra.URL";

    /**
     * A fixed id makes each notifyProgress call replace the same notification, and lets postResult
     * cancel it.
     */
    private static final int NOTIFICATION_ID = 589976;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * Each call reaches onStartCommand and starts its own download task.
     */
    public static void startDownload(Context context, String url) {
        Intent intent = new Intent(context, ApkDownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra(EXTRA_URL);
        // This first notification also creates manager, which postResult relies on later.
        notifyProgress(0);

        // The download runs off the main thread; its progress and result callbacks run on the main
        // thread, where notifications, toasts and activities are handled.
        new DownAsyncTask().execute(url);
        return START_STICKY_COMPATIBILITY;
    }

    /**
     * Obtained lazily in notifyProgress and shared with postResult.
     */
    NotificationManager manager;

    private void notifyProgress(int progress) {
        // Rebuilt for every progress step. setProgress(100, progress, false) gives a determinate
        // bar with a maximum of 100, so progress is a percentage, and setOngoing stops the user
        // from swiping it away during the download.
        Notification notification = new NotificationCompat.Builder(ApkDownloadService.this, "guizhidao")
                .setContentTitle("测试")
                .setProgress(100, progress, false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build();
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // getSystemService may return null; in that case progress is simply not shown.
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Called from onProgressUpdate on the main thread.
     */
    private void updateProgress(Integer progress) {
        notifyProgress(progress);
    }

    /**
     * filePath is the absolute path of the saved file, or null after a non-200 response, a
     * malformed URL or an I/O error.
     */
    private void postResult(String filePath) {
        manager.cancel(NOTIFICATION_ID);

        if (filePath != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FileProvider turns the private file path into a content URI. getUriForFile throws
            // IllegalArgumentException unless the authority matches a declared provider whose
            // paths cover the files directory.
            intent.setDataAndType(
                    FileProvider.getUriForFile(this, "org.unreal.update", new File(filePath))
                    , "application/vnd.android.package-archive");
            // An installer activity must exist, because startActivity throws
            // ActivityNotFoundException when nothing matches.
            List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resInfoList != null && resInfoList.size() > 0) {
                // Without these grants the installer could not open the content URI, which points
                // into this app's private storage.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            } else {
                Toast.makeText(this, "未找到Apk安装程序", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        }
        // Reached in every branch, so the service stops after each result.
        stopSelf();
    }

    /**
     * The task is an inner class and holds a reference to the service, so it can call its methods.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownAsyncTask extends AsyncTask<String, Integer, String> {

        /**
         * Returns the saved path only after a 200 response has been fully read and written; every
         * other outcome returns null.
         */
        @Override
        protected String doInBackground(String... params) {
            OutputStream fileOS = null;
            InputStream is = null;
            ByteArrayOutputStream baos = null;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(params[0]);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    // getContentLength is -1 when the server sends no length; then no progress is
                    // published and the bar stays at 0%.
                    int length = conn.getContentLength();
                    int len;
                    byte[] buffer = new byte[1024 * 4 + 2];//下载缓冲区
                    baos = new ByteArrayOutputStream();//使用ByteArrayOutputStream将下载的apk内容保存到内存中，下载完成再复制到指定文件中
                    int count = 0;
                    while ((len = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                        count += len;
                        if (length > 0) {
                            // The float division keeps the ratio from truncating to 0 before the
                            // end. For example, 2,048,000 of 4,096,000 bytes gives 0.5 × 100 = 50.
                            // A value is published for every chunk, even when the percentage has
                            // not changed.
                            int progress = (int) ((float) count / length * 100);
                            publishProgress(progress);
                        }
                    }
                    //应用私有目录，其他应用无法替换安装包
                    File dir = getFilesDir();
                    // A fixed name, so each download overwrites the previous file.
                    File file = new File(dir, "jshq.apk");
                    fileOS = new FileOutputStream(file);
                    // The file is opened only after the whole body is in memory, so a read failure
                    // leaves any earlier file untouched.
                    baos.writeTo(fileOS);//将下载的内容直接保存到ByteArrayOutputStream baos中，最后再复制到实际的文件中
                    return file.getAbsolutePath();
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                // Errors are logged, then control falls through to return null.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // close() skips nulls, so this cleanup works however far the try block got before
                // it returned or threw.
                close(baos);
                close(is);
                close(fileOS);
                if (conn != null) {
                    conn.disconnect();//关闭连接
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Each publishProgress call passes exactly one percentage.
            updateProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null s means the download failed; postResult shows the failure toast for it.
            postResult(s);
        }

        /**
         * Swallows the IOException so that one failing close does not stop the remaining closes in
         * the finally block.
         */
        void close(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

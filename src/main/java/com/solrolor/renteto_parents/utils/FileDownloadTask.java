/*
 * Downloads one URL to a local file on an AsyncTask worker thread. It reports start, percent
 * progress and a final outcome to an optional listener on the main thread. execute takes the URL
 * first and the target path second. downloadFile returns 0 for failure, 1 for success or 2 for
 * cancellation, and handleResult maps that code to one listener callback.
 */
package com.solrolor.renteto_parents.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Integer, Integer> {
    private DownloadListener listener;

    public FileDownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the background thread. The returned code reaches onPostExecute unless the task was
     * cancelled.
     */
    @Override
    protected Integer doInBackground(String... params) {
        return downloadFile(params);
    }


    protected Integer downloadFile(String... params) {

        int resultCode = 0;
        // Fewer than two parameters, or a path that is empty once spaces are removed, fail with
        // code 0 before onStart is sent. The listener then gets onFailure without onStart.
        if (params == null || params.length == 0)
            return resultCode;

        if (params == null || params.length < 2)
            return resultCode;

        String url = params[0];
        String filePath = params[1];
        if (TextUtils.isEmpty(filePath.replaceAll(" ",""))) {
            return resultCode;
        }

        if (listener != null) {
            // downloadFile runs off the main thread, so onStart is posted to the main looper and
            // runs on the UI thread like the other callbacks.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;

        try {
            // Creates the Constants.fileDir directory even though the data goes to filePath. Any
            // existing file at filePath is deleted and recreated empty before connecting.
            File fileDir = new File(Constants.fileDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception ex) {
            ex.printStackTrace();
            return resultCode;
        }

        try {
            URL remoteUrl = new URL(url);
            connection = (HttpURLConnection) remoteUrl.openConnection();
            // Only the connect phase is limited to 10 seconds; no read timeout is set.
            connection.setConnectTimeout(10 * 1000); // 超時
            connection.connect();
            // Any status other than 200 leaves the code at 0, which is reported as a failure.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int fileLength = connection.getContentLength();
                long total = 0;
                inputStream = connection.getInputStream();
                outputStream = new FileOutputStream(filePath);
                byte data[] = new byte[1024];
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    // Cancellation is checked once per chunk of up to 1024 bytes, before that
                    // chunk is written.
                    if (isCancelled()) {
                        resultCode = 2;
                        return resultCode;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    outputStream.write(data, 0, count);
                }
                resultCode = 1;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Streams and the connection are released on every path, including the early return on
            // cancel.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return resultCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onCancelled(Integer result) {
        // After cancel, AsyncTask calls this instead of onPostExecute, so the outcome is reported
        // as cancelled whatever code doInBackground returned.
        handleResult(2);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onProgressValues(values);
    }

    protected void onProgressValues(Integer... values) {
        if (listener != null) {
            // Only the first value is read, since each publishProgress call passes one percentage.
            listener.onProgress(values[0]);
        }
    }

    protected void handleResult(Integer result) {
        if (listener != null) {
            // Codes other than 0, 1 and 2 produce no callback.
            switch (result) {
                case 0:
                    listener.onFailure();
                    break;
                case 1:
                    listener.onSuccess();
                    break;
                case 2:
                    listener.onCancelled();
                    break;
            }
        }
    }

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onCancelled();

        void onFailure();

        void onSuccess();
    }
}

/*
 * Shows an image from a url in an ImageView, loading it on a new thread for each call. The
 * downloaded bytes go into a CacheFiles file, so a later load decodes that file without fetching
 * the url again. The stub drawable is set first and stays when the url is null or the load fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows an image from a url. The stub drawable shows while the image loads off the main thread;
 * loaded images are kept in the cache directory under CacheFiles' names.
 */
public class ImageLoader {
    private CacheFiles cacheFiles;
    /**
     * Bound to the main looper, so setImageBitmap runs on the UI thread, where views may be
     * touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        cacheFiles = new CacheFiles(context);
    }

    public void display(final String url, final ImageView view) {
        // Set before the null check, so a reused view never keeps its previous image.
        view.setImageResource(Resources.Drawable.stub);
        if (url == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    private Bitmap load(String url) {
        File file = cacheFiles.fileFor(url);
        try {
            // An existing file is decoded as it is, with no new download.
            if (!file.exists()) {
                InputStream in = new URL(url).openStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
            }
            return BitmapFactory.decodeFile(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partial download, so the next call fetches the url again instead of
            // decoding a broken file.
            file.delete();
            return null;
        }
    }
}

/*
 * Loads remote pictures into ImageViews and reads a picture the player picked from the gallery.
 * Each remote load checks a shared in-memory cache. On a miss it fetches the picture on its own
 * background thread and applies the result on the main looper. A tag on each view records the
 * address it last asked for, so a late result never overwrites a newer request.
 */
package com.melsaro.mobilepoker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Images of players and of the table: avatars and pictures at an address, and picking a picture
 * from the gallery.
 */
public final class ImageUtil {

    /**
     * The tag used in this class's error log lines.
     */
    private static final String TAG = ImageUtil.class.getSimpleName();
    /**
     * The pictures already read (avatars, dealers' pictures), by address, so that a view shown again
     * (a seat at each table event) does not read its picture again.
     */
    private static final LruCache<String, Bitmap> PICTURES = new LruCache<>(64);

    private ImageUtil() {
    }

    /**
     * Shows the picture at serverUrl + avatar, read off the main thread and shown on the main
     * looper; the default drawable until then, and when there is none or it cannot be read. A
     * view asked for another avatar meanwhile keeps that one.
     */
    public static void setAvatarImage(String avatar, String serverUrl, ImageView imageView, Drawable defaultDrawable) {
        // An empty avatar or server address becomes a null address, so the default drawable is
        // shown and nothing is loaded.
        showPicture(TextUtils.isEmpty(avatar) || TextUtils.isEmpty(serverUrl) ? null : serverUrl + avatar, imageView, defaultDrawable);
    }

    /**
     * Shows the picture at the address imageUrl as setAvatarImage does; the view keeps its image
     * until then, and when it cannot be read.
     */
    public static void setImage(ImageView imageView, String imageUrl) {
        // Passing the view's current drawable as the default means a failed load leaves the view
        // unchanged.
        showPicture(imageUrl, imageView, imageView.getDrawable());
    }

    private static void showPicture(String url, ImageView imageView, Drawable defaultDrawable) {
        // The tag is set before any early return, so even a cache hit or a null address cancels a
        // load still running for this view.
        imageView.setTag(R.id.avatar_url, url);
        // LruCache counts entries by default, so the cache keeps the 64 most recently used
        // pictures.
        Bitmap known = url == null ? null : PICTURES.get(url);
        if (known != null) {
            imageView.setImageBitmap(known);
            return;
        }
        imageView.setImageDrawable(defaultDrawable);
        if (url == null) {
            return;
        }
        // Each miss starts its own thread, so two views asking for the same address both fetch it
        // until one result is cached.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream inputStream = new URL(url).openStream()) {
                // decodeStream returns null for data that is not an image, and the null check
                // below then drops it.
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                PokerLog.e(TAG, "Cannot read the picture " + url);
            }
            if (bitmap == null) {
                return;
            }
            Bitmap picture = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The cache is filled and the view updated only on the main thread.
                PICTURES.put(url, picture);
                // A view given another address in the meantime has a different tag, so this result
                // is cached but not shown on it.
                if (url.equals(imageView.getTag(R.id.avatar_url))) {
                    imageView.setImageBitmap(picture);
                }
            });
        }).start();
    }

    /**
     * Lets the player pick a picture; the result comes back to the activity's onActivityResult
     * with requestCode.
     */
    public static void openImagePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The image MIME type limits the chooser to apps that return pictures; a null title uses
        // the system's default chooser text.
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /**
     * The picture picked through openImagePicker, or null when it cannot be read.
     */
    public static Bitmap getImageFromIntent(Context context, Intent data) {
        // A cancelled pick delivers a null intent or no URI, and both give null.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException | SecurityException e) {
            PokerLog.e(TAG, "Cannot read the picked image: " + uri);
            return null;
        }
    }
}

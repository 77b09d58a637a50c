package com.melsaro.mobilepoker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images of players and of the table: avatars, pictures stored on the device, and picking a
 * picture from the gallery.
 */
public final class ImageUtil {

    private static final String TAG = ImageUtil.class.getSimpleName();

    private ImageUtil() {
    }

    /**
     * Shows the avatar drawable; avatars kept on the avatar server (serverUrl + avatar) are not
     * downloaded, so the default avatar stands in for them.
     */
    public static void setAvatarImage(String avatar, String serverUrl, ImageView imageView, Drawable defaultDrawable) {
        imageView.setImageDrawable(defaultDrawable);
    }

    /**
     * Shows the picture stored at imagePath; the view keeps its image when there is none there.
     */
    public static void setImage(ImageView imageView, String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Lets the player pick a picture; the result comes back to the activity's onActivityResult
     * with requestCode.
     */
    public static void openImagePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /**
     * The picture picked through openImagePicker, or null when it cannot be read.
     */
    public static Bitmap getImageFromIntent(Context context, Intent data) {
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

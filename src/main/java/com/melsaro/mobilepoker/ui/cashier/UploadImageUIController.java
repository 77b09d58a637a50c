/*
 * Sends two picked images to the server. Each Uri is read whole into memory through the content
 * resolver and Base64 encoded without line breaks, and both go in one ImageUploadRequest. If
 * either image can't be read, nothing is sent, the error is logged and a toast is shown. The Null
 * subclass ignores uploads.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.requests.ImageUploadRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Uploads the two identity images picked on the verify tab: reads both files and sends them,
 * Base64 encoded, in one request. The server answers with a new member status.
 */
public class UploadImageUIController {
    private static final String TAG = "UploadImageUIController";
    private static final int BUFFER_SIZE = 8192;

    private final StockActivity stockActivity;

    public UploadImageUIController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
    }

    public void startImageUpload(Uri image1, Uri image2) {
        try {
            // Both images are read before sending, so a failure on the second sends neither.
            stockActivity.sendMessage(ImageUploadRequest.create(readBase64(image1), readBase64(image2)));
        } catch (IOException e) {
            PokerLog.e(TAG, e.toString());
            PokerToast.showToast(stockActivity, stockActivity.getString(R.string.image_read_error), Toast.LENGTH_SHORT);
        }
    }

    private String readBase64(Uri image) throws IOException {
        try (InputStream in = stockActivity.getContentResolver().openInputStream(image)) {
            // A null stream is turned into an IOException, so startImageUpload reports it like any
            // read error.
            if (in == null) {
                throw new IOException("Cannot open " + image);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the stream;
            // a 20000-byte image, for example, needs at least three reads, such as 8192, 8192 and
            // 3616.
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // NO_WRAP keeps the encoded text on one line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }

    /**
     * Stands in before the fragment's controllers exist; uploads nothing.
     */
    public static class Null extends UploadImageUIController {
        public Null() {
            // Passes no activity, since the override never uses it.
            super(null);
        }

        @Override
        public void startImageUpload(Uri image1, Uri image2) {
        }
    }
}

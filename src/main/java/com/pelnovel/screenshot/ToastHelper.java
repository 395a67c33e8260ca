/*
 * Shows a toast with the given message and, when a screenshot is passed, a square thumbnail of it
 * placed in front of the text.
 */
package com.pelnovel.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

class ToastHelper {

    static void showToast(Context context, Bitmap screenshot, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);

        if (screenshot != null) {
            // Assumes the default toast view is a LinearLayout; horizontal orientation lays the
            // image and the text side by side.
            LinearLayout toastView = (LinearLayout) toast.getView();
            toastView.setOrientation(LinearLayout.HORIZONTAL);

            final ImageView screenshotView = new ImageView(context);
            final int toastHeight = 60;
            // Converts 60 density-independent pixels to physical pixels, for example 120 px at
            // density 2.0.
            final int pixelSize = Math.round(toastHeight * context.getResources().getDisplayMetrics().density);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixelSize, pixelSize);
            screenshotView.setLayoutParams(params);
            screenshotView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            screenshotView.setImageBitmap(screenshot);

            // Index 0 puts the thumbnail before the message text.
            toastView.addView(screenshotView, 0);
        }

        toast.show();
    }
}

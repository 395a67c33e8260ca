/*
 * Tests the GIF screen. It draws the GIF view into a 48x48 bitmap, decoded through ShadowMovie,
 * checks the centre pixel, then taps the view and checks the copied content URI and the toast.
 */
package com.galdeto.emoly.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galdeto.emoly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestGifTest
{
    @Test
    public void gifScreenDrawsTheGifAndCopiesItsUri()
    {
        TestGif activity = Robolectric.setupActivity(TestGif.class);
        shadowOf(Looper.getMainLooper()).idle();
        View gif = activity.findViewById(R.id.GIFSingle);

        // Drawing into a canvas of its own checks what the view renders, independent of the
        // window's layout.
        Bitmap screen = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        gif.draw(new Canvas(screen));
        // The pixel at (24, 24) must equal this exact opaque ARGB value.
        assertEquals(0xFFF57C00, screen.getPixel(24, 24));

        gif.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts a content URI for the drawable into the clip, not text.
        assertEquals("content://com.galdeto.emoly/drawable/table_flip_emoticon.gif", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
        assertEquals("Emoly has been copied to clipboard!", ShadowToast.getTextOfLatestToast());
    }
}

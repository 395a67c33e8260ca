/*
 * Decodes GIFs with javax.imageio so Movie works under Robolectric. Each frame is painted over the
 * frames composed before it, so GIF disposal methods are not applied, which Android's own decoder
 * does.
 */
package com.galdeto.emoly.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Element;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * Robolectric shadow of android.graphics.Movie, which has no GIF decoder under Robolectric. It
 * decodes the GIF with javax.imageio: each frame is laid over the one before it at its offset,
 * its delay ends it, and draw puts the frame for the set time on the canvas.
 */
@Implements(Movie.class)
public class ShadowMovie
{
    private BufferedImage[] frames;
    private int[] frameEnds;
    private int time;

    @Implementation
    protected static Movie decodeStream(InputStream is)
    {
        try {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(ImageIO.createImageInputStream(is));
            Element screen = child((IIOMetadataNode) reader.getStreamMetadata()
                    .getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
            BufferedImage composed = new BufferedImage(number(screen, "logicalScreenWidth"),
                    number(screen, "logicalScreenHeight"), BufferedImage.TYPE_INT_ARGB);
            int count = reader.getNumImages(true);
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
            ShadowMovie shadow = Shadow.extract(movie);
            shadow.frames = new BufferedImage[count];
            shadow.frameEnds = new int[count];
            int end = 0;
            for (int i = 0; i < count; i++) {
                IIOMetadataNode frame = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                Element descriptor = child(frame, "ImageDescriptor");
                Graphics2D graphics = composed.createGraphics();
                graphics.drawImage(reader.read(i), number(descriptor, "imageLeftPosition"), number(descriptor, "imageTopPosition"), null);
                graphics.dispose();
                shadow.frames[i] = new BufferedImage(composed.getColorModel(), composed.copyData(null), false, null);
                Element control = child(frame, "GraphicControlExtension");
                end += control == null ? 0 : 10 * number(control, "delayTime");
                shadow.frameEnds[i] = end;
            }
            return count == 0 ? null : movie;
        } catch (IOException e) {
            return null;
        }
    }

    private static Element child(IIOMetadataNode node, String name)
    {
        return (Element) node.getElementsByTagName(name).item(0);
    }

    private static int number(Element element, String attribute)
    {
        return Integer.parseInt(element.getAttribute(attribute));
    }

    @Implementation
    protected int width()
    {
        return frames[0].getWidth();
    }

    @Implementation
    protected int height()
    {
        return frames[0].getHeight();
    }

    @Implementation
    protected int duration()
    {
        return frameEnds[frameEnds.length - 1];
    }

    /**
     * Keeps the time as given and always returns true. Android's Movie instead clamps the time to
     * the duration and returns whether the frame changed.
     */
    @Implementation
    protected boolean setTime(int relativeMilliseconds)
    {
        time = relativeMilliseconds;
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y)
    {
        int i = 0;
        while (i < frames.length - 1 && time >= frameEnds[i]) {
            i++;
        }
        BufferedImage frame = frames[i];
        int[] pixels = frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth());
        canvas.drawBitmap(Bitmap.createBitmap(pixels, frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888), x, y, null);
    }
}

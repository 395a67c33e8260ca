/*
 * A view that loops one fixed animation. Each constructor decodes the raw resource
 * table_flip_emoticon into a Movie and records its length in milliseconds. onDraw picks the frame
 * from the uptime elapsed since the first draw, then invalidates, so the view keeps redrawing
 * itself.
 */
package com.galdeto.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.galdeto.emoly.R;

import java.io.IOException;
import java.io.InputStream;

public class GIFView extends View
{
    private InputStream is;
    private Movie movie;
    private long duration;
    private Context context;

    public GIFView(Context context){
        super(context);
        this.context = context;
        is = getResources().openRawResource(R.drawable.table_flip_emoticon);
        movie = Movie.decodeStream(is);
        // The Movie has been decoded by this point, so the stream is closed and any error on
        // closing is ignored.
        try { is.close(); } catch (IOException e) { }
        duration = movie.duration();
    }
    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        is=getResources().openRawResource(R.drawable.table_flip_emoticon);
        movie=Movie.decodeStream(is);
        try { is.close(); } catch (IOException e) { }
        duration = movie.duration();
    }
    public GIFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        is=getResources().openRawResource(R.drawable.table_flip_emoticon);
        movie=Movie.decodeStream(is);
        try { is.close(); } catch (IOException e) { }
        duration = movie.duration();
    }

    private long moviestart;

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        long now=SystemClock.uptimeMillis();

        Paint p = new Paint();
        p.setAntiAlias(true);

        // A value of zero means no frame has been drawn yet, so the first draw fixes the start
        // time.
        if (moviestart == 0) { // first time
            moviestart = now;
        }

        // For example, a start at 1000, now at 3500 and a duration of 2000 give 2500 % 2000 = 500,
        // which is 500 ms into the loop. A duration of 0 makes this modulo throw
        // ArithmeticException.
        int relTime = (int)((now - moviestart) % duration);
        movie.setTime(relTime);
        movie.draw(canvas, 0, 0);
        // This schedules the next onDraw, which is what makes the animation keep playing.
        invalidate();
    }
}

/*
 * Shows one GIF view that, when tapped, puts a content URI for a GIF drawable on the clipboard and
 * shows a toast; a Flurry session runs between onStart and onStop.
 */
package com.galdeto.emoly.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galdeto.emoly.R;
import com.galdeto.emoly.application.BaseActivity;
import com.galdeto.emoly.application.EmolyConst;
import com.galdeto.gif.GIFView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;

public class TestGif extends BaseActivity implements View.OnClickListener {

	private GIFView imageView;
	private AdView adView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_gif);
        GIFView gifView = findViewById(R.id.GIFSingle);
        gifView.setOnClickListener(this);
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Flurry
		FlurryAgent.onStartSession(this, EmolyConst.flurryAPI);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Flurry
		FlurryAgent.onEndSession(this);
	}
	
    @Override
	public void onDestroy() {
		if (adView != null) adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the GIF view registers this activity as its click listener, so only that id is
		// handled; other ids fall through.
		switch(v.getId()) {
		case R.id.GIFSingle:
			// Copies URI to clipboard.
			Uri mUri = Uri.parse("content://com.galdeto.emoly/drawable/table_flip_emoticon.gif");
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// ClipData.newUri uses the content resolver to look up the URI's MIME types for the
			// clip description, so the provider behind that authority is queried here.
			ClipData clip = ClipData.newUri(getContentResolver(), "label", mUri);
			clipboard.setPrimaryClip(clip);
			Toast.makeText(this, "Emoly has been copied to clipboard!", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
}

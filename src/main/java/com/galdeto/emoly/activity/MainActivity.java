/*
 * Home screen: lists the category names from R.array.menu_list and opens EmolyList for the tapped
 * one, passing the name as the "category" extra. onCreate also fills the static random_array with
 * every category's emoticons joined in category order, and the static categories array that
 * EmolyList matches against. The options menu offers a share action, which turns an HTML message
 * into plain text for a text/plain share intent, and an about screen. Analytics sessions and the
 * banner follow the same onStart, onStop and onDestroy pattern as EmolyList.
 */
package com.galdeto.emoly.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galdeto.emoly.R;
import com.galdeto.emoly.adapter.ListTextAdapter;
import com.galdeto.emoly.application.BaseActivity;
import com.galdeto.emoly.application.EmolyConst;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;
import com.tjeannin.apprate.AppRate;

@SuppressWarnings("unused")
public class MainActivity extends BaseActivity {

	// Ads Banner
	private AdView adView;
	private RecyclerView listView;
	/**
	 * Filled in onCreate; EmolyList reads categories, and fills them itself when it starts in a
	 * process where this activity never ran.
	 */
	public static String[] random_array;
	/**
	 * Index order here must agree with the order of EmolyList's branches, which map categories[0]
	 * to table flipping through categories[9] to symbols.
	 */
	public static String[] categories;
	private boolean adsDisabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (adsDisabled) {
			setContentView(R.layout.activity_main_wo_ads);
		} else {
			setContentView(R.layout.activity_main);

			adView = findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			//Initalise Inmobi Ads
			InMobi.initialize(this, EmolyConst.inmobiAPI);
		}

		// Rating
		new AppRate(this).setMinLaunchesUntilPrompt(7L).setShowIfAppHasCrashed(false).init();

		// Read in the same order as the categories, so random_array keeps emoticons grouped by
		// category, table flipping first.
		String[] mTable = getResources().getStringArray(R.array.table_flipping);
		String[] mHappy = getResources().getStringArray(R.array.happy);
		String[] mCute = getResources().getStringArray(R.array.cute);
		String[] mGreetings = getResources().getStringArray(R.array.greetings);
		String[] mShocked = getResources().getStringArray(R.array.shocked);
		String[] mRage = getResources().getStringArray(R.array.rage);
		String[] mWhatever = getResources().getStringArray(R.array.whatever);
		String[] mAnimals = getResources().getStringArray(R.array.animals);
		String[] mOthers = getResources().getStringArray(R.array.others);
		String[] mSymbols = getResources().getStringArray(R.array.symbols);

		// combine all arrays into one
		random_array = concat(mTable, mHappy);
		// Each concat returns a new array, so the nine calls copy the growing prefix again each
		// time; with arrays of 5 and 3 entries the first call yields 8 entries, table flipping
		// first.
		random_array = concat(random_array, mCute);
		random_array = concat(random_array, mGreetings);
		random_array = concat(random_array, mShocked);
		random_array = concat(random_array, mRage);
		random_array = concat(random_array, mWhatever);
		random_array = concat(random_array, mAnimals);
		random_array = concat(random_array, mOthers);
		random_array = concat(random_array, mSymbols);

		// Set up category list
		categories = new String[9];
		// The array's length is whatever menu_list holds.
		categories = getResources().getStringArray(R.array.menu_list);

		listView = findViewById(R.id.listView1);
		listView.setHasFixedSize(true);

        final LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(llm);
        ListTextAdapter adapter = new ListTextAdapter(this, categories);
        adapter.SetOnItemClickListener(new ListTextAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(View v, int position) {
                  // Open Intent To Particular Category
                 // Direct to full list view
                 Intent intent = new Intent(MainActivity.this, EmolyList.class);
                 // The extra is the displayed name itself, which EmolyList compares with equals
                 // against the same array.
                 intent.putExtra("category", categories[position]);

                 // Launch activity with transition for Android 5+
                 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                     // Scene transitions exist from Android 5.0 (API 21), so older versions start
                     // the activity without options.
                     startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(MainActivity.this).toBundle());
                 }else {
                     startActivity(intent);
                 }
             }
        });
        listView.setAdapter(adapter);
    }


	@Override
	protected void onStart() {
		super.onStart();
		// Flurry
		FlurryAgent.onStartSession(this, EmolyConst.flurryAPI);
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Flurry
		FlurryAgent.onEndSession(this);
		EasyTracker.getInstance(this).activityStop(this);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (!adsDisabled) {

		}
	}

    @Override
	public void onDestroy() {
		if (!adsDisabled && adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		//Inflate the Share Menu.
		getMenuInflater().inflate(R.menu.share_menu, menu);
		// Returning true makes the inflated share menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Starts true so the share and info cases report the item as handled; only the default
		// case takes the superclass result.
		boolean status = true;
		switch (item.getItemId()){
			case R.id.menu_item_share:{
				shareHtmlContent();
				break;
			}
			case R.id.menu_item_info:{
				Intent intent = new Intent(MainActivity.this, AboutActivity.class);
				startActivity(intent);
				break;
			}
			default:
				status = super.onOptionsItemSelected(item);
		}
		return status;
	}

	public void shareHtmlContent() {
		// Format string whose %1$s is replaced by the message below; it must contain no other %
		// sequences, since String.format would try to read them as placeholders.
		String tempString = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"
				+ "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/></head><body>%1$s</body></html>";
		StringBuffer shareBuffer = new StringBuffer();

		shareBuffer.append("<p>");
		shareBuffer.append(getString(R.string.share_title));
		shareBuffer.append("</p>");

		shareBuffer.append("<p>");
		shareBuffer.append(getString(R.string.share_title_message));
		shareBuffer.append("</p>");

		shareBuffer.append("<br><a href=\"");
		shareBuffer.append(getString(R.string.share_link));
		shareBuffer.append("\">");
		// The link is repeated as visible text because Html.fromHtml(...).toString() keeps only
		// text, dropping the href attribute; without it the shared message would lose the URL.
		shareBuffer.append(getString(R.string.share_download_link) + "<br><br>" + getString(R.string.share_link));
		shareBuffer.append("</a><br>");

		String shareHtmlText= String.format(tempString, shareBuffer.toString());
		// The template only wraps the message for parsing; the <p> and <br> tags turn into line
		// breaks in the plain text that is shared.
		String shareText= Html.fromHtml(shareHtmlText).toString();

		Intent shareIntent= ShareCompat.IntentBuilder.from(this)
				.setType("text/plain")
				.setText(shareText)
				.getIntent();

		startActivity(shareIntent);
	}

	/**
	 * Returns a new array with A's entries followed by B's; neither input is changed, and a null
	 * argument throws NullPointerException on .length. Example: {"a","b"} and {"c"} give
	 * {"a","b","c"}.
	 */
	private String[] concat(String[] A, String[] B) {
		int aLen = A.length;
		int bLen = B.length;
		String[] C = new String[aLen + bLen];
		System.arraycopy(A, 0, C, 0, aLen);
		System.arraycopy(B, 0, C, aLen, bLen);
		return C;
	}
}

/*
 * Shows the emoticons of one category, picked by the "category" intent extra, as a vertical list
 * whose rows copy their emoticon to the clipboard when tapped. onCreate matches the extra against
 * the shared MainActivity.categories array and loads the matching pair of parallel string arrays,
 * emoticons and their captions. It wraps each pair in an Emoly, flags chosen index ranges as new,
 * and hands the list to ListHeaderAdapter. The tap listener indexes the same storeEmoly list, so
 * list order and adapter positions must agree. Flurry and EasyTracker sessions open in onStart and
 * close in onStop, and the banner is released in onDestroy.
 */
package com.galdeto.emoly.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galdeto.emoly.R;
import com.galdeto.emoly.adapter.ListHeaderAdapter;
import com.galdeto.emoly.application.BaseActivity;
import com.galdeto.emoly.application.EmolyConst;
import com.galdeto.emoly.objects.Emoly;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.inmobi.commons.InMobi;

import java.util.ArrayList;

public class EmolyList extends BaseActivity {
	private RecyclerView listView;
	private String[] emoly;
	private String[] title;
	/**
	 * Rows in display order; the click listener uses the adapter position as an index here, so
	 * entries must be added in the same order the adapter shows them.
	 */
	private ArrayList<Emoly> storeEmoly;
	private AdView adView;
	/**
	 * Chooses the layout: when false the banner layout is used and must contain R.id.adView; when
	 * true adView stays null, which onDestroy checks for.
	 */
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

		// The up arrow this enables is handled by the android.R.id.home case in
		// onOptionsItemSelected.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		storeEmoly = new ArrayList<>();

		String category = getIntent().getStringExtra("category");
		// The extra must be non-null and match an entry of MainActivity.categories, which
		// MainActivity fills in its own onCreate, and this screen fills when restored in a new
		// process; a null extra throws here, and an unmatched one leaves the list empty.
		if (MainActivity.categories == null) {
			MainActivity.categories = getResources().getStringArray(R.array.menu_list);
		}
		// Branches are tried in index order and each test reads the next categories entry, so an
		// extra that matches nothing reads indexes 0 through 9 and needs menu_list to hold at
		// least ten entries; with fewer, it throws ArrayIndexOutOfBoundsException instead of
		// leaving the list empty.
		if (category.equals(MainActivity.categories[0])) {
			getActionBar().setTitle(MainActivity.categories[0]);
			emoly = getResources().getStringArray(R.array.table_flipping);
			title = getResources().getStringArray(R.array.table_flipping_text);
			// The loop runs over the emoticon array and reads title[i], so every _text array must
			// be at least as long as its emoticon array; extra captions are ignored, missing ones
			// throw.
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
				storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Table Flipping\" Screen");
		} else if (category.equals(MainActivity.categories[1])) {
			getActionBar().setTitle(MainActivity.categories[1]);
			emoly = getResources().getStringArray(R.array.happy);
			title = getResources().getStringArray(R.array.happy_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
				// Every Happy entry is flagged new, unlike the ranged flags in other categories.
				emoly_obj.setNew_emoly(true);
				storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Happy\" Screen");
		} else if (category.equals(MainActivity.categories[2])) {
			getActionBar().setTitle(MainActivity.categories[2]);
			emoly = getResources().getStringArray(R.array.cute);
			title = getResources().getStringArray(R.array.cute_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
                // Inclusive range: indexes 14 to 19 give six flagged entries, or fewer if the
                // array is shorter; with 16 emoticons only 14 and 15 are flagged.
                if (i >= 14 && i <= 19) {
                    emoly_obj.setNew_emoly(true);
				}
                storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Cute\" Screen");
		} else if (category.equals(MainActivity.categories[3])) {
			getActionBar().setTitle(MainActivity.categories[3]);
			emoly = getResources().getStringArray(R.array.greetings);
			title = getResources().getStringArray(R.array.greetings_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
                // Inclusive, so three entries are flagged: 11, 12 and 13.
                if (i >= 11 && i <= 13) {
                    emoly_obj.setNew_emoly(true);
				}
                storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Greetings\" Screen");
		} else if (category.equals(MainActivity.categories[4])) {
			getActionBar().setTitle(MainActivity.categories[4]);
			emoly = getResources().getStringArray(R.array.shocked);
			title = getResources().getStringArray(R.array.shocked_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
                storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Shocked\" Screen");
		} else if (category.equals(MainActivity.categories[5])) {
			getActionBar().setTitle(MainActivity.categories[5]);
			emoly = getResources().getStringArray(R.array.rage);
			title = getResources().getStringArray(R.array.rage_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
                // Flags 15, 16 and 17; a shorter array flags fewer without error.
                if (i >= 15 && i <= 17) {
                    emoly_obj.setNew_emoly(true);
				}
                storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Rage\" Screen");
		} else if (category.equals(MainActivity.categories[6])) {
			getActionBar().setTitle(MainActivity.categories[6]);
			emoly = getResources().getStringArray(R.array.whatever);
			title = getResources().getStringArray(R.array.whatever_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
                // Flags eight entries, indexes 3 through 10 inclusive.
                if (i >= 3 && i <= 10) {
                    emoly_obj.setNew_emoly(true);
				}
                storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Whatever\" Screen");
		} else if (category.equals(MainActivity.categories[7])) {
			getActionBar().setTitle(MainActivity.categories[7]);
			emoly = getResources().getStringArray(R.array.animals);
			title = getResources().getStringArray(R.array.animals_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
				storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Animals\" Screen");
		} else if (category.equals(MainActivity.categories[8])) {
			getActionBar().setTitle(MainActivity.categories[8]);
			emoly = getResources().getStringArray(R.array.others);
			title = getResources().getStringArray(R.array.others_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
				storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Others\" Screen");
		} else if (category.equals(MainActivity.categories[9])) {
			getActionBar().setTitle(MainActivity.categories[9]);
			emoly = getResources().getStringArray(R.array.symbols);
			title = getResources().getStringArray(R.array.symbols_text);
			for (int i = 0; i < emoly.length; i++) {
				Emoly emoly_obj = new Emoly();
				emoly_obj.setEmoticon(emoly[i]);
				emoly_obj.setText(title[i]);
				storeEmoly.add(emoly_obj);
			}
			FlurryAgent.logEvent("Go to \"Symbols\" Screen");
		}
		
		// R.id.listView1 must exist in both layouts chosen above.
		listView = findViewById(R.id.listView1);
		listView.setHasFixedSize(true);

		final LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(llm);
		ListHeaderAdapter adapter = new ListHeaderAdapter(this);

        // The position the adapter passes in is used directly as the storeEmoly index.
        adapter.SetOnItemClickListener(new ListHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //copy emoticon to clipboard, decoded from its HTML text as the row shows it
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // For example, an emoticon stored as "&lt;(^_^)&gt;" is placed on the clipboard as
                // "<(^_^)>".
                ClipData clip = ClipData.newPlainText("label", Html.fromHtml(storeEmoly.get(position).getEmoticon()).toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(EmolyList.this, "Emoly has been copied to clipboard!", Toast.LENGTH_SHORT).show();
                // The event name uses the raw stored string, not the decoded one copied above.
                FlurryAgent.logEvent(storeEmoly.get(position).getEmoticon() + "has been clicked");

            }
        });
        listView.setAdapter(adapter);
        // The adapter's count and data both come from storeEmoly, so its rows line up with the
        // list the click listener indexes.
        adapter.setCount(storeEmoly.size());
        adapter.setArray(storeEmoly);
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
		// adView is set only in the ad branch of onCreate, hence the null check; the banner is
		// destroyed before the superclass teardown.
		if (!adsDisabled && adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			// navigateUpFromSameTask needs a parent activity declared for this activity, and
			// throws when none is declared.
			NavUtils.navigateUpFromSameTask(this);
			status = true;
			break;
		default:
			status = super.onOptionsItemSelected(item);
		}
		return status;
	}
}

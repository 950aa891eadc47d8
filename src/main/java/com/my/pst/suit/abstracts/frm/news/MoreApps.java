/*
 * Lists other apps in a grid that GridviewAdapter builds from the name and image arrays. Tapping a
 * cell opens the store link at the same index when BannerAndFullAD.isNetworkAvailable reports a
 * connection; otherwise a short toast is shown.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

// Shown when the editor is left: more apps to get; back leaves the app
public class MoreApps extends Activity {
	/**
	 * The three arrays are parallel, so entry i in each describes the same app. They must stay the
	 * same length, because the grid's position indexes appLinks directly.
	 */
	String[] appNames = { "Six Pack Photo Suit", "Lady Nature Photo Frame",
			"Birthday Photo Frame" };
	int[] appImages = { R.drawable.more_app1, R.drawable.more_app3,
			R.drawable.more_app5 };
	String[] appLinks = {
			"https://play.google.com/store/apps/details?id=com.my.pst.suit.sixpk.renw.news",
			"https://play.google.com/store/apps/details?id=com.my.pst.suit.lady.nature.frm.news",
			"https://play.google.com/store/apps/details?id=com.my.pst.suit.birthday.frm.news" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps);
		GridView grid = (GridView) findViewById(R.id.moreAppsGrid);
		grid.setAdapter(new GridviewAdapter(this, appNames, appImages));
		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (BannerAndFullAD.isNetworkAvailable(MoreApps.this)) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					// The position equals the cell index: tapping the second cell (position 1)
					// opens the second link.
					i.setData(Uri.parse(appLinks[position]));
					startActivity(i);
				} else {
					Toast.makeText(MoreApps.this, "No Internet", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}

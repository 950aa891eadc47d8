/*
 * Shows a full-screen launch screen with a start button, a privacy-policy button and a grid of
 * entries, each of which opens a link in an external viewer. onCreate sets up the window, wires
 * the two buttons, fills the static list through fill_with_data, hands that list to MoreAppAdapter
 * and sizes the grid into two rows. A grid tap first asks isonline whether a network is connected,
 * then opens the entry at the tapped position or shows a toast. The start button replaces this
 * screen with MainActivity.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class StartApps extends AppCompatActivity{
	ImageView iv_start,iv_pp;
	/**
	 * Static, so it outlives a single instance of this activity and is reassigned on each
	 * onCreate; the grid click handler reads it by position, so its order must match the list
	 * given to the adapter.
	 */
	public static List<Data>data;
	 GridView grid;
	 MoreAppAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, which is why this runs
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		        WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.startapp);
		
		iv_start=(ImageView)findViewById(R.id.iv_start);
		iv_pp=(ImageView)findViewById(R.id.iv_pp);
		iv_start.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(),MainActivity.class);
				startActivity(i);
				// Removes this screen from the back stack, so pressing back in MainActivity does
				// not return here.
				finish();
			}
		});
		iv_pp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike grid taps, this opens with no connectivity check; the system picks an app
				// that handles ACTION_VIEW for the parsed URI.
				String url = "https://privacy.example/privacy-policy/";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		// fill_with_data also assigns the static field itself, so this stores the same new list a
		// second time.
		data = fill_with_data();

		grid = (GridView) findViewById(R.id.startappgrid);
		adapter = new MoreAppAdapter(this,data);
		grid.setAdapter(adapter);
		// Lay the apps out in two rows
		double d=(double)data.size()/2;
		// With the 27 entries below, 27/2 = 13.5 rounds up to 14 columns, so the first row holds
		// 14 items and the second holds 13; an empty list would give 0 columns.
		int COLCOUNT=(int) Math.ceil(d);
		grid.setNumColumns(COLCOUNT);
		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the network state is checked here; the tapped position is used directly as
				// an index into data.
				if(isonline()){
						Intent i = new Intent(Intent.ACTION_VIEW);
						// The tapped entry's text value is parsed as the URI to view.
						i.setData(Uri.parse(data.get(position).getTxt()));
						startActivity(i);
				}else{
					Toast.makeText(StartApps.this, "No Internet", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Builds a new list on each call, replacing whatever the static field held, in the order the
	 * grid shows it; adding or removing entries changes the column count worked out in onCreate.
	 */
	public List<Data> fill_with_data() {
	
		data = new ArrayList<Data>();
		data.add(new Data(R.drawable.app1,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.sixpk.renw.news"
				));
		data.add(new Data(R.drawable.app2,
				"https://play.google.com/store/apps/details?id=com.love.story.beautiful.truelove.pstr"

				));
		data.add(new Data(R.drawable.app3,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.lady.nature.frm.news"
				));
		data.add(new Data(R.drawable.app4,
				"https://play.google.com/store/apps/details?id=com.frntlnk.firstpro.single.bdy.bst.pstr"
				));
		data.add(new Data(R.drawable.app5,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.birthday.frm.news"
				));
		data.add(new Data(R.drawable.app6,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.book.frm.news"
				));
		data.add(new Data(R.drawable.app7,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.police.news"
				));
		data.add(new Data(R.drawable.app8,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.waterfall.frm.news"
				));
		data.add(new Data(R.drawable.app9,
				"https://play.google.com/store/apps/details?id=com.bedroom.photo.editor.frame.best.pstr"
				));
		data.add(new Data(R.drawable.app10,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.forest.frm.news"
				));
		data.add(new Data(R.drawable.app11,
				"https://play.google.com/store/apps/details?id=com.secure.best.applock.secret"
				));
		data.add(new Data(R.drawable.app12,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.blazer.news"
				));
		data.add(new Data(R.drawable.app13,
				"https://play.google.com/store/apps/details?id=com.diamond.photo.transparent.frm.news"
				));
		data.add(new Data(R.drawable.app14,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.shervani.news"
				));
		data.add(new Data(R.drawable.app15,
				"https://play.google.com/store/apps/details?id=com.secure.lock.applock.secret"
				));
		data.add(new Data(R.drawable.app16,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.bdybldr.renw.news"
				));
		data.add(new Data(R.drawable.app17,
				"https://play.google.com/store/apps/details?id=com.car.photo.transparent.frm.news"
				));
		data.add(new Data(R.drawable.app18,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.wedding.saree.news"
				));
		data.add(new Data(R.drawable.app19,
				"https://play.google.com/store/apps/details?id=com.jungle.climb.bike.pstr"
				));
		data.add(new Data(R.drawable.app20,
				"https://play.google.com/store/apps/details?id=com.bill.board.transparent.frm.news"
				));
		data.add(new Data(R.drawable.app21,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.abstracts.frm.news"
				));
		data.add(new Data(R.drawable.app22,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.lady.popularplace.frm.news"
				));
		data.add(new Data(R.drawable.app23,
				"https://play.google.com/store/apps/details?id=com.my.pht.frm.flwr.spl.uniquefrm.pstr"
				));
		data.add(new Data(R.drawable.app24,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.beach.frm.news"
				));
		data.add(new Data(R.drawable.app25,
				"https://play.google.com/store/apps/details?id=com.free.rain.photo.editor.frm.pstr"
				));
		data.add(new Data(R.drawable.app26,
				"https://play.google.com/store/apps/details?id=com.my.pst.suit.transparent.frm.news"
				));
		data.add(new Data(R.drawable.app27,
				"https://play.google.com/store/apps/details?id=com.myefrt.bst.love.pht.king.pstr"
				));
		
		return data;
	}
/**
 * Reports true only when an active network exists and is both available and connected; when there
 * is no active network the && stops at the null test, so the later calls are never made and the
 * result stays false.
 */
private boolean isonline() {
    	boolean connected=false;
    	 ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
         if (conMgr.getActiveNetworkInfo() != null
                 && conMgr.getActiveNetworkInfo().isAvailable()
                 && conMgr.getActiveNetworkInfo().isConnected()) {
             
         	connected=true;
         }else{
         	connected=false;
         }
         return connected;
	}
}

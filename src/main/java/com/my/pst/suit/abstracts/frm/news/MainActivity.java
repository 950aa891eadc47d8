/*
 * Lets the user compose a picture: a photo from the camera or gallery is scaled to the size of the
 * mainFRM container and shown under a decorative frame image, and stickers and draggable text are
 * stacked on top as extra children of that same FrameLayout. One onClick dispatcher shows or hides
 * the bottom gallery strip and the ad bar, and swaps in a frame, effect or sticker adapter with
 * its own item handler. The scaled photo is kept in Constants.MAIN_IMAGE_BITMAP, and effects,
 * stickers, save and share all require it to be set. Effects run on a worker thread and return
 * through a Handler. Save and share snapshot the container on the UI thread and write the file in
 * an AsyncTask.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class MainActivity extends Activity implements OnClickListener {
	/**
	 * Offset between the finger's raw screen position and a text view's left and top margins. It
	 * is set on ACTION_DOWN and read on ACTION_MOVE, and one pair serves every added text view,
	 * holding whichever view was touched last.
	 */
	private int _xDelta;
	private int _yDelta;
	FrameLayout adBar;
	Button pickFrameBTN, pickImageBTN, effectBTN, otherObjectBTN, textBTN,
			undoBTN;
	ImageView shareIconIMG, saveIconIMG, frameIMG;
	TouchImageView mainIMG;
	FrameLayout mainFRM;
	Gallery galleryAll;
	LinearLayout gallaryLayout;
	/**
	 * Shared by the share and save tasks. Each task creates a new dialog here in onPreExecute and
	 * dismisses it in onPostExecute.
	 */
	ProgressDialog progressDialog;
	InterstitialAd interstitialAd;
	ProgressDialog effectprogress;
	/**
	 * Written by the effect worker thread and read by handler on the UI thread once the worker's
	 * message arrives.
	 */
	Bitmap effectbmp;
	Appnext appnext;
	Handler adLoadedHandler;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		MyCustomGCM.myGCM(this, "pakaBBPF", "Bill Board Photo Frame(PAKA)");
		BannerAndFullAD.loadFullAD(getApplicationContext());
		findViewId(this);
		// Starts with the first frame so the overlay is never empty before the user picks one.
		frameIMG.setImageResource(FrameGalleryAdapter.frameCollection[0]);
		// The banner is only requested when a connected network exists at creation time.
		if (isNetworkAvailable())	
		    LoadBannerAd(adBar);
		// CC.flag works as a one-shot switch: the preloaded full-screen ad is shown once and the
		// flag is cleared, so later creations of this activity skip it.
		if (CC.flag) {
			BannerAndFullAD.showLoadedFullAD(getApplicationContext());
			CC.flag = false;	
		}
	}

	// finding ids and set their listeners
	private void findViewId(Activity activity) {
		pickFrameBTN = (Button) activity.findViewById(R.id.pickFrameBTN);
		pickFrameBTN.setOnClickListener(this);
		pickImageBTN = (Button) activity.findViewById(R.id.pickImageBTN);
		pickImageBTN.setOnClickListener(this);
		effectBTN = (Button) activity.findViewById(R.id.effectBTN);
		effectBTN.setOnClickListener(this);
		otherObjectBTN = (Button) activity.findViewById(R.id.otherObjectBTN);
		otherObjectBTN.setOnClickListener(this);
		textBTN = (Button) activity.findViewById(R.id.textBTN);
		textBTN.setOnClickListener(this);
		undoBTN = (Button) activity.findViewById(R.id.undoBTN);
		undoBTN.setOnClickListener(this);
		shareIconIMG = (ImageView) activity.findViewById(R.id.shareIconIMG);
		shareIconIMG.setOnClickListener(this);
		saveIconIMG = (ImageView) activity.findViewById(R.id.saveIconIMG);
		saveIconIMG.setOnClickListener(this);
		gallaryLayout = (LinearLayout) activity
				.findViewById(R.id.gallaryLayout);
		galleryAll = (Gallery) activity.findViewById(R.id.galleryAll);
		mainFRM = (FrameLayout) activity.findViewById(R.id.mainFRM);
		frameIMG = (ImageView) activity.findViewById(R.id.frameIMG);
		mainIMG = (TouchImageView) activity.findViewById(R.id.mainIMG);
		adBar = (FrameLayout) findViewById(R.id.adBar);
	}

	@Override
	public void onClick(View v) {
		// Every branch that opens the gallery strip hides adBar, and its item handler shows adBar
		// again, so the two never share the bottom area.
		switch (v.getId()) {
		case R.id.shareIconIMG:
			gallaryLayout.setVisibility(View.GONE);
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Sharing is checked in two steps: first a main image must exist, then a connected
			// network. Each failure gets its own toast.
			if (Constants.MAIN_IMAGE_BITMAP != null) {
				if (cm.getActiveNetworkInfo() != null
						&& cm.getActiveNetworkInfo().isAvailable()
						&& cm.getActiveNetworkInfo().isConnected()) {
					// Counts share taps toward the one-time ad bubble before the share task
					// starts.
					loadStartingAppNext();
					ImageShareTask share = new ImageShareTask();
					share.execute();
				} else
					Toast.makeText(getApplicationContext(),
							"Internet Connection Not Available.",
							Toast.LENGTH_SHORT).show();

			} else
				Toast.makeText(getApplicationContext(), "Set main image..!",
						Toast.LENGTH_SHORT).show();
			break;
		case R.id.saveIconIMG:
			gallaryLayout.setVisibility(View.GONE);
			if (Constants.MAIN_IMAGE_BITMAP != null) {
				ImageSaveTask save = new ImageSaveTask();
				save.execute();
			} else
				Toast.makeText(getApplicationContext(), "Set main image..!",
						Toast.LENGTH_SHORT).show();
			break;
		case R.id.pickFrameBTN:
			adBar.setVisibility(View.GONE);
			gallaryLayout.setVisibility(View.VISIBLE);
			galleryAll.setAdapter(new FrameGalleryAdapter(this));
			galleryAll.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					    // The clicked position indexes FrameGalleryAdapter.frameCollection
					    // directly, so the adapter must list its items in that array's order.
					    frameIMG.setImageResource(FrameGalleryAdapter.frameCollection[position]);	
					    adBar.setVisibility(View.VISIBLE);	
				        gallaryLayout.setVisibility(View.GONE);			
				}
			});
			break;
		case R.id.pickImageBTN:
			adBar.setVisibility(View.VISIBLE);
			gallaryLayout.setVisibility(View.GONE);
			imagePickerDialog();
			break;
		case R.id.effectBTN:
			if (Constants.MAIN_IMAGE_BITMAP != null) {
				adBar.setVisibility(View.GONE);
				gallaryLayout.setVisibility(View.VISIBLE);
				galleryAll.setAdapter(new EffectGalleryAdapter(this,Constants.MAIN_IMAGE_BITMAP));
				galleryAll.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The dialog is shown before the worker starts, and handler dismisses it
						// after the new bitmap is set.
						effectprogress = ProgressDialog.show(MainActivity.this,
								"", "Applying Effect...", true);
						new Thread() {
							@Override
							public void run() {
								super.run();
							    // The effect is always applied to the unaltered scaled photo in
							    // Constants.MAIN_IMAGE_BITMAP, and the result is not stored back
							    // there. Effects therefore do not stack: choosing effect 3 after
							    // effect 1 shows effect 3 on the original photo.
							    effectbmp = EffectGalleryAdapter.giveEffectToBitmap(Constants.MAIN_IMAGE_BITMAP,position);
								Message msg = Message.obtain();
								// handler does not read what, so any message sent to it shows
								// effectbmp.
								msg.what = 1;
								handler.sendMessage(msg);
							}
						}.start();
					}
				});
			} else {
				adBar.setVisibility(View.VISIBLE);
				gallaryLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "Set main image..!",
					Toast.LENGTH_SHORT).show();
			}
				break;
		case R.id.otherObjectBTN:
			if (Constants.MAIN_IMAGE_BITMAP != null) {
				adBar.setVisibility(View.GONE);
				gallaryLayout.setVisibility(View.VISIBLE);
				galleryAll.setAdapter(new StickerGalleryAdapter(this));
				galleryAll.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
						// The sticker is added as the last child of mainFRM, which makes it the
						// first view undo removes.
						addViewInFrame(position);
				        gallaryLayout.setVisibility(View.GONE);		
				        adBar.setVisibility(View.VISIBLE);
					}
				});
			} else {
				adBar.setVisibility(View.VISIBLE);
				gallaryLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "Set main image..!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.textBTN:
			gallaryLayout.setVisibility(View.GONE);
			Intent textIntent = new Intent(getApplicationContext(),
				TextActivity.class);
			// The styled text returns through onActivityResult under Constants.TEXT_REQUST.
			startActivityForResult(textIntent, Constants.TEXT_REQUST);
			break;
		case R.id.undoBTN:
			adBar.setVisibility(View.VISIBLE);
			gallaryLayout.setVisibility(View.GONE);
			// Undo treats the first two children of mainFRM as fixed and removes only views added
			// later, stickers and text alike. Example: with 4 children, index 3, the newest
			// addition, is removed; at 2 children only the toast appears.
			if (mainFRM.getChildCount() > 2)
				mainFRM.removeViewAt(mainFRM.getChildCount() - 1);
			else
				Toast.makeText(getApplicationContext(),
						"Add new sticker to Undo..!", Toast.LENGTH_SHORT)
						.show();
			break;
		}
	}

	/**
	 * Created during field initialization on the main thread, so handleMessage runs on the UI
	 * thread, where touching mainIMG and the dialog is allowed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mainIMG.setImageBitmap(effectbmp);
			effectprogress.dismiss();
		}
	};
	@SuppressLint("InflateParams")
	public void imagePickerDialog() {
		// Offers two sources, camera or gallery. Each button dismisses the dialog before launching
		// its picker, and the result arrives in onActivityResult under its own request code.
		final Dialog pickImageDialog = new Dialog(MainActivity.this);
		pickImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		pickImageDialog.setContentView(R.layout.dialolg_pick_image);
		pickImageDialog.findViewById(R.id.button_camera).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						pickImageDialog.dismiss();
						Intent cameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// Without an output URI extra, the capture activity returns only a small
						// thumbnail in the "data" extra, which is what onActivityResult reads.
						startActivityForResult(cameraIntent, Constants.CAMERA_REQUEST);
					}
				});
		pickImageDialog.findViewById(R.id.button_gallery).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						pickImageDialog.dismiss();
						Intent fileIntent = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(fileIntent, Constants.FILE_REQUEST);
					}
				});
		pickImageDialog.show();
	}

	public void addViewInFrame(int position) {
		// Each sticker becomes its own TouchImageView, so each can be moved separately, and it is
		// stacked above everything already in mainFRM.
		TouchImageView view = new TouchImageView(getApplicationContext());
		view.setImageResource(StickerGalleryAdapter.stickerCollection[position]);
		mainFRM.addView(view);
	}

	public int getFrameWidth() {
		int frameWidth = 0;
		// On API 10 and below the whole display size is used. Newer versions measure mainFRM with
		// unspecified specs, which gives the size the container asks for with no limit from its
		// parent rather than its laid-out size.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			frameWidth = displayMetrics.widthPixels;
		} else {
			mainFRM.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			frameWidth = mainFRM.getMeasuredWidth();
		}
		return frameWidth;
	}

	public int getFrameHeight() {
		int frameHeight = 0;
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			frameHeight = displayMetrics.heightPixels;
		} else {
			mainFRM.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			frameHeight = mainFRM.getMeasuredHeight();
		}
		return frameHeight;
	}

	public void setMainImage(Bitmap viewBit) {
		// The photo is stretched to exactly the frame's width and height with filtering, ignoring
		// its aspect ratio. For example, a 300x400 bitmap on a 720x720 frame becomes 720x720.
		Bitmap imageBitmap = Bitmap.createScaledBitmap(viewBit,
				getFrameWidth(), getFrameHeight(), true);
		mainIMG.setImageBitmap(imageBitmap);
		// Stored globally because the effect adapter, the effect worker and the share/save checks
		// all read the current photo from here.
		Constants.MAIN_IMAGE_BITMAP = imageBitmap;
	}

	public Bitmap takeScreenShot() {
		// The cache bitmap is copied before caching is disabled, because disabling releases the
		// cache. The snapshot includes every child: photo, frame, stickers and text.
		mainFRM.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(mainFRM.getDrawingCache());
		mainFRM.setDrawingCacheEnabled(false);
		return bitmap;
	}

	/**
	 * Decodes in two passes: bounds only, to choose a sample size, then the real decode. It then
	 * rotates the pixels according to the EXIF orientation tag. Any failure, including a null
	 * thumbnail from an undecodable file, ends in the catch and returns null, which the caller
	 * reports with a toast.
	 */
	private Bitmap getScaledBitmap(String picturePath, int width, int height) {
		BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
		sizeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picturePath, sizeOptions);
		int inSampleSize = calculateInSampleSize(sizeOptions, width, height);
		sizeOptions.inJustDecodeBounds = false;
		sizeOptions.inSampleSize = inSampleSize;
		Bitmap thumbnail = BitmapFactory.decodeFile(picturePath, sizeOptions);
		int orientation;
		Bitmap newBitmap = null;
		try {
			ExifInterface exif = new ExifInterface(picturePath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			Matrix matrix = new Matrix();
			// Only the three rotation values are handled. Any other orientation value, mirrored
			// ones included, leaves the matrix as identity.
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				matrix.postRotate(90);
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				matrix.postRotate(180);
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
				matrix.postRotate(270);
			newBitmap = Bitmap.createBitmap(thumbnail, 0, 0,
					thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return newBitmap;
	}

	/**
	 * Picks the smaller of the rounded height and width ratios, so the decoded image stays at
	 * least about the requested size on both sides. Example: 4000x3000 against 300x300 gives a
	 * height ratio of 10 and a width ratio of 13, so it returns 10 and decodes at about 400x300.
	 * Images no larger than the request on both sides give 1.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			if (heightRatio < widthRatio)
				inSampleSize = heightRatio;
			else
				inSampleSize = widthRatio;
		}
		return inSampleSize;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.CAMERA_REQUEST && resultCode == RESULT_OK) {
			// The camera path receives the thumbnail bitmap directly and skips file decoding and
			// EXIF rotation.
			Bitmap camera_image = (Bitmap) data.getExtras().get("data");
			setMainImage(camera_image);
		} else if (requestCode == Constants.FILE_REQUEST && resultCode == RESULT_OK) {
			Uri selectedImage = data.getData();
			// The file path is looked up from the DATA column because BitmapFactory.decodeFile and
			// ExifInterface both need a path, not a content Uri.
			String[] filePath = { MediaStore.Images.Media.DATA };
			Cursor c = getContentResolver().query(selectedImage, filePath,
					null, null, null);
			c.moveToFirst();
			int columnIndex = c.getColumnIndex(filePath[0]);
			String picturePath = c.getString(columnIndex);
			c.close();
			// 300x300 only sets the sample size that limits memory during decoding. setMainImage
			// then stretches the result to the full frame size.
			Bitmap picked = getScaledBitmap(picturePath, 300, 300);
			if (picked != null)
				setMainImage(picked);
			else
				Toast.makeText(getApplicationContext(), "Can't open this image..!",
						Toast.LENGTH_SHORT).show();
		} else if (requestCode == Constants.TEXT_REQUST && resultCode == RESULT_OK) {
			final TextView textView = new TextView(this);
			// The extras are read by these exact keys. The font value is an index into
			// FontStyleGalleryAdapter.fontStyle, which holds asset paths.
			Typeface typeface = Typeface.createFromAsset(
					getApplicationContext().getAssets(),FontStyleGalleryAdapter.fontStyle[data
									.getExtras().getInt("textTypeFaceFont")]);
			textView.setTypeface(typeface,data.getExtras().getInt("textTypeFaceStyle"));
			textView.setText(data.getExtras().getString("textString"));
			// The single-argument setTextSize takes the value in scaled pixels.
			textView.setTextSize(data.getExtras().getInt("textSize"));
			textView.setTextColor(data.getExtras().getInt("textColor"));
			textView.setOnTouchListener(new OnTouchListener() {
				
				@SuppressLint("ClickableViewAccessibility") 
				public boolean onTouch(View view, MotionEvent event) {
					// Raw screen coordinates are used so the position does not shift as the view
					// itself moves under the finger.
					final int X = (int) event.getRawX();
					final int Y = (int) event.getRawY();
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						// The cast holds because the view was added to mainFRM with no params of
						// its own, so it carries FrameLayout.LayoutParams.
						FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) 
						  		textView.getLayoutParams();
						_xDelta = X - lParams.leftMargin;
						_yDelta = Y - lParams.topMargin;
						Log.d("x is", String.valueOf(_xDelta));
						Log.d("y is", String.valueOf(_yDelta));
						break;
					case MotionEvent.ACTION_MOVE:
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) 
					         	textView.getLayoutParams();
						// Example: a touch at (500,800) on a view with margins (100,200) gives a
						// delta of (400,600); moving to (550,850) sets the margins to (150,250),
						// keeping the same point of the text under the finger.
						layoutParams.leftMargin = X - _xDelta;
						layoutParams.topMargin = Y - _yDelta;
						textView.setLayoutParams(layoutParams);
						break;
					}
					mainFRM.invalidate();
					// Returning true consumes ACTION_DOWN, which is what keeps the later
					// ACTION_MOVE events arriving at this listener.
					return true;
				}
			});
			// Added with default params, so new text starts at the container's top-left corner
			// with zero margins, above all earlier children.
			mainFRM.addView(textView);
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens MoreApps and finishes this activity, so the composition is not returned to.
		Intent intent1 = new Intent(getApplicationContext(), MoreApps.class);
		startActivity(intent1);
		finish();
	}

	public void loadStartingAppNext() {
		// The counter lives in CC, so it counts across activity instances. Only the first share
		// creates the bubble ad. It is asked to show at once and again when the ad finishes
		// loading.
		CC.totalTouchCounted++;
		if (CC.totalTouchCounted == 1) {
			appnext = new Appnext(this);
			appnext.setAppID(CC.appNext);
			appnext.showBubble();
			appnext.setAdLoadInterface(new OnAdLoadInterface() { 
				public void adLoaded() {
					appnext.showBubble();
				}
			});
		}
	}
	
	/**
	 * onPreExecute runs on the UI thread, so the screenshot is taken there, and only the file
	 * write runs in the background. The result is read from the static SaveImage.NameOfFile after
	 * Save returns, and null means nothing was saved.
	 */
	class ImageShareTask extends AsyncTask<String, String, String> {
		Bitmap screenShot;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
			screenShot = takeScreenShot();
		}
		
		protected String doInBackground(String... args) {
			SaveImage saveimage = new SaveImage();
			saveimage.Save(getApplicationContext(), screenShot);
			return SaveImage.NameOfFile;
		}

		protected void onPostExecute(final String file_url) {
			progressDialog.dismiss();
			if (file_url == null) {
				Toast.makeText(getApplicationContext(), "Image not saved..!",
						Toast.LENGTH_SHORT).show();
				return;
			}
			runOnUiThread(new Runnable() {
				public void run() {
					Intent sharingIntent = new Intent();
					sharingIntent.setAction(Intent.ACTION_SEND);
					sharingIntent.setType("image/png");
					// The shared file is found by rebuilding the folder path here, so sharing
					// depends on SaveImage writing its file into that same "Photo Frame" folder
					// under external storage.
					sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment
						.getExternalStorageDirectory().getPath()+"/Photo Frame/"+file_url)));
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
				}
			});
		}
	}

	/**
	 * Works like ImageShareTask up to the write, then only reports the outcome in a toast.
	 */
	class ImageSaveTask extends AsyncTask<String, String, String> {
		Bitmap screenShot;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setMessage("Saving Image...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
			screenShot = takeScreenShot();
		}

		protected String doInBackground(String... args) {
			SaveImage saveimage = new SaveImage();
			saveimage.Save(getApplicationContext(), screenShot);
			return SaveImage.NameOfFile;
		}

		protected void onPostExecute(String file_url) {
			progressDialog.dismiss();
			Toast.makeText(getApplicationContext(), file_url != null ? "File saved to gallery!"
					: "Image not saved..!", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) 
       		 	getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as unavailable
		// here.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	private void LoadBannerAd(FrameLayout frame) {
		// Shows adBar when a message with what 121 reaches this callback through the listener it
		// is passed to. Returning false lets the Handler's own handleMessage run as well.
		adLoadedHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 121) 
					adBar.setVisibility(View.VISIBLE);
				return false;
			}
		});
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.banner_id));
		// A smart banner sizes itself to the screen width. It is centred horizontally inside adBar
		// and requested with a default AdRequest.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new BannerAdListner(this,adLoadedHandler));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL);
		frame.addView(adView, params);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		System.out.println("admob called");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first. Each helper has its own try block, so a
		// failure in one is logged without skipping the other or interrupting the resume.
		try {
		   MarshmallowPermission.readPhoneStatePermission(this,
				 "http://photoframe-server.example/gcm_server_php/register.php",
						"Bill Board Photo Frame");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
		   MarshmallowPermission.readExternalStoragePermission(this,getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

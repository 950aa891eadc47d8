/*
 * Drives the photo-frame editor under Robolectric: frames, a photo from camera or gallery,
 * effects, stickers, text, undo, save, share and ads. Each test gets a fresh MainActivity from
 * openEditor, which first resets static state that would otherwise carry over from one test to the
 * next. Helpers send clicks and touches and hand back results to started activities. Work done on
 * other threads is awaited with waitFor, which idles the main looper so that posted callbacks run.
 * NATIVE graphics mode gives bitmaps real pixels, which the effect, pinch and save checks read.
 */
package com.my.pst.suit.abstracts.frm.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void openEditor() {
		// Static fields outlive each activity: without this reset, an earlier test's photo would
		// still be set, or CC.flag would still be false when
		// opensWithFirstFrameBannerAndInterstitial expects to see it cleared.
		Constants.MAIN_IMAGE_BITMAP = null;
		CC.flag = true;
		CC.totalTouchCounted = 0;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity).clearNextStartedActivities(); // the permission requests of onResume
	}

	/**
	 * Polls up to 1000 times at 10 ms each, about 10 s, idling the main looper each time so
	 * results posted from worker threads run; the final assert fails the test if the condition
	 * never held.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * A single-pointer event with down time 0, sent through dispatchTouchEvent so the view's touch
	 * listener and onTouchEvent both see it.
	 */
	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	// Photo, camera: the camera's bitmap becomes the photo
	Bitmap cameraPhoto() {
		click(R.id.pickImageBTN);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_camera).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A 60x80 red shot; the tests then expect the shown photo to be 240x320, the frame's size.
		Bitmap shot = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.rgb(200, 40, 40));
		// The shot comes back in the "data" extra, where ACTION_IMAGE_CAPTURE puts its thumbnail.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
		return ((BitmapDrawable) activity.mainIMG.getDrawable()).getBitmap();
	}

	@Test
	public void opensWithFirstFrameBannerAndInterstitial() {
		assertEquals(R.drawable.s1, shadowOf(activity.frameIMG.getDrawable()).getCreatedFromResId());
		assertFalse(CC.flag);
		assertTrue(BannerAndFullAD.interstitialAd.isLoading() || BannerAndFullAD.interstitialAd.isLoaded());
		AdView banner = (AdView) activity.adBar.getChildAt(0);
		// Calls the listener as a finished load would; idling runs the posted message that makes
		// adBar visible.
		banner.getAdListener().onAdLoaded();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adBar.getVisibility());
	}

	@Test
	public void tappedFrameReplacesTheFrame() {
		click(R.id.pickFrameBTN);
		// 16 frames; position 3 is the fourth, s4.
		assertEquals(16, activity.galleryAll.getAdapter().getCount());
		activity.galleryAll.performItemClick(null, 3, 0);
		assertEquals(R.drawable.s4, shadowOf(activity.frameIMG.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, activity.gallaryLayout.getVisibility());
	}

	@Test
	public void cameraPhotoTakesTheFrameSize() {
		Bitmap photo = cameraPhoto();
		assertEquals(240, photo.getWidth());
		assertEquals(320, photo.getHeight());
		assertEquals(Constants.MAIN_IMAGE_BITMAP, photo);
	}

	/**
	 * Answers every query with one row whose only value is path, so the query must ask for exactly
	 * one column; a null path gives a row with no file.
	 */
	public static class MediaRows extends ContentProvider {
		static String path;
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { path });
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void galleryPickTakesTheFrameSize() throws Exception {
		File picture = File.createTempFile("pick", ".png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Registered under the MediaStore authority, so the editor's lookup of the picked content
		// uri reaches these rows.
		Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
		for (String path : new String[] { null, picture.getPath() }) { // a row without a file, then a picture
			MediaRows.path = path;
			click(R.id.pickImageBTN);
			ShadowDialog.getLatestDialog().findViewById(R.id.button_gallery).performClick();
			Intent pick = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
					new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		}
		// The null row gave the toast; the 900x600 picture that followed showed no toast and was
		// resized to 240x320.
		assertEquals("Can't open this image..!", toast());
		assertEquals(240, Constants.MAIN_IMAGE_BITMAP.getWidth());
		assertEquals(320, Constants.MAIN_IMAGE_BITMAP.getHeight());
	}

	@Test
	public void withoutPhotoEffectStickerSaveAndShareAskForOne() {
		// Each button refuses until a photo is set; ShadowToast.reset makes sure each assert reads
		// that button's own toast.
		for (int id : new int[] { R.id.effectBTN, R.id.otherObjectBTN, R.id.saveIconIMG, R.id.shareIconIMG }) {
			ShadowToast.reset();
			click(id);
			assertEquals("Set main image..!", toast());
		}
		assertEquals(View.GONE, activity.gallaryLayout.getVisibility());
	}

	@Test
	public void tappedEffectChangesThePhoto() throws Exception {
		Bitmap photo = cameraPhoto();
		click(R.id.effectBTN);
		assertEquals(19, activity.galleryAll.getAdapter().getCount());
		activity.galleryAll.performItemClick(null, 8, 0); // invert
		waitFor(() -> !activity.effectprogress.isShowing());
		Bitmap shown = ((BitmapDrawable) activity.mainIMG.getDrawable()).getBitmap();
		// The inverse of (200, 40, 40) is (55, 215, 215), while the camera bitmap keeps its red,
		// so the effect works on a new bitmap.
		assertEquals(Color.rgb(55, 215, 215), shown.getPixel(120, 160));
		assertEquals(Color.rgb(200, 40, 40), photo.getPixel(120, 160));
	}

	@Test
	public void tappedStickerIsAddedAndDragged() {
		cameraPhoto();
		click(R.id.otherObjectBTN);
		activity.galleryAll.performItemClick(null, 2, 0);
		// The sticker is added as the third child, after the two that undo never removes.
		assertEquals(3, activity.mainFRM.getChildCount());
		TouchImageView sticker = (TouchImageView) activity.mainFRM.getChildAt(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.sticker3, shadowOf(sticker.getDrawable()).getCreatedFromResId());
		// Down at (10,10), then a move to (50,70), pans by (40,60); matrix entries 2 and 5 hold
		// the x and y translation.
		touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
		touch(sticker, MotionEvent.ACTION_MOVE, 50, 70);
		float[] m = new float[9];
		sticker.getImageMatrix().getValues(m);
		assertEquals(40f, m[2], 0.01);
		assertEquals(60f, m[5], 0.01);
	}

	/**
	 * Pointer ids 0 and 1, both at y 0, so the spread is just the distance between x0 and x1.
	 */
	static MotionEvent twoFingers(int action, float x0, float x1) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		ids[1].id = 1;
		at[0].x = x0;
		at[1].x = x1;
		return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void photoFollowsAPinch() {
		cameraPhoto();
		shadowOf(Looper.getMainLooper()).idle();
		touch(activity.mainIMG, MotionEvent.ACTION_DOWN, 100, 0);
		// The pointer index 1 goes into the action bits; the second finger lands at 140, a spread
		// of 40 from the first finger at 100.
		activity.mainIMG.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 140));
		// The spread goes from 40 to 80 about midpoint x 140, so x' = 2x − 140: entry 0 is 2 and
		// entry 2 is −140.
		activity.mainIMG.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 180));
		float[] m = new float[9];
		activity.mainIMG.getImageMatrix().getValues(m);
		assertEquals(2f, m[0], 0.01);
		assertEquals(-140f, m[2], 0.01);
	}

	@Test
	public void textIsAddedAsDraggableViewAndCancelAddsNothing() {
		click(R.id.textBTN);
		Intent request = shadowOf(activity).getNextStartedActivity();
		// The intent MainActivity started is reused to build TextActivity, as the system would
		// deliver it.
		TextActivity text = Robolectric.buildActivity(TextActivity.class, request).setup().get();
		text.textView.setText("Hello");
		((SeekBar) text.findViewById(R.id.seekbarRound)).setProgress(20);
		text.fontGallery.performItemClick(null, 1, 0);
		text.findViewById(R.id.boldBTN).performClick();
		text.findViewById(R.id.colorBTN).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog colors = ShadowAlertDialog.getLatestAlertDialog();
		View hue = colors.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		touch(hue, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2f);
		colors.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		text.findViewById(R.id.applyBTN).performClick();
		Intent result = shadowOf(text).getResultIntent();
		// Font position 1 comes back as its index in "textTypeFaceFont".
		assertEquals(1, result.getIntExtra("textTypeFaceFont", -1));
		shadowOf(activity).receiveResult(request, shadowOf(text).getResultCode(), result);

		TextView added = (TextView) activity.mainFRM.getChildAt(2);
		assertEquals("Hello", added.getText().toString());
		// Seekbar progress 20 is expected to come out as a text size of 30.
		assertEquals(30f, added.getTextSize(), 0.01);
		assertEquals(Typeface.BOLD, added.getTypeface().getStyle());
		// The hue picked halfway down the bar comes back as cyan.
		assertEquals(Color.CYAN, added.getCurrentTextColor());
		touch(added, MotionEvent.ACTION_DOWN, 5, 5);
		touch(added, MotionEvent.ACTION_MOVE, 25, 45);
		// Text moves by its layout margins rather than a matrix: a down at (5,5) and a move to
		// (25,45) shift left and top by 20 and 40.
		assertEquals(20, ((FrameLayout.LayoutParams) added.getLayoutParams()).leftMargin);
		assertEquals(40, ((FrameLayout.LayoutParams) added.getLayoutParams()).topMargin);

		TextActivity cancelled = Robolectric.buildActivity(TextActivity.class, request).setup().get();
		cancelled.findViewById(R.id.cancelBTN).performClick();
		// Cancel returns no data, and the count stays at 3, so nothing is added.
		shadowOf(activity).receiveResult(request, shadowOf(cancelled).getResultCode(), null);
		assertEquals(3, activity.mainFRM.getChildCount());
	}

	@Test
	public void undoRemovesTheLastStickerThenToasts() {
		cameraPhoto();
		click(R.id.otherObjectBTN);
		activity.galleryAll.performItemClick(null, 0, 0);
		// The first undo removes the one sticker (3 children to 2); the second finds none, toasts,
		// and leaves the two base children.
		click(R.id.undoBTN);
		assertEquals(2, activity.mainFRM.getChildCount());
		click(R.id.undoBTN);
		assertEquals(2, activity.mainFRM.getChildCount());
		assertEquals("Add new sticker to Undo..!", toast());
	}

	@Test
	public void saveWritesTheFramedPhotoToTheGallery() throws Exception {
		cameraPhoto();
		File blocker = new File(android.os.Environment.getExternalStorageDirectory(), "Photo Frame");
		// A plain file with the folder's name makes SaveImage's temp file fail, so NameOfFile
		// stays null.
		assertTrue(blocker.createNewFile()); // a file where the folder goes: the write fails
		click(R.id.saveIconIMG);
		waitFor(() -> "Image not saved..!".equals(toast()));
		// Share saves first as well, and after the same failure it toasts and starts no chooser.
		click(R.id.shareIconIMG);
		waitFor(() -> !activity.progressDialog.isShowing());
		assertEquals("Image not saved..!", toast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		blocker.delete();
		click(R.id.saveIconIMG);
		waitFor(() -> "File saved to gallery!".equals(toast()));
		// NameOfFile names the PNG written inside "Photo Frame"; it decodes at 240x320, the
		// frame's size.
		File saved = new File(android.os.Environment.getExternalStorageDirectory(), "Photo Frame/" + SaveImage.NameOfFile);
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(240, png.getWidth());
		assertEquals(320, png.getHeight());
	}

	@Test
	public void shareSendsTheSavedPngOnlineAndToastsOffline() throws Exception {
		cameraPhoto();
		click(R.id.shareIconIMG);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; its stream is the file uri of
		// the saved PNG.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		File sent = new File(android.os.Environment.getExternalStorageDirectory(), "Photo Frame/" + SaveImage.NameOfFile);
		assertEquals(Uri.fromFile(sent), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The online share counted once; openEditor reset the count to 0.
		assertEquals(1, CC.totalTouchCounted);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, share toasts instead of opening a chooser.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(R.id.shareIconIMG);
		assertEquals("Internet Connection Not Available.", toast());
	}

	@Test
	public void fullAdCounterFiresAtItsBoundAndRestarts() {
		// At 0 the counter is below its bound; at maxBig − 1 (5) the call fires and sets startAd
		// back to 0.
		CC.startAd = 0;
		assertFalse(BannerAndFullAD.loadFullADByCounter(activity));
		CC.startAd = CC.maxBig - 1;
		assertTrue(BannerAndFullAD.loadFullADByCounter(activity));
		assertEquals(0, CC.startAd);
	}

	@Test
	public void bannerHelperShowsItsFrameWhenLoaded() {
		FrameLayout frame = new FrameLayout(activity);
		frame.setVisibility(View.GONE);
		// LoadBannerAd puts an AdView into the hidden frame, and that view's load listener shows
		// the frame.
		BannerAndFullAD.LoadBannerAd(frame, activity);
		((AdView) frame.getChildAt(0)).getAdListener().onAdLoaded();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, frame.getVisibility());
	}

	@Test
	public void failedBannerNamesItsReason() {
		// A null handler is enough here: only onAdFailedToLoad is called, and onAdLoaded is the
		// method that sends to the handler.
		BannerAdListner listener = new BannerAdListner(activity, null);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals("No fill", listener.errorReason);
	}
}

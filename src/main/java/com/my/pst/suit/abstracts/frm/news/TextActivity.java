/*
 * Lets the user type a piece of text and style it, then returns the result to the activity that
 * started it. A gallery picks the font, four buttons pick bold, italic, bold-italic or normal, a
 * seek bar sets the size, and a colour-picker dialog sets the colour. Each control changes the
 * EditText straight away and also stores its choice in a field. Apply sends those fields back as
 * result extras and closes the screen. Cancel closes it with no data.
 */
package com.my.pst.suit.abstracts.frm.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.SeekBar;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class TextActivity extends Activity implements OnClickListener{
	/**
	 * Size in the units of setTextSize(float), which is sp. It starts at 20 and is then replaced
	 * by the seek bar as progress + 10.
	 */
	int textSize=20;
	String textString;
	/**
	 * Index into FontStyleGalleryAdapter.fontStyle. Index 0 is the font loaded in onCreate.
	 */
	int textTypeFaceFont=0;
	int textTypeFaceStyle= Typeface.NORMAL;
	int textColor=Color.BLUE;
	SeekBar seekbarRound;
	Button boldBTN,italicBTN,boldItalicBTN,normalBTN;
	Button applyBTN,cancelBTN;
	ImageButton colorBTN;
	Gallery fontGallery;
	EditText textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		        WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_text);
		// This must run before the gallery and seek bar are wired up, because it fills in the view
		// fields that the lines below use.
		findViewId(this);
		
		fontGallery.setAdapter(new FontStyleGalleryAdapter(TextActivity.this));
		fontGallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					// The font index is saved in both branches, so the index returned on apply
					// matches the chosen gallery item even when the fallback path runs.
					textTypeFaceFont=position;
					// The current style is read first so that changing the font keeps bold or
					// italic. Without it, the new font would show in its default style.
					int currentTextStyle=textView.getTypeface().getStyle();
	     		    Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(),FontStyleGalleryAdapter.fontStyle[position]);
	     		    textView.setTypeface(type,currentTextStyle);
				}catch (Exception e) {
					// No current typeface to take the style from: apply the font alone
					textTypeFaceFont=position;
					Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(),FontStyleGalleryAdapter.fontStyle[position]);
					textView.setTypeface(type);
				}
				
				
			}
		});
		// This sets the starting font to match textTypeFaceFont's default of 0.
		Typeface type = Typeface.createFromAsset(getApplicationContext().getAssets(),FontStyleGalleryAdapter.fontStyle[0]);
		textView.setTypeface(type);
		textView.setTextColor(textColor);
		// The colour button doubles as a swatch of the current text colour.
		colorBTN.setBackgroundColor(textColor);
		seekbarRound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public final void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The offset keeps the size at 10 or above. For example, progress 0 gives 10 and
				// progress 25 gives 35.
				textSize=progress+10;
				textView.setTextSize(textSize);
			}

			@Override
			public final void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public final void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
	private void findViewId(Activity instance) {
		textView=(EditText)instance.findViewById(R.id.textView);
		textView.setTextSize(textSize);
		seekbarRound = (SeekBar) instance.findViewById(R.id.seekbarRound);
		boldBTN = (Button) instance.findViewById(R.id.boldBTN);
		boldBTN.setOnClickListener(this);
		italicBTN = (Button) instance.findViewById(R.id.italicBTN);
		italicBTN.setOnClickListener(this);
		boldItalicBTN = (Button) instance.findViewById(R.id.boldItalicBTN);
		boldItalicBTN.setOnClickListener(this);
		normalBTN = (Button) instance.findViewById(R.id.normalBTN);
		normalBTN.setOnClickListener(this);
		colorBTN = (ImageButton) instance.findViewById(R.id.colorBTN);
		colorBTN.setOnClickListener(this);
		applyBTN = (Button) instance.findViewById(R.id.applyBTN);
		applyBTN.setOnClickListener(this);
		cancelBTN = (Button) instance.findViewById(R.id.cancelBTN);
		cancelBTN.setOnClickListener(this);
		fontGallery = (Gallery) instance.findViewById(R.id.fontGallery);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.boldBTN:
			textTypeFaceStyle = Typeface.BOLD;
            // The style is applied to the current typeface, so the chosen font is kept. The field
            // records the style for the result intent.
            textView.setTypeface(textView.getTypeface(),Typeface.BOLD);
			break;
			
		case R.id.italicBTN:
			textTypeFaceStyle = Typeface.ITALIC;
            textView.setTypeface(textView.getTypeface(),Typeface.ITALIC);
			break;
			
		case R.id.boldItalicBTN:
			textTypeFaceStyle = Typeface.BOLD_ITALIC;
            textView.setTypeface(textView.getTypeface(),Typeface.BOLD_ITALIC);
			break;
			
		case R.id.normalBTN:
			textTypeFaceStyle = Typeface.NORMAL;
            textView.setTypeface(textView.getTypeface(),Typeface.NORMAL);
			break;
			
		case R.id.colorBTN:
			// The picker opens on the current colour. Only onOk changes anything, and it updates
			// both the text and the swatch, so cancelling leaves both as they were.
			AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this,textColor, new OnAmbilWarnaListener() {
			@Override
			public final void onCancel(AmbilWarnaDialog dialog) {
				}

				@Override
				public final void onOk(AmbilWarnaDialog dialog, int color) {
					textColor = color;
					textView.setTextColor(textColor);
					colorBTN.setBackgroundColor(textColor);
				}
			});
			colorPickerDialog.show();
			break;
		
		case R.id.applyBTN:
			// The extra keys below are the names the caller must read back. textTypeFaceFont is a
			// gallery index, not a font path.
			textString = textView.getText().toString();
			Intent resultIntent = new Intent();
			resultIntent.putExtra("textString", textString);
			resultIntent.putExtra("textSize", textSize);
			resultIntent.putExtra("textTypeFaceFont", textTypeFaceFont);
			resultIntent.putExtra("textTypeFaceStyle", textTypeFaceStyle);
			resultIntent.putExtra("textColor", textColor);
			setResult(RESULT_OK, resultIntent);
			finish();
			break;
			
		case R.id.cancelBTN:
			// No intent is set here, so the caller gets RESULT_CANCELED with no extras and any
			// edits are dropped.
			setResult(RESULT_CANCELED);
			finish();
			break;
		}
	}

}

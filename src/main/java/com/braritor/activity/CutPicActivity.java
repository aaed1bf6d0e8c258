/*
 * Shows the picture whose path comes in the launching intent, and on confirm cuts the largest
 * centred square from it, writes that square as a JPEG at quality 90 into a folder on external
 * storage and sets RESULT_OK; every click then closes the screen.
 */
package com.braritor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.braritor.slidemenuframe.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at the "bitmappath" extra to the centred square and saves it as the head
 * picture (sdcard/yilule/head.jpg) that PersonMainActivity uploads.
 */
public class CutPicActivity extends Activity implements View.OnClickListener {
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cut_pic);
		// decodeFile gives null when the file cannot be decoded; onClick then skips the crop and
		// only finishes.
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("bitmappath"));
		((ImageView) findViewById(R.id.cut_image)).setImageBitmap(bitmap);
		((Button) findViewById(R.id.cut_ok)).setOnClickListener(this);
		((Button) findViewById(R.id.cut_cancel)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cut_ok && bitmap != null) {
			// The square side is the shorter edge. For example, an 800×600 picture gives size 600,
			// left (800−600)/2 = 100 and top 0, so columns 100 to 699 are kept.
			int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
			Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
					(bitmap.getHeight() - size) / 2, size, size);
			File dir = new File(Environment.getExternalStorageDirectory() + "/yilule");
			dir.mkdirs();
			try {
				FileOutputStream out = new FileOutputStream(new File(dir, "head.jpg"));
				square.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				// RESULT_OK is set only after the write succeeds; on failure a toast is shown and
				// the result is left unset.
				setResult(RESULT_OK);
			} catch (Exception e) {
				Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs for cancel, for a null bitmap and after either save outcome, so the screen always
		// closes.
		finish();
	}
}

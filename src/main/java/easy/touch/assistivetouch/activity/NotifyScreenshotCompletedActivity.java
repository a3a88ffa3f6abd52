/*
 * Deletes the file named by the "path" extra if it exists, and on success has ActionHelper rescan
 * that path. It then cancels the notification and finishes without showing any UI.
 */
package easy.touch.assistivetouch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import easy.touch.assistivetouch.helper.ActionHelper;

import java.io.File;

public class NotifyScreenshotCompletedActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "path" extra must be present; with a null path, the File constructor throws
		// NullPointerException.
		final String nFilePath = getIntent().getStringExtra("path");
		File fDelete = new File(nFilePath);
		if(fDelete.exists()){
			if (fDelete.delete()) {
				Log.d("file Deleted :" , nFilePath);
				ActionHelper.getInstance(getApplicationContext()).scanFileAndNotify(getApplicationContext(), nFilePath, true);
			} else {
				Log.d("file not Deleted :" , nFilePath);
			}
		}
		ActionHelper.getInstance(NotifyScreenshotCompletedActivity.this).cancelNotification();
		finish();
	}
}

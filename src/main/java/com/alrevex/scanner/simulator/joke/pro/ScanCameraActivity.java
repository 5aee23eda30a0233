/*
 * Shows a live camera preview with the negative color effect and runs a fake scan over it.
 * surfaceCreated opens the camera and surfaceChanged starts the preview. onResume reopens it and
 * onPause releases it. startPreview rebuilds the camera parameters each time, so toggling the
 * flash goes through it too. The scan button starts ScanCameraLayout's animation; when that ends,
 * ResultActivity opens and this screen finishes. A rating dialog may appear in onCreate.
 */
package com.alrevex.scanner.simulator.joke.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.funnyeasy.lib.AppUtils;

import java.io.IOException;
import java.util.List;

public class ScanCameraActivity extends Activity {

	/**
	 * Tells startPreview to stop a running preview before it changes the display or the
	 * parameters.
	 */
	private boolean previewing = false;
	private boolean flashOn = false;
	Camera camera;
	public SurfaceView cameraSurface;
	public SurfaceHolder cameraHolder;
    
	/**
	 * Does nothing while camera is null. An IOException from setPreviewDisplay is logged and the
	 * preview stays stopped.
	 */
	private void startPreview() {

		if (camera != null) {
			if (previewing) {
				camera.stopPreview();
				previewing = false;
			}
			try {
				camera.setPreviewDisplay(cameraHolder);
				Parameters cameraParameters = camera.getParameters();
				// Only modes that the camera lists are set, as setParameters throws on any other.
				List<String> flashModes = cameraParameters.getSupportedFlashModes();
				List<String> colorEffects = cameraParameters.getSupportedColorEffects();

				// Example: flashOn is true but the torch mode is not listed. Then the else branch
				// sets off, if off is listed.
				if (flashOn && flashModes != null && flashModes.contains(Parameters.FLASH_MODE_TORCH)) {
					cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
				} else if (flashModes != null && flashModes.contains(Parameters.FLASH_MODE_OFF)) {
					cameraParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				}
				if (colorEffects != null && colorEffects.contains(Parameters.EFFECT_NEGATIVE)) {
					cameraParameters
							.setColorEffect(Parameters.EFFECT_NEGATIVE);
				}
				camera.setParameters(cameraParameters);
				camera.startPreview();
				previewing = true;

			} 
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	protected final void openCamera() {
		try {
			// If open throws, the exception is caught and camera keeps its earlier value, so
			// startPreview may find it null and do nothing.
			camera = Camera.open();

			Parameters cameraParameters = camera.getParameters();

			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
				cameraParameters.set("orientation", "portrait");
				// In any orientation other than landscape, the preview is rotated 90 degrees.
				camera.setDisplayOrientation(90);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void openResultActivity() {
		Intent i = new Intent();
		i.setClass(this, ResultActivity.class);
		startActivity(i);
		// Finished so that leaving the result screen does not come back to this camera screen.
		finish();

	}
    
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_scan_begin:
			
			ScanCameraLayout scan = (ScanCameraLayout) findViewById(R.id.scanlinelayout);
			// The layout calls this listener once its animation has run both ways.
			scan.startScan(new ScanCameraLayout.ScanFinishedListener() {

				@Override
				public void onScanComplete() {
					openResultActivity();
				}
			});  


			break;
		case R.id.btnflash:
			// Flipped first, then applied by rebuilding the parameters in startPreview.
			flashOn = !flashOn;
			startPreview();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scan);

		cameraSurface = (SurfaceView) findViewById(R.id.camSurface);
		cameraHolder = cameraSurface.getHolder();
		cameraHolder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {

				startPreview();
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {

				openCamera();
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}
		});

		// The flash button is hidden on devices without a camera flash.
		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {
			findViewById(R.id.btnflash).setVisibility(View.GONE);
		}

		if (!AppUtils.isRateDisabled(this) && AppUtils.shouldAskRate(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Like this app?");
			builder.setMessage(" "
					+ "Like this app? Please rate us 5 stars and help us!");
			builder.setPositiveButton("Give 5 stars",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							ratingDialog.dismiss();
							// Both buttons store true under "dontshowagain".
							AppUtils.putBoolean(ScanCameraActivity.this, "dontshowagain",
									true);
							AppUtils.rateApp(ScanCameraActivity.this);
						}
					});
			builder.setNeutralButton("No, thanks",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							AppUtils.putBoolean(ScanCameraActivity.this, "dontshowagain",
									true);
							ratingDialog.dismiss();
						}
					});

			// The dialog is only shown if the activity is not already finishing.
			if (!isFinishing()) {
				ratingDialog = builder.create();
				ratingDialog.show();
				// getButton is called after show, because AlertDialog creates its buttons only
				// then.
				Button btn = ratingDialog.getButton(DialogInterface.BUTTON_POSITIVE);
				btn.getBackground().setColorFilter(Color.GREEN,PorterDuff.Mode.MULTIPLY);
			}
		}

	}

	/**
	 * Assigned before show, so both button listeners can dismiss it.
	 */
	AlertDialog ratingDialog = null;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Frees the camera while the screen is in the background. If camera is null, the exception
		// is caught and logged.
		try {
			camera.stopPreview();
			camera.release();
			camera = null;
			previewing = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the camera that onPause released, then starts the preview.
		openCamera();
		startPreview();
	}

}

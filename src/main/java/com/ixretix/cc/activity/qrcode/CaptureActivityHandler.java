/*
 * Runs the scanner's frame-and-decode loop through messages to this handler. The constructor
 * starts a DecodeThread and the camera preview, then asks for a frame to be delivered to that
 * thread's handler. Results come back here as messages, and restartPreviewAndDecode uses state to
 * request a frame only after a success. quitSynchronously stops the preview and the thread.
 */
package com.ixretix.cc.activity.qrcode;

import android.os.Handler;
import android.os.Message;

import com.ixretix.cc.activity.qrcode.camera.CameraManager;
import com.ixretix.cc.activity.qrcode.decode.DecodeThread;

public final class CaptureActivityHandler extends Handler {

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private State state;
	private final CameraManager cameraManager;

	public CaptureActivityHandler(CaptureActivity activity,
			CameraManager cameraManager) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		// Starting in SUCCESS lets the first restartPreviewAndDecode call below pass its guard.
		state = State.SUCCESS;

		this.cameraManager = cameraManager;
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 266:

			restartPreviewAndDecode();
			break;
		// Unlike the restart path, this branch asks for the next frame whatever the current state
		// is.
		case 286:
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(),
					276);
			break;
		// Decoding finished: the message carries the decoded text
		case 296:
			state = State.SUCCESS;
			activity.handleDecode((String) message.obj, message.getData());
			break;
		}
	}

	public void quitSynchronously() {
		state = State.DONE;
		cameraManager.stopPreview();
		// Tell the decode thread to quit and wait briefly for it to finish
		Message quit = Message.obtain(decodeThread.getHandler(), 306);
		quit.sendToTarget();
		try {
			// The wait is capped at 500 ms, so the caller is not blocked indefinitely if the
			// thread is slow to stop.
			decodeThread.join(500L);
		} catch (InterruptedException e) {

		}

		// Clearing queued result and frame messages keeps anything sent before shutdown from being
		// handled afterwards.
		removeMessages(296);
		removeMessages(286);
	}

	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(),
					276);
		}
	}

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

}

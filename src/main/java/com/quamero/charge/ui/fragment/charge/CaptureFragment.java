/*
 * Runs a QR scanning screen that drives a camera preview on a SurfaceView, hands frames to a
 * CaptureListenerHandler for decoding, and can also decode a single image chosen through
 * PhotoPickerActivity. The camera is opened or closed from onResume, onPause and
 * setUserVisibleHint, depending on whether this fragment and its parent are visible. When the
 * surface does not exist yet, opening waits for surfaceCreated. A result from either path is
 * posted on EventBus as a DecodeChargeNumberEvent, and live scanning asks the handler to restart
 * the preview five seconds later.
 */
package com.quamero.charge.ui.fragment.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.quamero.charge.R;
import com.quamero.charge.data.event.DecodeChargeNumberEvent;
import com.quamero.charge.data.event.OpenCameraEvent;
import com.quamero.charge.ui.activity.common.PhotoPickerActivity;
import com.quamero.charge.ui.fragment.base.BaseFragment;
import com.quamero.charge.util.global.BitmapUtil;
import com.quamero.charge.util.global.LogUtil;
import com.quamero.charge.util.qrcode.ICaptureListener;
import com.quamero.charge.util.qrcode.camera.CameraManager;
import com.quamero.charge.util.qrcode.decoding.CaptureListenerHandler;
import com.quamero.charge.util.qrcode.decoding.InactivityTimer;
import com.quamero.charge.util.qrcode.view.ViewfinderView;
import com.quamero.charge.util.ui.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ICaptureListener so the decoding side can reach the activity and preview state, and
 * SurfaceHolder.Callback to learn when the preview surface exists.
 */
@SuppressWarnings("ResourceType")
public class CaptureFragment extends BaseFragment implements ICaptureListener, SurfaceHolder.Callback {

	/**
	 * onActivityResult matches this request code to pick out the photo picker's reply.
	 */
	public static final int REQUEST_CODE_QR_GET_PHOTO = 769;

	private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

	@BindView(R.id.surface_preview)
	SurfaceView mPreView;
	@BindView(R.id.view_finder)
	ViewfinderView mViewFinder;
	@BindView(R.id.iv_qr_capture_flash)
	ImageView      mIvFlashState;

	/** 默认闪光系统不开启 */
	private boolean mIsFlashOpen = false;
    /**
     * True between surfaceCreated and surfaceDestroyed, and tells openCamera whether it can start
     * the camera at once or must wait for the callback.
     */
    private boolean mHasSurface;
    private InactivityTimer mInActivityTimer;
    private MediaPlayer mMediaPlayer;
    private boolean mShouldPlayBeep;
    private boolean mShouldVibrate;
	private String m_szCharacterSet;
	private Vector<BarcodeFormat> m_vectorDecodeFormats;
	/**
	 * Non-null only after openDriver has succeeded; closeCamera quits it and drops it.
	 */
	private CaptureListenerHandler mCaptureListenerHandler;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_capture,null);
		ButterKnife.bind(this, view);
		// Sets up CameraManager and the inactivity timer once the views are bound, before a
		// lifecycle callback can open the camera.
		initial();
		return view;
	}


	/**
	 * The title is stored under the key fragment_title in the arguments, and this class never
	 * reads it back.
	 */
	public static CaptureFragment newInstance(String name) {
		CaptureFragment fragment = new CaptureFragment();
		Bundle bundle = new Bundle();
		bundle.putString("fragment_title", name);
		fragment.setArguments(bundle);
		return fragment;
	}

	protected void initial(){
		CameraManager.init(getActivity().getApplicationContext());
		this.mHasSurface = false;
		mInActivityTimer = new InactivityTimer(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and visibility changes both go through the same check, so the camera follows
		// whichever of them changed last.
		onFragmentShowStateChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The camera is released on every pause whatever the visibility, and onResume reopens it
		// if the page is still shown.
		closeCamera();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		onFragmentShowStateChanged();
	}

	public void onFragmentShowStateChanged(){
		// The camera opens only when this fragment has the visible hint and either has no parent
		// or a visible parent. For example, a visible hint with a hidden parent reaches the outer
		// else and closes the camera.
		if((getParentFragment() != null && getParentFragment().isVisible()) || getParentFragment() == null){
			/**This surface view is available to be invoked only when its parent fragment is visible*/
			if(getUserVisibleHint()){
				/**第一次打开activity，捕获此回调；此处只应对本fragment所属的viewPager的内容可见性变化负责任*/
				openCamera();
			}else{
				closeCamera();
			}
		}else{
			closeCamera();
		}
	}

	private void openCamera(){
        // The event is posted on every open attempt, even when the views are not bound yet.
        EventBus.getDefault().post(OpenCameraEvent.getInst());
        // setUserVisibleHint can arrive before onCreateView while the preview field is still null,
        // and then nothing is set up.
        if (mPreView != null) {
            SurfaceHolder surfaceHolder = mPreView.getHolder();
            if (mHasSurface) {
                // activity在paused时但不会stopped,因此surface仍旧存在；
                // surfaceCreated()不会调用，因此在这里初始化camera
                initCamera(surfaceHolder);
            } else {
                // 重置callback，等待surfaceCreated()来初始化camera
                surfaceHolder.addCallback(this);
                // This is the surface type once needed for camera previews; newer platform
                // releases ignore it.
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            // initCamera passes these reset values to each new CaptureListenerHandler.
            m_vectorDecodeFormats = null;
            m_szCharacterSet = null;
            mShouldPlayBeep = false;
            AudioManager audioService = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                mShouldPlayBeep = false;
            }
            // initBeepSound builds a player only when mShouldPlayBeep is true and no player exists
            // yet.
            initBeepSound();
            mShouldVibrate = true;
        }
	}

	private void closeCamera(){
        // The null check makes a close before CameraManager is set up do nothing.
        if (CameraManager.get() != null) {
            // The flag is cleared before closeDriver so that refreshFlashState can still switch
            // the light off and show the off icon.
            mIsFlashOpen = false;
			refreshFlashState();
            if (mCaptureListenerHandler != null) {
                // The handler is quit and dropped before the driver closes, and
                // getCaptureListenerHandler returns null until the next successful initCamera.
                mCaptureListenerHandler.quitSynchronously();
                mCaptureListenerHandler = null;
            }
            CameraManager.get().closeDriver();
        }
	}

	/**
     * When the beep has finished playing,rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

	/**
     * 初始化媒体播放器
     */
    private void initBeepSound() {
		if (mShouldPlayBeep && mMediaPlayer == null) {
			// The volume on STREAM_SYSTEM is not adjustable, and users found it
			// too loud,
			// so we now play on the music stream.
			getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.qrcode_capture_beep);
            try {
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mMediaPlayer.prepare();
            } catch (IOException e) {
                // If the player cannot be prepared, the reference is dropped so
                // playBeepSoundAndVibrate skips the beep.
                mMediaPlayer = null;
            }
        }
    }

	/**
	 * 初始化Camera
	 *
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// Any failure is reported and returns before the handler is created, so
		// getCaptureListenerHandler stays null and no decoding starts.
		try {
			// openDriver needs a live surface holder, which is why initCamera runs only from
			// surfaceCreated or when mHasSurface is already true.
			CameraManager.get().openDriver(surfaceHolder);
		}catch(RuntimeException e){
			initCameraErrorDialog();
			// 硬件问题,比如在某些手机中存在前置摄像头,但不能使用,则抛出runtime异常
			e.printStackTrace();
			return;
		} catch (Exception e) {
			initCameraErrorDialog();
			e.printStackTrace();
			return;
		}
		// This keeps an existing handler when initCamera runs again without a closeCamera in
		// between.
		if (mCaptureListenerHandler == null) {
			mCaptureListenerHandler = new CaptureListenerHandler(this, m_vectorDecodeFormats, m_szCharacterSet);
		}
	}

	/**
	 * 当camera打开失败时，提示权限获取失败
	 * @title initCameraErrorDialog
	 */
	private void initCameraErrorDialog(){
		ToastUtil.show(R.string.tip_permission_access_failed);
	}

	/**
	 * 更新闪光灯状态
	 */
	private void refreshFlashState(){
		// This is skipped when the views are not bound, for example when setUserVisibleHint
		// triggers closeCamera before onCreateView.
		if (mIvFlashState != null) {
			try {
				if (mIsFlashOpen) {
					CameraManager.get().OpenLightOn();
					// Image levels 1 and 0 select the on and off states of the flash icon's
					// drawable.
					mIvFlashState.setImageLevel(1);
				} else {
					CameraManager.get().CloseLightOff();
					mIvFlashState.setImageLevel(0);
	            }
			} catch (Exception e) {
				e.printStackTrace();
				// A failure to switch the light is reported with the same permission toast that is
				// used for camera open errors.
				ToastUtil.show(R.string.tip_permission_access_failed);
			}
        }
	}
	
	@Override
	public void onDestroy() {
		// mInActivityTimer is created in initial, so this relies on onCreateView having run.
		mInActivityTimer.shutdown();
		closeCamera();
		super.onDestroy();
	}


	public ViewfinderView getViewfinderView() {
		return mViewFinder;
	}

	public Handler getCaptureListenerHandler() {
		// Returns null while the camera is closed or if it failed to open.
		return mCaptureListenerHandler;
	}
	
	public void drawViewfinder() {
		mViewFinder.drawViewfinder();
	}

	/**
	 * 解析结果处理过程
	 * @param rawResult
	 * @param bitmap
	 */
	public void handleDecode(Result rawResult,Bitmap bitmap) {
		// Records activity on the inactivity timer, then gives feedback and publishes the result.
		mInActivityTimer.onActivity();
		playBeepSoundAndVibrate();
		onDecodeSuccess(rawResult);
	}

	private void onDecodeSuccess(Result result){
		if (mCaptureListenerHandler != null) {
			// After 5000 ms the qr_restart_preview message resumes live scanning. It is queued
			// only while live scanning runs, so a gallery decode with the camera closed just posts
			// the event.
			mCaptureListenerHandler.sendEmptyMessageDelayed(R.id.qr_restart_preview,5000);
		}
		// Only the decoded text is sent; the bitmap and the barcode format are not passed on.
		EventBus.getDefault().post(new DecodeChargeNumberEvent(result.getText()));
	}

	/**
     * Play beep sound and vibrate after scan success.
     */
    private void playBeepSoundAndVibrate() {
    	if (mShouldPlayBeep && mMediaPlayer != null) {
    		mMediaPlayer.start();
    	}
    	// The phone vibrates for VIBRATE_DURATION, which is 200 ms, only on live decodes, because
    	// gallery results skip handleDecode.
    	if (mShouldVibrate) {
    		Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    		vibrator.vibrate(VIBRATE_DURATION);
    	}
	}

	@Override
	public Activity getProxyActivity() {
		return getActivity();
	}

	@Override
	public boolean isPreviewActive() {
		// The preview counts as active only when the view exists and its activated state is set.
		return mPreView != null && mPreView.isActivated();
	}


	//***********************************下面是界面事件处理**************************************//

	@OnClick({R.id.iv_qr_capture_photo, R.id.iv_qr_capture_flash})
	public void onClick(View view){
		// Only the two ids listed in @OnClick are routed here, so the switch needs no default.
		switch (view.getId()) {
			case R.id.iv_qr_capture_flash:
				toggleFlashState();
				break;
			case R.id.iv_qr_capture_photo:
                getPicture();
				break;
		}
	}

	/**
	 * 从相册/相机获取图片
     */
	private void getPicture(){
		// The picker's answer comes back in onActivityResult under REQUEST_CODE_QR_GET_PHOTO.
		Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
		startActivityForResult(intent,REQUEST_CODE_QR_GET_PHOTO);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CODE_QR_GET_PHOTO:
				// A reply without an intent is ignored.
				if (data == null) {
					return;
				}
				/**更改为相册本地*/
				ArrayList<String> list = data.getStringArrayListExtra("picker_result");
				// Only a single selected path is decoded; zero paths or several paths are ignored
				// without a message.
				if (list != null && list.size() == 1) {
					String path = list.get(0);
					Result result = scanningImage(path);
					if (result != null) {
						onDecodeSuccess(result);
					}else{
						ToastUtil.show("解码失败");
					}
				}
				break;
		}
	}

	/**
	 * 扫描二维码图片
	 * @param path
	 * @return
	 */
	protected Result scanningImage(String path) {

		// A null or empty path yields null, which the caller reports as a decode failure.
		if(TextUtils.isEmpty(path)){
			return null;
		}
		try{
			// If the resized bitmap cannot be read, the exception that follows is caught by the
			// outer catch, logged, and null is returned.
			Bitmap bitmap = BitmapUtil.getResizeBitmap(path);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// The array holds one ARGB int per pixel; for example, a 600x800 bitmap needs 480000
			// ints.
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			// RGBLuminanceSource turns the ARGB pixels into greyscale, and HybridBinarizer
			// thresholds them locally into black and white for the reader.
			RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
			// With no hints given, MultiFormatReader tries all of its supported barcode formats.
			Reader reader = new MultiFormatReader();
			try {
				// decode throws when no code is found; the exception is logged and null is
				// returned below.
				return reader.decode(binaryBitmap);
			} catch(Exception e){
				LogUtil.exception(e);
			}
		}catch(Exception e){
			LogUtil.exception(e);
		}
		return null;
	}

	/**
	 * 控制闪光灯
	 */
	private void toggleFlashState(){
		if (!mIsFlashOpen) {
			mIsFlashOpen = true;
        } else {
        	mIsFlashOpen = false;
        }
        refreshFlashState();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        // Repeated surfaceCreated calls are ignored while the flag is still set.
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
        }
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next openCamera register the callback again and wait for a
        // new surface instead of opening on a dead holder.
        mHasSurface = false;
	}
}

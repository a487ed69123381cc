/*
 * SurfaceView that shows a Camera preview and configures the camera once its surface exists.
 * surfaceCreated takes the decor view's short and long sides as the target ratio and stores every
 * supported preview and picture size short side first. It picks a preview size with
 * chooseOptimalSize and the last picture size of that ratio, then writes both back long side
 * first, with JPEG format and a rotation from getDisplayOrientation. surfaceChanged reattaches and
 * restarts the preview without picking sizes again, and surfaceDestroyed stops and releases the
 * camera, so the owner must reopen it.
 */
package com.dorbenex.rescue.ui.order.photograph.custom.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.SortedSet;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private int displayRotation;
    /**
     * Both maps hold sizes short side first, grouped by aspect ratio.
     */
    private final SizeMap previewSizes = new SizeMap();
    private final SizeMap pictureSizes = new SizeMap();
    private AspectRatio aspectRatio;

    private SurfaceHolder holder;
    private Camera camera;
    private boolean previewing;
    private Context context;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.context = context;
        this.camera = camera;
        // 获取SurfaceHolder
        this.holder = getHolder();
        // 增加SurfaceHolder.Callback回调
        this.holder.addCallback(this);
        // 指定SurfaceView的底层类型
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Rotation is read once at construction, and context must be an Activity or this cast
        // fails.
        displayRotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        // Placeholder ratio, replaced by the device ratio in surfaceCreated.
        aspectRatio = AspectRatio.of(9, 16);
    }

    // 取第一个不小于视图的尺寸，都不满足时取最后一个
    private Size chooseOptimalSize(SortedSet<Size> sizes) {
        // The view's own size is the target, swapped in landscape so it is short side first like
        // the stored sizes. Example: a 1080x2160 view with sizes 720x1280, 1080x1920, 1080x2340
        // skips the first two (2160 exceeds 1280 and 1920) and picks 1080x2340.
        int desiredWidth = getWidth();
        int desiredHeight = getHeight();
        if (isLandscape(displayRotation)) {
            desiredWidth = getHeight();
            desiredHeight = getWidth();
        }
        Size result = new Size(desiredWidth, desiredHeight);
        // With no candidates for the ratio, the view's own size is returned, which is not taken
        // from the camera's list.
        if (sizes == null || sizes.isEmpty()) {
            return result;
        }
        // Walks the set in its sort order, so which size counts as "last" depends on Size's
        // ordering.
        for (Size size : sizes) {
            result = size;
            if (desiredWidth <= size.getWidth() && desiredHeight <= size.getHeight()) {
                break;
            }
        }
        return result;
    }

    /**
     * 屏幕旋转方向是否为横向
     */
    private boolean isLandscape(int surfaceRotation) {
        return surfaceRotation == Surface.ROTATION_90 || surfaceRotation == Surface.ROTATION_270;
    }

    private AspectRatio getDeviceAspectRatio(Activity activity) {
        int screenWidth = activity.getWindow().getDecorView().getWidth();
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        // 调整宽高
        int realWidth = Math.min(screenWidth, screenHeight);
        int realHeight = Math.max(screenWidth, screenHeight);
        return AspectRatio.of(realWidth, realHeight);
    }

    /**
     * 获取预览界面方向
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int FRONT = 1;//前置
        // Always reads camera 0, the same camera the activity opens.
        Camera.getCameraInfo(0, cameraInfo);
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Rounds to the nearest multiple of 90: 90 gives 135, then 1, then 90, so the switch
        // values pass through unchanged.
        degrees += 45;
        degrees /= 90;
        degrees *= 90;
        // Front-facing example: sensor orientation 270 with display rotation 90 gives (270+90)%360
        // = 0.
        if (cameraInfo.facing == FRONT) {
            degrees = (cameraInfo.orientation + degrees) % 360;
        } else { // back-facing
            // Example: sensor orientation 90 with display rotation 90 gives (90-90+360)%360 = 0.
            degrees = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return degrees;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Without a surface there is nothing to attach, so the preview is left as is.
        if (holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }
        // The preview is stopped, pointed at this view's holder again, and restarted.
        camera.stopPreview(); // 停止预览效果
        try {
            camera.setPreviewDisplay(this.holder);// 通过SurfaceView显示取景画面
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview(); // 开始预览
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The decor view is measured here, when the surface exists, rather than in the
            // constructor.
            aspectRatio = getDeviceAspectRatio((Activity) context);
            camera.setDisplayOrientation(getDisplayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            previewSizes.clear();
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                // Stored short side first so portrait and landscape reports of one size land under
                // the same ratio.
                int width = Math.min(size.width, size.height);
                int height = Math.max(size.width, size.height);
                previewSizes.add(new Size(width, height));
            }
            pictureSizes.clear();
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                int width = Math.min(size.width, size.height);
                int height = Math.max(size.width, size.height);
                pictureSizes.add(new Size(width, height));
            }

            Size size = chooseOptimalSize(previewSizes.getSizesForRatio(aspectRatio));

            // sizes.last() is the final picture size of the matching ratio in the set's order.
            final SortedSet<Size> sizes = pictureSizes.getSizesForRatio(aspectRatio);
            // With no size of the screen ratio, the camera's current picture size is kept.
            Size pictureSize = (sizes == null || sizes.isEmpty())
                    ? new Size(parameters.getPictureSize().width, parameters.getPictureSize().height)
                    : sizes.last();

            // Both sizes are written back with the long side as width, the orientation the
            // camera's size lists use.
            parameters.setPreviewSize(Math.max(size.getWidth(), size.getHeight()), Math.min(size.getWidth(), size.getHeight()));// 预览大小设置
            parameters.setPictureSize(Math.max(pictureSize.getWidth(), pictureSize.getHeight()), Math.min(pictureSize.getWidth(), pictureSize.getHeight()));// 照片大小设置
            parameters.setPictureFormat(ImageFormat.JPEG);
            // The JPEG is tagged with the same angle used for the preview, so the saved photo
            // matches what was shown.
            parameters.setRotation(getDisplayOrientation());
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder); // 通过SurfaceView显示取景画面
            camera.startPreview(); // 开始预览
            // Set only after full setup.
            previewing = true;
        } catch (Exception e) {
            // Any failure during setup is only logged; previewing stays false and the preview may
            // not be running.
            Log.e("CameraPreview", "相机预览错误: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After release this Camera cannot be used again, which is why the activity opens a new
        // one in onResume.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the request built by PictureSelector. The device's
// picker has no theme, preview, crop frame, sound or grid, so those settings are taken without effect.
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final boolean mCamera;
    private int mMode = PictureConfig.MULTIPLE, mMaxSelectNum = 9;
    private boolean mCompress, mCrop;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        mSelector = selector;
        mCamera = camera;
    }

    public PictureSelectionModel selectionMode(int mode) { mMode = mode; return this; }
    public PictureSelectionModel maxSelectNum(int max) { mMaxSelectNum = max; return this; }
    public PictureSelectionModel compress(boolean compress) { mCompress = compress; return this; }
    public PictureSelectionModel enableCrop(boolean crop) { mCrop = crop; return this; }
    public PictureSelectionModel theme(int styleId) { return this; }
    /**
     * No minimum is kept: unlike the library's gallery, which will not finish below it, the result
     * may hold fewer.
     */
    public PictureSelectionModel minSelectNum(int min) { return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel previewVideo(boolean enable) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel previewEggs(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean show) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoom) { return this; }
    public PictureSelectionModel sizeMultiplier(float multiplier) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel cropWH(int width, int height) { return this; }
    public PictureSelectionModel cropCompressQuality(int quality) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel synOrAsy(boolean sync) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel isGif(boolean gif) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enable) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel isDragFrame(boolean drag) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enable) { return this; }
    public PictureSelectionModel openClickSound(boolean sound) { return this; }
    /**
     * Unlike the library's gallery, the picker here does not show these images as already chosen.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }

    public void forResult(int requestCode) {
        PictureSelector.sCompress = mCompress;
        PictureSelector.sCrop = mCrop;
        PictureSelector.sMaxSelectNum = mCamera || mMode == PictureConfig.SINGLE ? 1 : mMaxSelectNum;
        // The device's picker has no upper count, so surplus picks are dropped only when the
        // result is read.
        Intent intent = mCamera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1);
        mSelector.mFragment.startActivityForResult(intent, requestCode);
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib): one picked image. The stand-in neither compresses nor
// crops: when either was asked for, its path is the picked file itself.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String mPath;
    private final boolean mCompressed;
    private final boolean mCut;

    public LocalMedia(String path, boolean compressed, boolean cut) {
        mPath = path;
        mCompressed = compressed;
        mCut = cut;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isCompressed() {
        return mCompressed;
    }

    public String getCompressPath() {
        return mCompressed ? mPath : null;
    }

    public boolean isCut() {
        return mCut;
    }

    public String getCutPath() {
        return mCut ? mPath : null;
    }
}

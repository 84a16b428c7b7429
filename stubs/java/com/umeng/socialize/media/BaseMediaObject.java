// Stand-in for the Umeng share SDK (com.umeng.socialize): a link with title, description and thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private final String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    BaseMediaObject(String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public UMImage getThumbImage() {
        return mThumb;
    }

    /**
     * Kept only; the shared text carries the title and link, never the thumbnail.
     */
    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}

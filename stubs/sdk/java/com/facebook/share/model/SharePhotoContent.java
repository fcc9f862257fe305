// Stand-in for the Facebook SDK's share models (not served): shared photos.
package com.facebook.share.model;

import android.net.Uri;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SharePhotoContent extends ShareContent<SharePhotoContent, SharePhotoContent.Builder> {
    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        super(builder.contentUrl, builder.shareHashtag);
        this.photos = Collections.unmodifiableList(new ArrayList<>(builder.photos));
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    public static final class Builder {
        private Uri contentUrl;
        private ShareHashtag shareHashtag;
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public Builder setPhotos(List<SharePhoto> photos) {
            this.photos.clear();
            if (photos != null) {
                this.photos.addAll(photos);
            }
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}

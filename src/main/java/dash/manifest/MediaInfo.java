/*
 * Value object holding five optional text fields about the media. equals and hashCode compare
 * every field, and null counts as an ordinary value.
 */
package dash.manifest;

import java.util.Objects;

public final class MediaInfo {
    public final String title;
    public final String description;
    public final String source;
    public final String moreInformation;
    public final String copyright;

    public MediaInfo(String title, String source, String copyright, String moreInformation, String description) {
        this.title = title;
        this.source = source;
        this.copyright = copyright;
        this.moreInformation = moreInformation;
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaInfo)) {
            return false;
        }
        MediaInfo mediaInfo = (MediaInfo) obj;
        return Objects.equals(this.title, mediaInfo.title) && Objects.equals(this.source, mediaInfo.source) && Objects.equals(this.copyright, mediaInfo.copyright) && Objects.equals(this.moreInformation, mediaInfo.moreInformation) && Objects.equals(this.description, mediaInfo.description);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, starting from 527 and multiplying by 31
        // between fields, with null counting as 0. If every field is null the result is 486695567.
        String title = this.title;
        int titleHash = (527 + (title != null ? title.hashCode() : 0)) * 31;
        String source = this.source;
        int sourceHash = (titleHash + (source != null ? source.hashCode() : 0)) * 31;
        String copyright = this.copyright;
        int copyrightHash = (sourceHash + (copyright != null ? copyright.hashCode() : 0)) * 31;
        String moreInformation = this.moreInformation;
        int moreInformationHash = (copyrightHash + (moreInformation != null ? moreInformation.hashCode() : 0)) * 31;
        String description = this.description;
        return moreInformationHash + (description != null ? description.hashCode() : 0);
    }
}

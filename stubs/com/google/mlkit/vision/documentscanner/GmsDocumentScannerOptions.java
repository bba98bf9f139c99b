// Stand-in for ML Kit's document scanner options and their builder (ML Kit's scanner is not
// served): the values of the builder it is made from.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScannerOptions {
    public final boolean galleryImportAllowed;
    public final int pageLimit;
    public final int[] resultFormats;
    public final boolean enableAllNewFeaturesByDefault;
    public final boolean filterAllowed;
    public final boolean shadowRemovalAllowed;
    public final boolean stainRemovalAllowed;

    public GmsDocumentScannerOptions(Builder builder) {
        this.galleryImportAllowed = builder.galleryImportAllowed;
        this.pageLimit = builder.pageLimit;
        this.resultFormats = builder.resultFormats;
        this.enableAllNewFeaturesByDefault = builder.enableAllNewFeaturesByDefault;
        this.filterAllowed = builder.filterAllowed;
        this.shadowRemovalAllowed = builder.shadowRemovalAllowed;
        this.stainRemovalAllowed = builder.stainRemovalAllowed;
    }

    public static final class Builder {
        public boolean galleryImportAllowed;
        public int pageLimit;
        public int[] resultFormats;
        public boolean enableAllNewFeaturesByDefault;
        public boolean filterAllowed;
        public boolean shadowRemovalAllowed;
        public boolean stainRemovalAllowed;
    }
}

// Stand-in for the Ananas image editor (not served): builds the intent for the stand-in EditImageActivity.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.content.Context;
import android.content.Intent;

public class ImageEditorIntentBuilder {
    public static final String SOURCE_PATH = "source_path";
    public static final String OUTPUT_PATH = "output_path";
    public static final String FORCE_PORTRAIT = "force_portrait";

    private final Intent intent;
    private final String sourcePath;
    private final String outputPath;

    public ImageEditorIntentBuilder(Context context, String sourcePath, String outputPath) {
        this.intent = new Intent(context, EditImageActivity.class);
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    private ImageEditorIntentBuilder feature(String name) {
        intent.putExtra(name, true);
        return this;
    }

    public ImageEditorIntentBuilder withAddText() {
        return feature("add_text_feature");
    }

    public ImageEditorIntentBuilder withFilterFeature() {
        return feature("filter_feature");
    }

    public ImageEditorIntentBuilder withRotateFeature() {
        return feature("rotate_feature");
    }

    public ImageEditorIntentBuilder withCropFeature() {
        return feature("crop_feature");
    }

    public ImageEditorIntentBuilder withBrightnessFeature() {
        return feature("brightness_feature");
    }

    public ImageEditorIntentBuilder withSaturationFeature() {
        return feature("saturation_feature");
    }

    public ImageEditorIntentBuilder withBeautyFeature() {
        return feature("beauty_feature");
    }

    public ImageEditorIntentBuilder withStickerFeature() {
        return feature("sticker_feature");
    }

    public ImageEditorIntentBuilder forcePortrait(boolean isForcePortrait) {
        intent.putExtra(FORCE_PORTRAIT, isForcePortrait);
        return this;
    }

    public Intent build() {
        if (sourcePath == null || sourcePath.isEmpty()) {
            throw new IllegalArgumentException("Source image path cannot be empty");
        }
        if (outputPath == null || outputPath.isEmpty()) {
            throw new IllegalArgumentException("Output image path cannot be empty");
        }
        intent.putExtra(SOURCE_PATH, sourcePath);
        intent.putExtra(OUTPUT_PATH, outputPath);
        return intent;
    }
}

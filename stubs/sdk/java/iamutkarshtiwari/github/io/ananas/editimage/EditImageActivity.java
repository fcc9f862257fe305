// Stand-in for the Ananas image editor (not served): edits nothing; answers RESULT_OK with is_image_edited=false and both paths.
package iamutkarshtiwari.github.io.ananas.editimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EditImageActivity extends Activity {
    public static final String IS_IMAGE_EDITED = "is_image_edited";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent source = getIntent();
        Intent result = new Intent()
                .putExtra(ImageEditorIntentBuilder.SOURCE_PATH, source.getStringExtra(ImageEditorIntentBuilder.SOURCE_PATH))
                .putExtra(ImageEditorIntentBuilder.OUTPUT_PATH, source.getStringExtra(ImageEditorIntentBuilder.OUTPUT_PATH))
                .putExtra(IS_IMAGE_EDITED, false);
        setResult(RESULT_OK, result);
        finish();
    }
}

package android.support.media;

import java.io.IOException;

/**
 * Replacement for the support library's ExifInterface, whose artifact is not served here: it
 * hands on to the platform's android.media.ExifInterface and inherits its tag constants.
 */
public class ExifInterface extends android.media.ExifInterface {

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}

package com.solrodor.photocollage.text;

import java.util.ArrayList;

/**
 * Told by the text editor when the user is done (with every text it holds) or cancels.
 */
public interface CollageLoadCallback {
    void onLoaded(ArrayList<TextData> textDataList);

    void onCancel();
}

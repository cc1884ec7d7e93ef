package com.solrodor.photocollage.progress;

import android.widget.RadioGroup;

/**
 * Reports the position of the checked choice in a group of choices as the progress value.
 */
public class ProgressHolder implements RadioGroup.OnCheckedChangeListener {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    final ProgressListener listener;

    public ProgressHolder(RadioGroup group, ProgressListener listener) {
        this.listener = listener;
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 means the group was cleared: no choice to report.
        if (checkedId != -1)
            listener.onProgress(group.indexOfChild(group.findViewById(checkedId)));
    }
}

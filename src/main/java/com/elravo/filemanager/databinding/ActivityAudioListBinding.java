/*
 * Inflates the audio list layout and looks up its menu button and grid once, so callers use the
 * fields instead of repeated findViewById calls.
 */
package com.elravo.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.elravo.filemanager.R;

/** The views of activity_audio_list: the menu button and the list of audio files. */
public final class ActivityAudioListBinding {
    public final View root;
    public final ImageView ivFiltrate;
    public final GridView gvAudio;

    private ActivityAudioListBinding(View root) {
        this.root = root;
        this.ivFiltrate = root.findViewById(R.id.iv_filtrate);
        this.gvAudio = root.findViewById(R.id.gv_audio);
    }

    public static ActivityAudioListBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the caller attaches the root, as
        // AudioListActivity does with setContentView.
        return new ActivityAudioListBinding(inflater.inflate(R.layout.activity_audio_list, null, false));
    }

    public View getRoot() {
        return root;
    }
}

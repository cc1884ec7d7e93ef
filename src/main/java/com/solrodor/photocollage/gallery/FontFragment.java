package com.solrodor.photocollage.gallery;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrodor.photocollage.text.TextData;
import com.zinn.collageforall.R;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * Edits one text before it goes on the picture: its words, font and colour. The TextData comes
 * under argument "text_data"; OK hands it to the FontSelectListener.
 */
public class FontFragment extends Fragment implements View.OnClickListener {

    /**
     * Told when the user presses OK, with the edited text.
     */
    public interface FontSelectListener {
        void onFontSelected(TextData data);
    }

    int style = Typeface.NORMAL;
    /**
     * Font families every device has.
     */
    String[] fontNames = new String[]{"sans-serif", "serif", "monospace", "sans-serif-condensed",
            "sans-serif-light", "casual", "cursive"};
    TextView previewText;
    EditText previewInput;
    TextData textData;
    FontSelectListener fontSelectListener;

    public void setFontSelectListener(FontSelectListener listener) {
        fontSelectListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font, container, false);
        textData = (TextData) getArguments().getSerializable("text_data");
        // The paint does not serialize; this makes it again when the text was read back.
        textData.applyContext(getContext());
        previewText = view.findViewById(R.id.txt_preview);
        previewText.setTextColor(textData.paint.getColor());
        previewInput = view.findViewById(R.id.txt_input);
        previewInput.addTextChangedListener(new PreviewTextWatcher(this));
        ListView fontList = view.findViewById(R.id.txt_font_list);
        fontList.setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_single_choice, fontNames));
        fontList.setOnItemClickListener(new FontItemClickListener(this));
        view.findViewById(R.id.txt_colour).setOnClickListener(this);
        view.findViewById(R.id.txt_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_colour) {
            ColorPickerDialogBuilder.with(getContext())
                    .setTitle(getString(R.string.txt_choose_colour))
                    .initialColor(textData.paint.getColor())
                    .setOnColorSelectedListener(new IntValueListener(this))
                    .setPositiveButton(getString(R.string.txt_ok), new TextColorListener(this))
                    .setNegativeButton(getString(R.string.txt_cancel), new EmptyDialogClickListener(this))
                    .build()
                    .show();
        } else {
            // The text goes on the picture as the preview shows it, placeholder included.
            textData.text = previewText.getText().toString();
            fontSelectListener.onFontSelected(textData);
        }
    }
}

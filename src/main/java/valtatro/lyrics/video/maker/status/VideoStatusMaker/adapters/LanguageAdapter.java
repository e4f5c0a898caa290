/*
 * Shows languages in a RecyclerView, one capitalised label per row, and tracks one selected row.
 * Callers move the selection with selectLanguage, by name, or setSelectedPosition, by index, and
 * both rebind every row. A row click only reports its position through OnLanguageSelectedListener
 * and does not change the selection itself. Selected and pressed styling is applied only when the
 * context is not a DashBoardActivity.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.activity.DashBoardActivity;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Language;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Language> languages;
    private Context context;

    OnLanguageSelectedListener listener;
    /**
     * Index of the highlighted row. It is not range-checked, so a value outside the list
     * highlights no row.
     */
    private int selectedPosition = 0;

    public LanguageAdapter(Context context, ArrayList<Language> languages,int selectedPosition) {
        this.context = context;
        this.languages = languages;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Matches names exactly and case-sensitively against the stored, uncapitalised name. An
     * unmatched name leaves both the selection and the views unchanged.
     */
    public void selectLanguage(String languageName) {
        for (Language language : languages) {
            if (language.getLanguageName().equals(languageName)) {
                selectedPosition = languages.indexOf(language);
                notifyDataSetChanged();
            }
        }
    }

    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(context).inflate(R.layout.list_language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LanguageHolder) {
            String name = languages.get(position).getLanguageName();
            // Upper-cases only the first character, e.g. "english" becomes "English", so every
            // name must be non-empty.
            name = name.substring(0, 1).toUpperCase() + name.substring(1);

            LanguageHolder languageHolder = (LanguageHolder) holder;
            languageHolder.label.setText(name);
            // On the dashboard, rows keep their default state. Elsewhere the selected row is
            // marked selected and pressed and every other row is reset, which recycled views need
            // so they drop an old highlight.
            if (context instanceof DashBoardActivity) {
                //Do nothing

            } else {
                if (selectedPosition == position) {
                    languageHolder.label.setSelected(true);
                    languageHolder.label.setPressed(true);
                } else {
                    languageHolder.label.setSelected(false);
                    languageHolder.label.setPressed(false);
                }
            }

            // A new listener captures this bind's position on each bind. Clicking reaches the
            // listener set through setOnLanguageSelectedListener, which must be set first.
            languageHolder.itemView.setOnClickListener(new LanguageClickListener(this, position));
        }
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private class LanguageHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView label;

        LanguageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            label = itemView.findViewById(R.id.tv_language);
        }
    }
}

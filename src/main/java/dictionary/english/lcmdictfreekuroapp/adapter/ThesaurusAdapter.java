/*
 * Lists Thesaurus entries by word alone, using the adapter_item_search__top_word row layout and a
 * holder that caches no views. A tap anywhere on a row goes to the ThesaurusAdapterListener with
 * the entry and its position.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.entity.Thesaurus;

import java.util.ArrayList;

/**
 * Thesaurus word rows; a tap goes to the listener.
 */
public class ThesaurusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Thesaurus> mArrayList;
    private ThesaurusAdapterListener listener;

    public ThesaurusAdapter(Context context, ArrayList<Thesaurus> list, ThesaurusAdapterListener listener) {
        // Held by reference; the context argument is not stored.
        this.mArrayList = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_search__top_word, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used, and the
        // word view is looked up again at each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Thesaurus thesaurus = mArrayList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvWord)).setText(thesaurus.getWord());
        // The whole row is the tap target, not just the word text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_item(thesaurus, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mArrayList == null ? 0 : mArrayList.size();
    }

    public static abstract class ThesaurusAdapterListener {
        public abstract void click_item(Thesaurus thesaurus, int position);
    }
}

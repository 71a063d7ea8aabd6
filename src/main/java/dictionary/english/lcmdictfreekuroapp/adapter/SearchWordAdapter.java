/*
 * Shows Word entries in a RecyclerView and filters them by a case-insensitive prefix of the word.
 * mArrayList keeps the full list, and mFilteredList holds the rows on screen; it starts as the
 * same list and is replaced each time a filter run publishes. Binding, counting and taps all read
 * mFilteredList, so every position passed to the WordAdapterListener indexes the filtered list.
 * After each filter run, check_filter receives the new row count. MyViewHolder is also the row
 * holder of CultureAdapter.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.entity.Word;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.Helper;

import java.util.ArrayList;

/**
 * Word rows (word, type, /spelling/, pronunciation) with a case-insensitive prefix filter.
 */
public class SearchWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private ArrayList<Word> mArrayList;
    private Context context;
    /**
     * Replaced by publishResults; a position captured at bind time refers to the list that was
     * current then.
     */
    public ArrayList<Word> mFilteredList;
    private WordAdapterListener listener;

    public SearchWordAdapter(Context context, ArrayList<Word> list, WordAdapterListener listener) {
        this.context = context;
        this.mArrayList = list;
        // Both fields start as the same list object, so before any filtering the full list is
        // shown.
        this.mFilteredList = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_search_collocations, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final MyViewHolder holder = (MyViewHolder) holder1;
        final Word word = mFilteredList.get(position);
        holder.tvWord.setText(word.getWord());
        holder.tvType.setText(word.getType());
        // A spelling "abc" shows as "/abc/", while an empty spelling clears the text instead of
        // showing "//".
        holder.tvPhienam.setText(word.getSpelling().length() > 0 ? "/" + word.getSpelling() + "/" : "");
        // Unlike CultureAdapter, the spelling view stays visible here.
        holder.rlLike.setVisibility(View.GONE);
        // An empty bre hides the pronunciation button; bre must not be null.
        holder.rlPhatAm.setVisibility(word.getBre().length() == 0 ? View.GONE : View.VISIBLE);
        holder.lnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_item(word, position);
            }
        });
        holder.rlPhatAm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_phatam(word, position);
                // The address is Contants.AUDIO_WORD followed by bre, played after the listener
                // hears the tap.
                Helper.playSound(context, holder.ivPhatAm, holder.progressBarPhatAm, Contants.AUDIO_WORD + word.getBre());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    /**
     * The views of adapter_item_search_collocations, which the word and culture rows share.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public so CultureAdapter can fill the same views directly.
         */
        public RelativeLayout rlPhatAm, rlLike;
        public TextView tvWord, tvType, tvPhienam;
        public LinearLayout lnItem;
        public ImageView ivPhatAm;
        public ProgressBar progressBarPhatAm;

        public MyViewHolder(View view) {
            super(view);
            rlPhatAm = view.findViewById(R.id.rlPhatAm);
            rlLike = view.findViewById(R.id.rlLike);
            tvWord = view.findViewById(R.id.tvWord);
            tvType = view.findViewById(R.id.tvType);
            tvPhienam = view.findViewById(R.id.tvPhienam);
            lnItem = view.findViewById(R.id.lnItem);
            ivPhatAm = view.findViewById(R.id.ivPhatAm);
            progressBarPhatAm = view.findViewById(R.id.progressBarPhatAm);
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter, but all of them read mArrayList and write mFilteredList
        // of this one adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Both the query and each word are upper-cased, so "ap" matches "Apple" because
                // "APPLE" starts with "AP". A null query would throw here.
                String text = charSequence.toString().toUpperCase();
                // An empty query returns the full list object itself, so clearing the text
                // restores every row.
                ArrayList<Word> filteredList = mArrayList;
                if (!text.isEmpty()) {
                    filteredList = new ArrayList<>();
                    for (Word word : mArrayList) {
                        if (word.getWord().toUpperCase().startsWith(text)) {
                            filteredList.add(word);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and publishResults on the UI
                // thread, so the swap and the notify happen on the UI thread.
                mFilteredList = (ArrayList<Word>) filterResults.values;
                notifyDataSetChanged();
                // The count is that of the newly shown list, for example 0 when no word has the
                // prefix.
                listener.check_filter(mFilteredList.size());
            }
        };
    }

    public static abstract class WordAdapterListener {
        public abstract void click_item(Word word, int position);

        public abstract void click_like(Word word, int position);

        public abstract void click_phatam(Word word, int position);

        public abstract void check_filter(int size);
    }
}

/*
 * Shows a filterable list of collocations in a RecyclerView, where each row holds a word, its
 * type, a like toggle and a speaker button. Rows are always bound from mFilteredList, which the
 * filter replaces with a case-insensitive prefix match over mArrayList. The like state is read and
 * written through CollocationsDetailInterator callbacks. The speaker streams audio through
 * OpenMp3AsyncTask and swaps the icon for a wave animation while it plays. Clicks and the filtered
 * count are passed to the CollocationsAdapterListener.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.Toast;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.listener.OpenMp3AsyncTask;
import dictionary.english.lcmdictfreekuroapp.model.CollocationsDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.LoadCallBackListenerOut;
import dictionary.english.lcmdictfreekuroapp.model.entity.Collocations;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.NetworkUtils;

import java.util.ArrayList;

public class SearchCollocationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Full, unfiltered source list that the filter searches.
     */
    private ArrayList<Collocations> mArrayList = new ArrayList<>();
    private Context context;
    /**
     * List actually shown, read by binding and counting; it starts as the same instance as
     * mArrayList.
     */
    public ArrayList<Collocations> mFilteredList = new ArrayList<>();
    private CollocationsAdapterListener listener;
    private CollocationsDetailInterator collocationsDetailInterator;


    /**
     * Both lists reference the caller's list, so the caller's later edits show until a non-empty
     * filter swaps in a new list.
     */
    public SearchCollocationsAdapter(Context context, ArrayList<Collocations> list, CollocationsAdapterListener listener) {
        this.context = context;
        this.mArrayList = list;
        this.mFilteredList = list;
        this.listener = listener;
        collocationsDetailInterator = new CollocationsDetailInterator(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_search_collocations, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        if (holder1 instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) holder1;

            // position indexes the filtered list, so it matches what is shown, not the full list.
            final Collocations word = mFilteredList.get(position);
            holder.tvWord.setText(word.getWord());
            holder.tvType.setText(word.getType());


            // Reset on every bind because holders are recycled, and a previous row's Start
            // callback may have hidden the speaker icon.
            holder.ivPhatAm.setVisibility(View.VISIBLE);
            holder.tvPhienam.setVisibility(View.GONE);

            // An empty audio name hides the speaker area entirely, so only rows with audio can be
            // tapped to play.
            if (word.getBre().length() == 0) {
                holder.rlPhatAm.setVisibility(View.GONE);
            } else {
                holder.rlPhatAm.setVisibility(View.VISIBLE);
            }

            // The callback sets the heart's selected state; on no network it leaves the holder's
            // previous state untouched.
            collocationsDetailInterator.CheckFavourite(word.getId(), new LoadCallBackListenerOut<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    holder.ivLike.setSelected(data);
                }

                @Override
                public void onErrorNoNetwork(Boolean data) {
                }
            });


            holder.lnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time and passed on with the item.
                    listener.click_item(word, position);
                }
            });
            holder.rlPhatAm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Rechecked here; an empty audio name shows a short "Empty" toast instead
                        // of playing.
                        if (word.getBre().length() > 0) {
                            //check network
                            if (NetworkUtils.hasNetWork(context)) {
                                // The bitmap is cleared so only the animated background is visible
                                // during playback.
                                holder.ivPhatAm.setImageBitmap(null);
                                holder.ivPhatAm.setBackgroundResource(R.drawable.wave_animation);
                                // Each click keeps its own row's animation, which PlayDone stops.
                                final AnimationDrawable waveAnimation = (AnimationDrawable) holder.ivPhatAm.getBackground();
                                // The 22dp size is converted to pixels, e.g. density 2.0 gives
                                // 44x44 px, centred in the speaker area.
                                float px = 22 * context.getResources().getDisplayMetrics().density;
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) px, (int) px);
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                                holder.ivPhatAm.setLayoutParams(layoutParams);

                                // The request URL is the audio base constant with the row's audio
                                // name appended.
                                String url = Contants.AUDIO_COLLOCATIONS + word.getBre();
                                // Start swaps the icon for a progress bar, Success shows the icon
                                // again and starts the wave, and PlayDone restores the speaker
                                // drawable.
                                new OpenMp3AsyncTask(context, url, "", new OpenMp3AsyncTask.Mp3AsyncTaskListener() {
                                    @Override
                                    public void Start() {
                                        holder.ivPhatAm.setVisibility(View.GONE);
                                        holder.progressBarPhatAm.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void Success() {
                                        holder.ivPhatAm.setVisibility(View.VISIBLE);
                                        holder.progressBarPhatAm.setVisibility(View.GONE);
                                        waveAnimation.start();
                                    }

                                    @Override
                                    public void PlayDone() {
                                        waveAnimation.stop();
                                        holder.ivPhatAm.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_speaker));
                                        // The speaker icon goes back to 18x16dp, e.g. density 3.0
                                        // gives 54x48 px, which differs from the 22dp square used
                                        // while playing.
                                        float px = 18 * context.getResources().getDisplayMetrics().density;
                                        float px2 = 16 * context.getResources().getDisplayMetrics().density;
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) px, (int) px2);
                                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        holder.ivPhatAm.setLayoutParams(layoutParams);
                                    }
                                }).execute();
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(context, "Empty", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // Any failure here, such as the background not being an AnimationDrawable,
                        // is only printed, and the tap does nothing further.
                        e.printStackTrace();
                    }
                }
            });

            holder.rlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, before the favourite state is written.
                    listener.click_like(word, position);

                    // The current state is sent as 1 or 0, not the wanted one; the new state is
                    // taken from whatever SetFavourite reports.
                    int select = holder.ivLike.isSelected() ? 1 : 0;

                    collocationsDetailInterator.SetFavourite(word.getId(), select, new LoadCallBackListenerOut<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            holder.ivLike.setSelected(data);
                        }

                        @Override
                        public void onErrorNoNetwork(Boolean data) {

                        }
                    });


                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    /**
     * Looks up the row's views once per holder so that binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlPhatAm;
        public TextView tvWord;
        public TextView tvType;
        public TextView tvPhienam;
        public LinearLayout lnItem;
        public ImageView ivPhatAm;
        public RelativeLayout rlLike;
        public ImageView ivLike;
        public ProgressBar progressBarPhatAm;

        public MyViewHolder(View view) {
            super(view);

            rlPhatAm = view.findViewById(R.id.rlPhatAm);
            tvWord = view.findViewById(R.id.tvWord);
            tvType = view.findViewById(R.id.tvType);
            tvPhienam = view.findViewById(R.id.tvPhienam);
            lnItem = view.findViewById(R.id.lnItem);
            ivPhatAm = view.findViewById(R.id.ivPhatAm);
            rlLike = view.findViewById(R.id.rlLike);
            ivLike = view.findViewById(R.id.ivLike);
            progressBarPhatAm = view.findViewById(R.id.progressBarPhatAm);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is upper-cased, as each word is, so "ma" matches "Make".
                String word = charSequence.toString().toUpperCase();

                // An empty query restores the full list instance itself, not a copy. The shown
                // list is only replaced in publishResults, on the UI thread.
                ArrayList<Collocations> filteredList;
                if (word.isEmpty()) {
                    filteredList = mArrayList;
                } else {
                    filteredList = new ArrayList<>();
                    for (Collocations collocations : mArrayList) {
                        // Only prefixes match: "ake" does not match "make".
                        if (collocations.getWord().toUpperCase().startsWith(word)) {
                            filteredList.add(collocations);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list built in performFiltering replaces the shown list, and the whole list
                // is redrawn.
                mFilteredList = (ArrayList<Collocations>) filterResults.values;
                notifyDataSetChanged();
                // Reports the shown count, e.g. 0 when nothing starts with the query.
                listener.check_filter(mFilteredList.size());
            }
        };
    }

    /**
     * Callbacks the hosting screen implements for row taps, like taps and filter results.
     */
    public static abstract class CollocationsAdapterListener {
        public abstract void click_item(Collocations word, int position);

        public abstract void click_like(Collocations word, int position);

        public abstract void click_phatam(Collocations word, int position);

        public abstract void check_filter(int size);

    }
}

/*
 * Shows a user's saved vocabulary entries as a list in which each row has the word, its type, a
 * spelling line and a sound button. An entry can be one of four kinds, and the adapter reads the
 * word and its data from whichever nested object matches the entry's type string. Rows are always
 * drawn from mFilteredList. That list starts as the full source list, and the filter from
 * getFilter replaces it with a prefix-matched subset. Row and menu clicks go to the listener
 * passed in. The sound button plays a locally stored file if one exists and otherwise streams the
 * audio over the network, both through OpenMp3AsyncTask, whose callbacks switch the row between a
 * progress bar, a wave animation and the speaker icon.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.listener.OpenMp3AsyncTask;
import dictionary.english.lcmdictfreekuroapp.model.WordDetailInterator;
import dictionary.english.lcmdictfreekuroapp.model.entity.VocabularyWord;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.NetworkUtils;
import dictionary.english.lcmdictfreekuroapp.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

public class VocabularyDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private VocabularyDetailAdapterListener listener;
    private Context context;
    /**
     * Full source list that the filter searches on every query; the constructor replaces this
     * initial empty list.
     */
    private ArrayList<VocabularyWord> mArrayList = new ArrayList<>();
    /**
     * List that rows are bound from and counted by; publishResults replaces it after each filter
     * run.
     */
    public ArrayList<VocabularyWord> mFilteredList = new ArrayList<>();

    private WordDetailInterator wordDetailInterator;

    public VocabularyDetailAdapter(Context context, ArrayList<VocabularyWord> mArrayList, VocabularyDetailAdapterListener listener) {
        this.context = context;
        this.mArrayList = mArrayList;
        // Both fields start out pointing at the same list object, so the full list is shown until
        // a filter runs.
        this.mFilteredList = mArrayList;
        this.listener = listener;
        wordDetailInterator = new WordDetailInterator(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvWord, tvType, tvPhienam, tvTypeShow;
        public RelativeLayout rlPhatAm, rlItem, rlMore;
        public ProgressBar progressBarPhatAm;
        public ImageView ivMore, ivPhatAm, ivLike;

        public MyViewHolder(View view) {
            super(view);
            rlPhatAm = (RelativeLayout) view.findViewById(R.id.rlPhatAm);
            tvWord = (TextView) view.findViewById(R.id.tvWord);
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvPhienam = (TextView) view.findViewById(R.id.tvPhienam);
            rlItem = (RelativeLayout) view.findViewById(R.id.rlItem);
            ivPhatAm = (ImageView) view.findViewById(R.id.ivPhatAm);
            progressBarPhatAm = (ProgressBar) view.findViewById(R.id.progressBarPhatAm);
            tvTypeShow = (TextView) view.findViewById(R.id.tvTypeShow);
            rlMore = (RelativeLayout) view.findViewById(R.id.rlMore);
            ivMore = (ImageView) view.findViewById(R.id.ivMore);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_my_vocabulary_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever builds MyViewHolder, so this check always passes for
        // holders this adapter created.
        if(holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The position indexes the filtered list, not the source list, so the same entry can
            // have different positions before and after filtering.
            final VocabularyWord vocabularyWord = mFilteredList.get(position);
            // Each value defaults to empty. Only the "dictionary" branch sets a spelling, so other
            // kinds show a blank spelling line, and the thesaurus branch also leaves type empty.
            String word = "", type = "", spelling = "", bre = "";
            if(vocabularyWord.getType().equals("dictionary")){
                word = vocabularyWord.getWord().getWord();
                type = vocabularyWord.getWord().getType();
                spelling = vocabularyWord.getWord().getSpelling();
                bre = vocabularyWord.getWord().getBre();
                myViewHolder.tvTypeShow.setText("W");
            }else if(vocabularyWord.getType().equals("thesaurus")){
                word = vocabularyWord.getThesaurus().getWord();
                bre = vocabularyWord.getThesaurus().getBre();
                myViewHolder.tvTypeShow.setText("T");
            }else if(vocabularyWord.getType().equals("collocation")){
                word = vocabularyWord.getCollocations().getWord();
                type = vocabularyWord.getCollocations().getType();
                bre = vocabularyWord.getCollocations().getBre();
                myViewHolder.tvTypeShow.setText("Co");
            }else if(vocabularyWord.getType().equals("culture")){
                word = vocabularyWord.getCulture().getWord();
                type = vocabularyWord.getCulture().getType();
                bre = vocabularyWord.getCulture().getBre();
                myViewHolder.tvTypeShow.setText("Cu");
            }

            // The word is parsed as HTML, so any markup stored in it is rendered as formatting
            // rather than shown as text.
            myViewHolder.tvWord.setText(Html.fromHtml(word));
            myViewHolder.tvType.setText(type);
            // Resets the icon because the Start callback of an earlier playback hides it, and this
            // holder may be a recycled one.
            myViewHolder.ivPhatAm.setVisibility(View.VISIBLE);
            // For example, a spelling of "kæt" is shown as "/kæt/".
            if(spelling.length() > 0)
                myViewHolder.tvPhienam.setText("/" +spelling+"/");
            else
                myViewHolder.tvPhienam.setText("");
            // With no audio name the whole sound area is hidden, so its click handler is normally
            // reached only when an audio name exists.
            if(bre.length() == 0) {
                myViewHolder.rlPhatAm.setVisibility(View.GONE);
            } else {
                myViewHolder.rlPhatAm.setVisibility(View.VISIBLE);
            }

            // The anonymous click listener below can only capture a final local, and bre is
            // reassigned in the branches above.
            final String finalBre = bre;
            myViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, which is an index into
                    // mFilteredList as it was when the row was bound.
                    listener.click_item(vocabularyWord, position);
                }
            });

            myViewHolder.rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes ivMore so the listener has a view to anchor a menu or popup to.
                    listener.click_more(vocabularyWord, position, myViewHolder.ivMore);
                }
            });

            myViewHolder.rlPhatAm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (finalBre.length() > 0) {
                            // Local path: the external storage root, then the fixed
                            // "/lcmdictfree.dict/" folder, then the audio name.
                            File fileDefault = new File(Environment.getExternalStorageDirectory() + "/lcmdictfree.dict/" + finalBre);

                            //Play the local file if present, otherwise stream it
                            if(fileDefault.exists()) {
                                // When the local file exists but permission is missing, only a
                                // toast is shown and there is no fallback to streaming.
                                if (PermissionUtils.isGrantExternalRW(context)) {
                                    myViewHolder.ivPhatAm.setImageBitmap(null);
                                    // Swaps the speaker image for the wave animation background.
                                    // The cast on the next line depends on this resource being an
                                    // AnimationDrawable.
                                    myViewHolder.ivPhatAm.setBackgroundResource(R.drawable.wave_animation);
                                    final AnimationDrawable waveAnimation = (AnimationDrawable) myViewHolder.ivPhatAm.getBackground();

                                    // Converts 22 dp to pixels in both directions, for example 22
                                    // × 2.0 density = 44 px; the int cast truncates any fraction.
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(22*context.getResources().getDisplayMetrics().density), (int)(22*context.getResources().getDisplayMetrics().density));
                                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    myViewHolder.ivPhatAm.setLayoutParams(params);

                                    String fileUrl = fileDefault.getAbsolutePath();
                                    // The callbacks close over this holder, so they update
                                    // whatever row the holder shows when they fire.
                                    OpenMp3AsyncTask task = new OpenMp3AsyncTask(context, fileUrl, "", new OpenMp3AsyncTask.Mp3AsyncTaskListener() {
                                        @Override
                                        public void Start() {
                                            // While the audio loads, the icon is hidden and the
                                            // progress bar takes its place.
                                            myViewHolder.ivPhatAm.setVisibility(View.GONE);
                                            myViewHolder.progressBarPhatAm.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void Success() {
                                            // Once playback has started, the icon comes back and
                                            // its wave animation starts running.
                                            myViewHolder.ivPhatAm.setVisibility(View.VISIBLE);
                                            myViewHolder.progressBarPhatAm.setVisibility(View.GONE);
                                            waveAnimation.start();
                                        }

                                        @Override
                                        public void PlayDone() {
                                            waveAnimation.stop();
                                            // When playback ends, the animation is stopped and the
                                            // static speaker drawable is restored at 18 × 16 dp,
                                            // for example 36 × 32 px at density 2.0.
                                            myViewHolder.ivPhatAm.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_speaker));

                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(18*context.getResources().getDisplayMetrics().density), (int)(16*context.getResources().getDisplayMetrics().density));
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                            myViewHolder.ivPhatAm.setLayoutParams(params);
                                        }
                                    });
                                    task.execute();
                                } else {
                                    Toast.makeText(context, "No file permissions", Toast.LENGTH_SHORT).show();
                                }
                            }else if(NetworkUtils.hasNetWork(context)){
                                myViewHolder.ivPhatAm.setImageBitmap(null);
                                myViewHolder.ivPhatAm.setBackgroundResource(R.drawable.wave_animation);
                                // As for the local file, each click keeps its own row's animation.
                                final AnimationDrawable waveAnimation = (AnimationDrawable) myViewHolder.ivPhatAm.getBackground();

                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(22*context.getResources().getDisplayMetrics().density), (int)(22*context.getResources().getDisplayMetrics().density));
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                myViewHolder.ivPhatAm.setLayoutParams(params);

                                // Remote location: the Contants.AUDIO_WORD prefix followed by the
                                // same audio name used for the local file.
                                String fileUrl = Contants.AUDIO_WORD + finalBre;
                                OpenMp3AsyncTask task = new OpenMp3AsyncTask(context, fileUrl, "", new OpenMp3AsyncTask.Mp3AsyncTaskListener() {
                                    @Override
                                    public void Start() {
                                        myViewHolder.ivPhatAm.setVisibility(View.GONE);
                                        myViewHolder.progressBarPhatAm.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void Success() {
                                        myViewHolder.ivPhatAm.setVisibility(View.VISIBLE);
                                        myViewHolder.progressBarPhatAm.setVisibility(View.GONE);
                                        waveAnimation.start();
                                    }

                                    @Override
                                    public void PlayDone() {
                                        waveAnimation.stop();
                                        myViewHolder.ivPhatAm.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_speaker));

                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(18*context.getResources().getDisplayMetrics().density), (int)(16*context.getResources().getDisplayMetrics().density));
                                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        myViewHolder.ivPhatAm.setLayoutParams(params);
                                    }
                                });
                                task.execute();
                            }else{
                                Toast.makeText(context, context.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Defensive branch: the sound area is hidden when the audio name is
                            // empty, so this toast normally cannot appear.
                            Toast.makeText(context, "Empty", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty instead of throwing.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Upper-casing both the query and each word makes the match case-insensitive; for
                // example, "ap" becomes "AP" and matches "Apple".
                String charString = charSequence.toString().toUpperCase();
                // An empty query shows the full source list again. The shown list is only
                // replaced in publishResults, on the UI thread.
                ArrayList<VocabularyWord> filteredList;
                if (charString.isEmpty()) {
                    // Returns the source list object itself rather than a copy.
                    filteredList = mArrayList;
                } else {
                    filteredList = new ArrayList<>();
                    for (VocabularyWord entity : mArrayList) {
                        // Each entry is matched on the word of its own type, as the row shows it.
                        String word = entity.getType().equals("thesaurus") ? entity.getThesaurus().getWord()
                                : entity.getType().equals("collocation") ? entity.getCollocations().getWord()
                                : entity.getType().equals("culture") ? entity.getCulture().getWord() : entity.getWord().getWord();
                        // This is a prefix match, not a substring match: "ple" does not match
                        // "apple".
                        if (word.toUpperCase().startsWith(charString)) {
                            filteredList.add(entity);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Unchecked cast; the values are always the ArrayList built in performFiltering.
                mFilteredList = (ArrayList<VocabularyWord>) results.values;
                // A full refresh, because the filtered list can change size and order in any way.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Callers subclass this abstract class to receive row clicks and menu clicks.
     */
    public static abstract class VocabularyDetailAdapterListener {
        public abstract void click_item(VocabularyWord vocabularyWord, int position);
        public abstract void click_more(VocabularyWord vocabularyWord, int position, View view);
    }
}

/*
 * Shows a list of Culture entries in a RecyclerView, reusing the row layout and view holder that
 * SearchWordAdapter defines. Each bound row shows the entry's word and type and hides the spelling
 * and like views. The pronunciation button shows only when the entry has a bre value. Taps go to
 * the CultureAdapterListener given to the constructor, and a tap on the pronunciation button also
 * plays the audio through Helper.playSound.
 */
package dictionary.english.lcmdictfreekuroapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dictionary.english.lcmdictfreekuroapp.R;
import dictionary.english.lcmdictfreekuroapp.model.entity.Culture;
import dictionary.english.lcmdictfreekuroapp.utils.Contants;
import dictionary.english.lcmdictfreekuroapp.utils.Helper;

import java.util.ArrayList;

/**
 * Culture rows (entry, type, pronunciation) in the word rows' layout.
 */
public class CultureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so changes made to this list elsewhere appear once the
     * adapter is notified.
     */
    private ArrayList<Culture> mArrayList;
    private Context context;
    private CultureAdapterListener listener;

    public CultureAdapter(Context context, ArrayList<Culture> list, CultureAdapterListener listener) {
        this.context = context;
        this.mArrayList = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_search_collocations, parent, false);
        return new SearchWordAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // SearchWordAdapter.MyViewHolder.
        final SearchWordAdapter.MyViewHolder holder = (SearchWordAdapter.MyViewHolder) holder1;
        final Culture culture = mArrayList.get(position);
        holder.tvWord.setText(culture.getWord());
        holder.tvType.setText(culture.getType());
        holder.tvPhienam.setVisibility(View.GONE);
        holder.rlLike.setVisibility(View.GONE);
        // An empty bre such as "" hides the button, and any other value shows it; bre must not be
        // null, since length() is called on it.
        holder.rlPhatAm.setVisibility(culture.getBre().length() == 0 ? View.GONE : View.VISIBLE);
        holder.lnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_item(culture, position);
            }
        });
        holder.rlPhatAm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click_phatam(culture, position);
                // The audio address is Contants.AUDIO_CULTURE followed by bre; the listener hears
                // the tap before playback begins.
                Helper.playSound(context, holder.ivPhatAm, holder.progressBarPhatAm, Contants.AUDIO_CULTURE + culture.getBre());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mArrayList == null ? 0 : mArrayList.size();
    }

    public static abstract class CultureAdapterListener {
        public abstract void click_item(Culture culture, int position);

        public abstract void click_like(Culture culture, int position);

        public abstract void click_phatam(Culture culture, int position);

        public abstract void check_filter(int size);
    }
}
